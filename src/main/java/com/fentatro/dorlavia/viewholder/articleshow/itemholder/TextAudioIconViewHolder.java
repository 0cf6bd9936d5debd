/*
 * Binds an article text element into a row that shows the text as a title and again as the audio
 * label, beside fixed headphone and WhatsApp icons. Views are looked up once in the constructor,
 * and bindView only sets content, with no listeners.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleTextViewItem;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class TextAudioIconViewHolder extends RvViewHolder<ArticleDetailItemController> {

    TextView titleText;
    ImageView  listenIcon;
    TextView playAudioText;
    ImageView whatsappIcon;
    ImageView tpIcon;


    private final Context context;
    /**
     * The view type given to the constructor is kept for the holder's lifetime.
     */
    private final int viewType;


    public TextAudioIconViewHolder(View itemView, int vt) {
        super(itemView);
        initView(itemView);
        viewType = vt;
        // The context is taken from the item view at construction.
        context = itemView.getContext();
    }

    @Override
    protected void bindView() {
        // The casts throw ClassCastException unless the item is an ArticleElementItem wrapping an
        // ArticleTextViewItem.
        ArticleTextViewItem articleTextViewItem =
                (ArticleTextViewItem) ((ArticleElementItem) getController().getItem()).getArticleElement();

        // The same element text fills both the title and the audio label.
        titleText.setText(articleTextViewItem.getText());
        // The icons are set from fixed drawable resources on each bind, independent of the item.
        listenIcon.setImageResource(AppResources.drawable.ic_headphone_red);
        playAudioText.setText(articleTextViewItem.getText());
        whatsappIcon.setImageResource(AppResources.drawable.ic_detail_whatsapp);
    }

    @Override
    protected void unBindView() {

    }

    private void initView(View view) {
        titleText = view.findViewById(AppResources.ViewIds.titleText);
        listenIcon = view.findViewById(AppResources.ViewIds.listenIcon);
        playAudioText = view.findViewById(AppResources.ViewIds.play_audio_text);
        whatsappIcon = view.findViewById(AppResources.ViewIds.whatsapp_icon);
        tpIcon = view.findViewById(AppResources.ViewIds.tp_icon);

    }


}
