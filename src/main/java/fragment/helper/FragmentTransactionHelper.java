/*
 * Builds and commits fragment transactions that put a BaseFragment into a container view with
 * custom animations, and removes whatever fragment a container holds. Each replace path goes
 * through applyFragmentTransaction, which calls replace and then sets the four animation
 * resources. It then goes through commitTransactionSafely, which logs a commit exception through
 * RemoteLogger instead of throwing it. replaceFragment and replaceFragmentWithPadding fill the
 * animations they don't take with 0 and hand off to replaceFragmentFull. Only
 * replaceFragmentSafely adds its transaction to the back stack.
 */
package fragment.helper;

import app.recycler.BaseFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.logging2.RemoteLogger;

public class FragmentTransactionHelper {


    /**
     * doNotShowFromSettingsContainer is used as the container view id. The outer try also catches
     * failures from beginTransaction or replace, not only from commit. addToBackStack(null)
     * records the swap unnamed, so a back press pops it and plays popEnter/popExit.
     */
    public static void replaceFragmentSafely(FragmentManager supportFragmentManager, int doNotShowFromSettingsContainer, BaseFragment fragment, int enter, int exit, int popEnter, int popExit) {
        try {
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            applyFragmentTransaction(fragmentTransaction, doNotShowFromSettingsContainer, fragment, enter, exit, popEnter, popExit);
            fragmentTransaction.addToBackStack(null);
            commitTransactionSafely(fragmentTransaction);
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * Any exception from commit, such as one thrown when state is already saved, is logged and
     * swallowed, so callers never see whether the transaction was committed.
     */
    private static void commitTransactionSafely(FragmentTransaction fragmentTransaction) {
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * When the container is empty, findFragmentById returns null and nothing is committed.
     * commitAllowingStateLoss lets the removal go through even after the host has saved its state,
     * where a plain commit would throw.
     */
    public static void removeFragment(FragmentManager supportFragmentManager, int doNotShowFromSettingsContainer) {
        Fragment existingFragment = supportFragmentManager.findFragmentById(doNotShowFromSettingsContainer);
        if (existingFragment != null) {
            try {
                supportFragmentManager.beginTransaction().remove(existingFragment).commitAllowingStateLoss();
            } catch (Exception e) {
                RemoteLogger.printException(e);
            }
        }
    }

    public static void replaceFragment(FragmentManager fragmentManager, int containerId, BaseFragment fragment) {
        replaceFragmentWithPadding(fragmentManager, containerId, fragment, 0, 0);
    }

    public static void replaceFragmentWithPadding(FragmentManager fragmentManager, int containerId, BaseFragment fragment, int padding, int padding2) {
        replaceFragmentFull(fragmentManager, containerId, fragment, padding, padding2, 0, 0);
    }

    /**
     * The container's current fragment is read before the new one is applied, and is passed to remove()
     * only when one exists.
     */
    public static void replaceFragmentFull(FragmentManager fragmentManager, int containerId, BaseFragment fragment, int padding, int padding2, int padding3, int padding4) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment oldFragment = fragmentManager.findFragmentById(containerId);
        applyFragmentTransaction(ft, containerId, fragment, padding, padding2, padding3, padding4);

        if (oldFragment != null) {
            ft.remove(oldFragment);
        }

        // There is no addToBackStack here, unlike replaceFragmentSafely, so a back press does not
        // undo this swap.
        commitTransactionSafely(ft);
    }

    /**
     * The four padding values are handed to setCustomAnimations as enter, exit, popEnter and
     * popExit animation resources, where 0 means no animation. The fragment is added with a null
     * tag, so it can only be found again by container id.
     */
    public static void applyFragmentTransaction(FragmentTransaction ft, int containerId, BaseFragment fragment, int padding, int padding2, int padding3, int padding4) {
        ft.replace(containerId, fragment, null);
        ft.setCustomAnimations(padding, padding2, padding3, padding4);
    }
}
