/*
 * Creates the passkey list binding from an inflated root. mapBindings fills a seven-slot array
 * using the ids in sViewsWithIds. The private constructor casts slots 1 to 6 into the base fields
 * and slot 0 into the root, and invalidateAll marks the binding dirty and requests a rebind.
 * executeBindings just clears that flag because the layout has no data expressions, and each
 * method touches mDirtyFlags only inside synchronized(this).
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class PasskeyListBindingImpl extends PasskeyListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are the slots each view lands in.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(nativesso.R.id.createButton, 1);
        sViewsWithIds.put(nativesso.R.id.clError, 2);
        sViewsWithIds.put(nativesso.R.id.errorTitle, 3);
        sViewsWithIds.put(nativesso.R.id.errorMessage, 4);
        sViewsWithIds.put(nativesso.R.id.loadingView, 5);
        sViewsWithIds.put(nativesso.R.id.passkeyList, 6);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PasskeyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the 6 ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PasskeyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot must hold the type cast here; for example, slot 2 must be a ConstraintLayout
        // and slot 6 a RecyclerView.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ProgressBar) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        );
        // The root must be a LinearLayout for this cast to pass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it.
        this.mboundView0.setTag(null);
        // Ties this binding to the root so it can be found from that view.
        setRootTag(root);
        // Schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock is held only for the write; requestRebind follows outside it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so nothing is stored, yet true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases, so field changes never request a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The whole pass is zeroing the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
