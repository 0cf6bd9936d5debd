/*
 * Abstract binding for the chip layout. It exposes the single chip view and offers inflate entry
 * points that create the concrete binding through the data binding library.
 */
package app.view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

import com.google.android.material.chip.Chip;

public abstract class ChipBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.chip.Chip chip;


    protected ChipBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Chip chip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chip = chip;
    }


    @androidx.annotation.NonNull
    public static ChipBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ChipBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast holds only if the library maps ResourceIds.chip_layout to a ChipBinding
        // subclass. With attachToRoot true, the inflated view is added to root.
        return (ChipBinding)inflateInternal(inflater, ResourceIds.chip_layout, root, attachToRoot, component);
    }

}
