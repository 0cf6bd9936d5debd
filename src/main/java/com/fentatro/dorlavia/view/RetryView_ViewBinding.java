/*
 * Assigns RetryView's message TextView and retry Button by id from the source view, failing at
 * bind time if either is missing. unbind() does nothing because no listeners are attached.
 */
package com.fentatro.dorlavia.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class RetryView_ViewBinding implements Unbinder {
  public RetryView_ViewBinding(RetryView target, View source) {
    target.messageView = Utils.findRequiredViewAsType(source, R.id.retryMessage, "field 'messageView'", TextView.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.retryButton, "field 'retryButton'", Button.class);
  }

  @Override
  public void unbind() {
  }
 }
