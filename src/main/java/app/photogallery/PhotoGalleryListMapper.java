/*
 * Converts the network payload PHOTOGALLERYLISTV3 into a domain PhotoGalleryList using static
 * methods that hold no state. Only entries whose type is "photo" are kept. Each kept entry is
 * numbered across pages and copied into a PhotoGallery builder, and paging info with a fixed page
 * size of 20 is attached. Each gallery's publication info is either the caller's
 * PublicationInformation unchanged or a copy that nests the entry's own publisher as a
 * sub-publication. toPhotoGalleryList returns null when nothing usable is found, and the data
 * store turns that null into a failed response.
 */
package app.photogallery;

import android.content.Context;

import app.feed.AppUtils;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.photoshow.gallery.PageInfo;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGallery;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryList;
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryListLoadParameters;
import com.ixvevel.np.data.model.photo.detail.v3.PHOTOGALLERYLISTV3;
import com.ixvevel.np.data.model.photo.detail.v3.PHOTOGALLERYV3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoGalleryListMapper {

    //----------------------------------------------------------------------------------
    //      PUBLIC METHODS
    //----------------------------------------------------------------------------------

    public static PhotoGalleryList toPhotoGalleryList(Context context,
            PHOTOGALLERYLISTV3 input,
            PhotoGalleryListLoadParameters params) {
        // A null or empty gallery list yields null rather than an empty PhotoGalleryList.
        if (input.getGalleries() == null || input.getGalleries().size() == 0) {
            return null;
        }

        List<PhotoGallery> photoGalleries = mapPhotoGalleries(context, input, params);

        // This also returns null when galleries exist but none of them has type "photo".
        if (photoGalleries.size() == 0) {
            return null;
        }

        return PhotoGalleryList.builder()
                .setItems(photoGalleries)
                .setPageInfo(buildPageInfo(input))
                .build();
    }

    //----------------------------------------------------------------------------------
    //      PRIVATE METHODS
    //----------------------------------------------------------------------------------

    private static List<PhotoGallery> mapPhotoGalleries(Context context, PHOTOGALLERYLISTV3 input,
            PhotoGalleryListLoadParameters params) {
        List<PHOTOGALLERYV3> items = input.getGalleries();
        List<PhotoGallery> photoShows = new ArrayList<>();

        int photoCount = 0;
        // Numbers are global across pages: the offset (currentPage - 1) * 20 is added to a running
        // count of photo entries only, so skipped entries use no number. Example: on page 3 the
        // first photo is 41 and the second is 42.
        for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
            PHOTOGALLERYV3 rating = items.get(itemIndex);
            // The offset uses the same page size of 20 that buildPageInfo reports; it depends only
            // on the page, so it is the same on every pass.
            int ss = (input.getCurrentPage() - 1) * 20;

            // Every entry must have a non-null type, since equalsIgnoreCase is called on it;
            // "Photo" or "PHOTO" also match.
            if (rating.getType().equalsIgnoreCase("photo")) {
                photoCount = photoCount + 1;
                photoShows.add(buildPhotoGallery(context, rating, params, photoCount + ss));
            }
        }
        return photoShows;
    }

    /**
     * The page size is fixed at 20, matching the offset used for numbering; the other three values
     * are copied straight from the payload.
     */
    private static PageInfo buildPageInfo(PHOTOGALLERYLISTV3 input) {
        return PageInfo.builder()
                .setCp(input.getCurrentPage())
                .setPp(20)
                .setTp(input.getTotalPages())
                .setTr(input.getTotal())
                .build();
    }

    /**
     * index is the cross-page number computed in mapPhotoGalleries. The entry's media URL becomes
     * the micron URL, its type the template, and its feed id the first element id.
     */
    private static PhotoGallery buildPhotoGallery(Context context, PHOTOGALLERYV3 galleryV3,
            PhotoGalleryListLoadParameters params, int index) {
        return PhotoGallery.builder()
                .setIndex(index)
                .setDomain(galleryV3.getDomain())
                .setHeadline(galleryV3.getHeadline())
                .setId(galleryV3.getId())
                .setImageUrl(resolveImageUrl(galleryV3, params))
                .setMicronUrl(galleryV3.getMediaUrl())
                .setPublicationInformation(resolvePublicationInfo(context, galleryV3, params))
                .setTemplate(galleryV3.getType())
                .setWebUrl(galleryV3.getWebUrl())
                .setFirstElementId(galleryV3.getFeedId())
                .build();
    }

    private static String resolveImageUrl(PHOTOGALLERYV3 galleryV3,
            PhotoGalleryListLoadParameters params) {
        return null;
    }

    /**
     * If the entry's publisher map has "pub_code", this builds a new object with the caller's id,
     * name, language and language name, plus the entry's publisher as a sub-publication. Otherwise
     * the caller's instance is returned as is.
     */
    private static PublicationInformation resolvePublicationInfo(Context context,
            PHOTOGALLERYV3 galleryV3,
            PhotoGalleryListLoadParameters params) {

        Map<String, String> pubInfoMap = galleryV3.getPublisherInfo();
        PublicationInformation publicationInformation = params.getPublicationInformation();

        if (pubInfoMap != null && pubInfoMap.containsKey("pub_code")) {

            // "pub_code" and "lang_code" must both be numeric strings; a missing "lang_code" or a
            // non-numeric value makes Integer.parseInt throw NumberFormatException, which is not
            // caught here.
            int pub_code = Integer.parseInt(pubInfoMap.get("pub_code"));
            int lang_code = Integer.parseInt(pubInfoMap.get("lang_code"));
            String pub_name = pubInfoMap.get("pub_name");

            // The sub-publication's display language name is looked up from the numeric language
            // code.
            String languageForCode = AppUtils.getLanguageNameForCode(context, lang_code);

            PublicationInformation subPubInfo = PublicationInformation
                    .createResponse(pub_code, pub_name, lang_code)
                    .setLanguageNameForId(languageForCode)
                    .build();

            // On this path params.getPublicationInformation() must be non-null, because its
            // getters are called to copy the parent fields.
            return PublicationInformation
                    .createResponse(publicationInformation.getPublicationID(),
                            publicationInformation.getPublicationName(),
                            publicationInformation.getLanguageID())
                    .setSubPublicationInformation(subPubInfo)
                    .setLanguageNameForId(publicationInformation.getLanguageNameForId())
                    .build();

        } else {
            return publicationInformation;
        }
    }
}
