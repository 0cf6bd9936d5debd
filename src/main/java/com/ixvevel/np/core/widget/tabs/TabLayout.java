package com.ixvevel.np.core.widget.tabs;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab strip, as layouts and screens name it: Material's TabLayout does the work.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

  public TabLayout(Context context) {
    super(context);
  }

  public TabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
