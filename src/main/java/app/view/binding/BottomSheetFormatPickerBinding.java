/*
 * Inflates bottom_sheet_format_picker through the binding machinery and returns it as this type;
 * with no view fields, the content is reached through getRoot().
 */
package app.view.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of bottom_sheet_format_picker, whose root is its only view.
 */
public abstract class BottomSheetFormatPickerBinding extends ViewDataBinding {

    protected BottomSheetFormatPickerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @androidx.annotation.NonNull
    public static BottomSheetFormatPickerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default component held by DataBindingUtil, which may be null when none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static BottomSheetFormatPickerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // attachToRoot true adds the sheet to root; false uses root only for layout parameters.
        return (BottomSheetFormatPickerBinding) inflateInternal(inflater, com.fentatro.dorlavia.R.layout.bottom_sheet_format_picker, root, attachToRoot, component);
    }
}
