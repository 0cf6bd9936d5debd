/*
 * The layout's progress bar is held as a public non-null field, and the concrete subclass supplies
 * it through the protected constructor. The static inflate overloads fill in defaults one at a
 * time and pass them down.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_sso_login, the sign-in activity: the host of its screens and the loader shown over them.
 */
public abstract class ActivitySsoLoginBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;

    /**
     * _localFieldCount is passed straight to ViewDataBinding; the subclass passes 0.
     */
    protected ActivitySsoLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }

    @NonNull
    public static ActivitySsoLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySsoLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySsoLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the layout id to inflateInternal and casts the result. The cast holds only if
        // that id maps to a binding of this type.
        return (ActivitySsoLoginBinding) inflateInternal(inflater, resources.BindingIds.activity_sso_login, root, attachToRoot, component);
    }
}
