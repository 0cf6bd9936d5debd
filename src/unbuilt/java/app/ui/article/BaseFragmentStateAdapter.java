package app.ui.article;

import androidx.fragment.app.G_2;
import androidx.fragment.app.O_2;

/**
 * Shared base for fragment pagers here. It only forwards the fragment manager.
 */
public abstract class BaseFragmentStateAdapter extends O_2 {
    public BaseFragmentStateAdapter(G_2 fragmentManager) {
        super(fragmentManager);
    }
}
