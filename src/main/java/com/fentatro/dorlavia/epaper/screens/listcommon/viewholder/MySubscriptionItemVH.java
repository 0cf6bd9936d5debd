/*
 * Shows one subscribed e-paper as a card: cover image, main and sub edition names, a read label
 * and a subscribe label, all taken from the controller's SubscriptionData. Each bind rebuilds an
 * EPaperEdition from that data and keeps it in a field. The two tap handlers pass this object to
 * the controller's actions, either to open the edition or to remove the subscription. The card
 * width is reset on every bind from the display size.
 */
package com.fentatro.dorlavia.epaper.screens.listcommon.viewholder;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.epaper.screens.utils.ScreenUtils;
import com.fentatro.dorlavia.epaper.screens.widgets.ThumbImageView;
import com.fentatro.dorlavia.epaper.screens.R;

import lib.epaper.core.feature.entity.edition.EPaperEdition;
import modules.epaper.app.core.presenter.subscription.controller.MySubscriptionItem;
import modules.epaper.app.core.presenter.subscription.viewdata.SubscriptionData;

public class MySubscriptionItemVH extends RvViewHolder<MySubscriptionItem> {


    @BindView(R.id.sub_item_card)
    CardView mainLayout;

    @BindView(R.id.epaper_icon)
    ThumbImageView epaperIcon;

    @BindView(R.id.epaper_main_edition)
    TextView epaperMainEdition;
    @BindView(R.id.epaper_sub_edition)
    TextView epaperSubEdition;
    @BindView(R.id.read_icon)
    TextView readIcon;

    @BindView(R.id.subscribe)
    TextView subscribe;

    /**
     * Null until the first bindView; both tap handlers do nothing while it is null.
     */
    EPaperEdition subscription;


    public MySubscriptionItemVH(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Copies only id, editions, date, url and position; the image url and the labels of
     * SubscriptionData do not reach the edition.
     */
    private EPaperEdition toSubscription(SubscriptionData data) {
        EPaperEdition.Builder builder = EPaperEdition.builder();
        builder.id(data.id());
        builder.mainEdition(data.mainEdition());
        builder.date(data.date());
        builder.url(data.url());
        builder.position(data.position());
        builder.subEdition(data.subEdition());
        return builder.build();
    }

    @OnClick
    public void openDetail() {
        if (subscription != null) {
            // The sub edition is read again from the controller's current data rather than from
            // the stored edition.
            getController().actions()
                    .openEdition(subscription,
                            getController().subscriptionData().subEdition()
                    );
            // Tracking comes after the open call and uses the fixed action name "read".
            getController().actions().trackAction("read");
        }
    }

    @OnClick
    public void openUnsubDialog() {
        if (subscription != null) {
            getController().actions()
                    .removeSubscription(subscription
                    );
        }
    }


    @Override
    protected void bindView() {
        SubscriptionData data = getController().subscriptionData();
        subscription = toSubscription(data);
        readIcon.setText(data.readText());
        epaperIcon.setImageUrl(data.imageUrl());
        epaperMainEdition.setText(data.mainEdition());
        String edition = data.subEdition();
        if (TextUtils.isEmpty(edition)) {
            // INVISIBLE, unlike GONE, keeps the view's space in the layout when there is no sub
            // edition.
            epaperSubEdition.setVisibility(View.INVISIBLE);
        } else {
            epaperSubEdition.setText(edition);
            epaperSubEdition.setVisibility(View.VISIBLE);
        }
        subscribe.setText(data.subscribeText());

        DisplayMetrics metrics = getItemView().getContext().getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // card width is a third of the screen, measured on the shorter side for tablets
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mainLayout.getLayoutParams();
        if (ScreenUtils.isTablet(getItemView().getContext())) {
            // Integer division in pixels: a tablet with heightPixels 1600 gets 1600 / 3 = 533,
            // minus 20, for a width of 513.
            params.width = (height / 3) - 20;
        } else {
            // A phone with widthPixels 1080 gets 1080 / 3 = 360, minus 50, for a width of 310.
            params.width = (width / 3) - 50;
        }
        // Setting the params back makes the changed width take effect on the card.
        mainLayout.setLayoutParams(params);

    }

    @Override
    protected void unBindView() {

    }
}
