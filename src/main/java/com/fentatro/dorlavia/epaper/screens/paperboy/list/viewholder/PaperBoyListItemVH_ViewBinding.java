/*
 * Connects PaperBoyListItemVH to its card layout. It fills six view fields and attaches debouncing
 * click listeners to three views: the subscribe text, the main layout container and the read-icon
 * container. unbind removes those three listeners again.
 */
package com.fentatro.dorlavia.epaper.screens.paperboy.list.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.widgets.ThumbImageView;

public class PaperBoyListItemVH_ViewBinding implements Unbinder {
  /**
   * The three clickable views are kept only so unbind can clear their listeners.
   */
  private View subscribeView;

  private View mainLayoutContainer;

  private View readIconContainer;

  public PaperBoyListItemVH_ViewBinding(final PaperBoyListItemVH target, View source) {
    View view;
    target.readIcon = Utils.findRequiredViewAsType(source, R.id.read_icon, "field 'readIcon'", TextView.class);
    target.epaperMainEdition = Utils.findRequiredViewAsType(source, R.id.epaper_main_edition, "field 'epaperMainEdition'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // One lookup serves both the subscribe field and its click handler.
    view = Utils.findRequiredView(source, R.id.subscribe, "field 'subscribe' and method 'doSubscribe'");
    target.subscribe = Utils.castView(view, R.id.subscribe, "field 'subscribe'", TextView.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doSubscribe();
      }
    });
    target.epaperIcon = Utils.findRequiredViewAsType(source, R.id.epaper_icon, "field 'epaperIcon'", ThumbImageView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.sub_item_card, "field 'mainLayout'", CardView.class);
    // The container has no field; its click runs paperIconClicked, so a tap on the card counts as
    // a read.
    view = Utils.findRequiredView(source, R.id.main_layout_container, "method 'paperIconClicked'");
    mainLayoutContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.paperIconClicked();
      }
    });
    // Clicks are taken by the container around the read icon, not by the readIcon text view
    // itself.
    view = Utils.findRequiredView(source, R.id.read_icon_container, "method 'readIconClicked'");
    readIconContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.readIconClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Each listener is cleared before its view reference is dropped.
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    mainLayoutContainer.setOnClickListener(null);
    mainLayoutContainer = null;
    readIconContainer.setOnClickListener(null);
    readIconContainer = null;
  }
}
