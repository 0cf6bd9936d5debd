/*
 * Binds EpaperDetailScreen after the base binding has wired the retry button. It assigns each
 * @BindView field of the target from the root view and attaches debounced listeners that forward
 * clicks on the close icon, both arrows and the stop button to their handler methods. Views with
 * handlers are looked up once, cast to the field type and kept in fields of this class.
 */
package com.fentatro.dorlavia.epaper.screens.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.base.BaseScreen_ViewBinding;

public class EpaperDetailScreen_ViewBinding extends BaseScreen_ViewBinding {
  private View crossIconView;
  private View leftArrowView;
  private View rightArrowView;
  private View downloadButtonView;

  public EpaperDetailScreen_ViewBinding(final EpaperDetailScreen target, View source) {
    // super runs first, so the retry button already forwards to onRetryClick before the same view
    // is stored in retryButton below.
    super(target, source);

    View view;
    // Each required lookup throws if the id is absent or, for typed lookups, if the view has
    // another type.
    target.webviewPager = Utils.findRequiredViewAsType(source, R.id.webviewPager, "field 'webviewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.crossIcon, "field 'crossIcon' and method 'onCrossIconClicked'");
    target.crossIcon = Utils.castView(view, R.id.crossIcon, "field 'crossIcon'", ImageView.class);
    crossIconView = view;
    // A debouncing listener ignores clicks that arrive before its posted reset has run.
    crossIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCrossIconClicked();
      }
    });
    target.downloadProgressText = Utils.findRequiredViewAsType(source, R.id.downloadProgressText, "field 'downloadProgressText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.leftArrow, "field 'leftArrow' and method 'onLeftArrowClick'");
    target.leftArrow = Utils.castView(view, R.id.leftArrow, "field 'leftArrow'", ImageView.class);
    leftArrowView = view;
    leftArrowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftArrowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightArrow, "field 'rightArrow' and method 'onRightArrowClick'");
    target.rightArrow = Utils.castView(view, R.id.rightArrow, "field 'rightArrow'", ImageView.class);
    rightArrowView = view;
    rightArrowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightArrowClick();
      }
    });
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.retryButton, "field 'retryButton'", Button.class);
    // These three are plain views, bound without a type cast.
    target.retryView = Utils.findRequiredView(source, R.id.retry_container, "field 'retryView'");
    target.bottomScrollStrip = Utils.findRequiredView(source, R.id.bottomScrollStrip, "field 'bottomScrollStrip'");
    target.progress_bar = Utils.findRequiredView(source, R.id.loader_container, "field 'progress_bar'");
    // The stop_btn id backs the downloadButton field and its stop or resume click handler.
    view = Utils.findRequiredView(source, R.id.stop_btn, "field 'downloadButton' and method 'onStopResumeButtonClicked'");
    target.downloadButton = Utils.castView(view, R.id.stop_btn, "field 'downloadButton'", ImageView.class);
    downloadButtonView = view;
    downloadButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStopResumeButtonClicked();
      }
    });

  }
}
