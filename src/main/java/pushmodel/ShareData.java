/*
 * An immutable value passed between components in a Parcel. The parcel constructor reads url, text
 * and notificationId in the order writeToParcel writes them, and CREATOR builds instances through
 * that constructor.
 */
package pushmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the share button of a notification shares, and the notification it dismisses.
 */
public class ShareData implements Parcelable {

    private final String url;
    private final String text;
    private final int notificationId;

    public ShareData(String url, String text, int notificationId) {
        this.url = url;
        this.text = text;
        this.notificationId = notificationId;
    }

    protected ShareData(Parcel in) {
        // The reads must stay in step with writeToParcel: swapping the two strings would put the
        // text into url.
        this(in.readString(), in.readString(), in.readInt());
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    public int getNotificationId() {
        return notificationId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(text);
        dest.writeInt(notificationId);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Parcelable lookup needs this public static field named CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel in) {
            return new ShareData(in);
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };
}
