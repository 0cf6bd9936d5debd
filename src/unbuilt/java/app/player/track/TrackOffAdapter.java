package app.player.track;

import android.view.View;

import androidx.media3.exoplayer.s_2;

import app.foreground.ErrorMessages;
import app.util.AppUtils;

import j0.K_2;
import j0.T_2;
import j0.W_2;

import java.util.List;

import m0.a_2;

/**
 * Adapter for the "off" row of a track list.
 */
public class TrackOffAdapter extends TrackAdapterBase {
    public void bind(s_2 player, List<TrackModel.TrackItem> tracks, AnalyticsRequest listener) {
        this.listener = listener;
        this.player = player;
        // Must be assigned before hasSelectedTrack runs below, since that method reads the field.
        this.tracks = tracks;

        W_2 trackSelections = a_2.f(player).F0();

        // An empty list, or no override on any listed group, shows the off label. When an override
        // exists but no item is marked selected, selectedLabel keeps its previous value.
        if (!tracks.isEmpty()) {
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
    private boolean hasSelectedTrack(W_2 trackSelections) {
        for (int i = 0; i < tracks.size(); i++) {
            T_2 group = tracks.get(i).group.b();
            if (trackSelections.D.get(group) != null) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void bindHolder(TrackViewHolder holder) {
        holder.label.setText(ErrorMessages.track_off);

        W_2 trackSelections = a_2.f(player).F0();
        // The off row's indicator shows only when none of the listed groups has an override.
        holder.selectedIndicator.setVisibility(hasSelectedTrack(trackSelections) ? View.INVISIBLE : View.VISIBLE);

        holder.itemView.setOnClickListener(view -> {
            onNoneClicked(view);
        });
    }

    @Override
    public void selectTrack(String label, TrackModel.TrackItem track) {
        selectedLabel = label;
        if (listener != null) {
            listener.onTrackChanged(1, label, track);
        }
    }

    /**
     * Does nothing without a player. Reports tracks.get(0), so the list must be non-empty when
     * this is clicked.
     */
    private void onNoneClicked(View view) {
        K_2 exoPlayer = player;
        if (exoPlayer == null) {
            return;
        }

        W_2 parameters = exoPlayer.F0();

        m0.W_2.m(exoPlayer).q1(parameters.I()
                .I(1)
                .R(
                        1,
                        false
                )
                .G());

        selectedLabel = AppUtils.getAppContext().getResources().getString(ErrorMessages.track_off);
        if (listener != null) {
            // Type 1 matches the value reported by selectTrack.
            listener.onTrackChanged(1,  AppUtils.getAppContext().getResources().getString(ErrorMessages.track_off), tracks.get(0));
        }

    }
}
