/*
 * Gathers the app's eight layout resource ids under plain constants. The names describe image or
 * text layouts by their number of buttons, plus one default layout.
 */
package com.seldelix;

import app.R;

/**
 * Layout ids; each field equals the R value it names.
 */
public final class LayoutIds {

    public static final int defaultLayout = R.layout.default_layout;
    public static final int imageOneButton = R.layout.image_one_button;
    public static final int imageThreeButtons = R.layout.image_three_buttons;
    public static final int imageTwoButtons = R.layout.image_two_buttons;
    public static final int textNoButtons = R.layout.text_no_buttons;
    public static final int textOneButton = R.layout.text_one_button;
    public static final int textThreeButtons = R.layout.text_three_buttons;
    public static final int textTwoButtons = R.layout.text_two_buttons;
}
