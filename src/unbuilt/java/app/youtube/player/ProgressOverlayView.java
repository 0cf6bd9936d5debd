/*
 * Draws a black overlay holding a centred progress spinner and a centred white message, both
 * hidden at first, and sizes itself to about 16:9. hideAll, showProgress and showMessage switch
 * between states, so at most one of the two children is visible. The message text comes from a
 * SessionManager built during construction.
 */
package app.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A {@link FrameLayout} that is overlaid on the player, containing a loading progress bar and a
 * message.
 */
public final class ProgressOverlayView extends FrameLayout {
    private final ProgressBar progressBar;
    private final TextView messageView;

    public ProgressOverlayView(Context context) {
        super(context, null, AdapterGroup.themeStyle(context));

        // Created only to supply the message text below; it is not kept as a field.
        SessionManager sessionManager = new SessionManager(context);

        setBackgroundColor(Color.BLACK);

        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(progressBar, params);

        // Converts 10 dp to pixels, rounding to nearest: at density 2.0 it is (int)(20 + 0.5) = 20
        // px, at 2.75 it is (int)(27.5 + 0.5) = 28 px.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
        messageView = new TextView(context);
        messageView.setTextAppearance(context, android.R.style.TextAppearance_Small);
        messageView.setTextColor(Color.WHITE);
        messageView.setVisibility(View.GONE);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(sessionManager.message);
        params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(messageView, params);
    }

    public void hideAll() {
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
    }

    /**
     * Each show method sets both children, so switching states never leaves both visible.
     */
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
    }

    public void showMessage() {
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Maintain an aspect ratio of 1.777 (about 16:9). A fixed dimension determines the other
        // one. When both are bounded, use the full width unless that needs more than the
        // available height, in which case use the full height and 1.777 times that as width.
        int ratioWidth, ratioHeight;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With both sides fixed the parent's sizes are used as given and no ratio is applied.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            ratioWidth = width;
            ratioHeight = height;
        } else if (widthMode == MeasureSpec.EXACTLY
                || (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.UNSPECIFIED)) {
            // Example: width EXACTLY 1080 gives height (int)(1080 / 1.777) = 607.
            ratioWidth = width;
            ratioHeight = (int) (ratioWidth / 1.777f);
        } else if (heightMode == MeasureSpec.EXACTLY
                || (heightMode == MeasureSpec.AT_MOST && widthMode == MeasureSpec.UNSPECIFIED)) {
            ratioHeight = height;
            // Example: height EXACTLY 720 gives width (int)(720 * 1.777) = 1279.
            ratioWidth = (int) (ratioHeight * 1.777f);
        } else if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            // Example: AT_MOST 1000 by 500 gives 1000 / 1.777 ≈ 562.7, more than 500, so the
            // height is 500 and the width is (int)(888.5) = 888.
            if ((float) height < (float) width / 1.777f) {
                ratioHeight = height;
                ratioWidth = (int) (ratioHeight * 1.777f);
            } else {
                ratioWidth = width;
                ratioHeight = (int) (ratioWidth / 1.777f);
            }
        } else {
            // Only both UNSPECIFIED reaches here, since every other mode pair is handled above,
            // and the size asked for is 0 by 0.
            ratioWidth = 0;
            ratioHeight = 0;
        }

        // resolveSize returns the spec size under EXACTLY and caps at it under AT_MOST, so the
        // ratio can give way. For example, width EXACTLY 1080 with height AT_MOST 400 ends at 1080
        // by 400. Both results are then passed down as EXACTLY.
        int resolvedWidth = resolveSize(ratioWidth, widthMeasureSpec);
        int resolvedHeight = resolveSize(ratioHeight, heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(resolvedWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(resolvedHeight, MeasureSpec.EXACTLY));
    }
}
