/*
 * Abstract binding for the create-passkey layout, with two public final view fields set only by
 * the protected constructor. The static inflate overloads fall through to the four-argument one.
 * That overload inflates the layout by id through the data binding library and casts the binding
 * it gets back to this type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of sso_passkey, the create-passkey screen: its description and create button.
 */
public abstract class SsoPasskeyBinding extends ViewDataBinding {
    @NonNull
    public final TextView passkeyDescription;
    @NonNull
    public final MaterialButton btnCreatePasskey;

    /**
     * Takes the views the concrete subclass has already found, description first, then button.
     */
    protected SsoPasskeyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView passkeyDescription
            , MaterialButton btnCreatePasskey
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passkeyDescription = passkeyDescription;
        this.btnCreatePasskey = btnCreatePasskey;
    }

    @NonNull
    public static SsoPasskeyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached; the caller adds the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SsoPasskeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SsoPasskeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SsoPasskeyBinding) inflateInternal(inflater, resources.BindingIds.sso_passkey, root, attachToRoot, component);
    }
}
