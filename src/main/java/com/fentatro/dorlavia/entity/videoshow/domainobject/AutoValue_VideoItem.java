/*
 * Makes a video item transferable through an Android Parcel by writing its eighteen properties in
 * a fixed order; CREATOR rebuilds an instance by reading them back in the same order. A nullable
 * string is preceded by an int marker: 1 for null, or 0 followed by the string. Booleans are
 * written as 1 or 0. The reading side relies on Java evaluating constructor arguments left to
 * right, so each read lines up with its matching write.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentatro.dorlavia.entity.PublicationInformation;

import java.util.List;

final class AutoValue_VideoItem extends $AutoValue_VideoItem {
	AutoValue_VideoItem(
			String identifier,
			String title,
			String subTitle,
			String duration,
			String thumbnailUrl,
			String playUrl,
			String adTagUrl,
			String videoDetailUrl,
			boolean videoRestrictionsCheckRequired,
			boolean playbackAllowedByGeoRestrictions,
			VideoType videoType,
			String webUrl,
			String micronUrl,
			List<PlayUrl> playUrls,
			boolean isLiveTv,
			PublicationInformation publicationInformation,
			String ag,
			Boolean autoPlayEnabled) {
		super(
				identifier,
				title,
				subTitle,
				duration,
				thumbnailUrl,
				playUrl,
				adTagUrl,
				videoDetailUrl,
				videoRestrictionsCheckRequired,
				playbackAllowedByGeoRestrictions,
				videoType,
				webUrl,
				micronUrl, playUrls,
				isLiveTv,
				publicationInformation,
				ag,
				autoPlayEnabled);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// identifier, title, subTitle and thumbnailUrl are written without a marker, and
		// createFromParcel reads them back the same way.
		dest.writeString(getIdentifier());
		dest.writeString(getTitle());
		dest.writeString(getSubTitle());
		// Marker pattern: 1 means null and nothing follows, while 0 means the string comes next.
		// Example: a null duration writes just 1; createFromParcel sees 1, skips readString and
		// passes null.
		if (getDuration() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getDuration());
		}

		dest.writeString(getThumbnailUrl());
		if (getPlayUrl() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getPlayUrl());
		}
		if (getAdTagUrl() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getAdTagUrl());
		}
		if (getVideoDetailUrl() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getVideoDetailUrl());
		}

		// Booleans become 1 or 0, and the reader turns them back with == 1.
		dest.writeInt(getVideoRestrictionsCheckRequired() ? 1 : 0);
		dest.writeInt(getPlaybackAllowedByGeoRestrictions() ? 1 : 0);
		// Written as the constant's name and restored with VideoType.valueOf, so a name that no
		// longer matches any constant makes reading throw IllegalArgumentException.
		dest.writeString(getVideoType().name());
		if (getWebUrl() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getWebUrl());
		}
		if (getMicronUrl() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getMicronUrl());
		}

		// The Parcel itself writes the list and the PublicationInformation; the reader restores
		// both with VideoItem's class loader.
		dest.writeList(getPlayUrls());

		dest.writeInt(getIsLiveTv() ? 1 : 0);

		dest.writeParcelable(getPublicationInformation(), flags);

		if (getAg() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getAg());
		}

		dest.writeInt(getAutoPlayEnabled() ? 1 : 0);

	}

	public static final Parcelable.Creator<AutoValue_VideoItem> CREATOR
			= new Parcelable.Creator<AutoValue_VideoItem>() {
		@Override
		public AutoValue_VideoItem createFromParcel(Parcel in) {
			// Reads the arguments in exactly the order writeToParcel wrote them, so adding a
			// property means adding a write and a read at the same position.
			return new AutoValue_VideoItem(
					in.readString(),
					in.readString(),
					in.readString(),
					(in.readInt() == 0 ? in.readString() : null),
					in.readString(),
					(in.readInt() == 0 ? in.readString() : null),
					(in.readInt() == 0 ? in.readString() : null),
					(in.readInt() == 0 ? in.readString() : null),
					in.readInt() == 1,
					in.readInt() == 1,
					VideoType.valueOf(in.readString()),
					(in.readInt() == 0 ? in.readString() : null),
					(in.readInt() == 0 ? in.readString() : null),
					in.readArrayList(VideoItem.class.getClassLoader()),
					in.readInt() == 1,
					in.readParcelable(VideoItem.class.getClassLoader()),
					(in.readInt() == 0 ? in.readString() : null),
					in.readInt() == 1
			);
		}

		@Override
		public AutoValue_VideoItem[] newArray(int size) {
			return new AutoValue_VideoItem[size];
		}
	};

}
