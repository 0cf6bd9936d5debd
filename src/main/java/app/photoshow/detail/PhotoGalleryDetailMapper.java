/*
 * Converts the parsed gallery response into the gallery detail model, returning null whenever the
 * result would be unusable. toDetail checks that items exist and that a gallery id is present,
 * borrowing the load parameters' id when the response has none, so it mutates its input.
 * buildDetail maps each photo item through toPhotoBuilder, adds gallery-wide position and parent
 * fields, and wraps the result as a PHOTO display element. Items without an id are dropped, and a
 * gallery with no surviving items yields null.
 */
package app.photoshow.detail;

import android.text.TextUtils;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.photoshow.configuration.PhotoShowConfiguration;
import com.fentatro.dorlavia.entity.photoshow.gallery.Photo;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryContentType;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDetail;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement;
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryDetailLoadParameters;
import com.ixvevel.np.data.model.photo.detail.v3.PHOTOGALLERYDETAILV3;
import com.ixvevel.np.data.model.photo.detail.v3.PHOTOV3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoGalleryDetailMapper {

    /**
     * v3Data must be non-null. A null return makes the fetcher report a conversion failure.
     */
    public static PhotoGalleryDetail toDetail(PHOTOGALLERYDETAILV3 v3Data,
                                              PhotoGalleryDetailLoadParameters loadParameters,
                                              PhotoShowConfiguration config) {

        //If any problem with supplied data, halt further processing
        boolean isDataInvalid = v3Data.getItems() == null
                || v3Data.getItems().size() == 0;
        if (isDataInvalid) {
            return null;
        }


        //if the server data carries no gallery id, then use the gallery id from the load parameters
        if (v3Data.getGalleryId() == null) {
            v3Data.setGalleryId(loadParameters.getId());
        }

        //if we still have no gallery id, then we cannot proceed further
        if (v3Data.getGalleryId() == null) {
            return null;
        }

        return buildDetail(v3Data, loadParameters, config);
    }

    /**
     * Positions use the full item count and the loop index, including dropped items. So the third
     * of five items is labelled "3/5" with index 2, even if an earlier item had no id and was
     * skipped.
     */
    private static List<PhotoGalleryDisplayElement> toDisplayElements(PHOTOGALLERYDETAILV3 galleryV3,
                                                                      PhotoGalleryDetailLoadParameters loadParameters,
                                                                      PhotoShowConfiguration config) {

        List<PhotoGalleryDisplayElement> displayElements = new ArrayList<>();

        //get v3 items
        List<PHOTOV3> v3Items = galleryV3.getItems();
        int v3ItemsCount = v3Items.size();

        for (int position = 0; position < v3ItemsCount; position++) {

            //get display element from v3 item
            Photo photo = null;
            Photo.Builder builder = toPhotoBuilder(v3Items.get(position), loadParameters, config);

            if (builder != null) {
                // The gallery's page title holds the request URL, which PhotoGalleryDetailFetcher
                // sets before mapping.
                photo = builder.setParentDetailUrl(galleryV3.getPageTitle())
                        .setPosition(position + 1 + "/" + v3ItemsCount)
                        .setParentFirstId(loadParameters.getFirstItemID())
                        .setParentGalleryId(loadParameters.getId())
                        .setParentGalleryPhotoCount(v3ItemsCount)
                        .setPhotoIndexInParentGallery(position)
                        .setCTRLabel(loadParameters.getCTRLabel())
                        .setArticlePosition(loadParameters.getArticlePosition())
                        .setParentDetailUrl(galleryV3.getPageTitle())
                        .setParentGalleryIndexInPage(loadParameters.getIndex())
                        .setIndexInList(position).build();
            }

            //only add valid elements we were able to convert
            if (photo != null) {
                displayElements.add(toDisplayElement(photo));
            }
        }

        return displayElements;
    }

    /**
     * Only a null id rejects an item; an empty id still passes. Fallbacks: caption to description,
     * domain to "p", headline to the load parameters' title, micron URL to the slug. getJson()
     * must be non-null, since toString is called on it.
     */
    private static Photo.Builder toPhotoBuilder(PHOTOV3 v3Data,
                                                PhotoGalleryDetailLoadParameters loadParameters,
                                                PhotoShowConfiguration config) {

        String id = v3Data.getId();
        boolean isIdInvalid = id == null;
        if (isIdInvalid) {
            return null;
        }

        String caption = v3Data.getCaption() != null
                ? v3Data.getCaption()
                : v3Data.getDescription();

        return Photo.builder()
                .setCaption(caption)
                .setDomain(v3Data.getDomain() != null ? v3Data.getDomain() : "p")
                .setHeadline(v3Data.getHeadline() != null
                        ? v3Data.getHeadline()
                        : loadParameters.getTitle())
                .setId(id)
                .setImageUrl(resolveImageUrl(v3Data, config))
                .setPosition(v3Data.getPosition())
                .setPublicationInformation(resolvePublicationInfo(v3Data, loadParameters))
                .setSection(loadParameters.getSectionName())
                .setSectionUrl(loadParameters.getSectionUrl())
                .setSectionName(loadParameters.getSectionName())
                .setSectionNameEnglish(loadParameters.getSectionNameEnglish())
                .setSectionUrl(loadParameters.getSectionUrl())
                .setWebUrl(v3Data.getWebUrl())
                .setMicronUrl(v3Data.getMediaUrl() != null
                        ? v3Data.getMediaUrl()
                        : v3Data.getSlug())
                .setParentGA(loadParameters.getParentGa())
                .setJsonString(v3Data.getJson().toString())
                .setParentPageNumber(loadParameters.getPageNumber());
    }

    /**
     * An empty element list, for example when every item lacked an id, returns null instead of an
     * empty gallery.
     */
    private static PhotoGalleryDetail buildDetail(PHOTOGALLERYDETAILV3 galleryV3,
                                                  PhotoGalleryDetailLoadParameters loadParameters,
                                                  PhotoShowConfiguration config) {

        List<PhotoGalleryDisplayElement> displayElements
                = toDisplayElements(galleryV3, loadParameters, config);

        boolean isBuildable = displayElements.size() != 0;

        if (!isBuildable) {
            return null;
        }

        return PhotoGalleryDetail.builder()
                .setContents(displayElements)
                .setTitle(loadParameters.getTitle())
                .setAdsRefreshAfterXItemScrollValue(config.getAdsRefreshAfterXItemScrollValue())
                .setGalleryId(galleryV3.getGalleryId())
                .setPhotoGalleryDetailLoadParameters(loadParameters)
                .setIndex(loadParameters.getIndex())
                .build();
    }

    /**
     * The item's image URL wins, otherwise its id is used. The result is null when that value or
     * the photo template is empty.
     */
    private static String resolveImageUrl(PHOTOV3 v3Data, PhotoShowConfiguration config) {
        String id_imageUrl = v3Data.getImageUrl();
        if (TextUtils.isEmpty(id_imageUrl)) {
            id_imageUrl = v3Data.getId();
        }

        String urlTemplate = config.getPhotoShowUrls().getUrlPhoto();
        if (TextUtils.isEmpty(id_imageUrl) || TextUtils.isEmpty(urlTemplate)) {
            return null;
        }

        return fillUrlPlaceholder(id_imageUrl, urlTemplate);
    }

    private static PublicationInformation resolvePublicationInfo(PHOTOV3 v3Data,
                                                                 PhotoGalleryDetailLoadParameters loadParameters) {
        // A null publisher map falls back to the load parameters' information. Otherwise
        // "lang_code" and "pub_code" must hold decimal integers, as Integer.parseInt throws
        // NumberFormatException for a missing or non-numeric value. Both are parsed before the
        // name check, so a missing "pub_name" returns null with no fallback.
        Map<String, String> publisherInfo = v3Data.getPublisherInfo();
        if (publisherInfo == null) {
            return loadParameters.getPublicationInformation();
        }

        int langCode = Integer.parseInt(publisherInfo.get("lang_code"));
        int pubCode = Integer.parseInt(publisherInfo.get("pub_code"));
        String publicationName = publisherInfo.get("pub_name");

        if (publicationName == null) {
            return null;
        }

        return PublicationInformation.createResponse(pubCode, publicationName, langCode).build();
    }

    /**
     * A value starting with "http" (which also covers "https") is returned as is. Otherwise every
     * "<photoid>" is replaced, e.g. "987" with template "x/<photoid>.jpg" gives "x/987.jpg".
     */
    private static String fillUrlPlaceholder(String id, String url) {
        boolean isAlreadyAnUrl = id.startsWith("http");
        return isAlreadyAnUrl ? id : url.replace("<photoid>", id);
    }

    /**
     * Every element is tagged as PHOTO content.
     */
    private static PhotoGalleryDisplayElement toDisplayElement( Photo photo) {
        return PhotoGalleryDisplayElement.builder()
                .setPhotoGalleryContentType(PhotoGalleryContentType.PHOTO)
                .setPhotoGalleryContent(photo).build();
    }
}
