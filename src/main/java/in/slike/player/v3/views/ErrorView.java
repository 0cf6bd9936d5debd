/*
 * Displays a playback error as an icon and a text line, both inflated from a layout resource into
 * this RelativeLayout. The constructor inflates and binds the child views before any setter can
 * run. setException chooses between the exception's message and a default string resource and
 * passes the result to setText. The other setters change the icon, the text or the text colour
 * directly.
 */
package in.slike.player.v3.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.foreground.ErrorMessages;
import app.foreground.LayoutIds;
import app.foreground.ViewIds;

import in.slike.player.v3core.utils.SAException;

public class ErrorView extends RelativeLayout {
    private ImageView imageView;
    private TextView textView;
    public TextView messageView;

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to root makes inflate return this view itself, so the lookups below search the
        // children it just added.
        View parent = inflater.inflate(LayoutIds.error_view, this, true);
        imageView = parent.findViewById(ViewIds.error_icon);
        textView = (TextView) parent.findViewById(ViewIds.error_text);
        messageView = (TextView) parent.findViewById(ViewIds.error_message);
    }

    public void setException(SAException e) {
        if (!TextUtils.isEmpty(e.getMessage())) {
            setText(e.getMessage());
        } else {
            setText(getContext().getResources().getString(ErrorMessages.default_error));
        }
    }

    public void setImageIcon(int resID) {
        imageView.setImageResource(resID);
    }

    public void setText(int strID) {
        textView.setText(getContext().getResources().getText(strID));
    }

    /**
     * The argument is applied as a colour value, not resolved as a resource.
     */
    public void setTextColor(int strID) {
        textView.setTextColor(strID);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
