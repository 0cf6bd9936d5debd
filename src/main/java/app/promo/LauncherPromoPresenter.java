/*
 * Decides which of two promos, a sticky flash card or a launcher shortcut snackbar, to offer for a
 * publication bundle. resolveResult checks the flash card first and falls back to the launcher
 * check only when the flash card's show flag is false. Both checks read counters and flags from
 * the store returned by SharedCacheHolder.createTracker, and the launcher check also writes to it.
 */
package app.promo;

import android.content.Context;

import com.ixvevel.np.data.model.master.PUBCONFIG;
import com.ixvevel.np.shared.manager.SecondSplashManager;

import app.feed.AppUtils;
import app.logging2.RemoteLogger;
import app.prefs.PreferenceStore2;
import app.resources2.BoolRes;
import app.resources2.IntResIds;
import news.app.SharedCacheHolder;
import prompt.LauncherShortcutSnackbar;
import prompt.StickySnackbar;

import io.reactivex.Observable;

public class LauncherPromoPresenter {
  private Context context;

  LauncherPromoPresenter(Context context) {
    this.context = context;
  }

  private Observable<DialogResult> launcherResult(LangPubBundle bundle) {
    if (shouldShowLauncher()) {
      LauncherShortcutSnackbar snackbar = new LauncherShortcutSnackbar();
      snackbar.setItem(bundle);
      return Observable.<DialogResult>just(
          DialogResult.create(null, null, snackbar, Boolean.TRUE));
    } else {
      return Observable.just(DialogResult.create(null, null, null, Boolean.FALSE));
    }
  }

  private DialogResult flashCardResult(
      LangPubBundle bundle) {
    if (shouldShowFlashCard(bundle.getPublicationBundle().getFeed().getPubConfig())) {
      StickySnackbar snackbar = new StickySnackbar();
      snackbar.setItem(bundle);
      return DialogResult.create(null, null, snackbar, Boolean.TRUE);
    }
    return DialogResult.create(null, null, null, Boolean.FALSE);
  }

  private PreferenceStore2 getPrefs(Context context) {
    return SharedCacheHolder.createTracker(context);
  }

  private boolean shouldShowLauncher() {
    try {

      PreferenceStore2 prefTracker = getPrefs(context);
      // −1 means no current bounds value is stored, which rules out the launcher prompt outright.
      int current_Launcher_bounds = prefTracker.getInt("launcher_current_bounds", -1);
      int launcherDatabound = prefTracker.getInt("launcher_bounds", -1);
      boolean Islraunchershortcut = prefTracker.getBoolean("launcher_short_cut_added", false);

      boolean isTablet = context.getResources().getBoolean(BoolRes.is_tablet);

      long current_date = System.currentTimeMillis();

      if (current_Launcher_bounds != -1 && !isTablet && !Islraunchershortcut ) {
        int session_count = prefTracker.getInt("launcher_session_count", 0);
        boolean skip_install = prefTracker.getBoolean("launcher_skip", false);
        boolean isHomeVisited = prefTracker.getBoolean("dp_displayed_in_current_session", false);

        // The stored bounds are overwritten when home was visited, but the comparison below still
        // uses the value read before this write.
        if (isHomeVisited) {
          prefTracker.putInt("launcher_bounds", current_Launcher_bounds);
        }

        if (launcherDatabound != current_Launcher_bounds && isHomeVisited
            && !SecondSplashManager.getInstance(context).isShowing()) {
          long last_skip_date = prefTracker.getLong("launcher_skip_date", -1L);
          int diff = 0;

          if (last_skip_date != -1) {
            // Without a recorded skip date, diff stays 0.
            diff = AppUtils.getDaysBetween(current_date, last_skip_date);
          }
          int last_diff = prefTracker.getInt("launcher_min_count", (context.getResources().getInteger(IntResIds.launcher_min_count)));
          int diff_day = prefTracker.getInt("launcher_diff_days_to_dsiplay", (context.getResources().getInteger(IntResIds.launcher_diff_days_to_display)));

          // Example: 5 sessions against a minimum of 3 passes; if the user skipped, getDaysBetween
          // must also exceed the day threshold, for instance 10 against 7.
          if (session_count > last_diff && (!skip_install || (diff > diff_day))) {
            return true;

          }
        }
      }
    } catch (Exception ex) {
      // Any failure while reading preferences or resources is logged, and the prompt is not shown.
      RemoteLogger.error("handleLauncherInstallerLogic", ex.toString());
    }
    return false;
  }

  private boolean shouldShowFlashCard(PUBCONFIG pubConfig) {
    boolean isFlashCardEnabled = pubConfig.isFeatureFlashCard();
    int count = pubConfig.getFlashCardAlertReappearSessionCount();

    // With a reappear count of 0 or less the counter check always passes, since the counter
    // defaults to 0.
    return isFlashCardEnabled && getPrefs(context).getInt("flashCardAlertSessionnew", 0) >= count && !AppUtils.isFlashCardEnabled(context) && !SecondSplashManager.getInstance(context).isShowing();
  }

  public Observable<DialogResult> resolveResult(LangPubBundle bundle) {
    DialogResult result = flashCardResult(bundle);
    // The flash card result is returned only when its flag is set; otherwise the launcher result
    // decides, whether it is shown or not.
    if (result.getShowFlag()) return Observable.just(result);
return launcherResult(bundle);
  }
}
