/*
 * Concrete binding for the chip group layout. Five view ids map to slots 1 to 5, and mapBindings
 * fills a six-slot array with the root ConstraintLayout in slot 0. The constructor then reorders
 * the slots into the base class's parameter order. With no variables, each rebind only resets a
 * dirty flag guarded by this object's lock.
 */
package app.view.binding;

import android.view.View;

import androidx.annotation.Nullable;

import app.resources2.ViewIds;

public class ChipGroupBindingImpl extends ChipGroupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The groupIconImage and groupLabelText ids feed the iconImage and labelText fields, so
        // renaming either id means editing this table.
        sViewsWithIds.put(ViewIds.countText, 1);
        sViewsWithIds.put(ViewIds.groupIconImage, 2);
        sViewsWithIds.put(ViewIds.chipGroup, 3);
        sViewsWithIds.put(ViewIds.groupLabelText, 4);
        sViewsWithIds.put(ViewIds.barrier, 5);
    }

    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChipGroupBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChipGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reorder: the barrier is slot 5 but the first argument, and countText is
        // slot 1 but the last.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (com.google.android.material.chip.ChipGroup) bindings[3]
                , (com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView) bindings[4]
                , (com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this keeps the flag write visible to hasPendingBindings and executeBindings
        // running on other threads.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id without storing the value, since this class has no variable
        // fields.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
