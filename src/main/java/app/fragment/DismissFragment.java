/*
 * Shows a plain layout and, if requestDismiss was called before its views bind, clears the session
 * cache and pops itself off the back stack shortly afterwards.
 */
package app.fragment;

import app.resources2.ResourceIds;

import android.os.Bundle;
import android.view.View;

import app.recycler.BaseFragment;

public class DismissFragment extends BaseFragment {
    private boolean remove;

    @Override
    protected int getLayoutRes() {
        return ResourceIds.w1;
    }

    @Override
    protected DismissViewHolder createHolder(View rootView) {
        return new DismissViewHolder(rootView);
    }

    private class DismissViewHolder extends BaseHolder {
        public DismissViewHolder(View root) {
            super(root);
        }
    }

    @Override
    protected void bindViews(BaseHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // The flag is checked only here, so requestDismiss must come first. The 100 ms post lets
        // binding finish, and any exception from clearing or popping is printed and ignored.
        if (this.remove) {
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        getSessionManager().clearCache();
                        getFragmentManager().popBackStack();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
        }
    }

    public void requestDismiss() {
        this.remove = true;
    }
}
