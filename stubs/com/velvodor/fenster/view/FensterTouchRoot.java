package com.velvodor.fenster.view;

// Stand-in for a class of the fenster video view library (com.velvodor.fenster), which no registry serves.

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Root of a player's controls: tells its receiver whenever the user touches it, and passes the
 * touch on to its children.
 */
public class FensterTouchRoot extends FrameLayout {

    public interface OnTouchReceiver {
        void onControllerUiTouched();
    }

    private OnTouchReceiver touchReceiver;

    public FensterTouchRoot(Context context) {
        super(context);
    }

    public FensterTouchRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FensterTouchRoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchReceiver(OnTouchReceiver receiver) {
        this.touchReceiver = receiver;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && touchReceiver != null) {
            touchReceiver.onControllerUiTouched();
        }
        return super.dispatchTouchEvent(ev);
    }
}
