/*
 * Adapter for the "Off" row of a track list, reading state from the player's track selection
 * overrides. bind needs a non-null player and sets selectedLabel to the first selected track's
 * label when any listed group has an override, and to the off string otherwise. Tapping Off clears
 * overrides of type 1, leaves that type enabled and reports code 1 with the first track.
 */
package app.player.track;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;

import app.foreground.ErrorMessages;
import app.util.AppUtils;

import java.util.List;

public class TrackOffAdapter extends TrackAdapterBase {
    public void bind(ExoPlayer player, List<TrackModel.TrackItem> tracks, AnalyticsRequest listener) {
        this.listener = listener;
        this.player = player;
        this.tracks = tracks;

        // Throws if player is null, so bind must be given a live player.
        TrackSelectionParameters trackSelections = Assertions.checkNotNull(player).getTrackSelectionParameters();

        if (!tracks.isEmpty()) {
            // With an override but no track marked selected, selectedLabel keeps its previous
            // value.
            if (hasSelectedTrack(trackSelections)) {
                for (int i = 0; i < tracks.size(); i++) {
                    TrackModel.TrackItem trackItem = tracks.get(i);
                    if (trackItem.isSelected()) {
                        selectedLabel = trackItem.label;
                        break;
                    }
                }

            } else {
                selectedLabel = AppUtils.getAppContext().getResources().getString(ErrorMessages.track_off);
            }
        } else {
            selectedLabel = AppUtils.getAppContext().getResources().getString(ErrorMessages.track_off);
        }

    }

    /*
    Returns true if any track group of the list has a selection override
     */
    private boolean hasSelectedTrack(TrackSelectionParameters trackSelections) {
        for (int i = 0; i < tracks.size(); i++) {
            TrackGroup group = tracks.get(i).group.getMediaTrackGroup();
            // A group counts as chosen when the overrides map has an entry for its media track
            // group.
            if (trackSelections.overrides.get(group) != null) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void bindHolder(TrackViewHolder holder) {
        holder.label.setText(ErrorMessages.track_off);

        TrackSelectionParameters trackSelections = Assertions.checkNotNull(player).getTrackSelectionParameters();
        // The Off indicator shows only when no listed group has an override.
        holder.selectedIndicator.setVisibility(hasSelectedTrack(trackSelections) ? View.INVISIBLE : View.VISIBLE);

        holder.itemView.setOnClickListener(view -> {
            onNoneClicked(view);
        });
    }

    @Override
    public void selectTrack(String label, TrackModel.TrackItem track) {
        selectedLabel = label;
        if (listener != null) {
            listener.onTrackUpdated(1, label, track);
        }
    }

    private void onNoneClicked(View view) {
        Player exoPlayer = player;
        if (exoPlayer == null) {
            return;
        }

        TrackSelectionParameters parameters = exoPlayer.getTrackSelectionParameters();

        // Clears type-1 overrides and marks that type enabled in one parameter update.
        Util.castNonNull(exoPlayer).setTrackSelectionParameters(parameters.buildUpon()
                .clearOverridesOfType(1)
                .setTrackTypeDisabled(
                        1,
                        false
                )
                .build());

        selectedLabel = AppUtils.getAppContext().getResources().getString(ErrorMessages.track_off);
        if (listener != null) {
            // Passes tracks.get(0), so the list must not be empty.
            listener.onTrackUpdated(1,  AppUtils.getAppContext().getResources().getString(ErrorMessages.track_off), tracks.get(0));
        }

    }
}
