/*
 * Sets a VideoPlayerView's videoContainer to the ViewGroup with id playerContainer in the given
 * view. Construction throws if that id is missing or the view is not a ViewGroup.
 */
package com.fentatro.dorlavia.viewbinder.player.video;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class VideoPlayerView_ViewBinding implements Unbinder {
  public VideoPlayerView_ViewBinding(VideoPlayerView target, View source) {
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.playerContainer, "field 'videoContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
