/*
 * Concrete binding of publication_item: a static table maps the title, image and divider view ids
 * to slots 1 to 3 of the bindings array, slot 0 being the root ConstraintLayout. The constructor
 * hands those slots to the base class in divider, image, title order, clears the root's tag, ties
 * the binding to the root and schedules one empty bind, as the layout has no variables.
 */
package app.view.binding;

import android.view.View;

import androidx.annotation.Nullable;

import app.resources2.ViewIds;

public class PublicationItemBindingImpl extends PublicationItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each put pairs a view id with a slot, and the slot numbers must match the indexes the
        // constructor reads: titleView 1, imageView 2, divider 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.titleView, 1);
        sViewsWithIds.put(ViewIds.imageView, 2);
        sViewsWithIds.put(ViewIds.divider, 3);
    }

    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PublicationItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 4 is the array size: the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PublicationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the base constructor's parameter order, 3 then 2 then 1, not in the
        // table's order.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[3]
                , (com.sybezo.imageloader.imageview.TOIImageView) bindings[2]
                , (com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        // No variables are declared, so any id is accepted without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is evaluated; clearing the flags only ends the pending state.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
