/*
 * Lists the fixed quality options from TrackOptions and marks the one equal to the StreamLoader
 * player config's quality label. A tap passes the option to the selection listener unless it
 * repeats the last tap, and every tap is reported to the analytics listener with code 2.
 */
package app.player.track;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.foreground.LayoutIds;
import app.player.TrackOptions;
import app.util.AppUtils;

import in.slike.player.v3core.StreamLoader;

public class QualityAdapter extends RecyclerView.Adapter<TrackViewHolder> {
    private OnQualitySelectedListener listener;

    /**
     * Labels and values come from the same call, so a row's value equals its label.
     */
    private final String qualityLabels[] = TrackOptions.getQualityOptions();
    private final String qualityValues[] = TrackOptions.getQualityOptions();
    /**
     * Starts at -1 so the first tap always reaches the selection listener.
     */
    private int selectedIndex = -1;
    private AnalyticsRequest itemListener;

    public QualityAdapter(String[] qualities, String values[], AnalyticsRequest itemListener, OnQualitySelectedListener listener) {
        this.listener = listener;
        this.itemListener = itemListener;
    }

    public interface OnQualitySelectedListener {
        void onSelected(String quality);
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(AppUtils.getAppContext()).inflate(LayoutIds.track_item, parent, false);
        return new TrackViewHolder(root);
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, final int position) {
        if (position < qualityLabels.length) {
            holder.label.setText(qualityLabels[position]);
        }

        // Exact, case-sensitive match against the config's quality label.
        if (StreamLoader.getInstance().getPlayerConfig().getQualityLabel().equals(qualityLabels[position])) {
            holder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIndicator.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
    }

    /**
     * A second tap on the same row skips the selection listener but is still reported; the
     * selection listener must not be null.
     */
    private void onItemClicked(int position, View view) {
        if (position != selectedIndex) {
            listener.onSelected(qualityValues[position]);
            this.selectedIndex = position;
        }
        if (itemListener != null) {
            itemListener.onTrackUpdated(2, qualityLabels[position], null);
        }
    }

    @Override
    public int getItemCount() {
        return qualityLabels.length;
    }

    /**
     * Reads the current label from the player config, not from the last tapped row.
     */
    public String getSelectedQuality() {
        return StreamLoader.getInstance().getPlayerConfig().getQualityLabel();
    }
}
