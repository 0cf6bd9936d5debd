package app.offline2;

import android.text.SpannableString;

/**
 * One row of a settings list: its type, title, optional description, and the tag that names the
 * action a tap on it runs.
 */
public class SettingsRow {

    public final int type;
    public final int icon;
    public final String title;
    public final String description;
    public final String tag;
    public boolean showDivider = true;
    private SpannableString spannedTitle;
    private boolean selectable = true;

    public SettingsRow(int type, int icon, String title, String description, String tag) {
        this.type = type;
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.tag = tag;
    }

    /**
     * A styled form of the title, kept beside the plain one.
     */
    public void setSpannedTitle(SpannableString spannedTitle) {
        this.spannedTitle = spannedTitle;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
