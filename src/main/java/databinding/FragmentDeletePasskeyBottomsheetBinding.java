/*
 * The layout's three controls are held as public non-null fields, filled in by the concrete
 * subclass through the protected constructor. The inflate overloads go from fewest arguments to
 * most, and each one supplies a default before passing on to the next.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_delete_passkey_bottomsheet, the delete-passkey sheet: delete, not-now and close.
 */
public abstract class FragmentDeletePasskeyBottomsheetBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final MaterialButton btnDeletePasskey;
    @NonNull
    public final MaterialButton btnNotNow;

    /**
     * The three views must be passed in the same order as the fields: close, delete, then not now.
     */
    protected FragmentDeletePasskeyBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView btnClose
            , MaterialButton btnDeletePasskey
            , MaterialButton btnNotNow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnDeletePasskey = btnDeletePasskey;
        this.btnNotNow = btnNotNow;
    }

    @NonNull
    public static FragmentDeletePasskeyBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the caller places the returned root view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeletePasskeyBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeletePasskeyBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by the id from resources.BindingIds, and the cast
        // assumes that id produces this binding type.
        return (FragmentDeletePasskeyBottomsheetBinding) inflateInternal(inflater, resources.BindingIds.fragment_delete_passkey_bottomsheet, root, attachToRoot, component);
    }
}
