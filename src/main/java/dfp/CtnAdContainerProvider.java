package dfp;

import android.view.ViewGroup;

/**
 * An ad slot that can show a CTN ad in place of a DFP one that failed.
 */
public interface CtnAdContainerProvider {
    /**
     * Switches the slot to its CTN container and returns it.
     */
    ViewGroup getCTNAdContainer();
}
