/*
 * Builds inline banner load parameters from a photo show's load parameters, optionally letting a
 * deeplink result, gallery detail parameters or a loaded gallery override the publication. Each
 * factory works out a publication and a section id, then runs the same builder chain with those
 * two values. Only the deeplink variant can also override the section id; the other two always
 * take it from the show parameters.
 */
package com.fentatro.dorlavia.viewcontroller.photoshow

import com.fentatro.dorlavia.entity.PublicationInformation
import com.fentatro.dorlavia.entity.photoshow.LoadPhotoShowParameters
import com.fentatro.dorlavia.entity.photoshow.PhotoGalleryDeeplinkResult
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGallery
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryDetailLoadParameters
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryInlineBannerLoadParameters

class PhotoShowControllerInlineBannerLoadParamsHelper {

    companion object {

        /**
         * Copies publication and section id straight from the show parameters, with no override
         * source.
         */
        fun createPhotoGalleryInlineBannerLoadParameters(loadPhotoShowParams: LoadPhotoShowParameters): PhotoGalleryInlineBannerLoadParameters {
            return PhotoGalleryInlineBannerLoadParameters.builder()
                    .setPublicationInformation(loadPhotoShowParams.publicationInformation)
                    .setSectionId(loadPhotoShowParams.sectionId)
                    .build()
        }

        fun createPhotoGalleryInlineBannerLoadParametersWithDeeplinkResult(deeplinkResult: PhotoGalleryDeeplinkResult, loadPhotoShowParams: LoadPhotoShowParameters): PhotoGalleryInlineBannerLoadParameters {
            // Deeplink values win wherever they are non-null; for example, a deeplink with a
            // section id but no publication yields the show's publication with the deeplink's
            // section.
            val publicationInformation = deeplinkResult.publicationInformation ?: loadPhotoShowParams.publicationInformation
            val sectionId = deeplinkResult.sectionId ?: loadPhotoShowParams.sectionId

            return PhotoGalleryInlineBannerLoadParameters.builder()
                    .setPublicationInformation(publicationInformation)
                    .setSectionId(sectionId)
                    .build()
        }

        fun createPhotoGalleryInlineBannerLoadParametersWithGalleryDetailParameters(detailLoadParameters: PhotoGalleryDetailLoadParameters, loadPhotoShowParams: LoadPhotoShowParameters): PhotoGalleryInlineBannerLoadParameters {
            val publicationInformation = detailLoadParameters.publicationInformation ?: loadPhotoShowParams.publicationInformation
            // The section id is taken only from the show parameters here, never from the detail
            // parameters.
            val sectionId = loadPhotoShowParams.sectionId

            return PhotoGalleryInlineBannerLoadParameters.builder()
                    .setPublicationInformation(publicationInformation)
                    .setSectionId(sectionId)
                    .build()
        }

        fun createPhotoGalleryInlineBannerLoadParametersWithPhotoGallery(photoGallery: PhotoGallery, loadPhotoShowParams: LoadPhotoShowParameters): PhotoGalleryInlineBannerLoadParameters {
            // The gallery's own publication takes precedence, and a null falls back to the show
            // parameters.
            val publicationInformation = photoGallery.publicationInformation ?: loadPhotoShowParams.publicationInformation
            val sectionId = loadPhotoShowParams.sectionId

            return PhotoGalleryInlineBannerLoadParameters.builder()
                    .setPublicationInformation(publicationInformation)
                    .setSectionId(sectionId)
                    .build()
        }

    }

}
