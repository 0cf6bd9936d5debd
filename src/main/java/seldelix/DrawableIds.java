/*
 * Drawable resource ids: four fixed integer literals, plus two taken from the generated R class.
 */
package seldelix;

import app.R;

public final class DrawableIds {
    public static final int fourthDrawable = 2131231330;
    public static final int firstDrawable = 2131231160;
    public static final int secondDrawable = 2131231221;
    public static final int thirdDrawable = 2131231223;

    public static final int defaultBigPicture = R.drawable.default_big_picture;
    public static final int fallbackImage = R.drawable.fallback_image;
}
