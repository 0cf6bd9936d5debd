/*
 * Pairs a FavouritePublicationViewItem with a flag saying whether it is a favourite, and is
 * created through the builder that builder() returns.
 */
package com.fentatro.dorlavia.entity.articleShow;

import com.google.auto.value.AutoValue;

/**
 * Domain Object for Favourite Publication View Item.
 */
@AutoValue
public abstract class FavouritePublicationDisplayItem {
    public static Builder builder() {
        return new AutoValue_FavouritePublicationDisplayItem.Builder();
    }

    public abstract FavouritePublicationViewItem getFavouritePublicationViewItem();

    /**
     * The "is" prefix is dropped to give the property name "fav", which is why the matching
     * builder setter is setFav.
     */
    public abstract boolean isFav();

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setFavouritePublicationViewItem(FavouritePublicationViewItem favouritePublicationViewItem);

        /**
         * Binds to isFav because AutoValue matches setter and getter by the property name "fav".
         */
        public abstract Builder setFav(boolean fav);

        public abstract FavouritePublicationDisplayItem build();
    }
}
