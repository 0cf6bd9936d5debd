/*
 * Abstract holder for a prompt decision: an optional bottom sheet, dialog fragment or snackbar
 * content plus a show flag; create returns a PromptDisplayInfo, and the presenters here all build
 * results through it.
 */
package app.promo;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import prompt.BaseSnackbar;

public abstract class  DialogResult {
  public static DialogResult create(BottomSheetDialogFragment bottomSheet, DialogFragment fragment, BaseSnackbar content, Boolean shouldShow) {
    return new PromptDisplayInfo(bottomSheet, fragment,content, shouldShow);
  }

  public abstract BottomSheetDialogFragment getBottomSheet();

  public abstract DialogFragment getFragment();

  public abstract BaseSnackbar getContent();

  public abstract Boolean getShowFlag();


}
