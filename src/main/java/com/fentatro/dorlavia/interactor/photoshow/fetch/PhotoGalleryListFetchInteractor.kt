/*
 * Loads a photo gallery list as a reactive chain: the photo show configuration is fetched first,
 * and only on success is the list fetched. If the load parameters already carry a list URL, the
 * list data store is queried directly. Otherwise the list URL is fetched first, using the
 * configuration's load mode, and the parameters are rebuilt with that URL. A failure at either the
 * configuration step or the URL step is not thrown. It is emitted as a single failed ResponseModel
 * carrying the upstream exception, or a RuntimeException when there is none.
 */
package com.fentatro.dorlavia.interactor.photoshow.fetch

import io.reactivex.Observable

import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.configuration.PhotoShowConfiguration
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryList
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryListLoadParameters
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryListDataStore
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryListUrlDataStore

class PhotoGalleryListFetchInteractor(
    private val photoShowConfigurationFetchInteractor: PhotoShowConfigurationFetchInteractor,
    private val photoGalleryListDataStore: PhotoGalleryListDataStore,
    private val photoGalleryListUrlDataStore: PhotoGalleryListUrlDataStore
) {
    /**
     * Entry point. Each configuration emission is flatMapped into a list fetch, so the result type
     * is Observable<ResponseModel<PhotoGalleryList>>.
     */
    fun fetchPhotoGalleryList(
        photoGalleryListLoadParameters: PhotoGalleryListLoadParameters
    ) = photoShowConfigurationFetchInteractor
        .fetchPhotoShowConfiguration(photoGalleryListLoadParameters.publicationInformation)
        .flatMap {
            processPhotoShowConfigurationResponseModel(
                it,
                photoGalleryListLoadParameters
            )
        }

    private fun processPhotoShowConfigurationResponseModel(
        photoShowConfigurationResponseModel: ResponseModel<PhotoShowConfiguration>,
        photoGalleryListLoadParameters: PhotoGalleryListLoadParameters
    ): Observable<ResponseModel<PhotoGalleryList>> {
        // A successful configuration model is expected to carry data; the !! throws
        // NullPointerException if it does not.
        return if (photoShowConfigurationResponseModel.isSuccess) {
            triggerPhotoGalleryListFetch(
                photoShowConfigurationResponseModel.data!!,
                photoGalleryListLoadParameters
            )
        } else {
            // Fetching load model fails, hence photo gallery list load fails
            Observable.just(
                createFailedPhotoGalleryListResponseModelForPhotoShowConfigurationFetchFailure(
                    photoShowConfigurationResponseModel
                )
            )
        }
    }

    private fun triggerPhotoGalleryListFetch(
        photoShowConfiguration: PhotoShowConfiguration,
        photoGalleryListLoadParameters: PhotoGalleryListLoadParameters
    ):
            Observable<ResponseModel<PhotoGalleryList>> {
        // A null URL means the list URL has to be fetched first. For example, parameters with URL
        // null go through the URL store and then come back here with the URL set, which leads to
        // the data-store branch.
        return if (photoGalleryListLoadParameters.galleryListLoadUrl == null) {
            triggerFetchingPhotoGalleryListAfterFetchingGalleryListUrl(
                photoShowConfiguration,
                photoGalleryListLoadParameters
            )
        } else {
            photoGalleryListDataStore.observePhotoGalleryListFetch(photoGalleryListLoadParameters)
        }
    }

    /**
     * The URL request needs both the publication information and the configuration's
     * photoGalleryDetailLoadMode, which is why the configuration must be fetched before this step.
     */
    private fun triggerFetchingPhotoGalleryListAfterFetchingGalleryListUrl(
        photoShowConfiguration: PhotoShowConfiguration,
        photoGalleryListLoadParameters: PhotoGalleryListLoadParameters
    ): Observable<ResponseModel<PhotoGalleryList>> {
        // Fetch the gallery list url first, then fetch the list with it
        return photoGalleryListUrlDataStore.observePhotoGalleryListUrlFetch(
            photoGalleryListLoadParameters.publicationInformation,
            photoShowConfiguration.photoGalleryDetailLoadMode
        )
            .flatMap {
                processPhotoGalleryListUrlResponseModel(
                    it,
                    photoGalleryListLoadParameters,
                    photoShowConfiguration
                )
            }
    }

    private fun processPhotoGalleryListUrlResponseModel(
        photoGalleryListUrlResponseModel: ResponseModel<String>,
        originalPhotoGalleryListLoadParameters: PhotoGalleryListLoadParameters,
        photoShowConfiguration: PhotoShowConfiguration
    ): Observable<ResponseModel<PhotoGalleryList>> {

        // On success the parameters are rebuilt with the fetched URL, and
        // triggerPhotoGalleryListFetch is called again. Since the URL is now non-null, that call
        // goes straight to the list data store, so this step runs at most once per fetch.
        return if (photoGalleryListUrlResponseModel.isSuccess) {
            triggerPhotoGalleryListFetch(
                photoShowConfiguration,
                createPhotoGalleryListLoadParameters(
                    originalPhotoGalleryListLoadParameters,
                    photoGalleryListUrlResponseModel.data!!
                )
            )
        } else {
            observableForPhotoGalleryListLoadFailedDueToListUrlFetchFailure(
                photoGalleryListUrlResponseModel
            )
        }
    }

    /**
     * Builds fresh parameters with the given URL and copies the other fields from the original. A
     * field not copied here stays at the builder's default.
     */
    private fun createPhotoGalleryListLoadParameters(
        photoGalleryListLoadParameters: PhotoGalleryListLoadParameters,
        url: String
    ) = PhotoGalleryListLoadParameters.builder().setGalleryListLoadUrl(url)
        .setPublicationInformation(
            photoGalleryListLoadParameters.publicationInformation
        )
        .setPageNumber(photoGalleryListLoadParameters.pageNumber)
        .setFirstDisplayPosition(photoGalleryListLoadParameters.firstDisplayPosition)
        .setSectionName(photoGalleryListLoadParameters.sectionName)
        .setSectionNameEnglish(
            photoGalleryListLoadParameters.sectionNameEnglish
        )
        .setVertical(photoGalleryListLoadParameters.isVertical)
        .setFirstDisplayPosition(
            photoGalleryListLoadParameters.firstDisplayPosition
        )
        .setParentGa(
            photoGalleryListLoadParameters.parentGa
        ).build()

    /**
     * The upstream exception is kept when present. Otherwise a RuntimeException is made, so the
     * failed model always holds a non-null exception.
     */
    private fun observableForPhotoGalleryListLoadFailedDueToListUrlFetchFailure(
        photoGalleryListUrlResponseModel: ResponseModel<String>,
    ): Observable<ResponseModel<PhotoGalleryList>> {
        val exception = photoGalleryListUrlResponseModel.exception
            ?: RuntimeException("Photo gallery list load failed because url fetch failed")
        return Observable.just(
            ResponseModel.createResponse(
                false, null,
                exception
            )
        )
    }

    /**
     * Same failure shape as the URL case: isSuccess false, null data, and the config exception or
     * a RuntimeException explaining that the load mode could not be fetched.
     */
    private fun createFailedPhotoGalleryListResponseModelForPhotoShowConfigurationFetchFailure(
        photoShowConfigurationResponseModel: ResponseModel<PhotoShowConfiguration>
    ): ResponseModel<PhotoGalleryList> {
        return ResponseModel.createResponse(
            false, null,
            photoShowConfigurationResponseModel.exception ?: RuntimeException(
                "Photo gallery list load failed due to show config fetch failure (won't be able to fetch " +
                        "load mode, hence failing)"
            )
        )
    }
}
