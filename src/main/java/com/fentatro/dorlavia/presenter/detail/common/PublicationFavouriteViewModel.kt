/*
 * Holds the current favourite display item in a BehaviorSubject, so each new observer of
 * observeFavItem receives the latest item first.
 */
package com.fentatro.dorlavia.presenter.detail.common

import com.fentatro.dorlavia.entity.articleShow.FavouritePublicationDisplayItem
import io.reactivex.subjects.BehaviorSubject

class PublicationFavouriteViewModel {

    internal var favItem: FavouritePublicationDisplayItem
        get() = favItemPublisher.value!!
        set(favouritePublicationDisplayItem) = favItemPublisher.onNext(favouritePublicationDisplayItem)

    private val favItemPublisher = BehaviorSubject.create<FavouritePublicationDisplayItem>()

    fun observeFavItem(): BehaviorSubject<FavouritePublicationDisplayItem> = favItemPublisher

}
