/*
 * Shows a list of playback speed labels. On a tap, it reports the value at the same position to
 * the speed listener and the label to the analytics listener as a type 2 row. Which row is marked
 * is not stored here; it is reread from the player config on every bind.
 */
package app.player.track;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.foreground.LayoutIds;
import app.util.AppUtils;

import in.slike.player.v3core.StreamLoader;

/**
 * The playback speed list: labels are shown, the value at the same position is sent on selection,
 * and the row of the player's current speed is marked.
 */
public class SpeedAdapter extends RecyclerView.Adapter<TrackViewHolder> {
    private final String[] speedLabels;
    private final String[] speedValues;
    private final AnalyticsRequest itemListener;
    private final OnSpeedSelectedListener listener;

    /**
     * Labels and values are parallel arrays. Values must be at least as long as labels, since the
     * row count comes from labels alone.
     */
    public SpeedAdapter(String[] labels, String[] values, AnalyticsRequest itemListener, OnSpeedSelectedListener listener) {
        this.speedLabels = labels;
        this.speedValues = values;
        this.itemListener = itemListener;
        this.listener = listener;
    }

    public interface OnSpeedSelectedListener {
        void onSelected(String speed);
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(AppUtils.getAppContext()).inflate(LayoutIds.track_item, parent, false);
        return new TrackViewHolder(root);
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, final int position) {
        holder.label.setText(speedLabels[position]);
        // The mark compares values, not labels. With values {"1.0","1.5"} and a configured speed
        // of "1.5", only row 1 is marked.
        holder.selectedIndicator.setVisibility(speedValues[position].equals(getSelectedLabel()) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> onItemClicked(position));
    }

    private void onItemClicked(int position) {
        if (listener != null) {
            listener.onSelected(speedValues[position]);
        }
        if (itemListener != null) {
            itemListener.onTrackUpdated(2, speedLabels[position], null);
        }
        // Rebinds every row so the mark is recomputed from the config after the listener has run.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return speedLabels.length;
    }

    public String getSelectedLabel() {
        return StreamLoader.getInstance().getPlayerConfig().getPlaybackSpeed();
    }
}
