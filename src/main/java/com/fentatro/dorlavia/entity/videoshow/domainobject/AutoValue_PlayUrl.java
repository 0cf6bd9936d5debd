/*
 * Adds Android Parcel support to a value holding a url and a bit rate. writeToParcel writes url
 * and then bitRate as strings, and CREATOR reads them back in that same order into a new instance,
 * so the two orders must stay in step.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PlayUrl extends $AutoValue_PlayUrl {
  AutoValue_PlayUrl(
      String url,
      String bitRate) {
    super(url, bitRate);
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getUrl());
    dest.writeString(getBitRate());
  }

	public static final Parcelable.Creator<AutoValue_PlayUrl> CREATOR = new Parcelable.Creator<AutoValue_PlayUrl>() {
		@Override
		public AutoValue_PlayUrl createFromParcel(Parcel in) {
			return new AutoValue_PlayUrl(in.readString(), in.readString());
		}

		@Override
		public AutoValue_PlayUrl[] newArray(int size) {
			return new AutoValue_PlayUrl[size];
		}
	};
}
