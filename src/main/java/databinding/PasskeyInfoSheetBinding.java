/*
 * Exposes three views of the passkey info sheet as final fields filled by the protected
 * constructor. The inflate overloads add a null parent and then the default component before
 * inflateInternal does the work.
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
 * Binding of passkey_info_sheet, the passkey info sheet: title, message and its one button.
 */
public abstract class PasskeyInfoSheetBinding extends ViewDataBinding {
    /**
     * Each field is assigned once from the views the subclass maps and is never reassigned.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final MaterialButton ctaButton;

    /**
     * Parameters come in bindings-array order: slot 1, then 2, then 3.
     */
    protected PasskeyInfoSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , TextView messageText
            , MaterialButton ctaButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.messageText = messageText;
        this.ctaButton = ctaButton;
    }

    @NonNull
    public static PasskeyInfoSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation, so add getRoot() to a parent yourself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasskeyInfoSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent may return null if no default was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PasskeyInfoSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast fails with ClassCastException unless this id maps to a PasskeyInfoSheetBinding
        // subclass.
        return (PasskeyInfoSheetBinding) inflateInternal(inflater, resources.BindingIds.passkey_info_sheet, root, attachToRoot, component);
    }
}
