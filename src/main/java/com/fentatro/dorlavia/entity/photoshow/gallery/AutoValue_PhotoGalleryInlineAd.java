/*
 * Lets an inline gallery ad, made of its ad item plus two int positions, travel through an Android
 * Parcel, with CREATOR rebuilding it from the values that writeToParcel wrote.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleAdItem;

final class AutoValue_PhotoGalleryInlineAd extends $AutoValue_PhotoGalleryInlineAd {

  AutoValue_PhotoGalleryInlineAd(
      ArticleAdItem articleAdItem,
      int indexInList,
      int position) {
    super(articleAdItem, indexInList, position);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getArticleAdItem(), flags);
    dest.writeInt(getIndexInList());
    dest.writeInt(getPosition());
  }

  public static final Parcelable.Creator<AutoValue_PhotoGalleryInlineAd> CREATOR
      = new Parcelable.Creator<AutoValue_PhotoGalleryInlineAd>() {
    @Override
    public AutoValue_PhotoGalleryInlineAd createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so the first readInt fills indexInList and the
      // second fills position, which matches the write order.
      return new AutoValue_PhotoGalleryInlineAd(
           (ArticleAdItem) in.readParcelable(PhotoGalleryInlineAd.class.getClassLoader()), 
           in.readInt(), 
           in.readInt());
    }

    @Override
    public AutoValue_PhotoGalleryInlineAd[] newArray(int size) {
      return new AutoValue_PhotoGalleryInlineAd[size];
    }
  };

}
