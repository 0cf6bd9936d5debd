/*
 * Gives typed access to the forgot-password layout's views. Each inflate call runs through the
 * overloads down to inflateInternal. The subclass that results passes the views it found to the
 * protected constructor, which stores them in final fields. Nothing here sets text or listeners,
 * so that work belongs to the code holding the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_sso_forgot_password, the forgot-password screen: logo, the id being reset, OTP and new password fields.
 */
public abstract class FragmentSsoForgotPasswordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView businessLogo;
    @NonNull
    public final TextView emailOrMobileText;
    @NonNull
    public final TextView changeText;
    @NonNull
    public final ImageView changeImage;
    @NonNull
    public final TextInputEditText otpEt;
    @NonNull
    public final TextInputEditText passwordEt;
    @NonNull
    public final TextInputEditText confirmPasswordEt;
    @NonNull
    public final MaterialButton continueButton;

    /**
     * Arguments must arrive in the subclass's bindings-array order, and since several share a
     * type, a swap would still compile; _localFieldCount goes straight to ViewDataBinding.
     */
    protected FragmentSsoForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView businessLogo
            , TextView emailOrMobileText
            , TextView changeText
            , ImageView changeImage
            , TextInputEditText otpEt
            , TextInputEditText passwordEt
            , TextInputEditText confirmPasswordEt
            , MaterialButton continueButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.businessLogo = businessLogo;
        this.emailOrMobileText = emailOrMobileText;
        this.changeText = changeText;
        this.changeImage = changeImage;
        this.otpEt = otpEt;
        this.passwordEt = passwordEt;
        this.confirmPasswordEt = confirmPasswordEt;
        this.continueButton = continueButton;
    }

    @NonNull
    public static FragmentSsoForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must add getRoot() to its own container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSsoForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes whatever component DataBindingUtil.setDefaultComponent last installed, which is
        // null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSsoForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if this layout id resolves to a subclass of this class; otherwise it
        // throws ClassCastException here.
        return (FragmentSsoForgotPasswordBinding) inflateInternal(inflater, resources.BindingIds.fragment_sso_forgot_password, root, attachToRoot, component);
    }
}
