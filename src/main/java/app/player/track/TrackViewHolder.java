/*
 * Holds one track row's label and selection indicator, and makes the row focusable on devices
 * older than API 26. Both views are looked up by id once, when the holder is created.
 */
package app.player.track;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.foreground.PlayerViewIds;

class TrackViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;
    public final View selectedIndicator;

    public TrackViewHolder(View itemView) {
        super(itemView);

        // Below Android O the row is made focusable explicitly so it can take focus.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            itemView.setFocusable(true);
        }

        label = itemView.findViewById(PlayerViewIds.track_label);
        selectedIndicator = itemView.findViewById(PlayerViewIds.track_selected);
    }
}
