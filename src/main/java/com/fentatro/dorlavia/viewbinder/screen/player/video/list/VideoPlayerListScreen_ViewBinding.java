/*
 * Binds a VideoPlayerListScreen's player and list containers, its root ConstraintLayout and
 * blackView, after the base constructor has set the optional retryView. All four lookups here are
 * required. A missing id throws and leaves every field after it unset.
 */
package com.fentatro.dorlavia.viewbinder.screen.player.video.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.BaseScreen_ViewBinding;
import com.fentatro.dorlavia.viewbinder.R;

public class VideoPlayerListScreen_ViewBinding extends BaseScreen_ViewBinding {
  public VideoPlayerListScreen_ViewBinding(VideoPlayerListScreen target, View source) {
    super(target, source);

    target.playerViewContainer = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerViewContainer'", ViewGroup.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.video_view_root, "field 'rootLayout'", ConstraintLayout.class);
    target.listViewContainer = Utils.findRequiredViewAsType(source, R.id.listViewContainer, "field 'listViewContainer'", ViewGroup.class);
    target.blackView = Utils.findRequiredView(source, R.id.blackView, "field 'blackView'");
  }
}
