/*
 * Fills the holder's title and list fields with views found by id in source. Each one is checked
 * for presence and type while the binding is built.
 */
package com.fentatro.dorlavia.viewholder.photoshow.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public final class PhotoShowBannerVerticalItemViewHolder_ViewBinding implements Unbinder{
  public PhotoShowBannerVerticalItemViewHolder_ViewBinding(PhotoShowBannerVerticalItemViewHolder target,
      View source) {
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.product_ad_title, "field 'titleTextView'",
        TextView.class);
    // The view at this id must be an androidx RecyclerView, or the cast fails and binding stops.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.product_ad_recycler_view, "field 'recyclerView'",
        RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
