package dravavan;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;
import androidx.versionedparcelable.VersionedParcelable;

public class ParcelBundles {
    /**
     * This class should not be instantiated.
     */
    private ParcelBundles() { }

    /**
     * @param parcelable The parcelable to extract.
     * @return          The Versioned Parcelable.
     */
    public static <T extends VersionedParcelable> T fromParcelable(Parcelable parcelable) {
        // Only a ParcelImpl carries a versioned item; any other Parcelable, including null, is
        // rejected here rather than cast.
        if (!(parcelable instanceof ParcelImpl)) {
            throw new IllegalArgumentException("Invalid parcel");
        }
        return ((ParcelImpl) parcelable).getVersionedParcel();
    }

    public static <T extends VersionedParcelable> T readFromBundle(Bundle bundle, String key) {
        try {
            // The layout must mirror putInBundle: the outer key holds a Bundle whose "a" entry
            // holds the wrapped item.
            Bundle sub = bundle.getParcelable(key);
            if (sub == null)
                return null;
            sub.setClassLoader(ParcelBundles.class.getClassLoader());
            return fromParcelable(sub.getParcelable("a"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void putInBundle(Bundle bundle, String key, VersionedParcelable value) {
        // A null value leaves the bundle untouched, so a later readFromBundle returns null.
        if (value == null)
            return;
        // The wrapped parcelable is stored under "a" inside a nested bundle.
        Bundle sub = new Bundle();
        sub.putParcelable("a", toParcelable(value));
        bundle.putParcelable(key, sub);
    }

    /**
     * @param parcelable The Versioned Parcelable to wrap.
     * @return          The Parcelable.
     */
    public static Parcelable toParcelable(VersionedParcelable parcelable) {
        return new ParcelImpl(parcelable);
    }
}
