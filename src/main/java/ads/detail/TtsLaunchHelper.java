/*
 * Opens the read-aloud list screen after checking the notification dialog state. When that state
 * is not enabled, a consent dialog is shown, and the screen opens only after a later sign-in. Also
 * joins name parts with dashes and detects TTS listen views in list rows.
 */
package ads.detail;

import app.home2.ArticleAdapter;
import app.home2.ArticleListAdapter;

import app.analytics.NotificationDialogController;

import app.analytics2.NotificationEnabledData;

import app.notification4.NotificationEnabledManager;

import app.dialog.SubscribeConfirmDialog;

import app.feed.ToggleSubject;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.fragment.news.detail.tts.TTSListListenView;

public class TtsLaunchHelper {

    private static void startFragmentActivity(final Context context, final Bundle bundle, final String tag, final int ds) {
        FragmentContentActivity.start(context, bundle, tag, ds);
    }

    private static void openFragmentOnSignIn(final Context context, final Bundle bundle, final String tag, final int ds) {
        // Waits for the next value from the shared toggle subject on the main thread. The observer
        // disposes itself on that first value and opens the screen only if it says logged in, so a
        // false value ends the wait without opening.
        DisposableOnNextObserver<Boolean> signOnChangeSubscription = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean isLoggedIn) {
                dispose();
                if (isLoggedIn) {
                    openFragment(context, bundle, tag, ds);
                }
            }
        };
        ToggleSubject.INSTANCE.getSubject().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(signOnChangeSubscription);
    }

    private static void showReadAloudConsent(Context context, Bundle bundle, String tag, int ds, PublicationsManager.PubLang pubLang) {
       // Only a tap continues, to the sign-in wait; closing the dialog opens nothing.
       SubscribeConfirmDialog.showConfirmDialog(context, pubLang, "Triggered from read aloud", new SubscribeConfirmDialog.ConfirmListener() {
            @Override
            public void onTap() {
                openFragmentAfterLogin(context, bundle, tag, ds);
            }

            @Override
            public void onClose() {

            }
        });
    }



    private static void openFragment(Context context, Bundle bundle, String tag, int ds) {
        startFragmentActivity(context, bundle, tag, ds);
    }

    private static void openFragmentAfterLogin(Context context, Bundle bundle, String tag, int ds) {
        openFragmentOnSignIn(context, bundle, tag, ds);
    }

    private static void openWithConsent(Context context, Bundle bundle, String tag, int ds, PublicationsManager.PubLang pubLang) {
        showReadAloudConsent(context, bundle, tag, ds, pubLang);
    }

    /**
     * Fetches the dialog flow state once and handles it on the main thread; the observer disposes
     * after the first value. If it is enabled, the screen opens at once; otherwise the consent
     * path runs. A null context does nothing.
     */
    public static void openTtsList(Context context, Bundle bundle, String tag, int ds, PublicationsManager.PubLang pubLang){
        if (context == null) return;
        DisposableOnNextObserver<NotificationEnabledData> observer = new DisposableOnNextObserver<NotificationEnabledData>() {
            @Override
            public void onNext(NotificationEnabledData notificationEnabledData) {
                dispose();
                if (!notificationEnabledData.getEnabled()) {
                    openWithConsent(context, bundle, tag, ds, pubLang);
                }else {
                    openFragment(context, bundle, tag, ds);
                }
            }
        };

        getDataStore(context).fetchDialogFlow(context, true)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    private static NotificationDialogController getDataStore(Context context) {
        return NotificationEnabledManager.Companion.getInstance(context).getWorker();
    }

    /**
     * Appends each non-empty part with a trailing dash, except the last part, which gets none. For
     * example, parts a, empty, c, empty give a-c-, while a, empty, c, d give a-c-d, and all empty
     * parts give an empty string.
     */
    public static String joinWithDash(String primary, String secondary, String tertiary, String hiddenComp){
        String result = "";
        if (!TextUtils.isEmpty(primary))
            result+=primary+"-";
        if (!TextUtils.isEmpty(secondary))
            result+=secondary+"-";
        if (!TextUtils.isEmpty(tertiary))
            result+=tertiary+"-";
        if (!TextUtils.isEmpty(hiddenComp))
            result+=hiddenComp;
        return result;

    }

    /**
     * Only ArticleViewHolder rows carry a TTS listen view; image grid rows and other holders give
     * null.
     */
    public static TTSListListenView getTtsListView(RecyclerView.ViewHolder viewHolder) {
        TTSListListenView view = null;
        if (viewHolder instanceof ArticleAdapter.ArticleViewHolder) {
            view = ((ArticleAdapter.ArticleViewHolder) viewHolder).ttsListenView;
        } else if (viewHolder instanceof ArticleListAdapter.ImageGridHolder) {
            view = null;
        }
        return view;
    }

    /**
     * Reads a ttsListen marker from the view's tag, ignoring case, and clears the tag whenever one
     * is set. The marker is therefore consumed, and a second call on the same holder returns
     * false.
     */
    public static boolean isTtsListItem(RecyclerView.ViewHolder viewHolder) {
        TTSListListenView view = getTtsListView(viewHolder);
        if (view != null) {
            Object tag = view.getTag();
            if (tag != null) {
                boolean isTTs = "ttsListen".equalsIgnoreCase(tag.toString());
                view.setTag(null);
                return isTTs;
            }
        }
        return false;
    }

    public static void onTtsItemBound(PublicationsManager.PubLang pubLanguage, String tag, RecyclerView.ViewHolder viewHolder) {

    }
}
