/*
 * Binds one edition row of the featured list and turns its taps into controller calls and
 * analytics events. bindView fills the thumbnail, name, date and separator from the controller's
 * edition item. It then subscribes to the download state and subscription state streams on the
 * main thread, and each emission redraws the two CTA buttons or the subscribe toggle. Drawing a
 * CTA that has text also records, in ctaRightAction and ctaLeftAction, which action a tap on that
 * button reports, and the click handlers read those fields back. unBindView disposes the observers
 * added by the latest bindView.
 */
package com.fentatro.dorlavia.epaper.screens.featured.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.widgets.ThumbImageView;
import com.fentatro.dorlavia.epaperutils.SubscriptionState;

import core.epaper.kit.common.observer.ValueObserver;
import core.epaper.kit.feature.entity.analytics.AnalyticsEvent;
import core.epaper.kit.feature.entity.download.DownloadState;
import app.epaper.core.features.screens.featured.controller.FeaturedItemModel;
import app.epaper.core.features.screens.featured.model.CtaInfo;
import app.epaper.core.features.screens.featured.model.EditionItem;

public class FeaturedListItemVH extends RvViewHolder<FeaturedItemModel> {

    /**
     * Kind of action a CTA tap reports. READ and DOWNLOAD choose the tap event's action word, and
     * on the left button every other value is logged as delete.
     */
    enum EpaperAction {
        DOWNLOAD, READ, DELETE;
    }

    /**
     * Written only inside ctaDrawable, so they stay null until a CTA with text is drawn, and taps
     * are ignored while null. INTERRUPTED leaves the previous values in place.
     */
    private EpaperAction ctaRightAction;
    private EpaperAction ctaLeftAction;


    @BindView(R.id.epaper_thumb)
    ThumbImageView epaperThumb;

    @BindView(R.id.editon_name)
    TextView editonName;

    @BindView(R.id.edition_date)
    TextView editionDate;

    @BindView(R.id.subUnsub)
    TextView subUnsub;

    @BindView(R.id.ctaLeft)
    TextView ctaLeft;

    @BindView(R.id.ctaRight)
    TextView ctaRight;

    @BindView(R.id.divider)
    View separator;


    /**
     * Created anew in each bindView and cleared in unBindView, so it is null until the first bind.
     */
    private io.reactivex.disposables.CompositeDisposable subscriptions;


    public FeaturedListItemVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    @Override
    protected void bindView() {
        // A fresh container for each bind, so unBindView's clear() call ends exactly the two observers added
        // below.
        subscriptions = new io.reactivex.disposables.CompositeDisposable();
        // Captured once per bind, and the observers below close over this instance. Later
        // emissions keep drawing from it, while buildTapEvent reads the controller's item again on
        // each call.
        final EditionItem item = getController().getEditionItem();
        epaperThumb.setImageUrl(item.getThumbUrl());
        editonName.setText(item.getEditionName());
        editionDate.setText(item.getEditionDate());


        ValueObserver<DownloadState> downloadStateObserver = new ValueObserver<DownloadState>() {
            @Override
            public void onChanged(DownloadState downloadState) {
                bindCtaButtons(item, downloadState);
            }
        };
        // distinctUntilChanged skips an emission equal to the previous one, so the CTA buttons are
        // redrawn only when the download state changes by DownloadState equality. The subscription
        // stream below has no such filter.
        getController().observeDownloadState()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(downloadStateObserver);
        // The observer is added to subscriptions so the clear() call in unBindView reaches it too.
        subscriptions.add((io.reactivex.disposables.Disposable) downloadStateObserver);

        ValueObserver<SubscriptionState> subscriptionStateObserver = new ValueObserver<SubscriptionState>() {
            @Override
            public void onChanged(SubscriptionState subscriptionState) {
                bindSubscription(item, subscriptionState);
            }
        };
        getController().observeSubscriptionState()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriptionStateObserver);
        subscriptions.add((io.reactivex.disposables.Disposable) subscriptionStateObserver);

