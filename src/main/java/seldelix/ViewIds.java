/*
 * Lists twenty-six view ids taken from the R class of the app package, so they name views in that
 * package's layouts, not in a local R.
 */
package seldelix;

import app.R;

/**
 * View ids; each field equals the R value it names.
 */
public final class ViewIds {

    /**
     * appName, appNameId and appNameView are three separate ids; findViewById with the wrong one
     * returns a different view or null, not an error.
     */
    public static final int appName = R.id.appName;
    public static final int appNameId = R.id.appNameId;
    public static final int appNameView = R.id.appNameView;
    public static final int bigPictureId = R.id.bigPictureId;
    public static final int button = R.id.button;
    public static final int card = R.id.card;
    public static final int cardView = R.id.cardView;
    public static final int carouselImage = R.id.carouselImage;
    public static final int close = R.id.close;
    public static final int content = R.id.content;
    public static final int contentTextView = R.id.contentTextView;
    public static final int contentView = R.id.contentView;
    public static final int expandedTitleId = R.id.expandedTitleId;
    public static final int firstButton = R.id.firstButton;
    public static final int iconId = R.id.iconId;
    public static final int leftArrow = R.id.leftArrow;
    public static final int message = R.id.message;
    public static final int playPauseButton = R.id.playPauseButton;
    public static final int rightArrow = R.id.rightArrow;
    public static final int secondButton = R.id.secondButton;
    public static final int smallIcon = R.id.smallIcon;
    public static final int smallIconView = R.id.smallIconView;
    public static final int thirdButton = R.id.thirdButton;
    /**
     * title, titleId and titleView, like the other near-duplicate names here, differ only by name;
     * each is its own R.id entry.
     */
    public static final int title = R.id.title;
    public static final int titleId = R.id.titleId;
    public static final int titleView = R.id.titleView;
}
