/*
 * Receives the ad lifecycle callbacks for one request from AdsGatewayImpl.loadAd and sends them
 * back through the gateway's static accessors. A loaded ad and a failed load both push a response
 * into the subject the caller observes, tagged with the builder's id. Opening an ad launches a
 * deep link using the gateway's ad service and language.
 */
package app.articleshow;

import app.ads2.AdRequestBuilder;
import app.ads2.AdStateListener;
import app.ads2.Ad;
import app.feed.DeeplinkLauncher;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.entity.AdsRequest;

class AdLoadListener implements AdStateListener {
        final AdsGatewayImpl gateway;
        final AdRequestBuilder builder;
        final BehaviorSubject subject;
        final AdsRequest request;

        AdLoadListener(AdsGatewayImpl adsGateway, AdRequestBuilder adBuilder, BehaviorSubject resultSubject, AdsRequest adsRequest) {
            this.gateway =adsGateway;
            this.builder = adBuilder;
            this.subject = resultSubject;
            this.request = adsRequest;
        }

        @Override
        public void onAdReady(Ad ad, Object o) {
            AdsGatewayImpl.deliverResult(gateway, subject, request, o,builder.getId());
        }

        @Override
        public void onAdOpened(Object o) {
            DeeplinkLauncher.openAdItem(AdsGatewayImpl.getAdService(gateway),o, AdsGatewayImpl.getLanguage(gateway),request.getSectionNameEng());
        }

        @Override
        public void onAdClosed(Ad ad) {

        }

        @Override
        public void onAdFailedToLoad(Ad ad, int errorCode) {
            // Passing null makes buildAdsResponse mark the response unsuccessful, and the error
            // code is not passed on.
            AdsGatewayImpl.deliverResult(gateway, subject, request, null, builder.getId());
        }
    }
