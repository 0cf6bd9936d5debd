/*
 * Binds poll options either as selectable check rows or as result rows with a proportional bar and
 * a percentage, choosing between the two by mode. In selection mode, tapping a row toggles a
 * single selection, recorded as both its position and its option number, and every row is rebound
 * so only that row appears checked. In result mode each bar is sized from the option's percent and
 * animated once, with the option's selected flag recording that the animation ran. The option list
 * arrives through replaceItems and must be set before binding or changing mode.
 */
package app.polls;

import app.feed.AppUtils;
import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.polls.PollOption;

import java.util.ArrayList;
import java.util.List;

public class PollOptionAdapter extends ItemListAdapter {

    public static final int     CHECK_BOX_ITEM  = ResourceIds.pollCheckOptionItem;
    public static final int     IMAGE_ITEM = ResourceIds.pollResultOptionItem;

    public static final int     MODE_SELECTION_RADIO = 1;
    public static final int     MODE_RESULT = 2;

    private int mode;
    /**
     * -1 means nothing is selected; kept in step with selectedValue, which is empty in that case.
     */
    private int selectedIndex = -1;
    private String selectedValue="";
    private int optionWidth;
    private ArrayList<PollOption> pollOptions;


    public PollOptionAdapter(int overrideLayout, int mode) {
        super(overrideLayout);
        this.mode = mode;
        // A 100 percent bar spans twelve fourteenths of the screen width; for example 1080 px
        // gives 925 px.
        this.optionWidth = 12 * Resources.getSystem().getDisplayMetrics().widthPixels / 14;
    }

    private class ImageHolder extends TypedItemAdapter.TypedViewHolder {

        private ImageView image;
        private LanguageFontTextView title;
        private TextView percent;

        protected ImageHolder(int layout, Context context, ViewGroup group) {
            super(layout, context, group);
            image = (ImageView) findView(ViewIds.resultBar);
            title = (LanguageFontTextView) findView(ViewIds.optionTitle);
            percent = (TextView) findView(ViewIds.resultPercent);

        }

    }

    private class CheckHolder extends TypedItemAdapter.TypedViewHolder {
        private LanguageFontTextView title;
        private CheckBox checkBox;
        private RelativeLayout container;

        protected CheckHolder(int layout, Context context, ViewGroup group, int seedColor) {
            super(layout, context, group);
            title = (LanguageFontTextView) findView(ViewIds.optionTitle);
            checkBox = (CheckBox) findView(ViewIds.optionCheckBox);
            container = (RelativeLayout) findView(ViewIds.optionContainer);

        }

    }

    private void animateScaleIn(final View view) {
        // Scales horizontally from zero to full width around the left edge with the height
        // unchanged; setFillAfter keeps the final scale once it ends.
        ScaleAnimation scale = new ScaleAnimation(0, 1, 1, 1, 0, 1);

        scale.setFillAfter(true);
        scale.setDuration(750);
        view.startAnimation(scale);
    }


    private void bindCheckOption(final CheckHolder holder, final int position) {

        holder.title.setText(pollOptions.get(position).getOptionDesc());
        if(selectedIndex == position){
            holder.title.setTypeface(Typeface.DEFAULT_BOLD);
            holder.container.setBackgroundResource(DrawableIds.selectedOptionBackground);
            holder.checkBox.setChecked(true);
        } else {
            holder.title.setTypeface(Typeface.DEFAULT);
            holder.container.setBackgroundColor(AppUtils.getColorCompat(holder.container.getContext(), ColorIds.optionBackground));
            holder.checkBox.setChecked(false);
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.container.setTag(position);
                // Tapping the selected row clears the selection, and tapping any other row moves
                // the selection there.
                if(selectedIndex != position){
                    selectedIndex = position;
                    selectedValue = pollOptions.get(position).getOptionNo();
                } else {
                    selectedIndex = -1;
                    selectedValue="";
                }
                // Every row is rebound so the previously selected row also loses its bold text and
                // checked state.
                notifyItemRangeChanged(0, pollOptions.size());

            }
        });

    }

    private void bindImageOption(final ImageHolder holder, final int position) {
        final PollOption pollOption = pollOptions.get(position);
        holder.title.setText(pollOption.getOptionDesc());
        holder.percent.setText(pollOption.getPercent() + "%");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        // For example, an optionWidth of 925 and 40 percent give a 370 px bar.
        params.width = (int) (this.optionWidth * pollOptions.get(position).getPercent() / 100.0F);
        holder.image.setLayoutParams(params);

        // The option's selected flag marks the animation as played, so rebinding after a scroll or
        // a mode change doesn't replay it.
        if(!pollOption.isSelected()){
            animateScaleIn(holder.image);
            pollOption.setSelected(true);
        }
    }

    public void setMode(int mode){
        this.mode = mode;
        // Rebinding every row lets the view type change, so rows are rebuilt with the holder for
        // the new mode.
        notifyItemRangeChanged(0, pollOptions.size());
    }

    @Override
    protected int getItemViewTypeInternal(int position) {
        // The layout resource id serves as the view type, and createViewHolder passes it on as the
        // layout to inflate.
        if(mode == MODE_SELECTION_RADIO){
            return CHECK_BOX_ITEM;
        } else if(mode == MODE_RESULT){
            return IMAGE_ITEM;
        }
        return 0;
    }

    @Override
    public void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, Object item) {
        super.onBindItem(holder, position, item);
        if(holder instanceof CheckHolder){
            bindCheckOption((CheckHolder)holder, position);
        } else if(holder instanceof ImageHolder){
            bindImageOption((ImageHolder) holder, position);
        }

    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int seedColor) {
        if(mode == MODE_SELECTION_RADIO){
            return new CheckHolder(viewType, context, parent, seedColor);
        } else if(mode == MODE_RESULT){
            return new ImageHolder(viewType, context, parent);
        }
        // Any mode other than the two known ones yields no holder.
        return null;
    }

    @Override
    public void replaceItems(List items) {
        // The cast requires an ArrayList of PollOption; this adapter keeps the caller's list
        // instance for its own lookups.
        this.pollOptions = (ArrayList<PollOption>) items;
        super.replaceItems(items);
    }

    public int getMode() {
        return mode;
    }

    public String getSelectedValue() {
        return selectedValue;
    }
}
