/*
 * Immutable AutoValue value holding one publication's details, its icon source and date line, and
 * the label and dialog strings for adding or removing it as a favourite. It can serve both as an
 * article element and as photo-gallery content. Instances come only through builder(), and
 * AutoValue generates the implementation. None of the eight properties is marked nullable, so each
 * setter refuses null and build() throws IllegalStateException if any property was left unset.
 */
package com.fentatro.dorlavia.entity.articleShow;

import android.os.Parcelable;

import com.clumob.segment.controller.SegmentParcelable;
import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElement;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryContent;

@AutoValue
public abstract class FavouritePublicationViewItem implements ArticleElement, PhotoGalleryContent, SegmentParcelable {


    public abstract PublicationInformation getPublicationInformation();

    public abstract String getPubIconSrc();

    public abstract String getDateLine();

    public abstract String getCancelText();

    public abstract String getOkText();

    public abstract String getRemoveFavAlertDialogText();

    public abstract String getAddFavText();

    public abstract String getRemoveFavText();

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);

        public abstract Builder setPubIconSrc(String pubIconSrc);

        public abstract Builder setDateLine(String dateLine);

        public abstract Builder setCancelText(String cancelText);

        public abstract Builder setOkText(String okText);

        public abstract Builder setRemoveFavAlertDialogText(String removeFavAlertDialogText);

        public abstract Builder setAddFavText(String addFavText);

        public abstract Builder setRemoveFavText(String removeFavText);

        public abstract FavouritePublicationViewItem build();

    }

    public static FavouritePublicationViewItem.Builder builder() {
        return new AutoValue_FavouritePublicationViewItem.Builder();
    }

    /**
     * Hands the segment framework the Parcelable creator generated alongside the AutoValue class,
     * which is what restores an instance from a Parcel.
     */
    @Override
    public Parcelable.Creator<?> creator() {
        return AutoValue_FavouritePublicationViewItem.CREATOR;
    }
}
