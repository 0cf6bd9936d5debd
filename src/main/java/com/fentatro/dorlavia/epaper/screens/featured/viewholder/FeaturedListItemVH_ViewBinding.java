/*
 * Wires the item row's views to FeaturedListItemVH. It looks up each view by id, casts it to the
 * field's type and assigns it. For the thumbnail, the subscribe toggle and both CTAs, it also
 * installs a click listener that calls the matching handler. ButterKnife.bind in the holder's
 * constructor loads this class, so the fields are set before any bind.
 */
package com.fentatro.dorlavia.epaper.screens.featured.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.widgets.ThumbImageView;

public class FeaturedListItemVH_ViewBinding implements Unbinder {
  public FeaturedListItemVH_ViewBinding(final FeaturedListItemVH target, View source) {
    View view;
    // findRequiredView throws if the id is absent and uses the description in its message;
    // castView fails the same way if the view is not of the given type.
    view = Utils.findRequiredView(source, R.id.epaper_thumb, "field 'epaperThumb' and method 'launchDetail'");
    target.epaperThumb = Utils.castView(view, R.id.epaper_thumb, "field 'epaperThumb'", ThumbImageView.class);
    epaperThumbView = view;
    // DebouncingOnClickListener drops a click that follows another before its posted reset runs,
    // so a double tap reaches launchDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchDetail();
      }
    });
    target.editonName = Utils.findRequiredViewAsType(source, R.id.editon_name, "field 'editonName'", TextView.class);
    target.editionDate = Utils.findRequiredViewAsType(source, R.id.edition_date, "field 'editionDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subUnsub, "field 'subUnsub' and method 'onSubUnsubClick'");
    target.subUnsub = Utils.castView(view, R.id.subUnsub, "field 'subUnsub'", TextView.class);
    subUnsubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubUnsubClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctaLeft, "field 'ctaLeft' and method 'onCtaLeftClick'");
    target.ctaLeft = Utils.castView(view, R.id.ctaLeft, "field 'ctaLeft'", TextView.class);
    ctaLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCtaLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctaRight, "field 'ctaRight' and method 'onCtaRightClick'");
    target.ctaRight = Utils.castView(view, R.id.ctaRight, "field 'ctaRight'", TextView.class);
    ctaRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCtaRightClick();
      }
    });
    // A plain View, so no cast is needed.
    target.separator = Utils.findRequiredView(source, R.id.divider, "field 'separator'");
  }

  /**
   * Nothing is undone here: the fields and listeners stay attached after unbind.
   */
  @Override
  public void unbind() {
  }



  private View epaperThumbView;

  private View subUnsubView;

  private View ctaLeftView;

  private View ctaRightView;
}
