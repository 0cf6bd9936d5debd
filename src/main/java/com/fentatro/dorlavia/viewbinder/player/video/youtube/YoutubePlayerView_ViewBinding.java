/*
 * Sets a YoutubePlayerView's frameLayout to the youtubeContainer view. Construction throws if that
 * id is missing or the view is not a FrameLayout.
 */
package com.fentatro.dorlavia.viewbinder.player.video.youtube;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class YoutubePlayerView_ViewBinding implements Unbinder {
  public YoutubePlayerView_ViewBinding(YoutubePlayerView target, View source) {
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.youtubeContainer, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
