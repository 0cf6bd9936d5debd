/*
 * Builds the sign-up binding from an inflated root. mapBindings collects the views named in
 * sViewsWithIds into an eleven-slot array. The private constructor casts slots 1 to 10 into the
 * base fields and slot 0 into the root LinearLayout, and invalidateAll flags the binding and asks
 * for a rebind. The layout binds no data, so executeBindings only clears mDirtyFlags, which every
 * method here touches only while holding this object's monitor.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class SignUpSuccessBindingImpl extends SignUpSuccessBinding {

    /**
     * Null: mapBindings has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lookup from view id to slot; the ids are numbered 1 through 10 in the order the constructor
     * casts them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(nativesso.R.id.businessLogo, 1);
        sViewsWithIds.put(nativesso.R.id.emailOrMobileTv, 2);
        sViewsWithIds.put(nativesso.R.id.firstNameEt, 3);
        sViewsWithIds.put(nativesso.R.id.lastNameEt, 4);
        sViewsWithIds.put(nativesso.R.id.phoneNumberEt, 5);
        sViewsWithIds.put(nativesso.R.id.passwordEt, 6);
        sViewsWithIds.put(nativesso.R.id.otpLayout, 7);
        sViewsWithIds.put(nativesso.R.id.otpEt, 8);
        sViewsWithIds.put(nativesso.R.id.continueButton, 9);
        sViewsWithIds.put(nativesso.R.id.laterView, 10);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SignUpSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: ten ids plus the root at 0, so laterView lands at 10, the last index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SignUpSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are checked at run time: slot 7 must be a TextInputLayout and slot 8 a
        // TextInputEditText, or a ClassCastException is thrown.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputEditText) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (com.google.android.material.textfield.TextInputEditText) bindings[8]
                , (com.google.android.material.button.MaterialButton) bindings[9]
                , (android.widget.TextView) bindings[10]
        );
        // Slot 0 must be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The inflation tag on the root is cleared now that the views are mapped.
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view.
        setRootTag(root);
        // Sets the flags to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones start value; any nonzero value means a pass is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Takes the same lock as the writers, so a clear made by executeBindings is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so the id is ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields to dispatch, so the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions, the pass ends with the flags at 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
