/*
 * Builds the parameters for loading inline ads in the photo show
 * (PhotoGalleryInlineAdsLoadParameters) from whatever section and publication data the caller has.
 * Three of the four companion functions take a more specific source: a gallery, a deeplink result
 * or detail load parameters. Each non-null field from that source wins, and each null field falls
 * back to the matching field of LoadPhotoShowParameters. The functions keep no state, so their
 * call order does not matter.
 */
package com.fentatro.dorlavia.interactor.photoshow

import com.fentatro.dorlavia.entity.PublicationInformation
import com.fentatro.dorlavia.entity.photoshow.LoadPhotoShowParameters
import com.fentatro.dorlavia.entity.photoshow.PhotoGalleryDeeplinkResult
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGallery
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryDetailLoadParameters
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryInlineAdsLoadParameters

class PhotoShowControllerInlineAdDataLoadParamsHelper {


    companion object {


        /**
         * Copies the fields straight from the show parameters with no fallback, so whatever they
         * hold, null included, goes to the builder unchanged.
         */
        fun createPhotoGalleryInlineLoadParameters(loadPhotoShowParams: LoadPhotoShowParameters):PhotoGalleryInlineAdsLoadParameters {
            return PhotoGalleryInlineAdsLoadParameters.builder()
                .setSectionName(loadPhotoShowParams.sectionName)
                .setVertical(loadPhotoShowParams.isVertical)
                .setSectionNameEnglish(loadPhotoShowParams.sectionNameEnglish)
                .setSectionName(loadPhotoShowParams.sectionName)
                .setPublicationInformation(loadPhotoShowParams.publicationInformation)
                .build()
        }


        /**
         * Each field falls back on its own. A gallery with a null sectionName but a set
         * sectionNameEng takes its section name from loadPhotoShowParams and its English name from
         * the gallery. The vertical flag always comes from loadPhotoShowParams.
         */
        fun createPhotoGalleryInlineLoadParametersWithPhotoGallery(
            photoGallery: PhotoGallery,
            loadPhotoShowParams: LoadPhotoShowParameters
        ):PhotoGalleryInlineAdsLoadParameters{
            return PhotoGalleryInlineAdsLoadParameters.builder()
                .setSectionName(photoGallery.sectionName ?: loadPhotoShowParams.sectionName)
                .setSectionNameEnglish(photoGallery.sectionNameEng ?: loadPhotoShowParams.sectionNameEnglish)
                .setPublicationInformation(photoGallery.publicationInformation ?: loadPhotoShowParams.publicationInformation)
                .setVertical(loadPhotoShowParams.isVertical)
                .build()
        }


        /**
         * Uses the same per-field fallback as the gallery variant, but the preferred values come
         * from the parsed deeplink result. The vertical flag again comes only from
         * loadPhotoShowParams.
         */
        fun createPhotoGalleryInlineLoadParametersWithDeeplinkResult(
            deeplinkResult: PhotoGalleryDeeplinkResult,
            loadPhotoShowParams: LoadPhotoShowParameters
        ):PhotoGalleryInlineAdsLoadParameters{
            return PhotoGalleryInlineAdsLoadParameters.builder()
                .setSectionName(deeplinkResult.sectionName ?: loadPhotoShowParams.sectionName)
                .setSectionNameEnglish(deeplinkResult.sectionNameEng ?: loadPhotoShowParams.sectionNameEnglish)
                .setPublicationInformation(deeplinkResult.publicationInformation ?: loadPhotoShowParams.publicationInformation)
                .setVertical(loadPhotoShowParams.isVertical)
                .build()
        }


        /**
         * Uses the same per-field fallback from the detail parameters. Unlike the other three
         * functions, it takes the vertical flag from detailLoadParameters rather than from
         * loadPhotoShowParams.
         */
        fun createPhotoGalleryInlineLoadParametersWithGalleryDetailLoadParams(
            detailLoadParameters: PhotoGalleryDetailLoadParameters,
            loadPhotoShowParams: LoadPhotoShowParameters
        ): PhotoGalleryInlineAdsLoadParameters{
            return PhotoGalleryInlineAdsLoadParameters.builder()
                .setSectionName(detailLoadParameters.sectionName ?: loadPhotoShowParams.sectionName)
                .setVertical(detailLoadParameters.isVertical)
                .setSectionNameEnglish(detailLoadParameters.sectionNameEnglish ?: loadPhotoShowParams.sectionNameEnglish)
                .setSectionName(detailLoadParameters.sectionName ?: loadPhotoShowParams.sectionName)
                .setPublicationInformation(detailLoadParameters.publicationInformation ?: loadPhotoShowParams.publicationInformation)
                .build()
        }

    }
}
