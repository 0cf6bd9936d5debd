/*
 * Text view that copies its whole text to the clipboard on a double tap and shows the copied text
 * in a long toast.
 */
package com.ixvevel.np.shared.ui.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

public class ConfigTextView extends com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView {

    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {

            String text = getText().toString();
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // If the clipboard service is unavailable, nothing is copied and no toast appears.
            if(clipboard==null)
                return super.onDoubleTap(e);
            ClipData clip = ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), getText().toString(), Toast.LENGTH_LONG).show();
            return super.onDoubleTap(e);
        }

    });

    public ConfigTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true for every event keeps ACTION_DOWN consumed, so the detector receives the
        // rest of the gesture; it also means the superclass's own touch handling never runs.
        return true;
    }
}
