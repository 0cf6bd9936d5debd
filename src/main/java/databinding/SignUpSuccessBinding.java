/*
 * Gives typed handles to the sign-up layout's views: an image, two texts, five text inputs, one
 * TextInputLayout and a button. The protected constructor stores what the subclass found. The
 * inflate overloads chain from the simplest form down to inflateInternal, filling in a null parent
 * and then the default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of sign_up_success, the sign-up form: logo, the new id, name, mobile, password and OTP fields, continue and later.
 */
public abstract class SignUpSuccessBinding extends ViewDataBinding {
    /**
     * Ten final fields, each set once in the constructor and non-null only as long as the layout
     * holds every id.
     */
    @NonNull
    public final ImageView businessLogo;
    @NonNull
    public final TextView emailOrMobileTv;
    @NonNull
    public final TextInputEditText firstNameEt;
    @NonNull
    public final TextInputEditText lastNameEt;
    @NonNull
    public final TextInputEditText phoneNumberEt;
    @NonNull
    public final TextInputEditText passwordEt;
    /**
     * Typed as TextInputLayout rather than as an edit text, so the view under otpLayout must be
     * one.
     */
    @NonNull
    public final TextInputLayout otpLayout;
    @NonNull
    public final TextInputEditText otpEt;
    @NonNull
    public final MaterialButton continueButton;
    @NonNull
    public final TextView laterView;

    /**
     * Arguments run in slot order 1 to 10; five share the TextInputEditText type, so swapping two
     * would compile but bind the wrong views.
     */
    protected SignUpSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView businessLogo
            , TextView emailOrMobileTv
            , TextInputEditText firstNameEt
            , TextInputEditText lastNameEt
            , TextInputEditText phoneNumberEt
            , TextInputEditText passwordEt
            , TextInputLayout otpLayout
            , TextInputEditText otpEt
            , MaterialButton continueButton
            , TextView laterView
    ) {
        // _localFieldCount goes straight to ViewDataBinding, and the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.businessLogo = businessLogo;
        this.emailOrMobileTv = emailOrMobileTv;
        this.firstNameEt = firstNameEt;
        this.lastNameEt = lastNameEt;
        this.phoneNumberEt = phoneNumberEt;
        this.passwordEt = passwordEt;
        this.otpLayout = otpLayout;
        this.otpEt = otpEt;
        this.continueButton = continueButton;
        this.laterView = laterView;
    }

    @NonNull
    public static SignUpSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignUpSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SignUpSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Throws ClassCastException if the binding for this id isn't a SignUpSuccessBinding.
        return (SignUpSuccessBinding) inflateInternal(inflater, resources.BindingIds.sign_up_success, root, attachToRoot, component);
    }
}
