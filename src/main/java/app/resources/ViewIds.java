/*
 * Gathers three view ids from the app's R class into public constants for use elsewhere.
 */
package app.resources;

import app.R;

public final class ViewIds {

    public static final int primaryId = R.id.w_buttonPrimary;

    public static final int secondaryId = R.id.w_buttonSecondary;

    public static final int tertiaryId = R.id.w_buttonTertiary;
}
