/*
 * Runs the ad request cycle for one article ad slot. created() subscribes to the gateway's refresh
 * trigger, and each true emission resets state and calls requestAd. sendAdRequest passes each
 * response to handleAdsResponse. That method may send one CTN backfill request with a fallback
 * code after a DFP failure, drop the response as a logged failure, or store it and pass it to the
 * AdsHelperInterface callback. destroyed() cancels pending work and stops listening.
 */
package com.fentatro.dorlavia.presenter.ads;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;

import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.AdsRequest;
import com.fentatro.dorlavia.entity.AdsResponse;
import com.fentatro.dorlavia.entity.articleShow.ads.AdSubType;
import com.fentatro.dorlavia.entity.articleShow.ads.AdType;
import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleAdItem;
import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.log.AppLog;

import java.util.concurrent.TimeUnit;

public class AdsHelper {
    private final ArticleAdItem articleAdItem;
    private final AdsGateway adsGateway;
    private final AdsHelperInterface adsHelperInterface;
    /**
     * True once this cycle's CTN backfill has gone out, so a second DFP_FAILED cannot start
     * another one.
     */
    private boolean backFillRequestSent;
    private CompositeDisposable compositeDisposable;
    /**
     * Copied from the item only when its DFP timeout is non-zero; nothing clears it, so it
     * survives reset.
     */
    private String ctnBackFillCode;
    private AdsResponse adsResponse;
    /**
     * Set by requestAd and cleared only by reset, so a response does not free the slot; only a
     * refresh trigger or destroyed allows the next request.
     */
    private boolean isRequestInProcess;
    private DisposableOnNextObserver<Boolean> retryObserver;

    public AdsHelper(AdsGateway adsGateway,
                     ArticleAdItem articleAdItem,
                     AdsHelperInterface adsHelperInterface) {
        this.adsGateway = adsGateway;
        this.articleAdItem = articleAdItem;
        this.adsHelperInterface = adsHelperInterface;
    }

    /**
     * Both CTN_BIG and CTN_SMALL map to CTN, and DFP is split by slot type; the caller may add
     * flags before build.
     */
    private AdsRequest.Builder createAdRequest(AdType type, String adCode) {
        final AdsRequest.Builder builder = AdsRequest.builder();
        switch (type) {
            case CTN_ATF_50:
                builder.setAdContentType(AdsRequest.AdContentType.CTN_ATF_50);
                break;
            case CTN_ATF_100:
                builder.setAdContentType(AdsRequest.AdContentType.CTN_ATF_100);
                break;
            case CTN_BIG:
            case CTN_SMALL:
                builder.setAdContentType(AdsRequest.AdContentType.CTN);
                break;
            case DFP:
                builder.setAdContentType(getDfpAdContentType());
                break;
        }
        return builder.setAdCode(adCode)
                .setType(type)
                .setPosition(articleAdItem.getPosition())
                .setSectionName(articleAdItem.getSectionName())
                .setSectionNameEng(articleAdItem.getSectionNameEng())
                .setAdIdentifierID(1);
    }

    /**
     * Null or a detail-middle backfill slot gives CTN_BIG, an ATF big slot gives CTN_ATF_100, and
     * any other slot gives CTN_ATF_50.
     */
    private AdType getCTNRequestElementType() {
        if (articleAdItem.getCTNBackFillSlotType() == null)
            return AdType.CTN_BIG;
        switch (articleAdItem.getCTNBackFillSlotType()) {
            case CTN_TYPE_SLOT_ATF_BIG:
                return AdType.CTN_ATF_100;
            case CTN_TYPE_SLOT_DETAIL_MIDDLE:
                return AdType.CTN_BIG;
            default:
                return AdType.CTN_ATF_50;
        }
    }

    private AdsRequest.AdContentType getDfpAdContentType() {
        switch (articleAdItem.getSlotType()) {
            case DFP_TYPE_SLOT_HEADER:
                return AdsRequest.AdContentType.DFP_HEADER;
            case DFP_TYPE_SLOT_FOOTER:
                return AdsRequest.AdContentType.DFP_FOOTER;
            default:
                return AdsRequest.AdContentType.DFP_DETAIL;
        }
    }

    private void handleAdsResponse(AdsResponse adsResponse) {
        AdSubType adSubType = adsGateway.getArticleElementType(adsResponse);
        // Backfill runs at most once per cycle and only with a non-empty fallback code; the return
        // keeps the failed DFP response from reaching the callback.
        if (!backFillRequestSent && adSubType == AdSubType.DFP_FAILED) {
            if (ctnBackFillCode != null && !ctnBackFillCode.isEmpty()) {
                logText("Response Failed BackFill", adsResponse.getAdsRequest());
                requestCTNBackFillAd();
                return;
            }
        }
        // These failures are only logged; any other subtype, including DFP_FAILED when no backfill
        // runs, is stored and reported below.
        if (adSubType == AdSubType.CTN_BIG_FAILED || adSubType == AdSubType.CTN_SMALL_FAILED || adSubType == AdSubType.UNDEFINED) {
            logText("Response Failed: subType " + adSubType.name(), adsResponse.getAdsRequest());
            return;
        }
        logText("Response Success: subType " + adSubType.name() + " mainType: " + adsResponse.getType().name(), adsResponse.getAdsRequest());
        this.adsResponse = adsResponse;
        adsHelperInterface.handleSuccessResponse(adSubType, adsResponse);
    }

