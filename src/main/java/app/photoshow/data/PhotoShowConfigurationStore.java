/*
 * Loads the photo show configuration for a publication and delivers it as a stream of
 * ResponseModel values. observePhotoShowConfigurationFetch uses the sub-publication's language key
 * when one is present and asks the shared manager hub to load that publication. It pushes success
 * or failure into a BehaviorSubject from the listener callbacks. On success, createConfiguration
 * turns the master feed into URLs, a gallery load mode and an ad refresh scroll value; a feed
 * without URLs is reported as a failure.
 */
package app.photoshow.data;

import app.store.BaseStore;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import android.content.Context;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.volley.VolleyRequestHelper;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.photoshow.configuration.PhotoShowConfiguration;
import com.fentatro.dorlavia.entity.photoshow.configuration.PhotoShowUrls;
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryDetailLoadMode;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoShowConfigurationDataStore;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.data.model.master.PUBCONFIG;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import io.reactivex.subjects.BehaviorSubject;

public class PhotoShowConfigurationStore extends BaseStore implements PhotoShowConfigurationDataStore {

    public PhotoShowConfigurationStore(Context context, VolleyRequestHelper networkClient, @DetailBackgroundThreadScheduler Scheduler backgroundThreadScheduler) {
        super(context, networkClient, backgroundThreadScheduler);
    }

    @Override
    public Observable<ResponseModel<PhotoShowConfiguration>> observePhotoShowConfigurationFetch(PublicationInformation publicationInformation) {
        // Replays the latest response, so a subscriber added after the callback still receives it.
        final BehaviorSubject<ResponseModel<PhotoShowConfiguration>> subject = BehaviorSubject.create();

        PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromKey(publicationInformation.getPublLangId());
        // The sub-publication's language key overrides the main one.
        if (publicationInformation.getSubPublicationInformation() != null) {
            pubLang = PublicationsManager.PubLang.fromKey(publicationInformation.getSubPublicationInformation().getPublLangId());
        }
        ManagersHub.getInstance(context).loadPublication(pubLang, new PublicationsManager.PublicationListener() {

            @Override
            public void onPublicationReady(PublicationsManager.PubLang lang, MasterFeedCacheEntry feedcache, TranslationsCache trancache) {

                // Null here means the feed or its URLS block was missing.
                PhotoShowConfiguration photoShowConfiguration = createConfiguration(feedcache);
                if (photoShowConfiguration != null) {
                    subject.onNext(ResponseModel.createResponse(true, photoShowConfiguration, null));
                } else {
                    final RuntimeException cause = new RuntimeException("PhotoShowUrls is null");
                    final ResponseModel<PhotoShowConfiguration> response = ResponseModel.createResponse(false, null, cause);
                    subject.onNext(response);
                }
            }

            // Only the ready and error callbacks emit; these intermediate events are ignored.
            @Override
            public void onFeedAvailable(String key, MasterFeedCacheEntry feed) {
            }

            @Override
            public void onConfigLoaded(String key, TranslationsCache translations) {
            }

            @Override
            public void onPublicationError(String key, VolleyError volleyError) {
                // Carries the network error as the failure cause, with no data.
                subject.onNext(ResponseModel.createResponse(false, null, volleyError));

            }
        });

        return subject;
    }

    private PhotoShowConfiguration createConfiguration(MasterFeedCacheEntry feedCache) {
        PhotoShowUrls urls = createPhotoShowUrls(feedCache);

        // Without URLs no configuration is built, and the caller reports a failure.
        if (urls == null) {
            return null;
        }

        // The feed is non-null at this point because createPhotoShowUrls succeeded. Without a
        // PUBCONFIG, the ad refresh scroll value falls back to 0 and the load mode to old.
        return PhotoShowConfiguration.builder()
                .setPhotoShowUrls(urls)
                .setPhotoGalleryDetailLoadMode(loadModeFor(feedCache.getFeed()))
                .setAdsRefreshAfterXItemScrollValue(feedCache.getFeed().getPubConfig() != null ? feedCache.getFeed().getPubConfig().getPhotoGalleryMinScroll() : 0)
                .build();
    }

    private PhotoShowUrls createPhotoShowUrls(MasterFeedCacheEntry feedCache) {
        MASTERFEED feed = feedCache.getFeed();
        // A missing feed or URLS block yields null.
        if ((feed == null) || (feedCache.getFeed().getUrls() == null)) {
            return null;
        }
        URLS configUrls = feedCache.getFeed().getUrls();
        // The p and t domain bases come from the extraValues map under keys "p" and "t", or null
        // when the map is absent. feedSlideshow fills both the slide show feed and the old detail
        // feed.
        return PhotoShowUrls.builder()
                .setFeedSlideShow(configUrls.feedSlideshow())
                .setNewSlideShowListingFeed(configUrls.newSlideShowListingFeed())
                .setOldSlideShowListingFeed(configUrls.oldSlideShowListingFeed())
                .setPDomainBaseUrl(configUrls.extraValues() != null ? configUrls.extraValues().get("p") : null)
                .setTDomainBaseUrl(configUrls.extraValues() != null ? configUrls.extraValues().get("t") : null)
                .setSlideShowDetailNewFeed(configUrls.slideShowDetailFeed())
                .setSlideShowDetailOldFeed(configUrls.feedSlideshow())
                .setUrlPhoto(configUrls.photoUrl())
                .build();
    }

    private PhotoGalleryDetailLoadMode loadModeFor(MASTERFEED feed) {
        if (feed != null) {
            PUBCONFIG pubconfig = feed.getPubConfig();
            if (pubconfig != null) {
                // The new mode is chosen only when the pub config flags the new photogallery feed;
                // a missing feed or config gives the old mode.
                return pubconfig.isNewPhotogalleryFeed() ? PhotoGalleryDetailLoadMode.PHOTO_GALLERY_DETAIL_LOAD_MODE_NEW : PhotoGalleryDetailLoadMode.PHOTO_GALLERY_DETAIL_LOAD_MODE_OLD;
            }
            return PhotoGalleryDetailLoadMode.PHOTO_GALLERY_DETAIL_LOAD_MODE_OLD;
        }
        return PhotoGalleryDetailLoadMode.PHOTO_GALLERY_DETAIL_LOAD_MODE_OLD;
    }


}
