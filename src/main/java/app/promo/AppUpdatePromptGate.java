/*
 * Decides whether an app-update dialog is due, using the publication's AppUpdateData, the session
 * number and an integer app version fixed at construction. A forced update is offered whenever the
 * force-update version exceeds that version. A regular update also needs the session to fall on
 * the configured schedule, and it blocks the calling thread until the configured delay after
 * setLastCheckTime has passed. Each check reloads appUpdateData from the bundle, so
 * setLastCheckTime must be called before a check.
 */
package app.promo;

import io.reactivex.Observable;

import com.ixvevel.np.data.model.others.AppUpdateData;

import exitdialog.AppUpdateDialog;

public class AppUpdatePromptGate {
    private final int currentSession;
    private long lastCheckTimestamp;
    private AppUpdateData appUpdateData;
    private int appVersionLimit;

    AppUpdatePromptGate(int currentSession, int appVersionLimit) {
        this.currentSession = currentSession;
        this.appVersionLimit = appVersionLimit;
    }

    // True when the current session is exactly startSession + k * newSessionGap for some k >= 1
    private boolean isSessionDue(int startSession, int newSessionGap) {
        // A gap of 0 makes every session after the start due.
        if (newSessionGap == 0) return true;
        int startFrom = startSession + newSessionGap;
        int sessionCount = currentSession;
        // For example, with start 3, gap 2 and session 8, startFrom steps 5, 7, 9 and 8 != 9 gives
        // false; session 7 gives true.
        while (sessionCount > startFrom) {
            startFrom += newSessionGap;
        }
        return sessionCount == startFrom;
    }

    private AppUpdateDialog createUpdateRequest(LangPubBundle pub, boolean force) {
        AppUpdateDialog updateRequest = new AppUpdateDialog();
        updateRequest.setUpdateConfig(pub.getLanguageBundle());
        updateRequest.setForceUpdate(force);
        return updateRequest;
    }

    private Observable<DialogResult> noPromptResult() {
        return Observable.just(DialogResult.create(null, null, null, Boolean.FALSE));
    }

    private Observable<DialogResult> promptResult(LangPubBundle langAndPubBundle, boolean forceUpdate) {
        DialogResult result = DialogResult.create(null, createUpdateRequest(langAndPubBundle, forceUpdate), null, Boolean.TRUE);
        // Forced updates return at once; only regular updates wait for the delay.
        if (!forceUpdate) {
            waitRemainingDelay();
        }
        return Observable.just(result);
    }


    private boolean isUpdateRequired() {
        int startSession = appUpdateData.getStartSession();
        // A session before the start gives false, the start session itself gives true, and later
        // sessions follow the gap schedule.
        return (currentSession > startSession) ? isSessionDue(startSession, appUpdateData.getNewSessionGap()) : startSession == currentSession;
    }

    public void setLastCheckTime(long time) {
        lastCheckTimestamp = time;
    }

    public Observable<DialogResult> checkForceUpdate(final LangPubBundle bundle) {
        appUpdateData = bundle.getPublicationBundle().getFeed().getPubConfig().getAppUpdateData();
        if (appUpdateData != null && appUpdateData.getForceUpdateVersion() > appVersionLimit) {
            return promptResult(bundle, true);
        } else {
            return noPromptResult();
        }
    }

    public Observable<DialogResult> checkUpdate(final LangPubBundle bundle, boolean shouldSkip) {

        if (shouldSkip) {
            return noPromptResult();
        }
        appUpdateData = bundle.getPublicationBundle().getFeed().getPubConfig().getAppUpdateData();

        // Requires a configured latest version strictly greater than the app version; an equal
        // version never prompts.
        if (appUpdateData != null && appUpdateData.getLatestAppVersion() > appVersionLimit) {
            if (isUpdateRequired()) {
                return promptResult(bundle, false);
            } else {
                return noPromptResult();
            }
        }
        return noPromptResult();
    }

    private void waitRemainingDelay() {
        // For example, with timeAfterReachingHome at 10 and 4 seconds since setLastCheckTime, 6
        // seconds remain and the thread sleeps 6000 ms. If the time has already passed, it returns
        // at once.
        int nowSecond = (int) ((System.currentTimeMillis() - lastCheckTimestamp) / 1000L);
        int secondsRemaining = appUpdateData.getTimeAfterReachingHome() - nowSecond;
        if (secondsRemaining > 0) {
            try {
                Thread.sleep(secondsRemaining * 1000);
            } catch (InterruptedException e) {
                // After an interrupt the wait ends early and the update result is still returned.
                e.printStackTrace();
            }
        }
    }
}
