/*
 * Keeps final handles to three views of the cross-app sheet, set once by the protected constructor
 * from the views the subclass maps. The inflate overloads supply a null parent and then the
 * default component before inflateInternal inflates the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of sso_bottom_sheet, the cross-app sign-in sheet: close icon, continue button and skip link.
 */
public abstract class SsoBottomSheetBinding extends ViewDataBinding {
    /**
     * No listeners are set here; the code holding the binding wires these views.
     */
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final MaterialButton continueButton;
    @NonNull
    public final TextView skipCrossApp;

    /**
     * Views arrive in slot order 1, 2, 3, and the count is passed on unchanged.
     */
    protected SsoBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView closeIcon
            , MaterialButton continueButton
            , TextView skipCrossApp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.continueButton = continueButton;
        this.skipCrossApp = skipCrossApp;
    }

    @NonNull
    public static SsoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Not attached to any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SsoBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component can be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SsoBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Throws ClassCastException if the binding for this id is some other type.
        return (SsoBottomSheetBinding) inflateInternal(inflater, resources.BindingIds.sso_bottom_sheet, root, attachToRoot, component);
    }
}
