/*
 * Lists the fixed subtitle options from TrackOptions and marks the row whose label matches the
 * player config's quality label, ignoring case. A tap passes the option to the selection listener
 * unless it repeats the last tap, and every tap is reported to the analytics listener with code 3.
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

public class SubtitleAdapter extends RecyclerView.Adapter<TrackViewHolder> {

    private OnSubtitleSelectedListener listener;

    /**
     * Labels and values come from the same call, so a row's value equals its label.
     */
    private final String subtitleLabels[] = TrackOptions.getSubtitleOptions();
    private final String subtitleValues[] = TrackOptions.getSubtitleOptions();
    private int selectedIndex = -1;
    private AnalyticsRequest itemListener;

    public SubtitleAdapter(String[] qualities, String values[], AnalyticsRequest itemListener, OnSubtitleSelectedListener listener) {
        this.listener = listener;
        this.itemListener = itemListener;
    }

    public interface OnSubtitleSelectedListener {
        void onSelected(String subtitle);
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(AppUtils.getAppContext()).inflate(LayoutIds.track_item, parent, false);
        return new TrackViewHolder(root);
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, final int position) {
        if (position < subtitleLabels.length) {
            holder.label.setText(subtitleLabels[position]);
        }

        // Compared ignoring case, so "off" and "Off" both match.
        if (StreamLoader.getInstance().getPlayerConfig().getQualityLabel().equalsIgnoreCase(subtitleLabels[position])) {
            holder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIndicator.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
    }

    /**
     * A repeated tap on the same row is still reported but not re-selected; the selection listener
     * must not be null.
     */
    private void onItemClicked(int position, View view) {
        if (position != selectedIndex) {
            listener.onSelected(subtitleValues[position]);
            this.selectedIndex = position;
        }
        if (itemListener != null) {
            itemListener.onTrackUpdated(3, subtitleLabels[position], null);
        }
    }

    @Override
    public int getItemCount() {
        return subtitleLabels.length;
    }

    /**
     * Returns the config's quality label, the same value the indicator compares against.
     */
    public String getSelectedSubtitle() {
        return StreamLoader.getInstance().getPlayerConfig().getQualityLabel();
    }
}
