/*
 * Abstract binding for publication_item that exposes its divider, image and title views to
 * callers; the subclass supplies them from the inflated layout. Both inflate helpers inflate with
 * no parent and without attaching, so the caller adds the root to its own container.
 */
package app.view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.sybezo.imageloader.imageview.TOIImageView;

/**
 * Holds the divider, icon and title views of publication_item as final fields, each set once in
 * the constructor.
 */
public abstract class PublicationItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final View divider;
    @NonNull
    public final TOIImageView imageView;
    @NonNull
    public final LanguageFontTextView titleView;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the three views are final, so the ones
     * passed here stay for the binding's life.
     */
    protected PublicationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View divider, TOIImageView imageView, LanguageFontTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    @androidx.annotation.NonNull
    public static PublicationItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static PublicationItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // With no parent, the root element's layout_ attributes are not turned into layout params,
        // so the container that later adds the view decides them.
        return (PublicationItemBinding) inflateInternal(inflater, app.resources2.R.layout.publication_item, null, false, component);
    }
}
