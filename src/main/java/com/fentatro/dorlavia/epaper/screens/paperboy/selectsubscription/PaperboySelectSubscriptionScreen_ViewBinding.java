/*
 * Binds PaperboySelectSubscriptionScreen to its inflated layout. After the superclass binding
 * runs, each field is looked up by id and type-checked, and the six clickable views get listeners
 * that call the screen's matching handlers. A lookup throws if a required view is missing or of
 * the wrong type, naming the field in the message.
 */
package com.fentatro.dorlavia.epaper.screens.paperboy.selectsubscription;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.base.BaseScreen_ViewBinding;
import com.fentatro.dorlavia.epaper.screens.widgets.ThumbImageView;
import com.fentatro.dorlavia.epaper.screens.widgets.ads.AdContainerView;

public class PaperboySelectSubscriptionScreen_ViewBinding extends BaseScreen_ViewBinding {
  /**
   * Each of these holds a view that received a click listener in the constructor.
   */
  private View viewSubscribeButton;

  private View viewToolbarBackButton;

  private View viewMainEditionSelect;

  private View viewReadButton;

  private View viewStateSelect;

  private View viewSelectSubEdition;

  public PaperboySelectSubscriptionScreen_ViewBinding(final PaperboySelectSubscriptionScreen target,
      View source) {
    // The superclass binding runs first, then this screen's own fields are assigned.
    super(target, source);

    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TextView.class);
    // Clickable views are fetched once as a plain View, cast to the field type, stored, and then
    // given a listener; the description string names both the field and the handler for error
    // messages.
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back_button, "field 'toolbarBackButton' and method 'onBackButtonPressed'");
    target.toolbarBackButton = Utils.castView(view, R.id.toolbar_back_button, "field 'toolbarBackButton'", ImageView.class);
    viewToolbarBackButton = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread post, so a fast double tap calls onBackButtonPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonPressed();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.paperName = Utils.findRequiredViewAsType(source, R.id.paper_name, "field 'paperName'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.state_select, "field 'stateSelect' and method 'onStateSelectClick'");
    target.stateSelect = Utils.castView(view, R.id.state_select, "field 'stateSelect'", Button.class);
    viewStateSelect = view;
    // A click on the state selector forwards to onStateSelectClick, which calls the controller's
    // onStateSelectClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStateSelectClick();
      }
    });
    target.mainEdition = Utils.findRequiredViewAsType(source, R.id.main_edition, "field 'mainEdition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_edition_select, "field 'mainEditionSelect' and method 'onMainEditionSelectClick'");
    target.mainEditionSelect = Utils.castView(view, R.id.main_edition_select, "field 'mainEditionSelect'", Button.class);
    viewMainEditionSelect = view;
    // The main and sub edition selectors follow the same pattern, each calling its own click
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainEditionSelectClick();
      }
    });
    target.subEdition = Utils.findRequiredViewAsType(source, R.id.sub_edition, "field 'subEdition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_sub_edition, "field 'selectSubEdition' and method 'onSubEditionSelectClick'");
    target.selectSubEdition = Utils.castView(view, R.id.select_sub_edition, "field 'selectSubEdition'", Button.class);
    viewSelectSubEdition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubEditionSelectClick();
      }
    });
    // The read and subscribe views are bound as TextView, not Button; castView only checks that
    // the view is a TextView, which a Button also is.
    view = Utils.findRequiredView(source, R.id.read_button, "field 'readButton' and method 'onReadClick'");
    target.readButton = Utils.castView(view, R.id.read_button, "field 'readButton'", TextView.class);
    viewReadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_button, "field 'subscribeButton' and method 'onSubscribeClick'");
    target.subscribeButton = Utils.castView(view, R.id.subscribe_button, "field 'subscribeButton'", TextView.class);
    viewSubscribeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeClick();
      }
    });
    // Non-clickable containers are bound with findRequiredView alone, since their fields are typed
    // as plain View.
    target.retryView = Utils.findRequiredView(source, R.id.retry_container, "field 'retryView'");
    target.loaderView = Utils.findRequiredView(source, R.id.loader_container, "field 'loaderView'");
    target.paperLogo = Utils.findRequiredViewAsType(source, R.id.paper_logo, "field 'paperLogo'", ThumbImageView.class);
    // The ad container must be an AdContainerView, or the lookup throws.
    target.btfAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_bottomAdView, "field 'btfAdContainer'", AdContainerView.class);
  }
}
