/*
 * Wraps a root view and exposes no child views. The public constructor clears the root's tag,
 * stores this binding on it and schedules a pass. That pass through executeBindings only resets
 * mDirtyFlags under the object's lock.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the SSO SDK's fragment_s_s_o_message_bottomsheet layout, made by its DataBinderMapperImpl. The layout has no
 * variables, so binding only clears the root's layout tag.
 */
public class FragmentSsoMessageBottomsheetBinding extends ViewDataBinding {

    public FragmentSsoMessageBottomsheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No mapBindings call and no view fields; zero observed fields.
        super(bindingComponent, root, 0);
        // Clears the root's tag first, so that setRootTag can then store this binding there.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings write under;
            // nonzero means a pass is still pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unlike the other bindings here, this one refuses any variable id with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only zeroes the flags, as no view content is bound.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
