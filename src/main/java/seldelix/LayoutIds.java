package seldelix;

import app.R;

/**
 * Layout ids; each field equals the R value it names.
 */
public final class LayoutIds {

    public static final int layoutNoButtons = R.layout.layout_no_buttons;
    public static final int layoutOneButton = R.layout.layout_one_button;
    public static final int layoutThreeButtons = R.layout.layout_three_buttons;
    public static final int layoutTwoButtons = R.layout.layout_two_buttons;
    public static final int notificationLayout = R.layout.notification_layout;
}
