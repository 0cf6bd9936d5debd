/*
 * Builds the parameter objects for loading a photo show from LoadPhotoShowParameters, optionally
 * combined with a PhotoGalleryDeeplinkResult or a PhotoGallery. The plain variants copy fields
 * from the request. The deeplink variants take publication, domain or list URL, and gallery id
 * from the resolved deeplink. The gallery variant takes id, domain, first item, index, and
 * possibly publication and title from the chosen gallery. All functions are stateless companion
 * functions, so they can be called in any order.
 */
package com.fentatro.dorlavia.interactor.photoshow

import com.fentatro.dorlavia.entity.photoshow.LoadPhotoShowParameters
import com.fentatro.dorlavia.entity.photoshow.PhotoGalleryDeeplinkResult
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGallery
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryDetailLoadParameters
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryListLoadParameters
import com.fentatro.dorlavia.entity.photoshow.params.PhotoShowFavouritePublicationStripDataLoadParameters

/**
 * Holds no state; callers reach the builders through the class name without creating an instance.
 */
class PhotoShowControllerDataLoadParamsHelper {
    companion object {
        /**
         * Copies the request into detail params: showID becomes the id, position becomes the first
         * display position, galleryListLoadUrl becomes the section URL, and galleryIndex becomes
         * the index.
         */
        fun createPhotoGalleryDetailLoadParameters(
            loadPhotoShowParams: LoadPhotoShowParameters
        ) : PhotoGalleryDetailLoadParameters {
            // with() makes loadPhotoShowParams the receiver, so every bare name in the chain is
            // one of its properties; this.galleryIndex refers to that same receiver.
            return with(loadPhotoShowParams) {
                PhotoGalleryDetailLoadParameters.builder()
                    .setId(showID)
                    .setSectionName(sectionName)
                    .setSectionNameEnglish(sectionNameEnglish)
                    .setFirstItemID(firstItemID)
                    .setPublicationInformation(publicationInformation)
                    .setFirstDisplayPosition(position)
                    .setVertical(isVertical)
                    .setDomain(domain)
                    .setPageNumber(pageNumber)
                    .setTitle(title)
                    .setParentGa(parentGa)
                    .setSectionUrl(galleryListLoadUrl)
                    .setCTRLabel(ctrLabel)
                    .setArticlePosition(articlePosition)
                    .setIndex(this.galleryIndex)
                    .build()
            }
        }

        /**
         * Used after a deeplink resolves: id, publication and domain come from deeplinkResult,
         * while section, paging, title, analytics and position fields stay those of the original
         * request. firstItemID is not set by this builder.
         */
        fun createPhotoGalleryDetailLoadParametersWithDeeplinkResult(deeplinkResult : PhotoGalleryDeeplinkResult, loadPhotoShowParams: LoadPhotoShowParameters): PhotoGalleryDetailLoadParameters {

            return PhotoGalleryDetailLoadParameters.builder()
                .setId(deeplinkResult.id)
                .setSectionName(loadPhotoShowParams.sectionName)
                .setSectionNameEnglish(loadPhotoShowParams.sectionNameEnglish)
                .setPublicationInformation(deeplinkResult.publicationInformation)
                .setVertical(loadPhotoShowParams.isVertical)
                .setDomain(deeplinkResult.domain)
                .setPageNumber(loadPhotoShowParams.pageNumber)
                .setFirstDisplayPosition(loadPhotoShowParams.position)
                .setParentGa(loadPhotoShowParams.parentGa)
                .setTitle(loadPhotoShowParams.title)
                .setSectionUrl(loadPhotoShowParams.galleryListLoadUrl)
                .setCTRLabel(loadPhotoShowParams.ctrLabel)
                .setArticlePosition(loadPhotoShowParams.articlePosition)
                .setIndex(loadPhotoShowParams.galleryIndex)
                .build()
        }

        /**
         * Used for a chosen gallery: id, domain, first element id and index come from
         * photoGallery. Publication and title fall back to the request only when the gallery's
         * value is null. For example, a gallery with a null headline but its own publication gets
         * the request's title and keeps its own publication. The index is the gallery's own, not
         * galleryIndex from the request.
         */
        fun createPhotoGalleryDetailLoadParametersWithPhotoGallery(photoGallery: PhotoGallery, loadPhotoShowParams: LoadPhotoShowParameters): PhotoGalleryDetailLoadParameters {

            return PhotoGalleryDetailLoadParameters.builder()
                .setId(photoGallery.id)
                .setSectionName(loadPhotoShowParams.sectionName)
                .setSectionNameEnglish(loadPhotoShowParams.sectionNameEnglish)
                .setPublicationInformation(photoGallery.publicationInformation ?:loadPhotoShowParams.publicationInformation )
                .setVertical(loadPhotoShowParams.isVertical)
                .setDomain(photoGallery.domain)
                .setPageNumber(loadPhotoShowParams.pageNumber)
                .setParentGa(loadPhotoShowParams.parentGa)
                .setFirstDisplayPosition(loadPhotoShowParams.position)
                .setFirstItemID(photoGallery.firstElementId)
                .setTitle(photoGallery.headline ?: loadPhotoShowParams.title)
                .setSectionUrl(loadPhotoShowParams.galleryListLoadUrl)
                .setCTRLabel(loadPhotoShowParams.ctrLabel)
                .setArticlePosition(loadPhotoShowParams.articlePosition)
                .setIndex(photoGallery.index)
                .build()
        }


        /**
         * Delegates to the two-argument overload with the request's own pageNumber, so both calls
         * give identical params for the same page.
         */
        fun createPhotoGalleryListLoadParameters(loadPhotoShowParams: LoadPhotoShowParameters): PhotoGalleryListLoadParameters {
            return createPhotoGalleryListLoadParameters(
                loadPhotoShowParams,
                loadPhotoShowParams.pageNumber
            )
        }

        /**
         * Publication and list URL come from deeplinkResult. Page number, orientation, position,
         * section names and analytics fields come from the request.
         */
        fun createPhotoGalleryListLoadParametersWithDeeplinkResult(deeplinkResult : PhotoGalleryDeeplinkResult, loadPhotoShowParams: LoadPhotoShowParameters): PhotoGalleryListLoadParameters {

            return PhotoGalleryListLoadParameters.builder()
                .setPublicationInformation(deeplinkResult.publicationInformation)
                .setPageNumber(loadPhotoShowParams.pageNumber)
                .setGalleryListLoadUrl(deeplinkResult.photoGalleryListLoadUrl)
                .setParentGa(loadPhotoShowParams.parentGa)
                .setVertical(loadPhotoShowParams.isVertical)
                .setFirstDisplayPosition(loadPhotoShowParams.position)
                .setSectionNameEnglish(loadPhotoShowParams.sectionNameEnglish)
                .setSectionName(loadPhotoShowParams.sectionName)
                .setCTRLabel(loadPhotoShowParams.ctrLabel)
                .setArticlePosition(loadPhotoShowParams.articlePosition)
                .build()
        }

        /**
         * Strip params need only the publication, taken here from the request.
         */
        fun createPhotoShowFavouritePublicationStripDataLoadParams(loadPhotoShowParams: LoadPhotoShowParameters) : PhotoShowFavouritePublicationStripDataLoadParameters {
            return PhotoShowFavouritePublicationStripDataLoadParameters.builder()
                .setPublicationInformation(loadPhotoShowParams.publicationInformation).build()
        }

        /**
         * Takes the publication from the resolved deeplink instead of the request.
         */
        fun createPhotoShowFavouritePublicationStripDataLoadParamsWithDeeplinkResult(deeplinkResult : PhotoGalleryDeeplinkResult) : PhotoShowFavouritePublicationStripDataLoadParameters {
            return PhotoShowFavouritePublicationStripDataLoadParameters.builder()
                .setPublicationInformation(deeplinkResult.publicationInformation).build()
        }


        /**
         * Copies every field from loadPhotoShowParams except the page number, which is
         * targetPageNumber. For example, a request on page 1 with targetPageNumber 3 yields params
         * for page 3 with the same URL, section and analytics fields.
         */
        fun createPhotoGalleryListLoadParameters(
            loadPhotoShowParams: LoadPhotoShowParameters,
            targetPageNumber: Int
        ): PhotoGalleryListLoadParameters {
            return with(loadPhotoShowParams) {
                PhotoGalleryListLoadParameters.builder()
                    .setPublicationInformation(publicationInformation)
                    .setGalleryListLoadUrl(galleryListLoadUrl)
                    .setParentGa(parentGa)
                    .setSectionName(sectionName)
                    .setSectionNameEnglish(sectionNameEnglish)
                    .setVertical(isVertical)
                    .setFirstDisplayPosition(position)
                    .setCTRLabel(ctrLabel)
                    .setArticlePosition(articlePosition)
                    .setPageNumber(targetPageNumber)
                    .build()
            }
        }

    }
}
