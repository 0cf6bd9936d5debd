/*
 * Holds the one view of the reset-success layout in a final field set by the protected
 * constructor. Each inflate overload fills in a default and hands off to the next, until
 * inflateInternal builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_sso_forgot_password_success, the password-reset confirmation: its back-to-login button.
 */
public abstract class FragmentSsoForgotPasswordSuccessBinding extends ViewDataBinding {
    /**
     * Assigned once by the constructor; non-null only as long as the layout provides this id.
     */
    @NonNull
    public final MaterialButton backToLoginButton;

    /**
     * The subclass passes the button from slot 1; the count goes unchanged to ViewDataBinding.
     */
    protected FragmentSsoForgotPasswordSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton backToLoginButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backToLoginButton = backToLoginButton;
    }

    @NonNull
    public static FragmentSsoForgotPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSsoForgotPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSsoForgotPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Throws ClassCastException if the layout id maps to a binding that isn't this type.
        return (FragmentSsoForgotPasswordSuccessBinding) inflateInternal(inflater, resources.BindingIds.fragment_sso_forgot_password_success, root, attachToRoot, component);
    }
}
