/*
 * Web page fragment for a section that sets or clears the publisher domain's cookies from the
 * signed-in user's profile before loading the page. onCreate reads the section URL, name and
 * cookie domain. Each onResume fetches the user and calls syncCookies, which starts a
 * CookieSyncTask on the first run or when a redirect is pending. The task writes the cookies, or
 * removes all cookies when there is no user, then loads redirectUrl. A custom-scheme link opened
 * without a user stores its target and action and opens the login, so a later resume with a user
 * loads that target with a tvAction cookie.
 */
package app.fragment;

import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.feed.DmpAnalytics;
import app.notify.WebPageFragment;
import app.recycler.BaseFragment;
import app.resources2.ViewIds;
import app.sms.SsoManager;
import app.sso.ProfileRequestListener;
import app.user.ApiError;
import app.user.UserProfile;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.shared.manager.ManagersHub;

import in.til.core.integrations.TILSDKExceptionDto;

public class WebSectionFragment extends WebPageFragment {
    private String sectionName2;
    private UserProfile user;
    /**
     * Set once the first task has loaded the page, so later resumes do not reload it.
     */
    private boolean cookiesSynced = false;
    /**
     * Set by handleCustomScheme and cleared after the stored target is loaded, or on a resume with
     * no user.
     */
    private boolean redirectPending = false;
    private String tvAction;
    private String redirectUrl;
    /**
     * Replaced in onCreate by the publication's configured domain.
     */
    private String cookieDomain = ".publisher.example";

    private void loadUser() {
        if (getActivity() == null) {
            return;
        }
        // The error and exception callbacks leave user unchanged and still sync the cookies, so
        // the page loads without a profile too.
        SsoManager.getInstance(getActivity()).getUserOrFetch(new ProfileRequestListener() {

            @Override
            public void onProfileLoaded(UserProfile profile) {
                if (getActivity() == null) {
                    return;
                }
                user = profile;
                syncCookies();
            }

            @Override
            public void onError(TILSDKExceptionDto exception) {
                if (getActivity() != null) {
                    syncCookies();
                }
            }

            @Override
            public void onFailure(ApiError error) {
                if (getActivity() != null) {
                    syncCookies();
                }
            }
        });

    }

    private void syncCookies() {
        // After the first load, a resume that still has no user drops the pending redirect, for
        // example when the login was left without signing in.
        if (cookiesSynced && user == null) {
            redirectPending = false;
        }
        // So the task runs on the first sync and for a pending redirect. Other resumes do nothing.
        if (!cookiesSynced || redirectPending) {
            new CookieSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void trackScreenView() {
        if (getActivity() == null) {
            return;
        }
        if (getUserVisibleHint() && getHolder() != null) {
            String screenPath = getArguments().getString("screenPath");
            // For example, section "Tech" with URL "u" gives "Tech/web/u", and with screenPath
            // "Home" gives "Home/Tech/web/u".
            String tag = sectionName2 + "/web/" + currentUrl;
            if (!TextUtils.isEmpty(screenPath)) {
                tag = screenPath + "/" + tag;
            }
            DmpAnalytics.sendScreenEvent(getActivity(), ScreenTemplate.OTHERS, tag, pubLang);

            DmpAnalytics.sendSearchEventAsync(getActivity(),pubLang,getArguments().getString("screenPath"),true,false);
        }
    }

    private class WebSectionViewHolder extends WebViewHolder {

        public WebSectionViewHolder(View v, int webviewId, int progressId) {
            super(v, webviewId, progressId);
        }

    }

    @Override
    protected WebSectionViewHolder createHolder(View view) {
        return new WebSectionViewHolder(view, ViewIds.webView, ViewIds.progressBar);
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        return super.shouldOverrideUrl(view, url);
    }

    @Override
    public String getScreenName() {
        return sectionName2;
    }

    @Override
    protected boolean handleCustomScheme(WebView view, String url) {
        // Returns false when a user is known.
        boolean overridden = false;
        // without a user, remember the target and the action, then open the login
        if (user == null) {
            int index = url.indexOf("url=") + 4;
            redirectUrl = url.substring(index);
            tvAction = redirectUrl.substring(redirectUrl.indexOf("&") + 1, redirectUrl.length()).replace("&", ",");
            redirectPending = true;
            // After login the fragment resumes, and loadUser then runs the pending redirect.
            DeeplinkLauncher.openUserLogin(getActivity(), false);
            overridden = true;
        }

        return overridden;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUrl = getArguments().getString("sectionUrl");
        sectionName2 = getArguments().getString("sectionName");
        // Runs after super.onCreate, because pubLang must already be set to look up the domain.
        cookieDomain = ManagersHub.getInstance(getActivity()).getPubConfig(pubLang).getDomainName();

        // The first sync loads the section URL itself.
        redirectUrl = currentUrl;

    }

    @Override
    public void onResume() {
        super.onResume();
        loadUser();
        trackScreenView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            trackScreenView();
        }
    }

    @Override
    protected void bindViews(BaseFragment.BaseHolder holder, Bundle args) {
        super.bindViews(holder, args);
        String title = sectionName2;
        AppUtils.showFragmentMessage(this, title, pubLang.languageId);
    }

    /**
     * Runs on the thread pool and reads user and tvAction, which are set on the main thread.
     */
    private class CookieSyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... params) {
            CookieManager c = CookieManager.getInstance();
            // With no user, every WebView cookie is removed, not only this domain's, and new
            // cookies are refused.
            if (user == null) {
                c.removeAllCookies(null);
                c.setAcceptCookie(false);
                CookieManager.getInstance().flush();
            } else {
                c.setAcceptCookie(true);
                String key = user.getSsoId();
                // Each setCookie call sets one name=value pair for cookieDomain. The same SSO id
                // is written under four names.
                c.setCookie(cookieDomain, "fromapp" + "=" + "yes");
                c.setCookie(cookieDomain, "MSCSAuth" + "=" + key);
                c.setCookie(cookieDomain, "MSCSAuthID" + "=" + key);
                c.setCookie(cookieDomain, "ssoid" + "=" + key);
                c.setCookie(cookieDomain, "gassoid" + "=" + key);
                c.setCookie(cookieDomain, "MSCSAuthDetails" + "=" + "UserName=" + user.getEmail());
                c.setCookie(cookieDomain,
                        "MSCSAuthDetail " + "=" + "DOB=" + user.getDob() + "&Gender=" + user.getGender() + "&Country=NA&Email=" + user.getEmail() + "&FirstName=" + user.getFirstName() + "&LastName=" + user.getLastName() + "&City=" + user.getCity());
                // The action cookie goes only with a pending redirect, and the page can read it.
                if (redirectPending && tvAction != null) {
                    c.setCookie(cookieDomain, "tvAction" + "=" + tvAction);
                }
                c.setCookie(cookieDomain, "domain" + "=" + cookieDomain);
                // Flushing writes the cookies to storage before onPostExecute loads the page.
                CookieManager.getInstance().flush();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The first sync loads redirectUrl and marks cookies as synced. A pending redirect
            // opens its stored target once and is then cleared.
            if (!redirectPending) {
                loadUrlInView(getHolder(), redirectUrl);
                cookiesSynced = true;
            } else {
                redirectPending = false;
                loadUrlInView(getHolder(), redirectUrl);
            }
        }

    }

}
