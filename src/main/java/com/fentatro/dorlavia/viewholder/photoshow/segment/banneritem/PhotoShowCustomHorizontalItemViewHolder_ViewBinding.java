/*
 * Binds a horizontal segment holder that shows a title, a list, a logo with subtext and a view-all
 * link. It looks up six views from the source and stores them while the binding is constructed,
 * and attaches no click handling.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.banneritem;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.widget.ClickableImageView;

public final class PhotoShowCustomHorizontalItemViewHolder_ViewBinding implements Unbinder {
  public PhotoShowCustomHorizontalItemViewHolder_ViewBinding(final PhotoShowCustomHorizontalItemViewHolder target,
      View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ClickableImageView.class);
    // logoSubText maps to the logo_text id and viewAllContainer to view_all_layout, so here the
    // field names and the id names differ.
    target.logoSubText = Utils.findRequiredViewAsType(source, R.id.logo_text, "field 'logoSubText'", TextView.class);
    target.viewAllTextView = Utils.findRequiredViewAsType(source, R.id.view_all, "field 'viewAllTextView'", TextView.class);
    // viewAllContainer stays a plain View because only its presence is checked.
    target.viewAllContainer = Utils.findRequiredView(source, R.id.view_all_layout, "field 'viewAllContainer'");
  }

  @Override
  public void unbind() {
  }
}
