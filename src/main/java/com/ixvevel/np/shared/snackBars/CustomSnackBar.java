/*
 * Builds a Material Snackbar whose default text and action are hidden and replaced by a view the
 * caller supplies. Calls must follow this order: create, then setContentView and any
 * setDurationSeconds, then buildSnackbar, then show. buildSnackbar reads the content view and the
 * duration. show uses the snackbar that buildSnackbar made and the callback set beforehand.
 */
package com.ixvevel.np.shared.snackBars;

import app.resources2.ViewIds;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public class CustomSnackBar {

  private Snackbar snackbar;
  private View contentView;
  /**
   * Read only in buildSnackbar, so changing the duration after building has no effect on the built
   * snackbar.
   */
  private int durationMillis = 5000;
  private Snackbar.SnackbarLayout snackbarLayout;
  private BaseTransientBottomBar.BaseCallback<Snackbar> callback;
  private boolean preDrawAdjust = true;

  private CustomSnackBar(){}

  public static CustomSnackBar create() {
    return new CustomSnackBar();
  }

  public CustomSnackBar buildSnackbar(View view) {
    if (view == null) {
      throw new CustomSnackbarException("view can not be null");
    }
    if (contentView == null) {
      throw new CustomSnackbarException("contentView cannot be null");
    }
    //Making Snackbar
    snackbar = Snackbar.make(view, "", durationMillis);
    //SnackbarLayout
    snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

    //Removes the layout's behavior before its first draw
    if (preDrawAdjust) {
      snackbarLayout.getViewTreeObserver().addOnPreDrawListener(
          new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
              // Removing the listener first makes the adjustment run on the first draw only.
              // Returning true lets that draw proceed.
              snackbarLayout.getViewTreeObserver().removeOnPreDrawListener(this);
              // Only a CoordinatorLayout parent gives the layout a behavior.
              if (snackbarLayout.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                ((CoordinatorLayout.LayoutParams) snackbarLayout.getLayoutParams()).setBehavior(null);
              }
              return true;
            }
          });
    }
    //Resetting padding and background
    resetLayoutStyle();
    // Index 0 places the custom view ahead of the hidden default children inside the layout.
    snackbarLayout.addView(contentView, 0);
    return this;
  }

  public CustomSnackBar setContentView(View contentView) {
    this.contentView = contentView;
    return this;
  }

  public void dismiss() {
    if (snackbar != null) {
      snackbar.dismiss();
    }
  }

  public CustomSnackBar setDurationSeconds(int seconds) {
    // Converted to milliseconds for Snackbar.make; for example, 3 seconds becomes 3000.
    durationMillis = seconds * 1000;
    return this;
  }

  public CustomSnackBar setCallback(BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
    this.callback = callback;
    return this;
  }

  public void show() {
    // Requires buildSnackbar to have run, since snackbar is null until then.
    snackbar.addCallback(callback);
    snackbar.show();
  }

  /**
   * Zero padding and a transparent background let the content view fill the bar. INVISIBLE, unlike
   * GONE, keeps the default text and action views taking up layout space.
   */
  private void resetLayoutStyle() {
    snackbarLayout.setPadding(0, 0, 0, 0);
    snackbarLayout.setBackgroundResource(android.R.color.transparent);
    ((TextView) snackbarLayout.findViewById(ViewIds.snackbar_text)).setVisibility(View.INVISIBLE);
    ((TextView) snackbarLayout.findViewById(ViewIds.snackbar_action)).setVisibility(View.INVISIBLE);
  }

  public class CustomSnackbarException extends RuntimeException {

    public CustomSnackbarException(String s) {
      super(s);
    }
  }
}
