package app.publication;

import android.content.Context;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.gateway.store.PublicationInformationDataStore;

import app.feed.AppUtils;

/**
 * The publication information of the publication and language that a feed item names, with the
 * language's display name from the stored language list.
 */
public class PublicationInformationParams implements PublicationInformationDataStore {
    private final Context context;

    public PublicationInformationParams(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The third value is the publication's name, as the video list feeds send it. */
    @Override
    public PublicationInformation getPublicationInformation(int publicationId, int languageCode, String publicationName) {
        return PublicationInformation.createResponse(publicationId, publicationName, languageCode)
                .setLanguageNameForId(AppUtils.getLanguageNameForCode(context, languageCode))
                .build();
    }
}
