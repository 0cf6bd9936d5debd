/*
 * Adds Android Parcel support to the configuration value, so it can be flattened into a Parcel and
 * rebuilt from one. writeToParcel and CREATOR must stay in step field by field. Each nullable
 * string is written as an int flag: 0 followed by the string when present, or 1 alone when null.
 * apiURL and deviceDpi are written as plain strings with no flag, and the country code list is
 * written with writeList.
 */
package com.fentatro.dorlavia.entity.photoshow.amazonbanners;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable form of ValmeRoConfiguration; the builder always returns this type.
 */
final class AutoValue_ValmeRoConfiguration extends $AutoValue_ValmeRoConfiguration {
    /**
     * Passes the values straight to the parent constructor, which rejects a null apiURL or
     * deviceDpi.
     */
    AutoValue_ValmeRoConfiguration(
            String title,
            String smallLogoImage,
            String bigLogoImage,
            String apiURL,
            String logoText,
            String viewAllText,
            String discountSuffix,
            List<String> applicableCountryCodes,
            String deviceDpi) {
        super(title, smallLogoImage, bigLogoImage, apiURL, logoText, viewAllText, discountSuffix,
                applicableCountryCodes, deviceDpi);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side would
     * misalign every later read.
     */
    public static final Parcelable.Creator<AutoValue_ValmeRoConfiguration> CREATOR
            = new Parcelable.Creator<AutoValue_ValmeRoConfiguration>() {
        @Override
        public AutoValue_ValmeRoConfiguration createFromParcel(Parcel in) {
            // A flag of 0 means a string follows, and any other flag yields null without reading
            // further. The list is read using the class loader of ValmeRoConfiguration.
            return new AutoValue_ValmeRoConfiguration(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readArrayList(ValmeRoConfiguration.class.getClassLoader()),
                    in.readString()
            );
        }

        @Override
        public AutoValue_ValmeRoConfiguration[] newArray(int size) {
            return new AutoValue_ValmeRoConfiguration[size];
        }
    };

    /**
     * Returns 0 because the flattened form holds only strings, ints and a list, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * For example, a null title and a smallLogoImage of "a" write 1, then 0 and "a", before the
     * next field. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (getTitle() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTitle());
        }
        if (getSmallLogoImage() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getSmallLogoImage());
        }
        if (getBigLogoImage() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getBigLogoImage());
        }
        dest.writeString(getApiURL());
        if (getLogoText() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getLogoText());
        }
        if (getViewAllText() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getViewAllText());
        }
        if (getDiscountSuffix() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getDiscountSuffix());
        }
        dest.writeList(getApplicableCountryCodes());
        dest.writeString(getDeviceDpi());
    }
}
