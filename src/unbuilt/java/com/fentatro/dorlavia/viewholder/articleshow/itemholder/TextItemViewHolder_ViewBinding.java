/*
 * Binds the item's single TextView and makes a tap on it call the holder's parentClick with the
 * tapped view.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class TextItemViewHolder_ViewBinding implements Unbinder {
  private View textView;

  public TextItemViewHolder_ViewBinding(final TextItemViewHolder target, View source) {
    View view;
    // The view is looked up once and reused for both the cast and the listener, so the field and
    // the click handler refer to the same view.
    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'parentClick'");
    target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.parentClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
