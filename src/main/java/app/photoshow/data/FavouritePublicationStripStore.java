/*
 * Builds the view data for a favourite-publication strip on the photo show screen and delivers it
 * as a stream. observeFavouritePublicationStripDataFetch uses the sub-publication when there is
 * one and asks the shared manager hub to load it. When the hub calls back, it pushes a
 * ResponseModel into a BehaviorSubject: success with the built item, failure with a
 * RuntimeException when no item could be built, or failure carrying the VolleyError.
 * createFavouriteItem fills the strip's texts from the loaded translations and its icon URL from
 * the publication config template.
 */
package app.photoshow.data;

import app.store.BaseStore;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import android.content.Context;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.feed.AppUtils;
import app.volley.VolleyRequestHelper;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.FavouritePublicationViewItem;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.photoshow.params.PhotoShowFavouritePublicationStripDataLoadParameters;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoShowFavouritePublicationStripDataStore;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import io.reactivex.subjects.BehaviorSubject;

public class FavouritePublicationStripStore extends BaseStore implements PhotoShowFavouritePublicationStripDataStore {

    public FavouritePublicationStripStore(Context context, VolleyRequestHelper networkClient, @DetailBackgroundThreadScheduler Scheduler backgroundThreadScheduler) {
        super(context, networkClient, backgroundThreadScheduler);
    }

    @Override
    public Observable<ResponseModel<FavouritePublicationViewItem>> observeFavouritePublicationStripDataFetch(final PhotoShowFavouritePublicationStripDataLoadParameters loadParameters) {

        // A BehaviorSubject replays its latest value, so a subscriber that arrives after the
        // listener fired still receives the result.
        final BehaviorSubject<ResponseModel<FavouritePublicationViewItem>> subject = BehaviorSubject.create();
        PublicationInformation pi = loadParameters.getPublicationInformation();
        // When present, the sub-publication supplies both the language key and the data for the
        // item.
        if (pi.getSubPublicationInformation() != null) {
            pi = pi.getSubPublicationInformation();
        }

        final PublicationInformation info = pi;
        // The publication-language key selects which publication the hub loads.
        PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromKey(info.getPublLangId());
        ManagersHub.getInstance(context).loadPublication(pubLang, new PublicationsManager.PublicationListener() {

            @Override
            public void onPublicationReady(PublicationsManager.PubLang lang, MasterFeedCacheEntry feedcache, TranslationsCache trancache) {

                // A null item covers both missing translations and the publications excluded in
                // createFavouriteItem.
                if (createFavouriteItem(info, trancache) == null) {
                    final RuntimeException cause = new RuntimeException("The computed FavouritePublicationViewItem was null");
                    final ResponseModel<FavouritePublicationViewItem> response = ResponseModel.createResponse(false, null, cause);
                    subject.onNext(response);
                } else {
                    subject.onNext(ResponseModel.createResponse(true, createFavouriteItem(info, trancache), null));
                }
            }

            // Intermediate feed and config events are ignored; only the ready and error callbacks
            // emit.
            @Override
            public void onFeedAvailable(String key, MasterFeedCacheEntry feed) {
            }

            @Override
            public void onConfigLoaded(String key, TranslationsCache translations) {
            }

            @Override
            public void onPublicationError(String key, VolleyError volleyError) {
                // The VolleyError becomes the failure cause of the response, which carries no
                // data.
                subject.onNext(ResponseModel.createResponse(false, null, volleyError));
            }
        });

        return subject;
    }

    private String getPublicationIconUrl(PublicationInformation pi) {
        // Returns null if the publication, the config or its icon template is missing. Otherwise
        // it replaces the <pid>, <platform> and <version> placeholders; for example, a template
        // ending in icon/<pid>.png with publication id 7 yields icon/7.png.
        if (pi == null ||
                ManagersHub.getInstance(context).getAllPublications() == null ||
                ManagersHub.getInstance(context).getAllPublications().getConfig() == null ||
                ManagersHub.getInstance(context).getAllPublications().getConfig().getPubImageIcon() == null) {
            return null;
        } else {
            return ManagersHub.getInstance(context).getAllPublications().getConfig().getPubImageIcon().replace("<pid>", String.valueOf(pi.getPublicationID())).replace("<platform>", "android").replace("<version>", AppUtils.getAppVersionName());
        }
    }

    private FavouritePublicationViewItem createFavouriteItem(PublicationInformation pi, TranslationsCache ti) {
        // Without translations no strip texts can be filled, so no item is built.
        TRANSLATIONS trans = ti.getTranslations();
        if (trans == null) {
            return null;
        }

        // Publication 1 and cross-publication entries get no favourite strip.
        if ((pi.getPublicationID() != 1) && !(pi.getPublicationName().contains("Across Publication"))) {
            // Each missing translation becomes an empty string, while the icon URL may stay null.
            return FavouritePublicationViewItem.builder()
                    .setAddFavText(trans.getPublicationSubscribe() == null ? "" : trans.getPublicationSubscribe())
                    .setCancelText(trans.getDialogCancel() == null ? "" : trans.getDialogCancel())
                    .setOkText(trans.getDialogOk() == null ? "" : trans.getDialogOk())
                    .setPubIconSrc(getPublicationIconUrl(pi))
                    .setPublicationInformation(pi)
                    .setRemoveFavAlertDialogText(trans.getPublicationUnsubscribeDialogMsg() == null ? "" : trans.getPublicationUnsubscribeDialogMsg())
                    .setRemoveFavText(trans.getPublicationUnsubscribe() == null ? "" : trans.getPublicationUnsubscribe())
                    .build();
        } else {
            return null;
        }
    }

}