    private void logText(String logText, AdsRequest adsRequest) {
        if (adsRequest.isBackFillRequest())
            logText += " BackFill";
        String adCode = adsRequest.getAdCode();
        AppLog.d("ADBackFill", logText + " " + this + ": " + adCode);
    }

    private void requestAd() {
        if (isRequestInProcess) {
            return;
        }
        backFillRequestSent = false;
        isRequestInProcess = true;
        // With a zero timeout the code is not captured, while a negative one captures it even
        // though sendAdRequest then applies no timeout.
        if (articleAdItem.getTimeOutForDFPResponse() != 0) {
            this.ctnBackFillCode = articleAdItem.getCTNBackFillCode();
        }
        final String adCode = articleAdItem.getAdCode();
        final AdsRequest.Builder builder = createAdRequest(adsHelperInterface.getAdType(), adCode);
        sendAdRequest(builder);
    }

    /**
     * Keeps the item's position and section but swaps in the CTN type and fallback code, and marks
     * the request as a backfill.
     */
    private void requestCTNBackFillAd() {
        backFillRequestSent = true;
        AdsRequest.Builder builder = createAdRequest(getCTNRequestElementType(), ctnBackFillCode);
        builder.setBackFillRequest(true);
        sendAdRequest(builder);
    }

    /**
     * Removes the stored response's request from the gateway, clears both flags and cancels
     * in-flight subscriptions, then has the callback clear its own state.
     */
    private void reset() {
        if (adsResponse != null) {
            adsGateway.removeRequest(adsResponse.getId());
        }
        backFillRequestSent = false;
        isRequestInProcess = false;
        if (compositeDisposable != null)
            compositeDisposable.dispose();
        compositeDisposable = null;
        adsHelperInterface.reset();
    }

    private void sendAdRequest(AdsRequest.Builder builder) {
        final AdsRequest adsRequest = builder.build();
        logText("Send Request", adsRequest);
        final Observable<AdsResponse> adsResponseObservable = adsGateway.requestAd(adsRequest);
        final Observable<AdsResponse> responseObservable;
        // For example, a timeout of 3 ends the stream with an error if nothing arrives within 3
        // seconds, and that error becomes a failed response with id -500 for the same request.
        if (articleAdItem.getTimeOutForDFPResponse() > 0) {
            // on timeout or error, emit a failed response so the backfill logic can run
            responseObservable = adsResponseObservable
                    .timeout(articleAdItem.getTimeOutForDFPResponse(), TimeUnit.SECONDS).onErrorReturn(
                            throwable -> AdsResponse.builder().setId(-500).setAdsRequest(adsRequest).setType(adsRequest.getType()).setSuccess(false).build()
                    );
        } else {
            responseObservable = adsResponseObservable;
        }
        final DisposableOnNextObserver<AdsResponse> disposableOnNextObserver =
                responseObservable.subscribeWith(new DisposableOnNextObserver<AdsResponse>() {
                    @Override
                    public void onNext(AdsResponse adsResponse) {
                        // Disposing on the first item means each request is handled once; later
                        // emissions and any pending timeout are dropped.
                        dispose();
                        handleAdsResponse(adsResponse);
                    }
                });
        if (compositeDisposable == null) compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposableOnNextObserver);
    }

    /**
     * Disposes any earlier refresh subscription first, so repeated calls keep only one listener.
     */
    public void created() {
        if (retryObserver != null) {
            retryObserver.dispose();
        }
        retryObserver = adsGateway.observeRefreshTrigger()
                .subscribeWith(new DisposableOnNextObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isRefresh) {
                        // Ignores false emissions. On true, reset must come first, because
                        // requestAd returns early while a request is still marked in progress.
                        if (!isRefresh) return;
                        reset();
                        compositeDisposable = new CompositeDisposable();
                        AppLog.d("PGNew", "AdsHelper requestAd : " );
                        requestAd();
                    }
                });
    }

    /**
     * Resets before dropping the refresh listener; created can subscribe again afterwards.
     */
    public void destroyed() {
        reset();
        if (retryObserver != null) {
            retryObserver.dispose();
        }
    }

    public AdsSlotType getAdsSlotType() {
        return articleAdItem.getSlotType();
    }

    public interface AdsHelperInterface {
        AdType getAdType();

        void handleSuccessResponse(AdSubType adSubType, AdsResponse adsResponse);

        void reset();
    }
}
