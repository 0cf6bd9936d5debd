/*
 * Maps each PhotoGalleryContentType to the vertical item controller factory that handles it. Every
 * item function takes a concrete factory and returns it unchanged as
 * IPhotoShowVerticalItemControllerFactory, tagged with an ItemType annotation that names its
 * content type. photoNav exposes PhotoShowHorizontalNavigationImpl through the
 * PhotoShowHorizontalNavigation interface in the same way.
 */
package com.fentatro.dorlavia.viewholder.photoshow.di

import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryContentType
import com.fentatro.dorlavia.presenter.photoshow.IPhotoShowVerticalItemControllerFactory
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowHorizontalNavigation
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.AdsItemControllerFactory
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBannerVerticalItemControllerFactory
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemControllerFactory
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowTitleVerticalItemControllerFactory
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoVerticalItemControllerFactory
import com.fentatro.dorlavia.viewholder.photoshow.PhotoShowHorizontalNavigationImpl
import dagger.Module

@Module
class PhotoShowModule {

    @ItemType(PhotoGalleryContentType.PHOTO)
    @JvmName("photoItemFactory\$viewBinder_release")
    internal fun photoItemFactory(factory: PhotoVerticalItemControllerFactory): IPhotoShowVerticalItemControllerFactory {
        return factory
    }

    @ItemType(PhotoGalleryContentType.TITLE)
    @JvmName("titleItemFactory\$viewBinder_release")
    internal fun titleItemFactory(factory: PhotoShowTitleVerticalItemControllerFactory): IPhotoShowVerticalItemControllerFactory {
        return factory
    }

    /**
     * SHIMMER and UNHANDLED both resolve to PhotoShowBaseVerticalItemControllerFactory. A content
     * type without a dedicated controller therefore gets the same factory as SHIMMER.
     */
    @ItemType(PhotoGalleryContentType.SHIMMER)
    @JvmName("shimmerItemFactory\$viewBinder_release")
    internal fun shimmerItemFactory(factory: PhotoShowBaseVerticalItemControllerFactory): IPhotoShowVerticalItemControllerFactory {
        return factory
    }

    @ItemType(PhotoGalleryContentType.UNHANDLED)
    @JvmName("unHandled\$viewBinder_release")
    internal fun unHandled(factory: PhotoShowBaseVerticalItemControllerFactory): IPhotoShowVerticalItemControllerFactory {
        return factory
    }

    @ItemType(PhotoGalleryContentType.BANNER)
    @JvmName("customPhotoItemFactory\$viewBinder_release")
    internal fun customPhotoItemFactory(factory: PhotoShowBannerVerticalItemControllerFactory): IPhotoShowVerticalItemControllerFactory {
        return factory
    }

    /**
     * CTN_BIG, DFP and CTN_SMALL all share AdsItemControllerFactory. These functions add nothing
     * per type, so any difference between the three ad kinds has to come from the factory itself.
     */
    @ItemType(PhotoGalleryContentType.CTN_BIG)
    @JvmName("ctnBig\$viewBinder_release")
    internal fun ctnBig(factory: AdsItemControllerFactory): IPhotoShowVerticalItemControllerFactory {
        return factory
    }

    @ItemType(PhotoGalleryContentType.DFP)
    @JvmName("dfpAd\$viewBinder_release")
    internal fun dfpAd(factory: AdsItemControllerFactory): IPhotoShowVerticalItemControllerFactory {
        return factory
    }

    @ItemType(PhotoGalleryContentType.CTN_SMALL)
    @JvmName("ctnSmall\$viewBinder_release")
    internal fun ctnSmall(factory: AdsItemControllerFactory): IPhotoShowVerticalItemControllerFactory {
        return factory
    }

    @JvmName("photoNav\$viewBinder_release")
    internal fun photoNav(photoShowHorizontalNavigationImpl: PhotoShowHorizontalNavigationImpl) : PhotoShowHorizontalNavigation = photoShowHorizontalNavigationImpl

    /**
     * RUNTIME retention keeps ItemType readable by reflection while the app runs, and the target
     * limits it to functions.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION)
    annotation class ItemType(val value: PhotoGalleryContentType)
}
