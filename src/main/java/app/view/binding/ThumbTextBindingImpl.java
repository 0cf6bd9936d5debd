/*
 * Concrete binding for the thumbnail text layout. Three ids take slots 1 to 3 and the root fills
 * slot 0. The root doubles as the containerLayout field instead of being held in a private copy,
 * and rebinding only clears a dirty flag.
 */
package app.view.binding;

import android.view.View;

import androidx.annotation.Nullable;

import app.resources2.ViewIds;

public class ThumbTextBindingImpl extends ThumbTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.imageView, 1);
        // The labelText id in slot 2 becomes subtitleText, and thumbTitleText in slot 3 becomes
        // titleText, so the field names differ from the id names.
        sViewsWithIds.put(ViewIds.labelText, 2);
        sViewsWithIds.put(ViewIds.thumbTitleText, 3);
    }

    public ThumbTextBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots are used: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ThumbTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView) bindings[3]
                , (com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView) bindings[2]
        );
        // containerLayout is slot 0, the root, so this clears the root's tag before setRootTag
        // records the binding there.
        this.containerLayout.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there is no switch case and false is always
        // returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag reset happens here; the views keep whatever the layout was inflated
            // with.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
