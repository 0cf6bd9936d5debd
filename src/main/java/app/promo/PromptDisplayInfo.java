/*
 * Value implementation of DialogResult that carries the UI piece a prompt check produced, which
 * may be a bottom sheet, a dialog fragment or a snack bar, each of which may be null. It also
 * carries a show flag that must not be null. The prompt chain reads getShowFlag to decide whether
 * to stop or move to the next check. Equality and hashing cover all four fields, with null parts
 * matching only null.
 */
package app.promo;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import prompt.BaseSnackbar;

final class PromptDisplayInfo extends DialogResult {
    private final BottomSheetDialogFragment bottomSheet;
    private final DialogFragment dialogFragment;
    private final BaseSnackbar customSnackBar;
    private final Boolean status;

    PromptDisplayInfo(
        BottomSheetDialogFragment bottomSheet,
        DialogFragment dialogFragment,
        BaseSnackbar customSnackBar,
        Boolean status) {
        this.bottomSheet = bottomSheet;
        this.dialogFragment = dialogFragment;
        this.customSnackBar = customSnackBar;
        // The flag must be present because callers test getShowFlag directly in conditions, where
        // a null Boolean would fail on unboxing.
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
    }

    @Override
    public BottomSheetDialogFragment getBottomSheet() {
        return bottomSheet;
    }

    @Override
    public BaseSnackbar getContent() {
        return customSnackBar;
    }

    @Override
    public DialogFragment getFragment() {
        return dialogFragment;
    }

    @Override
    public Boolean getShowFlag() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any DialogResult is compared through its getters, so two results with equal parts are
        // equal whatever their concrete class.
        if (o instanceof DialogResult) {
            DialogResult that = (DialogResult) o;
            return (this.bottomSheet == null ? that.getBottomSheet() == null : this.bottomSheet.equals(that.getBottomSheet()))
                && (this.dialogFragment == null ? that.getFragment() == null : this.dialogFragment.equals(that.getFragment()))
                && (this.customSnackBar == null ? that.getContent() == null : this.customSnackBar.equals(that.getContent()))
                && (this.status.equals(that.getShowFlag()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // A null part contributes 0 before the next multiply, so results that differ only in which
        // part is null still tend to hash differently.
        h$ ^= (bottomSheet == null) ? 0 : bottomSheet.hashCode();
        h$ *= 1000003;
        h$ ^= (dialogFragment == null) ? 0 : dialogFragment.hashCode();
        h$ *= 1000003;
        h$ ^= (customSnackBar == null) ? 0 : customSnackBar.hashCode();
        h$ *= 1000003;
        h$ ^= status.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "PromptDisplayInformation{"
            + "bottomSheetDialogFragment=" + bottomSheet + ", "
            + "dialogFragment=" + dialogFragment + ", "
            + "customBaseSnackBar=" + customSnackBar + ", "
            + "status=" + status
            + "}";
    }
}
