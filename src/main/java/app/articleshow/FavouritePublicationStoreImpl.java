/*
 * Keeps the user's favourite publications in preferences and reports whether a publication is a
 * favourite. Favourites are publication language IDs held in the "selectedPubs" string set of the
 * PreferenceStore2 from SharedCacheHolder. Adding one also makes sure its language is among the
 * selected languages kept by AppUtils. Adding and removing take effect at once and return an
 * Observable that emits TRUE, while isAdded answers asynchronously after ManagersHub loads the
 * publication list for the language.
 */
package app.articleshow;

import android.content.Context;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.gateway.store.FavouritePublicationStore;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.master.PubListModel;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PubListManager;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.feed.AppUtils;
import app.prefs.PreferenceStore2;
import news.app.SharedCacheHolder;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class FavouritePublicationStoreImpl implements FavouritePublicationStore {

    private final Context context;

    public FavouritePublicationStoreImpl(Context context) {
        this.context = context;
    }

    @Override
    public io.reactivex.Observable<Boolean> addToFavourite(PublicationInformation publicationInformation) {
        // If the publication's language is not yet selected, it is appended, with LinkedHashSet
        // keeping the order, and any "0" entry is dropped. For example, selected {"0"} with
        // language 3 is saved as {"3"}, while {"1"} becomes {"1","3"}.
        Set<String> selectedLangs = AppUtils.getSelectedLangs(context, new LinkedHashSet<String>());
        if (!selectedLangs.contains(String.valueOf(publicationInformation.getLanguageID()))) {
            Set<String> languages=new LinkedHashSet<>();
            if (!selectedLangs.isEmpty()) {
                languages.addAll(selectedLangs);
            }
            languages.add(String.valueOf(publicationInformation.getLanguageID()));
            if (selectedLangs.contains("0")) {
                languages.remove("0");
            }
            AppUtils.saveSelectedLangs(context, languages);
        }
        PreferenceStore2 preferences = SharedCacheHolder.createTracker(context);
        // The set read from preferences is not changed in place; a new set holding its entries
        // plus the new ID is written back.
        final Set<String> selectedPubs = preferences.getStringSet("selectedPubs", new HashSet<String>());
        String lid = publicationInformation.getPublLangId();
        if (!selectedPubs.contains(lid)) {
            final Set<String> updatedPubs = new HashSet<>();
            if (!selectedPubs.isEmpty()) {
                updatedPubs.addAll(selectedPubs);
            }
            updatedPubs.add(lid);
            preferences.putStringSet("selectedPubs", updatedPubs);
            // The stored display language code, defaulting to 1, both picks the translated message
            // and is passed to showToast; the toast shows only when the ID was newly added.
            final int languageCode= preferences.getInt("displayLanguageCode", 1);
            AppUtils.showToast(languageCode, context, ManagersHub.getInstance(context).getTranslationsById(languageCode).getFavPublisherAddedMessage());
        }
        // Emits TRUE even when the publication was already a favourite.
        return io.reactivex.Observable.just(Boolean.TRUE);
    }

    @Override
    public io.reactivex.Observable<Boolean> isAdded(final PublicationInformation publicationInformation) {
        // A BehaviorSubject is returned at once and gets its value when the pub list callback
        // fires; it replays that value to later subscribers and is never completed.
        final io.reactivex.subjects.BehaviorSubject<Boolean> subject =   io.reactivex.subjects.BehaviorSubject.create();
        ManagersHub hub = ManagersHub.getInstance(context);
        hub.loadAppItems(publicationInformation.getLanguageID(), new PubListManager.PubListCallback() {
            @Override
            public void onPubListResult(int langCode, PubListModel model, VolleyError ex) {
                PreferenceStore2 preferences = SharedCacheHolder.createTracker(context);
                final Set<String> selectedPubs = preferences.getStringSet("selectedPubs", new HashSet<String>());
                String lid =publicationInformation.getPublLangId();
                // TRUE only when the publication is found in the loaded pub list model and its ID
                // is in "selectedPubs". A publication missing from the model is reported as not
                // added even if it is stored. Preferences are read inside the callback, so the
                // answer reflects their state when the list arrives.
                if (AppUtils.findAppItem(PublicationsManager.PubLang.fromKey(lid),model)!=null){
                    if (!selectedPubs.contains(lid)) {
                        subject.onNext(Boolean.FALSE);
                    }else{
                        subject.onNext(Boolean.TRUE);
                    }
                }else{
                    subject.onNext(Boolean.FALSE);
                }
            }
        });
        return subject;
    }

    @Override
    public io.reactivex.Observable<Boolean> removeFavourite(PublicationInformation publicationInformation) {
        PreferenceStore2 preferences = SharedCacheHolder.createTracker(context);
        final Set<String> selectedPubs = preferences.getStringSet("selectedPubs", new HashSet<String>());
        String lid = publicationInformation.getPublLangId();
        if (selectedPubs.contains(lid)) {
            final Set<String> updatedPubs = new HashSet<>();
            if (!selectedPubs.isEmpty()) {
                updatedPubs.addAll(selectedPubs);
            }
            // Only the favourite ID is removed; the language added by addToFavourite stays
            // selected, and the method emits TRUE whether or not anything was removed.
            updatedPubs.remove(lid);
            preferences.putStringSet("selectedPubs", updatedPubs);
            final int languageCode= preferences.getInt("displayLanguageCode", 1);
            AppUtils.showToast(languageCode, context, ManagersHub.getInstance(context).getTranslationsById(languageCode).getFavPublisherRemovedMessage());
        }
        return io.reactivex.Observable.just(Boolean.TRUE);
    }
}
