package app.notify;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.logging2.RemoteLogger;
import app.resources2.ViewIds;

/**
 * Puts screens into the activity's fragment container (ViewIds.fragmentContainer).
 */
public final class FragmentHost {

    private FragmentHost() {
    }

    public static FragmentManager getFragmentManager(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager();
    }

    /**
     * Opens fragment over the current screen of activity; back returns to that screen.
     */
    public static void showFragment(Activity activity, Fragment fragment) {
        if (activity == null || fragment == null) return;
        try {
            getFragmentManager(activity).beginTransaction()
                    .replace(ViewIds.fragmentContainer, fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * Brings the container's root screen back: pops every screen opened over it.
     */
    public static void open(Activity activity) {
        if (activity == null) return;
        FragmentManager fragmentManager = getFragmentManager(activity);
        if (fragmentManager.getBackStackEntryCount() > 0 && !fragmentManager.isStateSaved()) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Makes fragment the container's content, in place of what it held.
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (fragmentManager == null || fragment == null) return;
        fragmentManager.beginTransaction()
                .replace(ViewIds.fragmentContainer, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Adds fragment on top of the container's content, as a back stack entry that a pop removes.
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment) {
        fragmentManager.beginTransaction()
                .add(ViewIds.fragmentContainer, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * True when the fragment's activity was opened over another screen, so back leads there.
     */
    public static boolean hasBackStack(Fragment fragment) {
        Activity activity = fragment.getActivity();
        return activity != null && !activity.isTaskRoot();
    }
}
