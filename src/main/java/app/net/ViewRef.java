/*
 * Holds a view weakly, together with an event tag. Equality and hashing use only the tag's key, so
 * refs to different views for the same tag collide in sets and maps.
 */
package app.net;

import ads.response.EventTag;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class ViewRef {
    public final WeakReference<View> viewRef;
    public final EventTag item;
    public final String key;

    public  ViewRef( View view, EventTag item) {
        this.viewRef = new WeakReference<>(view);
        this.item = item;
        // The key is computed once here, so item must not be null.
        this.key = item.buildKey();
    }

    public View getView() {
        return viewRef.get();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ViewRef viewRef = (ViewRef) o;
        return this.key.equals(viewRef.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.key);
    }
}
