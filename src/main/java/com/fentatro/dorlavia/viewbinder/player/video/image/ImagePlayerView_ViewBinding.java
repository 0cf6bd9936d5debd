/*
 * Binds an ImagePlayerView's imagePlayer and sends its clicks, debounced, to handleImageClick. A
 * second click that arrives before the listener re-arms is dropped.
 */
package com.fentatro.dorlavia.viewbinder.player.video.image;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.widget.ClickableImageView;

public class ImagePlayerView_ViewBinding implements Unbinder {
  private View clickableView;

  public ImagePlayerView_ViewBinding(ImagePlayerView target, View source) {
    View target1;
    target1 = Utils.findRequiredView(source, R.id.imagePlayer, "field 'imagePlayer' and method 'handleImageClick'");
    // The view is looked up once untyped, so the same object is both cast into the field and given
    // the listener. castView throws if it is not a ClickableImageView.
    target.imagePlayer = Utils.castView(target1, R.id.imagePlayer, "field 'imagePlayer'", ClickableImageView.class);
    clickableView = target1;
    target1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleImageClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
