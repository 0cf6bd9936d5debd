/*
 * A LinearLayout whose three constructors each give it a shadowed background from
 * ViewUtils.generateBackgroundWithShadow, with a white fill, the button corner radius, the shadow
 * colour and the margin_7_dp dimension. Unlike the side cards, it has no method to change the fill
 * colour.
 */
package com.fentatro.dorlavia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fentatro.dorlavia.view.ViewUtils;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class RoundLinerLayoutNormal extends LinearLayout {
  public RoundLinerLayoutNormal(Context context) {
    super(context);
    initBackground();
  }

  public RoundLinerLayoutNormal(Context context, AttributeSet attrs) {
    super(context, attrs);
    initBackground();
  }

  public RoundLinerLayoutNormal(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initBackground();
  }

  private void initBackground() {
    setBackground(
        ViewUtils.generateBackgroundWithShadow(
            this,
            AppResources.color.color_white,
            AppResources.dimen.button_corner_radius,
            AppResources.color.shadow_colour,
            AppResources.dimen.margin_7_dp));
  }
}
