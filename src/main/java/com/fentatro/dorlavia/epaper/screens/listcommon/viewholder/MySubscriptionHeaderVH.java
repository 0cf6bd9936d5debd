/*
 * Shows a subscription section header: a title and an optional "see all" link whose text gets the
 * item count filled in. A tap on that link tells the controller to show everything and then sends
 * an analytics event. All shown data comes from the MySubscriptionHeaderItem controller at bind
 * time.
 */
package com.fentatro.dorlavia.epaper.screens.listcommon.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.epaper.screens.R;

import core.epaper.kit.feature.entity.analytics.AnalyticsEvent;
import modules.epaper.app.core.presenter.subscription.controller.MySubscriptionHeaderItem;
import modules.epaper.app.core.presenter.subscription.viewdata.HeaderData;

public class MySubscriptionHeaderVH extends RvViewHolder<MySubscriptionHeaderItem> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.see_all)
    TextView seeAll;

    public MySubscriptionHeaderVH(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @OnClick
    public void onSeeAllClick() {
         // The see-all action runs before the tracking call, so if onSeeAll throws, no event is
         // sent.
         getController().onSeeAll();
         getController().trackEvent(buildAnalyticsEvent());
    }


    @Override
    protected void bindView() {
        HeaderData headerData = getController().headerData();
        title.setText(headerData.title());
        // TextUtils.isEmpty treats null and "" alike, so either one hides the link with GONE,
        // which also frees its space.
        if (TextUtils.isEmpty(headerData.seeAllText())) {
            seeAll.setVisibility(View.GONE);
        } else {
            seeAll.setVisibility(View.VISIBLE);
            // Every "<count>" token is replaced; a text of "See all (<count>)" with a count of 12
            // reads "See all (12)".
            seeAll.setText(headerData.seeAllText()
                    .replace("<count>", "" + (headerData.count())));
        }
    }

    private AnalyticsEvent buildAnalyticsEvent() {
        AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder();
        builder.setName("epaper");
        builder.setCategory("See All");
        builder.setLabel("");
        return builder.build();
    }

    @Override
    protected void unBindView() {

    }
}
