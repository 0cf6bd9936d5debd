/*
 * Recycler row that loads a single banner from a JSON endpoint and shows it. The URL and request
 * submitter come from setUrl and setSubmitter and must be set before the row attaches, because
 * onAttached starts the load and skips it if either is missing. The fetched ElectionWidget is
 * mapped to BannerData (label, image, deeplink and an optional sponsor) and bound on the main
 * thread. The subscription ends after the first response or when the row detaches.
 */
package app.election.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.election.ElectionSponsor;
import app.election.ElectionWidget;
import app.election.widget.ElectionWidgetPresenter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;
import app.viewpool.ViewPool;
import app.volley.VolleyRequestHelper;

import com.google.gson.Gson;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.network.Response;
import com.fentatro.dorlavia.timespoints.gatewayimpl.network.GsonRequest;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.widget.election.view.NpBanner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import sponsor.BannerData;
import sponsor.SponsorData;

public class ItemBannerView extends TypedItemAdapter.TypedViewHolder {
    private NpBanner banner;
    private View bannerContainer;
    private PublicationsManager.PubLang pubLang;
    private VolleyRequestHelper requestSubmitter;
    private String url;
    /**
     * Holds the pending load's subscription; onDetached disposes it and sets it back to null.
     */
    private DisposableOnNextObserver<Response<BannerData>> bannerObserver;

    public ItemBannerView(int layoutId, Context context, ViewGroup viewGroup, PublicationsManager.PubLang pubLang, ViewPool viewPool) {
        super(layoutId, context, viewGroup, viewPool);
        this.banner = (NpBanner) findView(ViewIds.bannerView);
        this.bannerContainer = findView(ViewIds.widgetContainer);
        // The container keeps the visibility its layout gives it until a banner binds
        // successfully.
        this.pubLang = pubLang;
    }

    @Override
    protected void onAttached() {
        super.onAttached();
        loadBanner();
    }

    @Override
    protected void onDetached() {
        super.onDetached();
        if (this.bannerObserver != null) {
            this.bannerObserver.dispose();
            this.bannerObserver = null;
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSubmitter(VolleyRequestHelper volleyRequestHelper) {
        this.requestSubmitter = volleyRequestHelper;
    }

    private String replaceLangId(String url) {
        // Replaces every <langId> placeholder with the numeric language id; for example,
        // "w/<langId>" with id 3 becomes "w/3". An empty URL, a URL without the placeholder, or a
        // null pubLang comes back unchanged.
        if (!TextUtils.isEmpty(url) && url.contains("<langId>") && this.pubLang != null) {
            url = url.replace("<langId>", "" + this.pubLang.languageId);
        }
        return url;
    }

    private Observable<Response<BannerData>> toBannerResponse(Response<ElectionWidget> response) {
        // A failure is passed on as an unsuccessful Response carrying the same exception, so
        // onNext skips the bind.
        if (response.isSuccess()) {
            return Observable.just(Response.createResponse(true, toBannerData(response.getData()), null));
        }
        response.getException().printStackTrace();
        return Observable.just(Response.createResponse(false, null, response.getException()));
    }

    private BannerData toBannerData(ElectionWidget electionWidget) {
        BannerData.BannerDataBuilder bannerDataBuilderBuilder = BannerData.builder();
        bannerDataBuilderBuilder.setLabel(electionWidget.getWidgetLabel()).setImageUrl(electionWidget.getImageUrl()).setDeeplink(electionWidget.getImageDeeplink());
        ElectionSponsor sponsor = electionWidget.getSponsor();
        // The sponsor is optional; without one the banner is built with no sponsor data.
        if (sponsor != null) {
            bannerDataBuilderBuilder.setSponsor(toSponsorData(sponsor));
        }
        return bannerDataBuilderBuilder.build();
    }

    private SponsorData toSponsorData(ElectionSponsor electionSponsor) {
        String language = "";
        // The language is read from the presenter only when the item view and its context exist;
        // otherwise the widget id stays empty.
        if (getItemView() != null && getItemView().getContext() != null) {
            language = ElectionWidgetPresenter.getInstance(getItemView().getContext()).getLanguage();
        }
        return SponsorData.builder().setTitle(electionSponsor.getTitle()).setName(electionSponsor.getName()).setLogo(electionSponsor.getLogo()).setWidgetId(language).setDeepLink(electionSponsor.getDeepLink()).build();
    }

    private void loadBanner() {
        if (this.requestSubmitter != null && !TextUtils.isEmpty(this.url)) {
            GsonRequest<ElectionWidget> gsonRequestNewRequest = GsonRequest.newRequest(ElectionWidget.createAdapter(new Gson()), replaceLangId(this.url));
            // Caching lets Volley answer a repeated attach for the same URL from its cache.
            gsonRequestNewRequest.setShouldCache(true);
            this.requestSubmitter.submit(gsonRequestNewRequest);
            // flatMap comes after observeOn, so the mapping to BannerData runs on the main thread.
            this.bannerObserver = gsonRequestNewRequest.observeResponse().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).flatMap(new Function<Response<ElectionWidget>, Observable<Response<BannerData>>>() {
                @Override
                public Observable<Response<BannerData>> apply(Response<ElectionWidget> electionResponse) throws Exception {
                    return ItemBannerView.this.toBannerResponse(electionResponse);
                }
            }).subscribeWith(new DisposableOnNextObserver<Response<BannerData>>() {
                @Override
                public void onNext(Response<BannerData> bannerDataResponse) {
                    if (bannerDataResponse.isSuccess() && bannerDataResponse.getData() != null) {
                        ItemBannerView.this.banner.bind(bannerDataResponse.getData(), ItemBannerView.this.pubLang.code, ItemBannerView.this.pubLang.languageId);
                        ItemBannerView.this.bannerContainer.setVisibility(View.VISIBLE);
                    }
                    // Disposes after the first response, success or not, so each load binds at
                    // most once.
                    dispose();
                }
            });
        }
    }
}
