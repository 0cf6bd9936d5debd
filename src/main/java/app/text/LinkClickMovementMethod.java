/*
 * Maps a lifted finger to a character of the text: the touch point is shifted into the layout's
 * coordinates, turned into a line and then into an offset, and the URL spans covering that offset
 * are looked up. A hit is opened and consumes the event; a miss, or any other action, falls
 * through to the parent.
 */
package app.text;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import app.feed.AppUtils;

import com.ixvevel.np.shared.manager.PublicationsManager;

/**
 * Opens a tapped link of the text through AppUtils.openWebLink, under the given section name and
 * publication, instead of the system's default handler. Other touches behave as in
 * LinkMovementMethod.
 */
public class LinkClickMovementMethod extends LinkMovementMethod {
    private final PublicationsManager.PubLang pubLang;
    private final String sectionName;

    public LinkClickMovementMethod(PublicationsManager.PubLang pubLang, String sectionName) {
        this.pubLang = pubLang;
        this.sectionName = sectionName;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Subtracting the padding and adding the scroll gives layout coordinates; a tap at x
            // 120 with 16 of left padding and no scroll becomes 104.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            if (links.length > 0) {
                AppUtils.openWebLink(widget.getContext(), links[0].getURL(), sectionName, pubLang);
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
