/*
 * Rows are built in code, with no layout file: onCreateViewHolder makes a fixed-width vertical
 * LinearLayout with a thumbnail above a title of at most two lines, sized from dp constants times
 * the screen density, and onBindViewHolder fills it from the item at the given position. The list
 * passed in is kept as given, so later changes to it show only once the adapter is notified.
 */
package preview;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import video.recommend.RecommendVidData;

/**
 * The horizontal row of recommended videos on the player controls: a thumbnail and a title per
 * video; a tap hands the video to the listener.
 */
public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.PreviewHolder> {

    private static final int THUMB_WIDTH_DP = 160;
    private static final int THUMB_HEIGHT_DP = 90;

    public interface PreviewClickListener {
        void onPreviewClicked(RecommendVidData item);
    }

    private final ArrayList<RecommendVidData> items;
    private final PreviewClickListener listener;

    public PreviewAdapter(ArrayList<RecommendVidData> items, PreviewClickListener listener) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.items = items != null ? items : new ArrayList<>();
        this.listener = listener;
    }

    @NonNull
    @Override
    public PreviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Example: at density 2.0 the row is 320 px wide; the cast drops any fraction.
        int width = (int) (THUMB_WIDTH_DP * density);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // A fixed width makes every card in the horizontal row the same size, whatever the title's
        // length.
        row.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        int margin = (int) (4 * density);
        row.setPadding(margin, margin, margin, margin);

        ImageView thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 160 by 90 dp is 16:9; at density 3.0 the thumbnail is 480 by 270 px, cropped to fill.
        row.addView(thumb, new LinearLayout.LayoutParams(width, (int) (THUMB_HEIGHT_DP * density)));

        TextView title = new TextView(context);
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        row.addView(title, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new PreviewHolder(row, thumb, title);
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewHolder holder, int position) {
        RecommendVidData item = items.get(position);
        holder.title.setText(item.getTitle());
        // The thumb url is preferred and the image url is the fallback; when both are empty the
        // drawable is cleared so a recycled row does not keep the previous video's picture.
        String image = !TextUtils.isEmpty(item.getThumb()) ? item.getThumb() : item.getImage();
        if (!TextUtils.isEmpty(image)) {
            Glide.with(holder.thumb).load(image).into(holder.thumb);
        } else {
            holder.thumb.setImageDrawable(null);
        }
        // Each bind sets a new listener over the old one, so a recycled row hands over the item it
        // now shows.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPreviewClicked(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps direct references to the two child views so binding needs no view lookup.
     */
    static class PreviewHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView title;

        PreviewHolder(LinearLayout itemView, ImageView thumb, TextView title) {
            super(itemView);
            this.thumb = thumb;
            this.title = title;
        }
    }
}
