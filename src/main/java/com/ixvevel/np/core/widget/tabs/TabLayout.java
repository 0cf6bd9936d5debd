package com.ixvevel.np.core.widget.tabs;

import android.content.Context;
import android.util.AttributeSet;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;

/**
 * The app's tab strip, as layouts and screens name it: Material's TabLayout does the work. Each
 * tab shows its title in a LanguageFontTextView custom view, which screens set the language on.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

  public TabLayout(Context context) {
    super(context);
  }

  public TabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public Tab newTab() {
    Tab tab = super.newTab();
    LanguageFontTextView title = new LanguageFontTextView(getContext());
    // Material's tab view puts the tab's text into the custom view's text1.
    title.setId(android.R.id.text1);
    return tab.setCustomView(title);
  }
}
