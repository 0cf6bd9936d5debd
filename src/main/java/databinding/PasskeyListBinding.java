/*
 * Holds typed handles to the passkey list screen's views in final fields set by the protected
 * constructor. The inflate overloads each supply one default before the last one passes the layout
 * id to inflateInternal. The fields are plain handles: showing the error group, the progress bar
 * or the list is up to the code holding them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of passkey_list, the account's passkeys: the create button, the error banner, the
 * loading view and the list.
 */
public abstract class PasskeyListBinding extends ViewDataBinding {
    /**
     * Six final fields, each assigned once; their types must match the casts the subclass makes.
     */
    @NonNull
    public final MaterialButton createButton;
    /**
     * Exposed as a ConstraintLayout, so the view under clError must be one.
     */
    @NonNull
    public final ConstraintLayout clError;
    @NonNull
    public final TextView errorTitle;
    @NonNull
    public final TextView errorMessage;
    @NonNull
    public final ProgressBar loadingView;
    /**
     * A handle only; no adapter or layout manager is set anywhere here.
     */
    @NonNull
    public final RecyclerView passkeyList;

    /**
     * Order matters, because the subclass passes slots 1 through 6 in exactly this sequence.
     */
    protected PasskeyListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton createButton
            , ConstraintLayout clError
            , TextView errorTitle
            , TextView errorMessage
            , ProgressBar loadingView
            , RecyclerView passkeyList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createButton = createButton;
        this.clError = clError;
        this.errorTitle = errorTitle;
        this.errorMessage = errorMessage;
        this.loadingView = loadingView;
        this.passkeyList = passkeyList;
    }

    @NonNull
    public static PasskeyListBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasskeyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which is null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PasskeyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if this id maps to another binding type.
        return (PasskeyListBinding) inflateInternal(inflater, resources.BindingIds.passkey_list, root, attachToRoot, component);
    }
}
