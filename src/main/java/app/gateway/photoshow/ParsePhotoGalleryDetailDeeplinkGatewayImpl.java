/*
 * Parses a photo gallery deeplink lazily: the returned Observable runs parse when subscribed and
 * emits one ResponseModel. parse hands the string to DeeplinkParser with the "dorlavia" scheme,
 * then builds a PhotoGalleryDeeplinkResult. Its publication information comes from AppUtils for
 * the PubLang keyed by the deeplink's pub value.
 */
package app.gateway.photoshow;

import android.content.Context;
import android.text.TextUtils;

import app.deeplink.DeeplinkData;
import app.deeplink.DeeplinkParser;
import app.feed.AppUtils;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.photoshow.LoadPhotoShowParameters;
import com.fentatro.dorlavia.entity.photoshow.PhotoGalleryDeeplinkResult;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.ParsePhotoGalleryDetailDeeplinkGateway;
import com.ixvevel.np.shared.manager.PublicationsManager;

import io.reactivex.Observable;

/**
 * Reads a photo gallery deeplink ("dorlavia://open-$|$-id=...-$|$-pub=...") into the gallery id,
 * its domain, section and publication. A deeplink without an id or a publication fails.
 */
public class ParsePhotoGalleryDetailDeeplinkGatewayImpl implements ParsePhotoGalleryDetailDeeplinkGateway {

    private final Context context;

    public ParsePhotoGalleryDetailDeeplinkGatewayImpl(Context context) {
        this.context = context;
    }

    @Override
    public Observable<ResponseModel<PhotoGalleryDeeplinkResult>> observePhotoGalleryDeeplinkResultFetch(LoadPhotoShowParameters loadPhotoShowParameters) {
        // fromCallable defers parsing until subscription, on whatever scheduler the subscriber
        // chooses. An exception thrown inside parse reaches the subscriber as onError.
        return Observable.fromCallable(() -> parse(loadPhotoShowParameters));
    }

    private ResponseModel<PhotoGalleryDeeplinkResult> parse(LoadPhotoShowParameters parameters) {
        String deeplink = parameters != null ? parameters.getDeeplink() : null;
        // Null parameters or an empty deeplink skip the parser and lead to the failure response
        // below.
        DeeplinkData data = TextUtils.isEmpty(deeplink) ? null : new DeeplinkParser().parse("dorlavia", deeplink);
        if (data == null || TextUtils.isEmpty(data.getItemId()) || TextUtils.isEmpty(data.getPub())) {
            // The failure is returned as a value with success false rather than thrown, so the
            // stream emits it and completes normally.
            return ResponseModel.createResponse(false, null, new Exception("Invalid photo gallery deeplink: " + deeplink));
        }
        PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromKey(data.getPub());
        PhotoGalleryDeeplinkResult result = PhotoGalleryDeeplinkResult.builder()
                .setPublicationInformation(AppUtils.buildPublicationInformation(context, pubLang))
                .setId(data.getItemId())
                .setDomain(TextUtils.isEmpty(data.getDomain()) ? "" : data.getDomain())
                .setPhotoGalleryListLoadUrl(data.getDefaultUrl())
                .setSectionName(data.getSectionName())
                .setSectionNameEng(data.getSectionName())
                .setSectionId(data.getSectionId())
                .build();
        return ResponseModel.createResponse(true, result, null);
    }
}
