/*
 * Looks up the retry label and the error text inside an item's root view, stores them on the
 * holder, and routes taps on the retry label to the holder's retryOrNextArticleClick. All lookups
 * run in the constructor, so the holder's fields are set once it returns.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class RetryErrorItemViewHolder_ViewBinding implements Unbinder {
  private View retryorNextArticleView;

  public RetryErrorItemViewHolder_ViewBinding(final RetryErrorItemViewHolder target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.retryorNextArticle, "field 'retryorNextArticle' and method 'retryOrNextArticleClick'");
    target.retryorNextArticle = Utils.castView(view, R.id.retryorNextArticle, "field 'retryorNextArticle'", TextView.class);
    retryorNextArticleView = view;
    // The listener is debounced, so a rapid second tap is dropped before it reaches the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryOrNextArticleClick(v);
      }
    });
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
