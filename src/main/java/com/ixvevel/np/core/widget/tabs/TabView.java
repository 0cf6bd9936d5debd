/*
 * View that only carries a tab's icon, title and position in package-visible fields.
 */
package com.ixvevel.np.core.widget.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class TabView extends View {

  Drawable icon;
  CharSequence title;
  int position;

  TabView(Context context) {
    super(context);
  }
}
