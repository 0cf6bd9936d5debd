/*
 * Colour resource ids from the R class of this same package, which Java resolves because there is
 * no import. Each field is an id, not a colour: the colour value comes from Resources.getColor or
 * ContextCompat.getColor with that id. Several names come in camelCase and snake_case pairs. Each
 * name in a pair points to its own resource, so changing one colour leaves its partner as it was.
 */
package app.resources2;

/**
 * Colour ids; each field equals the R value it names.
 */
public final class ColorIds {

    public static final int accentColor = R.color.accentColor;
    public static final int activeTextColor = R.color.activeTextColor;
    public static final int batting_team_text = R.color.batting_team_text;
    public static final int black = R.color.black;
    /**
     * The selected and deselected text colours of the bottom bar are two resources, and each is
     * looked up on its own.
     */
    public static final int bottomBarDeselectedText = R.color.bottomBarDeselectedText;
    public static final int bottomBarSelectedText = R.color.bottomBarSelectedText;
    public static final int breadcrumbActive = R.color.breadcrumbActive;
    public static final int breadcrumbInactive = R.color.breadcrumbInactive;
    public static final int cardBackground = R.color.cardBackground;
    public static final int customTabToolbar = R.color.customTabToolbar;
    public static final int defaultText = R.color.defaultText;
    /**
     * defaultText and defaultTextColor are separate colour resources with separate ids.
     */
    public static final int defaultTextColor = R.color.defaultTextColor;
    public static final int dialogPositiveText = R.color.dialogPositiveText;
    public static final int dialogTitle = R.color.dialogTitle;
    public static final int election_highlight = R.color.election_highlight;
    public static final int followText = R.color.followText;
    public static final int followingText = R.color.followingText;
    public static final int linkColor = R.color.linkColor;
    /**
     * linkEnabled and linkDisabled are separate from linkColor and from link_color, so there are
     * four link colour ids in all.
     */
    public static final int linkDisabled = R.color.linkDisabled;
    public static final int linkEnabled = R.color.linkEnabled;
    public static final int link_color = R.color.link_color;
    public static final int match_complete_text = R.color.match_complete_text;
    public static final int n = R.color.n;
    public static final int notificationAccent = R.color.notificationAccent;
    public static final int notificationColor = R.color.notificationColor;
    /**
     * notificationColor, notification_color and notificationAccent are three separate resources.
     */
    public static final int notification_color = R.color.notification_color;
    public static final int o = R.color.o;
    public static final int optionBackground = R.color.optionBackground;
    public static final int rate_star_color = R.color.rate_star_color;
    public static final int sectionSelected = R.color.sectionSelected;
    public static final int sectionUnselected = R.color.sectionUnselected;
    public static final int selectedBackground = R.color.selectedBackground;
    public static final int selectedText = R.color.selectedText;
    public static final int splash_bg = R.color.splash_bg;
    public static final int textPrimary = R.color.textPrimary;
    /**
     * textPrimary and text_primary each name their own colour resource.
     */
    public static final int text_primary = R.color.text_primary;
    public static final int text_read = R.color.text_read;
    public static final int text_secondary = R.color.text_secondary;
    public static final int toast_text_color = R.color.toast_text_color;
    public static final int toolbarColor = R.color.toolbarColor;
}
