/*
 * Sets a FragmentPlayerView's frameLayout from the fragmentContainer id. The required typed lookup
 * throws if the view is absent or is not a FrameLayout.
 */
package com.fentatro.dorlavia.viewbinder.player.video.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class FragmentPlayerView_ViewBinding implements Unbinder {
  public FragmentPlayerView_ViewBinding(FragmentPlayerView target, View source) {
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
