/*
 * Base fragment for ad screens. When it attaches with arguments, it reads the publication language
 * from them and fetches the shared ManagersHub.
 */
package app.video.ads;

import app.recycler.BaseFragment;

import app.fragment.BundleArgs;

import android.content.Context;

import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

public abstract class BaseAdFragment extends BaseFragment {
    protected PublicationsManager.PubLang pubLang;
    protected ManagersHub publicationManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments both fields stay null.
        if (getArguments() != null) {
            this.pubLang = BundleArgs.readPubLang(getArguments());
            this.publicationManager = ManagersHub.getInstance(getActivity());
        }
    }
}
