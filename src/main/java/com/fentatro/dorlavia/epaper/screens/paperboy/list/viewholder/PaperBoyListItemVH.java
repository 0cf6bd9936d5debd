/*
 * Shows one edition card with its image, name, read label and subscribe label, sizing the card to
 * about a third of the screen. Taps on the card, the read icon or the subscribe text set the
 * controller's read flag. Each tap also hands the controller an analytics event built by
 * buildTrackingEvent.
 */
package com.fentatro.dorlavia.epaper.screens.paperboy.list.viewholder;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.utils.ScreenUtils;
import com.fentatro.dorlavia.epaper.screens.widgets.ThumbImageView;

import core.epaper.kit.feature.entity.analytics.AnalyticsEvent;
import shared.epaper.core.feature.view.paperboy.item.ListItem;
import shared.epaper.core.feature.view.paperboy.state.model.ListItemData;

public class PaperBoyListItemVH extends RvViewHolder<ListItem> {


    @BindView(R.id.read_icon)
    TextView readIcon;

    @BindView(R.id.epaper_main_edition)
    TextView epaperMainEdition;

    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.subscribe)
    TextView subscribe;

    @BindView(R.id.epaper_icon)
    ThumbImageView epaperIcon;

    @BindView(R.id.sub_item_card)
    CardView mainLayout;

    public PaperBoyListItemVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void unBindView() {

    }

    /**
     * A read-icon tap and a card tap (paperIconClicked) both mark the item read and send the same
     * "read" event.
     */
    @OnClick
    public void readIconClicked(){
        getController().setRead(true);
        getController().setTrackingEvent(buildTrackingEvent("read"));
    }

    @OnClick
    public void paperIconClicked(){
        getController().setRead(true);
        getController().setTrackingEvent(buildTrackingEvent("read"));

    }

    /**
     * Sets the read flag to false and records a "subscribe" event instead.
     */
    @OnClick
    public void doSubscribe(){
        getController().setRead(false);
        getController().setTrackingEvent(buildTrackingEvent("subscribe"));
    }

    /**
     * Maps the action to the event category, with name "epaper" and label "Paperboy" fixed. For
     * example, "subscribe" yields category "Icon Tap Subscribe". Any other action leaves the
     * category null.
     */
    private AnalyticsEvent buildTrackingEvent(String action) {
        String label = null;
        switch (action){
            case "read":
                    label = "Icon Tap Read";
                break;
            case "subscribe":
                    label = "Icon Tap Subscribe";
                break;

        }
        AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder();
        builder.setName("epaper");
        builder.setCategory(label);
        builder.setLabel("Paperboy");
        return builder.build();
    }

    @Override
    protected void bindView() {
        ListItemData data = getController().getData();
        readIcon.setText(data.getReadLabel());
        epaperIcon.setImageUrl(data.getImageUrl());
        epaperMainEdition.setText(data.getEditionName());
        subscribe.setText(data.getSubscribeLabel());
        DisplayMetrics displayMetrics = getItemView().getContext().getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        // The cast assumes the card's layout params are RecyclerView.LayoutParams, which holds
        // when the card is the item's root in the list. Any other params type throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams marginParams = (RecyclerView.LayoutParams) mainLayout.getLayoutParams();
        // Tablets size from the height and phones from the width, each divided into thirds. A
        // 1080-pixel-wide phone gives 1080/3 - 50 = 310 pixels; a tablet 1200 pixels tall gives
        // 400 - 20 = 380.
        if(ScreenUtils.isTablet(getItemView().getContext())){
            marginParams.width = (screenHeight/3) - 20;
        }else{
            marginParams.width = (screenWidth/3) - 50;
        }
        // Setting the params again makes the card request a new layout with the computed width.
        mainLayout.setLayoutParams(marginParams);
    }
}
