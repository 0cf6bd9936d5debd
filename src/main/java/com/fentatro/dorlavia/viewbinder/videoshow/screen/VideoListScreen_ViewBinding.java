/*
 * Binds a VideoListScreen's recyclerView after the base constructor sets retryView. The lookup is
 * required and throws if the id is absent or the view is not a RecyclerView.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.screen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.BaseScreen_ViewBinding;
import com.fentatro.dorlavia.viewbinder.R;

public class VideoListScreen_ViewBinding extends BaseScreen_ViewBinding {
  public VideoListScreen_ViewBinding(VideoListScreen target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }
}
