/*
 * Lists the tracks of one type and pins the player to the tapped one by replacing the
 * track-selection override for that type. Subclasses draw row 0 through bindHolder and are told of
 * each pick through selectTrack. The player and listener fields start null and tracks starts
 * empty, so until they are set the list shows no rows and taps do nothing.
 */
package app.player.track;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ImmutableList;

import app.foreground.LayoutIds;
import app.util.AppUtils;

import java.util.Collections;
import java.util.List;

/**
 * A track list: row 0 is the subclass's own row (auto or off), row p the track tracks[p - 1].
 * Tapping a track row pins the player to that track.
 */
public abstract class TrackAdapterBase extends RecyclerView.Adapter<TrackViewHolder> {
    protected ExoPlayer player;
    protected AnalyticsRequest listener;
    protected List<TrackModel.TrackItem> tracks = Collections.emptyList();
    /**
     * Stays -1 until a track is picked, and becomes -1 again when the picked track is not in
     * tracks.
     */
    protected int selectedIndex = -1;
    /**
     * Never assigned in this class; it stays null unless a subclass sets it.
     */
    protected String selectedLabel;

    public abstract void bindHolder(TrackViewHolder holder);

    public abstract void selectTrack(String label, TrackModel.TrackItem track);

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(AppUtils.getAppContext()).inflate(LayoutIds.track_item, parent, false);
        return new TrackViewHolder(root);
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, int position) {
        if (position == 0) {
            bindHolder(holder);
            return;
        }
        TrackModel.TrackItem track = tracks.get(position - 1);
        holder.label.setText(track.label);
        // A row is marked only when the player has an override for the row's group and the track
        // is selected. A track chosen automatically, with no override, stays unmarked.
        boolean pinned = player != null
                && player.getTrackSelectionParameters().overrides.get(track.group.getMediaTrackGroup()) != null
                && track.isSelected();
        holder.selectedIndicator.setVisibility(pinned ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(view -> select(track));
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even row 0; three tracks give four rows.
        return tracks.isEmpty() ? 0 : tracks.size() + 1;
    }

    /** Does nothing without a player or a track. */
    public void select(TrackModel.TrackItem track) {
        if (player == null || track == null) {
            return;
        }
        TrackGroup group = track.group.getMediaTrackGroup();
        TrackSelectionParameters parameters = player.getTrackSelectionParameters();
        // setOverrideForType drops any other override of the same track type. Setting the type
        // enabled undoes an earlier disable of that type.
        player.setTrackSelectionParameters(parameters.buildUpon()
                .setOverrideForType(new TrackSelectionOverride(group, ImmutableList.of(track.trackIndex)))
                .setTrackTypeDisabled(group.type, false)
                .build());
        selectedIndex = tracks.indexOf(track);
        // Runs after the player change, so subclasses see the new parameters; the rebind that
        // follows moves the mark.
        selectTrack(track.label, track);
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedLabel() {
        return selectedLabel;
    }
}
