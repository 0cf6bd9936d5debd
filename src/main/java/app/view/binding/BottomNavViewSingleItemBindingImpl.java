/*
 * Binds one tab's layout: mapBindings collects four views from the root, the private constructor
 * casts slots 1 to 3 for the parent's fields and keeps slot 0 as the root, and the binding is
 * stored on the root and marked dirty. Nothing is copied into the views on a bind pass;
 * executeBindings only clears the flag.
 */
package app.view.binding;

import android.view.View;

import androidx.annotation.Nullable;

public class BottomNavViewSingleItemBindingImpl extends BottomNavViewSingleItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @androidx.annotation.NonNull
    private final View mboundView0;

    public BottomNavViewSingleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Slot 0 is the root; the icon, label and badge are the views tagged binding_1 to binding_3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BottomNavViewSingleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast throws ClassCastException if the tagged view at that slot has another type.
        super(bindingComponent, root, 0
                , (com.sybezo.imageloader.imageview.TOIImageView) bindings[1]
                , (com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView) bindings[2]
                , (View) bindings[3]
        );
        this.mboundView0 = (View) bindings[0];
        // Clears the root's tag before setRootTag puts this binding on the root.
        this.mboundView0.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zero makes hasPendingBindings false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
