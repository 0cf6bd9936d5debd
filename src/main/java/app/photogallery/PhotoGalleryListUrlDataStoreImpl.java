/*
 * Resolves the URL of a publication's slideshow listing feed. observePhotoGalleryListUrlFetch asks
 * ManagersHub to load the publication and returns a BehaviorSubject at once. When the publication
 * is ready, the listener pushes a success with the URL chosen by selectGalleryListUrl, or a
 * failure if that URL is empty. A publication error pushes a failure carrying the VolleyError.
 * Outcomes arrive only as onNext items; the subject is never completed, so subscribers receive a
 * result and stay subscribed.
 */
package app.photogallery;

import io.reactivex.Scheduler;

import android.content.Context;
import android.text.TextUtils;

import app.store.BaseStore;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.volley.VolleyRequestHelper;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryDetailLoadMode;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryListUrlDataStore;
import com.fentatro.dorlavia.log.AppLog;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class PhotoGalleryListUrlDataStoreImpl extends BaseStore implements PhotoGalleryListUrlDataStore {

    public PhotoGalleryListUrlDataStoreImpl(Context context, VolleyRequestHelper manager,
            @DetailBackgroundThreadScheduler Scheduler backgroundThreadScheduler) {
        super(context, manager, backgroundThreadScheduler);
    }

    /**
     * Returns null when the cached feed or its URL set is missing. The NEW load mode picks the new
     * slideshow listing feed, and any other mode, including null, picks the old one.
     */
    private String selectGalleryListUrl(MasterFeedCacheEntry entry, PhotoGalleryDetailLoadMode mode) {
        if (entry.getFeed() != null && entry.getFeed().getUrls() != null) {
            URLS urls = entry.getFeed().getUrls();
            String url;
            if (mode ==
                    PhotoGalleryDetailLoadMode.PHOTO_GALLERY_DETAIL_LOAD_MODE_NEW) {
                url = urls.newSlideShowListingFeed();
                AppLog.d("PG-->PhotoGalleryListUrlDataStoreImpl", "loadMode: NEW URL: " + url);
            } else {
                url = urls.oldSlideShowListingFeed();
                AppLog.d("PG-->PhotoGalleryListUrlDataStoreImpl", "loadMode: OLD URL: " + url);
            }
            return url;
        } else {
            return null;
        }
    }

    @Override
    public io.reactivex.Observable<ResponseModel<String>> observePhotoGalleryListUrlFetch(
            PublicationInformation publicationInformation, final PhotoGalleryDetailLoadMode mode) {

        // A BehaviorSubject keeps the latest item, so a callback that fires during
        // loadPublication, before anyone subscribes, is still delivered to a later subscriber.
        final io.reactivex.subjects.BehaviorSubject<ResponseModel<String>> subject = io.reactivex.subjects.BehaviorSubject.create();

        PublicationsManager.PubLang pubLang
                = PublicationsManager.PubLang.fromKey(publicationInformation.getPublLangId());

        ManagersHub managersHub = ManagersHub.getInstance(this.context);

        managersHub.loadPublication(pubLang, new PublicationsManager.PublicationListener() {
            @Override
            public void onPublicationReady(PublicationsManager.PubLang pubLang,
                    MasterFeedCacheEntry entry, TranslationsCache translationsCache) {

                String urlString = selectGalleryListUrl(entry, mode);

                // TextUtils.isEmpty treats null and "" alike, so both become a failure model
                // carrying a RuntimeException.
                if (!TextUtils.isEmpty(urlString)) {
                    subject.onNext(ResponseModel.createResponse(true, urlString, null));
                } else {
                    RuntimeException exception = new RuntimeException(
                            "The gallery list url found was either null or empty");
                    ResponseModel<String> rmodel = ResponseModel.createResponse(false, null, exception);
                    subject.onNext(rmodel);
                }
            }

            // Feed and config notifications are ignored; only the ready and error callbacks
            // produce items.
            @Override
            public void onFeedAvailable(String id, MasterFeedCacheEntry entry) {
            }

            @Override
            public void onConfigLoaded(String id, TranslationsCache cache) {
            }

            // The VolleyError itself becomes the failure's exception, with no data.
            @Override
            public void onPublicationError(String id, VolleyError e) {
                ResponseModel<String> rmodel = ResponseModel.createResponse(false, null, e);
                subject.onNext(rmodel);
            }
        });

        // The subject may be returned before any callback has run; the caller learns the outcome
        // only through its next item.
        return subject;
    }
}
