/*
 * Makes both side cards visible and colours each by its own flag: an active card gets
 * right_card_bg and an inactive one gets left_card_bg. Both cards can therefore be highlighted, or
 * both dimmed, at once.
 */
package com.fentatro.dorlavia.ui;

import android.view.View;

import com.fentatro.dorlavia.viewbinder.AppResources;

public class SideCardUtils {
  public static void setupSideCard(
      RightCardView rightCardView, LeftCardView leftCardView, boolean isRightCardActive, boolean isLeftCardActive) {
    leftCardView.setVisibility(View.VISIBLE);
    rightCardView.setVisibility(View.VISIBLE);
    int highlightCardBackground = AppResources.color.right_card_bg;
    int disabledCardBackground =AppResources.color.left_card_bg;
    rightCardView.setBackground(isRightCardActive ? highlightCardBackground : disabledCardBackground);
    leftCardView.setBackground(isLeftCardActive ? highlightCardBackground : disabledCardBackground);
  }
}
