/*
 * Passes favourite-publication requests straight to a FavouritePublicationStore: adding, removing
 * and checking whether a publication is a favourite each return the store's Observable of Boolean
 * unchanged, with no caching, threading or mapping added here.
 */
package com.fentatro.dorlavia.interactor.articleshow.favourite;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.gateway.store.FavouritePublicationStore;

public class FavouritePublicationInteractorGateWay {
    private FavouritePublicationStore favouritePublicationStore;

    public FavouritePublicationInteractorGateWay(FavouritePublicationStore favouritePublicationStore) {
        this.favouritePublicationStore = favouritePublicationStore;
    }

    public Observable<Boolean> addFavouritePublication(PublicationInformation publicationInformation){
        return favouritePublicationStore.addToFavourite(publicationInformation);
    }

    public Observable<Boolean> removeFavouritePublication(PublicationInformation publicationInformation){
        return favouritePublicationStore.removeFavourite(publicationInformation);
    }

    /**
     * Returns the store's isAdded stream as is; whether it emits once or keeps emitting on later
     * changes is decided by the store.
     */
    public Observable<Boolean> observeFavouriteStatus(PublicationInformation publicationInformation){
        return favouritePublicationStore.isAdded(publicationInformation);
    }
}
