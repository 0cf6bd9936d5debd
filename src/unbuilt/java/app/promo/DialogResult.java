package app.promo;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.b_2;

import prompt.BaseSnackbar;

public abstract class  DialogResult {
  /**
   * The only factory, and every instance is a PromptDisplayInfo. Any argument may be null.
   * shouldShow FALSE means there is nothing to show.
   */
  public static DialogResult create(b_2 bottomSheet, DialogFragment fragment, BaseSnackbar content, Boolean shouldShow) {
    return new PromptDisplayInfo(bottomSheet, fragment,content, shouldShow);
  }

  public abstract b_2 getBottomSheet();

  public abstract DialogFragment getFragment();

  public abstract BaseSnackbar getContent();

  public abstract Boolean getShowFlag();


}
