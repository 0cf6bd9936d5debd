/*
 * Declares how publications are marked as favourites. Add, remove and the membership check each
 * emit a Boolean result for the given publication.
 */
package com.fentatro.dorlavia.gateway.store;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.PublicationInformation;

public interface FavouritePublicationStore {
    Observable<Boolean> addToFavourite(PublicationInformation publication);

    Observable<Boolean> removeFavourite(PublicationInformation publication);

    Observable<Boolean> isAdded(PublicationInformation publication);
}
