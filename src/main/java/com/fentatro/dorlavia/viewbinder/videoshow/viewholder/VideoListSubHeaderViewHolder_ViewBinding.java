/*
 * Sets a VideoListSubHeaderViewHolder's listHeader to the video_list_sub_header TextView.
 * Construction throws if the id is absent or holds another view type.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class VideoListSubHeaderViewHolder_ViewBinding implements Unbinder {
  public VideoListSubHeaderViewHolder_ViewBinding(VideoListSubHeaderViewHolder target,
      View source) {
    target.listHeader = Utils.findRequiredViewAsType(source, R.id.video_list_sub_header, "field 'listHeader'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
