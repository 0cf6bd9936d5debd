/*
 * A LinearLayout whose constructors each set a shadowed card background after super. The
 * background is built by ViewUtils' left-card generator from a white fill, the button corner
 * radius, the shadow colour and the margin_7_dp dimension.
 */
package com.fentatro.dorlavia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fentatro.dorlavia.view.ViewUtils;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class LeftCardView extends LinearLayout {
  public LeftCardView(Context context) {
    super(context);
    initBackground();
  }

  public LeftCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initBackground();
  }

  public LeftCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initBackground();
  }

  private void initBackground() {
    setBackground(
        ViewUtils.generateBackgroundWithShadowLeftCard(
            this,
            AppResources.color.color_white,
            AppResources.dimen.button_corner_radius,
            AppResources.color.shadow_colour,
            AppResources.dimen.margin_7_dp));
  }

  /**
   * Overloads setBackground with a colour resource id and rebuilds the same shadowed background
   * with only the fill changed. SideCardUtils passes AppResources.color ids here.
   */
  public void setBackground(int colour) {
    setBackground(
        ViewUtils.generateBackgroundWithShadowLeftCard(
            this,
            colour,
            AppResources.dimen.button_corner_radius,
            AppResources.color.shadow_colour,
            AppResources.dimen.margin_7_dp));
  }
}
