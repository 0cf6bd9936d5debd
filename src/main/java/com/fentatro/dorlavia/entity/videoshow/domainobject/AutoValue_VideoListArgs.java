/*
 * Makes the video list arguments Parcelable on Android so they can be put into a Parcel and
 * rebuilt later. writeToParcel flattens the eleven values in one fixed order, and
 * CREATOR.createFromParcel reads them back in that same order into the constructor, which hands
 * them unchanged to the superclass. Any change to the order or encoding on one side must be
 * mirrored on the other, or every later value is read from the wrong position.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.SideCardVisibility;
import com.fentatro.dorlavia.entity.VideoAnalyticsInput;

final class AutoValue_VideoListArgs extends $AutoValue_VideoListArgs {

    public static final Parcelable.Creator<AutoValue_VideoListArgs> CREATOR = new Parcelable.Creator<AutoValue_VideoListArgs>() {
        @Override
        public AutoValue_VideoListArgs createFromParcel(Parcel in) {
            // Arguments are read in exactly the order writeToParcel writes them; nested
            // Parcelables are loaded with the class loader of VideoListArgs.
            return new AutoValue_VideoListArgs(
                    VideoSource.valueOf(in.readString()),
                    in.readString(),
                    in.readInt(),
                    in.readInt(),
                    (VideoAnalyticsInput) in.readParcelable(VideoListArgs.class.getClassLoader()),
                    (PublicationInformation) in.readParcelable(VideoListArgs.class.getClassLoader()),
                    in.readInt() == 1,
                    (SideCardVisibility) in.readParcelable(VideoListArgs.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 1,
                    (VideoItem) in.readParcelable(VideoListArgs.class.getClassLoader()));
        }

        @Override
        public AutoValue_VideoListArgs[] newArray(int size) {
            return new AutoValue_VideoListArgs[size];
        }
    };

    AutoValue_VideoListArgs(
            VideoSource videoSource,
            String videoListFetchUrl,
            int numberOfItemsPerPage,
            int onPageNumber,
            VideoAnalyticsInput videoAnalyticsInput,
            PublicationInformation publicationInformation,
            boolean isRecommendedVideo,
            SideCardVisibility sideCardVisibility,
            String uniqueResourceId,
            Boolean autoPlayEnabled,
            VideoItem selectedVideoItem) {
        super(
                videoSource,
                videoListFetchUrl,
                numberOfItemsPerPage,
                onPageNumber,
                videoAnalyticsInput,
                publicationInformation,
                isRecommendedVideo,
                sideCardVisibility,
                uniqueResourceId,
                autoPlayEnabled,
                selectedVideoItem);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The video source travels as its name() string and is restored with VideoSource.valueOf,
        // so the writing and reading sides must use the same constant names.
        dest.writeString(getVideoSource().name());
        dest.writeString(getVideoListFetchUrl());
        dest.writeInt(getNumberOfItemsPerPage());
        dest.writeInt(getOnPageNumber());
        dest.writeParcelable(getVideoAnalyticsInput(), flags);
        dest.writeParcelable(getPublicationInformation(), flags);
        // Booleans are encoded as 1 for true and 0 for false.
        dest.writeInt(getIsRecommendedVideo() ? 1 : 0);
        dest.writeParcelable(getSideCardVisibility(), flags);
        // A presence flag comes before the optional id, inverted from the boolean encoding: 1
        // means null and nothing follows, 0 means the string follows. createFromParcel reads the
        // string only after it sees 0.
        if (getUniqueResourceId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getUniqueResourceId());
        }
        dest.writeInt(getAutoPlayEnabled() ? 1 : 0);
        dest.writeParcelable(getSelectedVideoItem(), flags);
    }

}
