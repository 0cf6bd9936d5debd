/*
 * Adapter for the "Auto" row of a track list, where row 0 is that row and later rows are tracks
 * offset by one. bind records the player, listener and the first selected track. Choosing Auto
 * adds type 3 to the player's disabled track types and reports the change with code 4.
 */
package app.player.track;

import android.util.Log;
import android.view.View;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.common.collect.ImmutableSet;

import app.foreground.ErrorMessages;
import app.util.AppUtils;

import java.util.List;

public class AutoTrackAdapter extends TrackAdapterBase {

    /**
     * Reports the first selected track, if any, with code 4; the loop reads the parameter list,
     * and the field is assigned only after it, so a caller reading tracks sees the list only when
     * bind returns.
     */
    public void bind(ExoPlayer player, List<TrackModel.TrackItem> tracks, AnalyticsRequest listener) {
        this.player = player;
        this.listener = listener;

        for (int i = 0; i < tracks.size(); i++) {
            Log.d("TAG", "init:akskd " + tracks.get(i).isSelected() + " " + i + " " + tracks.get(i).label);
            if (tracks.get(i).isSelected()) {
                selectedIndex = i;
                selectedLabel = tracks.get(i).label;
                if (listener != null) {
                    listener.onTrackUpdated(4, tracks.get(i).label, tracks.get(i));
                }
                break;
            }
        }

        this.tracks = tracks;
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (position > 0) {
            // Row positions are shifted by one because row 0 is the Auto row; for example position
            // 3 shows tracks[2].
            TrackModel.TrackItem track = tracks.get(position - 1);
            holder.selectedIndicator.setVisibility(track.isSelected() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void bindHolder(TrackViewHolder holder) {
        holder.label.setText(ErrorMessages.track_auto);

        boolean isSelected = false;
        for (int i = 0; i < tracks.size(); i++) {
            if (tracks.get(i).isSelected()) {
                isSelected = true;
                selectedLabel = tracks.get(i).label;
                break;
            }
        }
        // The Auto indicator is visible only when no track is marked selected, so it and the track
        // rows' indicators never show together.
        holder.selectedIndicator.setVisibility(isSelected ?  View.INVISIBLE : View.VISIBLE);

        holder.itemView.setOnClickListener(view -> {
            onAutoClicked(view);
        });
    }

    @Override
    public void selectTrack(String label, TrackModel.TrackItem track) {
        selectedLabel = label;
        if (listener != null) {
            listener.onTrackUpdated(4, label, track);
        }
    }

    private void onAutoClicked(View view) {
        selectAuto();
    }

    /**
     * Resets selectedIndex even without a player, while the rest needs a player; existing disabled
     * types are kept and type 3 is added. The last step needs a non-empty track list.
     */
    public void selectAuto() {
        selectedIndex = -1;
        if (player != null) {
            TrackSelectionParameters params = player.getTrackSelectionParameters();
            player.setTrackSelectionParameters(params
                    .buildUpon()
                    .setDisabledTrackTypes(new  ImmutableSet.Builder<Integer>()
                            .addAll(params.disabledTrackTypes)
                            .add(3)
                            .build())
                    .build());

            if (listener != null) {
                listener.onTrackUpdated(4, AppUtils.getAppContext().getResources().getString(ErrorMessages.track_auto), null);
            }
            selectedLabel = tracks.get(0).label;
        }
    }
}
