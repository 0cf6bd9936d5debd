/*
 * Base for bottom prompts. show calls the subclass hooks in a fixed order: initialize, inflate
 * getLayoutId, bindViews, then build and display a CustomSnackBar that shows for getDuration
 * seconds. A private callback forwards the shown event and one kind of dismissal back to the
 * subclass's onShown and onDismissed.
 */
package prompt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.ixvevel.np.shared.snackBars.CustomSnackBar;

public abstract class BaseSnackbar {
    /**
     * Stays null until show runs, which is why dismiss checks for null.
     */
    private CustomSnackBar snackBar;

    private void showSnackBar(View layout, View anchorView) {
        snackBar = CustomSnackBar.create()
                .setContentView(layout)
                .setDurationSeconds(getDuration())
                .setCallback(new SnackbarCallback())
                .buildSnackbar(anchorView);
        // Shown by the CustomSnackBar built just above, whose callback is the SnackbarCallback
        // declared below.
        snackBar.show();
    }

    public abstract int getDuration();

    public abstract int getLayoutId();

    public abstract void onShown(Context context);

    protected abstract void initialize(Context context);

    public abstract void onDismissed(Context context);

    public void dismiss() {
        if (snackBar != null) {
            snackBar.dismiss();
        }
    }

    public void show(Context context, View anchorView) {
        // initialize runs first so that any state the subclass sets there is ready before
        // bindViews and the click handlers use it.
        initialize(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // The layout is inflated with no parent because it becomes the snackbar's content view.
        View layoutView = layoutInflater.inflate(getLayoutId(), null);
        bindViews(layoutView);
        showSnackBar(layoutView, anchorView);
    }

    public abstract void bindViews(View view);

    private class SnackbarCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {
        private SnackbarCallback() {
        }

        @Override
        public void onDismissed(Snackbar transientBottomBar, int dismissEvent) {
            // Only dismiss event code 2 reaches the subclass hook; every other code skips it,
            // although the base callback still runs.
            if (dismissEvent == 2) {
                BaseSnackbar.this.onDismissed(transientBottomBar.getContext());
            }
            super.onDismissed(transientBottomBar, dismissEvent);
        }

        @Override
        public void onShown(Snackbar snackBar) {
            super.onShown(snackBar);
            BaseSnackbar.this.onShown(snackBar.getContext());
        }
    }
}
