/*
 * Binds the title view and four item views of the layout into the holder, and sends taps on the
 * title to parentClick. unbind clears all five fields, then detaches the title's listener.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class MicroAppItemViewHolder_ViewBinding implements Unbinder {
  private MicroAppItemViewHolder target;

  private View titleView;

  public MicroAppItemViewHolder_ViewBinding(final MicroAppItemViewHolder target, View source) {
    this.target = target;

    View view;
    // The view with id title fills the holder's field named text. The lookup and the cast share
    // one instance, so the typed field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.title, "field 'text' and method 'parentClick'");
    target.text = Utils.castView(view, R.id.title, "field 'text'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.parentClick(v);
      }
    });
    // item1 to item4 are plain Views and get no listeners from this binding.
    target.item1 = Utils.findRequiredView(source, R.id.item1, "field 'item1'");
    target.item2 = Utils.findRequiredView(source, R.id.item2, "field 'item2'");
    target.item3 = Utils.findRequiredView(source, R.id.item3, "field 'item3'");
    target.item4 = Utils.findRequiredView(source, R.id.item4, "field 'item4'");
  }

  @Override
  public void unbind() {
    MicroAppItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;

    // titleView is this binding's own reference, so it is still set even though target.text was
    // just nulled.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
