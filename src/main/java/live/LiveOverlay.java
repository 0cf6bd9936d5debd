package live;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.slike.player.v3core.Stream;

/**
 * The banner over a live stream's player that tells its state ("will start at ...", "paused",
 * "ended"). A tap on the banner goes to the given listener, if any.
 */
public class LiveOverlay {
    private final ViewGroup container;
    private TextView messageView;

    public LiveOverlay(ViewGroup container, Stream stream, View.OnClickListener onTap) {
        this.container = container;
        if (onTap != null) {
            container.setOnClickListener(onTap);
        }
    }

    public void showMessage(String message) {
        if (messageView == null) {
            messageView = new TextView(container.getContext());
            messageView.setTextColor(Color.WHITE);
            messageView.setGravity(Gravity.CENTER);
            container.addView(messageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        messageView.setText(message);
        container.setVisibility(View.VISIBLE);
    }
}
