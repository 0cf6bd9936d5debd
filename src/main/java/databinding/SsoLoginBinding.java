/*
 * Abstract base for the sign-in layout's binding: it holds the layout's ten views in public final
 * fields and gives static inflate factories. Each inflate overload narrows to the four-argument
 * one, which asks the data binding library to inflate the layout by its id and build the concrete
 * binding. That subclass finds the views and hands them to the protected constructor, the only
 * place the fields are set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of sso_login, the sign-in screen: banner pager, email or mobile field, continue button, social sign-in buttons and footer.
 */
public abstract class SsoLoginBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final TextInputLayout emailMobileLayout;
    @NonNull
    public final TextInputEditText emailMobileEt;
    @NonNull
    public final MaterialButton continueButton;
    @NonNull
    public final LinearLayout socialLoginGroup;
    @NonNull
    public final ImageView googleLogin;
    @NonNull
    public final ImageView facebookLogin;
    @NonNull
    public final ImageView trueCallerLogin;
    @NonNull
    public final ImageView passkeyLogin;
    @NonNull
    public final TextView footerText;

    /**
     * Called by the concrete subclass with views it has already looked up. _localFieldCount goes
     * to the base class as the number of observable fields the binding may track.
     */
    protected SsoLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ViewPager2 viewPager
            , TextInputLayout emailMobileLayout
            , TextInputEditText emailMobileEt
            , MaterialButton continueButton
            , LinearLayout socialLoginGroup
            , ImageView googleLogin
            , ImageView facebookLogin
            , ImageView trueCallerLogin
            , ImageView passkeyLogin
            , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.emailMobileLayout = emailMobileLayout;
        this.emailMobileEt = emailMobileEt;
        this.continueButton = continueButton;
        this.socialLoginGroup = socialLoginGroup;
        this.googleLogin = googleLogin;
        this.facebookLogin = facebookLogin;
        this.trueCallerLogin = trueCallerLogin;
        this.passkeyLogin = passkeyLogin;
        this.footerText = footerText;
    }

    @NonNull
    public static SsoLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no container layout params are applied
        // and the caller must add the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SsoLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SsoLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the binding built for this layout id is a subclass of this
        // class, such as SsoLoginBindingImpl; otherwise it throws ClassCastException.
        return (SsoLoginBinding) inflateInternal(inflater, resources.BindingIds.sso_login, root, attachToRoot, component);
    }
}
