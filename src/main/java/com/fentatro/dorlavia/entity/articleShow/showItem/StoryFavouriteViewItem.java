package com.fentatro.dorlavia.entity.articleShow.showItem;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;

/**
 * Model class that hold favourite information.
 */
@AutoValue
public abstract class StoryFavouriteViewItem implements Story {

    /**
     * For Creating Builder .
     *
     * @return {@link Builder}
     */
    public static Builder builder() {
        // Returns a new, empty builder. None of the four properties has a default, so each must be
        // set before build().
        return new AutoValue_StoryFavouriteViewItem.Builder();
    }

    /**
     * It returns Text for add Favourite.
     *
     * @return add Favourite Text.
     */
    public abstract String getAddFavText();

    /**
     * It returns Text for remove Favourite.
     *
     * @return remove Favourite Text.
     */
    public abstract String getRemoveFavText();

    /**
     * Date line
     *
     * @return date line
     */
    public abstract String getDateLine();

    /**
     * Publication information of the news.
     *
     * @return {@link PublicationInformation}
     */
    public abstract PublicationInformation getPublicationInformation();

    /**
     * A setter given null throws NullPointerException, and build() throws IllegalStateException
     * naming any property left unset. Equality of built items also depends on
     * PublicationInformation's own equals and hashCode.
     */
    @AutoValue.Builder
    public abstract static class Builder {

        /**
         * Pass Text for Add Favourite.
         *
         * @param addFavText add Favourite Text.
         * @return {@link Builder}
         */
        public abstract Builder setAddFavText(String addFavText);

        /**
         * Pass Text for Remove Favourite.
         *
         * @param removeFavText remove Favourite Text.
         * @return {@link Builder}
         */
        public abstract Builder setRemoveFavText(String removeFavText);

        /**
         * Set Date Line.
         *
         * @param dateLine date line
         * @return {@link Builder}
         */
        public abstract Builder setDateLine(String dateLine);


        /**
         * Set publication information of the news.
         *
         * @param pubInfo publication information
         * @return {@link Builder}
         */
        public abstract Builder setPublicationInformation(PublicationInformation pubInfo);

        /**
         * Create and Build the Instance of {@link StoryFavouriteViewItem}.
         *
         * @return {@link StoryFavouriteViewItem}
         */
        public abstract StoryFavouriteViewItem build();
    }
}
