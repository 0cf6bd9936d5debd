/*
 * Abstract binding type for brief_empty_view with two static inflate helpers; the three-argument
 * form passes the data binding library's default component to the four-argument one.
 */
package app.view.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of brief_empty_view, whose root is its only view.
 */
public abstract class BriefEmptyViewBinding extends ViewDataBinding {

    protected BriefEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @androidx.annotation.NonNull
    public static BriefEmptyViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static BriefEmptyViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; the ViewDataBinding from
        // inflateInternal is cast to this type.
        return (BriefEmptyViewBinding) inflateInternal(inflater, com.fentatro.dorlavia.R.layout.brief_empty_view, root, attachToRoot, component);
    }
}