        // GONE rather than INVISIBLE, so a hidden separator takes no space in the row.
        separator.setVisibility(item.isSeparatorVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows each button only when its text for the current status is non-empty. An empty or null
     * text hides the button with GONE and skips ctaDrawable for it, so if both texts are empty
     * neither action field is rewritten for this state.
     */
    private void bindCtaButtons(EditionItem item, DownloadState state) {
        CtaInfo info = selectCtaInfo(item, state);
        String right = info.getRightText();
        String left = info.getLeftText();

        if (TextUtils.isEmpty(right)) {
            ctaRight.setVisibility(View.GONE);
        } else {
            ctaRight.setVisibility(View.VISIBLE);
            ctaRight.setText(right);
            // ctaDrawable returns the start icon and, as a side effect, sets both action fields,
            // so the left call below writes the same values again.
            ctaRight.setCompoundDrawablesWithIntrinsicBounds(ctaDrawable(state, true), null, null, null);
        }

        if (TextUtils.isEmpty(left)) {
            ctaLeft.setVisibility(View.GONE);
        } else {
            ctaLeft.setVisibility(View.VISIBLE);
            ctaLeft.setText(left);
            ctaLeft.setCompoundDrawablesWithIntrinsicBounds(ctaDrawable(state, false), null, null, null);
        }
    }

    /**
     * Shows the unsubscribe text on the disabled-style background when subscribed, and the
     * subscribe text on the enabled-style one when not. Any other state leaves the button as it
     * was.
     */
    private void bindSubscription(EditionItem item, SubscriptionState subscriptionState) {
        switch (subscriptionState) {
            case SUBSCRIBED:
                subUnsub.setText(item.getUnsubscribeText());
                // The tag keeps the state last drawn so that onSubUnsubClick can hand it back to
                // the controller.
                subUnsub.setTag(subscriptionState);
                subUnsub.setTextColor(getItemView().getContext().getResources().getColor(R.color.epaper_unsubscribe_text_color));
                subUnsub.setBackground(getItemView().getContext().getResources().getDrawable(R.drawable.subscribe_button_disabled));
                break;

            case UNSUBSCRIBED:
                subUnsub.setTag(subscriptionState);
                subUnsub.setText(item.getSubscribeText());
                subUnsub.setTextColor(getItemView().getContext().getResources().getColor(R.color.white));
                subUnsub.setBackground(getItemView().getContext().getResources().getDrawable(R.drawable.subscribe_button_enabled));
                break;
        }
    }

    private CtaInfo selectCtaInfo(EditionItem item, DownloadState state) {
        CtaInfo info = null;
        switch (state.getStatus()) {
            case UNAVAILABLE:
            case NETWORK_ERROR:
                info = item.getUnavailableCta();
                break;

            case DOWNLOADING:
                info = item.getDownloadingCta();
                break;

            case DOWNLOADED:
                info = item.getDownloadedCta();
                break;

            case STOPPED:
                info = item.getStoppedCta();
                break;

            case INTERRUPTED:
                info = item.getInterruptedCta();
                break;

        }

        return info;
    }

    /**
     * Returns the start icon for one button and sets the actions both buttons report. For example,
     * DOWNLOADED with right true gives the read icon and sets right to READ and left to DELETE;
     * with right false it gives the delete icon and sets the same actions.
     */
    private Drawable ctaDrawable(DownloadState state, boolean right) {
        // -1 marks that no icon was chosen. A status outside the cases keeps it, and the method
        // then returns null, which leaves the button without a start drawable.
        int resId = -1;
        switch (state.getStatus()) {
            case UNAVAILABLE:
            case NETWORK_ERROR:
                resId = R.drawable.epaper_download;
                ctaRightAction = EpaperAction.DOWNLOAD;
                ctaLeftAction = EpaperAction.DOWNLOAD;
                break;

            // Both buttons report DELETE here, so a right tap on the stop icon logs no tap event
            // but still calls onCtaRightClick.
            case DOWNLOADING:
                if (right) {
                    resId = R.drawable.epaper_stop_download;
                } else {
                    resId = R.drawable.epaper_delete;
                }
                ctaRightAction = EpaperAction.DELETE;
                ctaLeftAction = EpaperAction.DELETE;
                break;

            case DOWNLOADED:
                if (right) {
                    resId = R.drawable.epaper_read;
                } else {
                    resId = R.drawable.epaper_delete;
                }

                ctaRightAction = EpaperAction.READ;
                ctaLeftAction = EpaperAction.DELETE;
                break;

            case STOPPED:
                if (right) {
                    resId = R.drawable.epaper_download;
                } else {
                    resId = R.drawable.epaper_delete;
                }
                ctaRightAction = EpaperAction.DOWNLOAD;
                ctaLeftAction = EpaperAction.DELETE;
                break;

            case INTERRUPTED:
                resId = R.drawable.epaper_download;
                break;

        }

        return resId == -1 ? null : getItemView().getContext().getResources().getDrawable(resId);
    }

    @Override
    protected void unBindView() {
        // clear disposes both observers and leaves the container usable, though bindView replaces
        // it anyway.
        subscriptions.clear();
    }

    /**
     * Tapping the thumbnail opens the detail and logs an icon event with the read category.
     */
    @OnClick(R.id.epaper_thumb)
    public void launchDetail() {
        getController().openDetail();
        getController().trackEvent(buildIconEvent("read"));

    }

    /**
     * Logs a tap event only for READ and DOWNLOAD, and does so before forwarding to the
     * controller; DELETE is forwarded without logging.
     */
    @OnClick(R.id.ctaRight)
    public void onCtaRightClick() {
        if (ctaRightAction != null) {
            switch (ctaRightAction) {
                case READ:
                    getController().trackEvent(buildTapEvent("read"));
                    break;
                case DOWNLOAD:
                    getController().trackEvent(buildTapEvent("download"));
                    break;
            }

            getController().onCtaRightClick();
        }
    }

    /**
     * Unlike the right button, this calls the controller before logging, and every action other
     * than DOWNLOAD and READ is logged as delete.
     */
    @OnClick(R.id.ctaLeft)
    public void onCtaLeftClick() {
        if (ctaLeftAction != null) {
            getController().onCtaLeftClick();
            switch (ctaLeftAction) {
                case DOWNLOAD:
                    getController().trackEvent(buildTapEvent("download"));
                    break;
                case READ:
                    getController().trackEvent(buildTapEvent("read"));
                    break;
                default:
                    getController().trackEvent(buildTapEvent("delete"));
                    break;
            }
        }
    }

    /**
     * buildTapEvent(null) derives subscribe or unsubscribe from the item's subscription state,
     * read after the controller call. One click therefore logs that tap event and also a subscribe
     * icon event.
     */
    @OnClick(R.id.subUnsub)
    public void onSubUnsubClick() {
        getController().onSubscriptionClick((SubscriptionState) subUnsub.getTag());
        getController().trackEvent(buildTapEvent(null));
        getController().trackEvent(buildIconEvent("subscribe"));

    }

    /**
     * Only "read" and "subscribe" map to a category; any other action leaves the category null.
     * The name and label are fixed strings.
     */
    private AnalyticsEvent buildIconEvent(String action) {
        String actionText = null;

        switch (action) {
            case "read":
                 actionText = "Icon Tap Read";
                 break;
            case "subscribe":
                actionText = "Icon Tap Subscribe";
                break;

        }

        AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder();
        builder.setName("epaper");
        builder.setCategory(actionText);
        builder.setLabel("Acme");


        return builder.build();
    }

    /**
     * Builds a tap event keyed by edition. With a null action the item's subscription state picks
     * it: SUBSCRIBED gives unsubscribe and UNSUBSCRIBED gives subscribe. For name "City", label
     * "Morning", date "a/b" and action "download", the name is "epaper-City-download" and the
     * label is "City,Morning-ab", since every slash is removed from the date.
     */
    private AnalyticsEvent buildTapEvent(String action) {
        final EditionItem item = getController().getEditionItem();
        SubscriptionState state = item.getSubscriptionState();
        String type = "Tap-";
        if (action == null) {
            switch (state) {
                case SUBSCRIBED:
                    action = "unsubscribe";
                    break;

                case UNSUBSCRIBED:
                    action = "subscribe";
                    break;
            }
        }

        String category = "epaper-" + item.getEditionName() + "-" + action;
        String label = item.getEditionName() + "," + item.getEditionLabel() + "-" + item.getEditionDate().replace("/", "");
        // The category is "Tap-" plus a provider word; a provider outside the two cases leaves
        // just "Tap-".
        switch (item.getProvider()) {
            case BCCL:
                type += "Acme";
                break;

            case PAPERBOY:
                type += "Paperboy";
                break;
        }

        AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder();
        builder.setName(category);
        builder.setCategory(type);
        builder.setLabel(label);
        return builder.build();
    }
}
