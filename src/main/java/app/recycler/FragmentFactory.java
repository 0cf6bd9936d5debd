/*
 * Builds a BaseFragment for a screen name and arguments.
 */
package app.recycler;

import android.os.Bundle;

public interface FragmentFactory {
    BaseFragment createFragment(String screen, Bundle args);
}
