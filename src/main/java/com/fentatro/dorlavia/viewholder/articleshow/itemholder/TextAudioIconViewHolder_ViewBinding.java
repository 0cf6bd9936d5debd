/*
 * Fills five fields of a TextAudioIconViewHolder (the title, listen icon, play-audio label and two
 * more icons) from views found under the given root, with no click handlers. Each lookup throws if
 * its id is absent or the view is not of the named type, and the message names the field.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class TextAudioIconViewHolder_ViewBinding implements Unbinder {
  public TextAudioIconViewHolder_ViewBinding(TextAudioIconViewHolder target, View source) {
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.listenIcon = Utils.findRequiredViewAsType(source, R.id.listenIcon, "field 'listenIcon'", ImageView.class);
    target.playAudioText = Utils.findRequiredViewAsType(source, R.id.play_audio_text, "field 'playAudioText'", TextView.class);
    target.whatsappIcon = Utils.findRequiredViewAsType(source, R.id.whatsapp_icon, "field 'whatsappIcon'", ImageView.class);
    target.tpIcon = Utils.findRequiredViewAsType(source, R.id.tp_icon, "field 'tpIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
