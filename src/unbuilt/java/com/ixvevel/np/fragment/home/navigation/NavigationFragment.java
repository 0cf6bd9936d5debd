/*
 * Builds a navigation drawer list from a navigation model and a list of publication items, with a
 * profile header above grouped menu sections, and handles the header's login, profile and logout
 * actions. In onCreate the header adapter and a group adapter are joined into one composite
 * adapter. buildMenu refills the group adapter whenever the navigation model arrives
 * (onNavigationLoaded) or the items are reloaded (onResume). A ready publication, or a change to
 * the "sso_user" preference, reloads the signed-in user into the header. Taps are routed by the
 * tapped sub-adapter's span count, and the results reach the host through NavigationCallback.
 */
package com.ixvevel.np.fragment.home.navigation;

import callback.ProfileRequestListener;
import callback.RequestCallback;

import app.user.ApiError;
import app.user.UserProfile;

import analytics.AnalyticsEvents;

import app.prefs.PreferenceStore2;

import app.sms.SsoManager;

import app.fragment.BundleArgs;

import app.notification.NotificationChannelHelper;

import app.recycler.BaseRecyclerFragment;

import app.recycler2.CompositeAdapter;
import app.recycler2.RequestRecyclerAdapter;

import app.drawer.FavouriteMenuAdapter;
import app.drawer.MenuSectionAdapter;
import app.drawer.SeparatorAdapter;

import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.feed.TextStyles;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.OffensiveContentCache;
import app.analytics3.TranslationsCache;

import news.app.SharedCacheHolder;

import login.SsoUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.data.model.navigation.DrawerGroup;
import com.ixvevel.np.data.model.navigation.NavigationMenuItem;
import com.ixvevel.np.data.model.navigation.NavigationModel;
import com.ixvevel.np.data.model.publication.APPITEM;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.NavigationManager;
import com.ixvevel.np.shared.manager.NavigationManager.NavigationListener;
import com.ixvevel.np.shared.manager.PubItemsManager;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.manager.PublicationsManager.PublicationsListener;
import com.ixvevel.np.shared.manager.SharedApplication;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;

import in.til.core.integrations.TILSDKExceptionDto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Registered as a navigation listener in onContentViewReady and as a preference listener in
 * onCreate; both registrations are undone in resetState and onDestroy.
 */
public class NavigationFragment extends BaseRecyclerFragment implements NavigationListener, UserProfileAdapter.ProfileActionListener,
        ProfileRequestListener, PublicationsListener, SharedPreferences.OnSharedPreferenceChangeListener {


    /**
     * Holds the dialog that showProgressDialog created most recently; each showProgress call
     * replaces it, and dismissProgress closes it.
     */
    private Dialog progressDialog;

    /**
     * Created in onCreate, so every method that uses it assumes onCreate has already run.
     */
    private UserProfileAdapter headerAdapter;
    /**
     * Set to null at the start of each buildMenu pass and recreated lazily by
     * createPublicationAdapter; setMenuItems does nothing while it is null.
     */
    private FavouriteMenuAdapter menuAdapter;
    /**
     * Created lazily by getPrefsLoader and reused for each onNavigationLoaded; loadAppItems builds
     * its own separate loader instead.
     */
    private PubItemsManager appItemsLoader;

    /**
     * The adapter attached to the list: the header first, then groupAdapter.
     */
    private CompositeAdapter concatAdapter = new CompositeAdapter();
    /**
     * Holds the section, favourite and divider adapters for every drawer group; it is cleared and
     * refilled on each buildMenu.
     */
    private CompositeAdapter groupAdapter = new CompositeAdapter();
    /**
     * A single instance that is appended between groups, so the same adapter can sit in
     * groupAdapter more than once.
     */
    private SeparatorAdapter dividerAdapter = new SeparatorAdapter();


    /**
     * Read from preferences in onCreate; its languageId selects the translations and fonts used
     * for menu sections, dialogs and the empty state.
     */
    private PubLang pubLang;
    private NavigationCallback navigationCallback;
    /**
     * The last model delivered by onNavigationLoaded; loadAppItems rebuilds with it, and buildMenu
     * shows the empty state while it is still null.
     */
    private NavigationModel navigationModel;

    /**
     * Set to true once a publication is ready and cleared in onStop; onConnectivityChanged reloads
     * publications only while it is false.
     */
    private boolean dataLoaded;

    /**
     * The device logout triggered from this confirmation reports its outcome to the callback from
     * createConfirmCallback.
     */
    private void showProfileConfirm() {
        showConfirmDialog(createConfirmCallback());
    }


    private void setMenuItems(List<APPITEM> appItems) {

        // Skipped until a buildMenu pass has created the favourite adapter; the group adapter is
        // notified too, so that the composite list redraws.
        if (menuAdapter != null && appItems != null) {
            menuAdapter.setItems(appItems);
            menuAdapter.notifyDataSetChanged();
            groupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * When the items arrive, they first update the favourite adapter from the previous build and
     * then drive a full rebuild with the stored model; nothing is requested while the fragment is
     * detached.
     */
    private void loadAppItems() {
        if (getActivity() != null) {
            new PubItemsManager(getActivity()).requestItems(new PubItemsManager.ItemsCallback() {
                @Override
                public void onItems(ArrayList<APPITEM> items) {
                    setMenuItems(items);
                    buildMenu(navigationModel, items);
                }
            });
        }
    }

    private void loadPublications() {
        // A new anonymous listener is registered on every call; only its ready callback does
        // anything, marking the data as loaded and reloading the signed-in user.
        ManagersHub.getInstance(getActivity()).registerPublicationsListener(new PublicationsListener() {
            @Override
            public void onPublicationReady(PubLang pubId, MasterFeedCacheEntry feedCache, TranslationsCache translationsCache) {
                if (getActivity() != null) {
                    dataLoaded = true;
                    loadSsoUser();
                }

            }

            @Override
            public void onPublicationError(String lang, VolleyError error) {
            }

            @Override
            public void onFeedAvailable(String lang, MasterFeedCacheEntry mMasterFeedCache) {
            }

            @Override
            public void onConfigLoaded(String lang, TranslationsCache translationsCache) {

            }
        });
    }

    /**
     * For each drawer group it copies the items and finds the favourite-publisher and
     * manage-favourite entries by code. The favourite entry becomes its own adapter between two
     * sections, and other groups get one section each, with a divider between groups.
     */
    private void buildMenu(NavigationModel navModel, List<APPITEM> appItems) {
        if (navModel != null) {
            // The header is refreshed before the groups are rebuilt.
            headerAdapter.refresh();

            groupAdapter.clearAdapters();
            // Dropping the old favourite adapter makes createPublicationAdapter build a fresh one
            // from this call's items.
            menuAdapter=null;
            ArrayList<DrawerGroup> groups = navModel.getDrawerModel().getGroups();
            // With no groups, the empty state is shown and the group adapter stays empty.
            if (groups == null || groups.size() <= 0) {
                showEmptyState(true);
                return;
            }
            // Indexes continue across all groups, so each item gets a distinct analytics position,
            // and position 1 stays free for the login button tracked in onLoginClicked.
            int index =2;
            for (int i = 0; i < groups.size(); i++) {
                ArrayList<NavigationMenuItem> menuItems = new ArrayList<>();
                menuItems.addAll(groups.get(i).getItems());
                NavigationMenuItem favItem=null;
                NavigationMenuItem manageFav=null;
                int favPosition = -1;
                int manageFavPosition=-1;
                int j=0;
                for (NavigationMenuItem item : menuItems) {
                    if ("Favourite Publisher".equals(item.getCode())){
                        favItem = item;
                        favPosition = j;
                    }
                    if ("Manage Favorite Publication(s)".equals(item.getCode())){
                        manageFav = item;
                        manageFavPosition = j;
                    }
                    // The favourite entry gets an index only when there are app items. Items [A,
                    // Fav, B] with items present become A=2, Fav=3, B=4; with no items they become
                    // A=2, B=3.
                    if (item != favItem || hasAppItems(appItems)) item.setIndex(index++);
                    j++;
                }
                if (favItem != null && favPosition != -1) {
                    // With no publication items, the manage-favourite entry is swapped for a clone
                    // that carries the favourite entry's text, cached code and icon. If cloning
                    // fails, the entry is simply removed.
                    if(!hasAppItems(appItems)){
                        if(manageFav!=null){
                            menuItems.remove(manageFav);
                            NavigationMenuItem temp = null;
                            try {
                                temp = (NavigationMenuItem)manageFav.clone();
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }

                            if(temp!=null) {
                                temp.setText(favItem.getText());

                                temp.setCachedCode(favItem.getCachedCode());
                                temp.setIcon(favItem.getIcon());

                                // Inserting at the old position after the removal keeps
                                // favPosition valid for the split below.
                                menuItems.add(manageFavPosition, temp);
                            }
                        }
                    }

                    // Both are views over this group's copy of the items, which is not changed
                    // after this point; the favourite entry itself is excluded from both.
                    List<NavigationMenuItem> menuItemsA = menuItems.subList(0, favPosition);
                    List<NavigationMenuItem> menuItemsB = menuItems.subList(favPosition + 1, menuItems.size());
                    // The appended order is: section before the favourite, favourite adapter,
                    // section after it, then a divider unless this is the last group.
                    MenuSectionAdapter subHeaderA = new MenuSectionAdapter(R.layout.list_section, pubLang.languageId);
                    subHeaderA.setSpanCount(1001);
                    groupAdapter.appendAdapter(subHeaderA);
                    //Appends List having Drawer Fragment Items
                    groupAdapter.appendAdapter(createPublicationAdapter(favItem, appItems));
                    MenuSectionAdapter subHeaderB = new MenuSectionAdapter(R.layout.list_section, pubLang.languageId);
                    subHeaderB.setSpanCount(1001);
                    groupAdapter.appendAdapter(subHeaderB);
                    // Only the last group's trailing section sets the divider flag; earlier groups
                    // get the shared divider adapter instead.
                    if (i == groups.size()-1) subHeaderB.setShowDivider(true);
                    if (i != groups.size() - 1)
                        groupAdapter.appendAdapter(dividerAdapter);
                    subHeaderB.setItems(menuItemsB);
                    subHeaderA.setItems(menuItemsA);

                } else {

                    // Groups without a favourite entry become a single section holding all of
                    // their items.
                    MenuSectionAdapter subHeaderB = new MenuSectionAdapter(R.layout.list_section, pubLang.languageId);
                    subHeaderB.setSpanCount(1001);
                    groupAdapter.appendAdapter(subHeaderB);

                    if (i == groups.size() - 1) {
                        subHeaderB.setShowDivider(true);
                    }
                    if (i != groups.size() - 1)
                        groupAdapter.appendAdapter(dividerAdapter);
                    subHeaderB.setItems(menuItems);
                }
            }
            // Reached only after every group has been appended.
            showEmptyState(false);

        } else {
            showEmptyState(true);
        }
    }


    private PreferenceStore2 getPrefs() {
        // Builds a store from the activity on each call; onCreate and onDestroy register and
        // unregister this fragment through it.
        return SharedCacheHolder.createTracker(getActivity());
    }

    /**
     * Uses the favourite entry's text, cached code and icon; a second group with a favourite entry
     * in the same build reuses this instance. Span count 1000 is what onItemClick checks for.
     */
    private FavouriteMenuAdapter createPublicationAdapter(NavigationMenuItem favItem, List<APPITEM> appItems) {
        if (menuAdapter == null) {
            menuAdapter = new FavouriteMenuAdapter(appItems, favItem.getText(), favItem.getCachedCode(), favItem.getIcon(), pubLang, true);
            menuAdapter.setSpanCount(1000);
        }
        return menuAdapter;
    }

    /**
     * Errors and failures show a message in the activity's language code while attached; success
     * runs the logged-out UI in showLogoutDialog.
     */
    private RequestCallback createConfirmCallback() {

        return new RequestCallback() {
            @Override
            public void onError(TILSDKExceptionDto exception) {
                if (getActivity() != null) {
                    int langCode = AppUtils.getLanguageCode(getActivity());
                    AppUtils.showErrorMessage(getActivity(), langCode, exception.a);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                if (getActivity() != null) {
                    int langCode = AppUtils.getLanguageCode(getActivity());
                    AppUtils.showErrorMessage(getActivity(), langCode, error.errorCode);
                }
            }

            @Override
            public void onSuccess() {
                if (getActivity() != null) {
                    showLogoutDialog();
                }
            }
        };
    }

    /**
     * Makes this fragment the header's action listener, so the header's login, profile and
     * settings taps arrive at the handlers below.
     */
    public UserProfileAdapter attachHeaderAdapter() {
        headerAdapter.setListener(this);
        return headerAdapter;
    }


    /**
     * Clears the header user, deletes the offensive-content cache file, removes the stored login
     * type, shows a success alert, resets push channel tags and notifies the host.
     */
    private void showLogoutDialog() {
        headerAdapter.setUser(null);
        clearHeader();
        OffensiveContentCache.getInstance(getActivity()).clearFile();
        SpannableString message = TextStyles.buildTypefaceSpannable(getActivity().getApplicationContext(), ManagersHub.getInstance(getActivity()).getTranslationsById(pubLang.languageId).getDialogOk(), pubLang.languageId);
        SpannableString description = TextStyles.buildTypefaceSpannable(getActivity().getApplicationContext(), ManagersHub.getInstance(getActivity()).getTranslationsById(pubLang.languageId).getLogoutSuccessful(), pubLang.languageId);
        final PreferenceStore2 prefs = getPrefs();
        prefs.getString("key_sso_login_type", "Email");
        // Removes the "CrossWalk" value that onCrossWalkSuccess stores under this key.
        prefs.remove("key_sso_login_type");

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        // set dialog message
        alertDialogBuilder.setMessage(description);
        alertDialogBuilder
                .setCancelable(true)
                .setPositiveButton(message, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
        NotificationChannelHelper adRequestManager = ((SharedApplication) AppComponentManager.getInstance(getActivity())).getAdTrackingManager().getPushComponent();
        if (adRequestManager != null) {
            // Passing an empty set resets the push component's channel tags; this step is skipped
            // when the component is absent.
            adRequestManager.applyChannelTags(new HashSet<String>());
        }
        onLogoutDone();
        if (navigationCallback != null) {
            navigationCallback.onNavigationDone();
        }
    }

    /**
     * Gives the base holder the list id and keeps the title header view, which onContentViewReady
     * shows and showEmptyState hides.
     */
    private class NavigationHeaderHolder extends BaseRecyclerHolder {
        private View headerView;

        public NavigationHeaderHolder(View view) {
            super(view, R.id.list);

            headerView = view.findViewById(R.id.titleHeaderText);
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // The drawer is laid out as a single vertical, non-reversed list.
            return new LinearLayoutManager(getItemView().getContext(), RecyclerView.VERTICAL, false);
        }
    }

    private void openFragmentFromItem(RequestRecyclerAdapter adapter, int relativePosition) {
        // relativePosition is the position inside the tapped sub-adapter, as onItemClick resolves
        // it.
        NavigationMenuItem item = (NavigationMenuItem) adapter.getItemAt(relativePosition);
        Bundle b = new Bundle();

        // AppUtils picks the deeplink from the item's main and alternate deeplinks.
        String deeplink = AppUtils.getQuizDeeplink(getActivity(), item.getDeeplink(), item.getAlternateDeeplink());
        b.putString("deeplink", deeplink);
        b.putString("type", item.getCode());
        b.putString("menu_name_eng", item.getCachedCode());
        // The analytics position is the index that buildMenu assigned, for example "Tap-Pos-3".
        AnalyticsEvents.trackHamburger(getActivity(), pubLang, "Tap-Pos-" + item.getIndex(), item.getCachedCode());
        if (navigationCallback != null) {
            navigationCallback.openFragment(b, item.getText());
        }
    }

    /**
     * True only for a non-null, non-empty list; this decides whether the favourite entry and its
     * adapter are shown.
     */
    private boolean hasAppItems(List<APPITEM> appItems) {
        if (appItems != null && !appItems.isEmpty()) return true;
        return false;
    }

    private void onLogoutDone() {
    }

    /**
     * Resets the header user info to 0 and null, only while attached.
     */
    private void clearHeader() {
        if (getActivity() != null) {
            headerAdapter.setUserInfo(0, null);
        }
    }

    /**
     * groupAdapter is added here while it is still empty and filled later by buildMenu, so the
     * header can show before the menu arrives.
     */
    private void setupAdapters() {
        concatAdapter.appendAdapter(attachHeaderAdapter());
        concatAdapter.appendAdapter(groupAdapter);
        attachAdapter(concatAdapter);
    }

    private void loadSsoUser() {

        if (getActivity() != null && headerAdapter != null) {
            // Each callback checks the activity and header again because it can arrive after
            // detach. Any error or failure shows the logged-out header, and success sets the
            // profile.
            SsoManager.getInstance(getActivity()).getUserOrFetch(new ProfileRequestListener() {
                @Override
                public void onError(TILSDKExceptionDto exception) {
                    if (getActivity() != null && headerAdapter != null) {
                        headerAdapter.setUser(null);
                    }
                }

                @Override
                public void onFailure(ApiError error) {
                    if (getActivity() != null && headerAdapter != null) {
                        headerAdapter.setUser(null);
                    }
                }

                @Override
                public void onCrossWalkSuccess(UserProfile profile) {
                    if (getActivity() != null && headerAdapter != null) {
                        headerAdapter.setUser(profile);
                    }
                }
            });
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_navigation;
    }

    @Override
    public NavigationHeaderHolder getHolder() {
        return (NavigationHeaderHolder) super.getHolder();
    }

    @Override
    protected BaseRecyclerHolder createHolder(View view) {
        return new NavigationHeaderHolder(view);
    }


    @Override
    protected void onContentViewReady(BaseRecyclerHolder holder, Bundle savedState) {
        super.onContentViewReady(holder, savedState);


        // The title header starts out visible; showEmptyState hides it again in either state.
        getHolder().headerView.setVisibility(View.VISIBLE);

        // From here on, onNavigationLoaded and onNavigationFailed can arrive; resetState removes
        // the listener.
        NavigationManager.getInstance(getActivity()).addListener(this);
    }


    /**
     * Reached from the session refresh that onLoginClicked starts. The progress dialog is closed
     * and the login screen is opened.
     */
    @Override
    public void onFailure(ApiError error) {

        if (getActivity() != null) {
            dismissProgress();
            DeeplinkLauncher.openUserLogin(getActivity(), true);
        }

    }

    @Override
    public void onError(TILSDKExceptionDto exception) {

        // The progress dialog is closed even when the fragment is detached; the message is shown
        // only while it is attached.
        dismissProgress();

        if (getActivity() != null) {
            AppUtils.showErrorMessage(getActivity(), pubLang.languageId, exception.a);
        }
    }

    @Override
    public void onCrossWalkSuccess(UserProfile profile) {
        if (getActivity() != null) {
            dismissProgress();
            // This login type is removed again in showLogoutDialog.
            getPrefs().putString("key_sso_login_type", "CrossWalk");
            Bundle b = BundleArgs.withPubLang(null, pubLang);
            // The request code for the cross-walk screen is derived from the returned profile.
            int requestCode = SsoUtils.getCrossWalkRequestCode(profile);
            b.putBoolean("sso_crosswalk_from_settings", true);
            FragmentContentActivity.start(getActivity(), b, "sso_cross_walk", requestCode);
        }
    }

    @Override
    public void onNavigationLoaded(NavigationModel navigationModel) {
        // The model is stored even when the fragment is detached, so a later loadAppItems can
        // still build with it.
        this.navigationModel = navigationModel;

        if (getActivity() == null){
            return;
        }
        getPrefsLoader().requestItems(new PubItemsManager.ItemsCallback() {
            @Override
            public void onItems(ArrayList<APPITEM> items) {
                if (getActivity() != null) {
                    buildMenu(navigationModel, items);
                }
            }
        });
    }

    /**
     * Returns the same loader for every onNavigationLoaded.
     */
    private PubItemsManager getPrefsLoader() {
        if (appItemsLoader == null) {
            appItemsLoader = new PubItemsManager(getActivity());
        }
        return appItemsLoader;
    }

    public void onNavigationReady() {

    }

    @Override
    public void onNavigationFailed(VolleyError error) {

        if (getActivity() != null) {
            // The empty state appears only if no menu has been built, so an earlier menu stays
            // visible after a failed refresh.
            showEmptyState(groupAdapter.getAdapterCount() == 0);
        }
    }

    @Override
    protected boolean isRetryable(VolleyResponse response) {
        // Every response is treated as retryable.
        return true;
    }

    @Override
    public void onConnectivityChanged(boolean isOnline) {
        super.onConnectivityChanged(isOnline);
        if (isOnline) {
            // Publications are reloaded only if none has become ready since the last onStop.
            if (!dataLoaded) {
                loadPublications();
            }
        }
    }


    /**
     * Does nothing without a holder or an activity. true shows the translated empty-state text in
     * pubLang's language on the content view, and false hides that view.
     */
    private void showEmptyState(boolean state) {
        if (getHolder() != null && getActivity() != null) {
            getHolder().headerView.setVisibility(View.GONE);
            View emptyView = getHolder().getContentView();
            if (emptyView != null) {
                if (state) {
                    LanguageFontTextView textView = (LanguageFontTextView) emptyView.findViewById(R.id.error_msg_textview);
                    String message = ManagersHub.getInstance(getActivity()).getTranslationsById(pubLang.languageId).getEmptyStateText();
                    textView.setLanguage(pubLang.languageId);
                    textView.setText(message);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }

    }

    /******
     * Profile Action Listeners
     *
     * @see UserProfileAdapter.ProfileActionListener
     ***/
    @Override
    public void onLoginClicked() {
        if (getActivity() != null) {
            // The progress title uses the activity's language code, not pubLang.
            int languageId = AppUtils.getLanguageCode(getActivity());
            TRANSLATIONS translet = ManagersHub.getInstance(getActivity()).getTranslationsById(languageId);
            SpannableString msg = TextStyles.buildTypefaceSpannable(getActivity(), translet.getSsoSignUpTitle(), languageId);
            showProgress(false, msg);
            // This fragment receives the result, and its onFailure, onError and onCrossWalkSuccess
            // each close the progress dialog.
            SsoManager.getInstance(getActivity()).refreshSession(this);
            // The login button is tracked as position 1, the value that buildMenu's numbering
            // skips.
            AnalyticsEvents.trackHamburger(getActivity(), pubLang, "Tap-Pos-1" , "LoginButton" );
            if (navigationCallback != null) {
                // The host is told the navigation is done right away, without waiting for the
                // session result.
                navigationCallback.onNavigationDone();
            }
        }
    }

    @Override
    public void onProfileClicked() {
        // Opens the manage-profile screen only when a user is stored.
        if (getActivity() != null && SsoManager.getInstance(getActivity()).loadUser() != null) {
            Bundle b = BundleArgs.withPubLang(null, pubLang);
            FragmentContentActivity.start(getActivity(), b, "sso_manage_profile", 0);
            if (navigationCallback != null) {
                navigationCallback.onNavigationDone();
            }
        }
    }

    @Override
    public void onFollowClicked() {

    }

    @Override
    public void onSettingsClicked() {
        // A settings tap leads to the logout confirmation.
        showProfileConfirm();
    }


    public void refreshHeader() {
        // Only shows the header's loading state; the user data is loaded elsewhere.
        if (headerAdapter != null)
            headerAdapter.showLoading();
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, View v, RecyclerView recyclerView) {
        /* Start Fragment With selected item  Bundle and URL  */
        RequestRecyclerAdapter.ItemRef ref = ((RequestRecyclerAdapter) recyclerView.getAdapter()).obtainRef(position);
        // obtainRef maps the absolute list position to the sub-adapter that owns it and the
        // position inside that adapter.
        RequestRecyclerAdapter adapter = ref.adapter;
        int relativePosition = ref.position;
        // Adapters with any other span count, such as the header set to 0 in onCreate, ignore the
        // tap.
        int spanSize = adapter.getSpanCount();

        // 1000 marks the favourite publications adapter, 1001 the menu section adapters
        if (spanSize == 1000) {
            // A publication tap is handled only when the holder carries an APPITEM; the host gets
            // it under "app_item" with empty button text.
            if(holder instanceof DrawerItemAdapter.DrawerItemViewHolder){
                Object obj = ((DrawerItemAdapter.DrawerItemViewHolder)holder).getItem();
                if(obj instanceof APPITEM) {
                    APPITEM item = (APPITEM) obj;
                    Bundle b = new Bundle();
                    b.putSerializable("app_item", item);
                    if (navigationCallback != null) {
                        navigationCallback.openFragment(b, "");

                    }
                    // The label joins the item's language name and English name with a hyphen.
                    AnalyticsEvents.trackHamburger(getActivity(), pubLang, "pubselection", AppUtils.getLanguageNameForCode(getActivity(), item.getLanguageCode())+"-"+item.getEngName());
                }
            }

        } else if (spanSize == 1001) {
            openFragmentFromItem(adapter, relativePosition);

        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        // pubLang must be read before the header uses its language, and the header must exist
        // before setupAdapters attaches it.
        super.onCreate(savedState);
        pubLang = PublicationsManager.PubLang.fromPreferences(getActivity());
        headerAdapter = new UserProfileAdapter(R.layout.fragment_navigation_sso, AppUtils.isInEu(getActivity()));
        headerAdapter.setSpanCount(0);
        headerAdapter.setLanguage(pubLang.languageId);
        setupAdapters();
        // The matching unregister is in onDestroy.
        getPrefs().registerListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPrefs().unregisterListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests start on every resume, and their results can arrive in either order; each
        // one rebuilds or refreshes independently.
        loadPublications();
        loadAppItems();

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Only the "sso_user" key, compared case-insensitively, reloads the header user.
        if ("sso_user".equalsIgnoreCase(key)) {
            if (getActivity() != null) {
                loadSsoUser();
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing this makes the next reconnect reload publications.
        dataLoaded = false;
    }

    /**
     * Implemented by the host: openFragment receives the target bundle and the button text, and
     * onNavigationDone follows each completed action. Every call site checks for null.
     */
    public interface NavigationCallback {
        void openFragment(Bundle bundle, String buttonText);

        void onNavigationDone();
    }

    /**
     * This fragment's own publication callbacks are empty; readiness is handled by the listener
     * that loadPublications registers.
     */
    @Override
    public void onPublicationReady(PubLang pubId, MasterFeedCacheEntry feedCache, TranslationsCache translationsCache) {

    }

    @Override
    public void onPublicationError(String lang, VolleyError error) {
    }

    @Override
    public void onFeedAvailable(String lang, MasterFeedCacheEntry mMasterFeedCache) {
    }

    @Override
    public void onConfigLoaded(String lang, TranslationsCache translationsCache) {

    }

    public void setNavigationCallback(NavigationCallback navigationCallback) {
        this.navigationCallback = navigationCallback;
    }

    @Override
    protected void resetState() {
        // The navigation listener and host callback are dropped before the base class resets, so
        // no further navigation events reach the fragment.
        NavigationManager.getInstance(getActivity()).removeListener(NavigationFragment.this);
        navigationCallback = null;
        super.resetState();
    }


    /********************
     * Dialogs
     */

    public void showProgress(Boolean hideOnBack, SpannableString title) {
        // Every branch ends by creating a new dialog, and a dialog that is still showing is
        // dismissed first. Any exception thrown while showing is caught and discarded.
        try {
            if (progressDialog == null) {
                showProgressDialog(hideOnBack, title);
            } else if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                showProgressDialog(hideOnBack, title);
            } else {
                showProgressDialog(hideOnBack, title);
            }
        } catch (Exception e) {

        }

    }

    public void showProgressDialog(Boolean hideOnBack, SpannableString title) {
        // Shows an indeterminate dialog with an empty title; hideOnBack becomes the cancelable
        // flag and is unboxed, so it must not be null.
        progressDialog = ProgressDialog.show(getActivity(), "",
                title, true, hideOnBack.booleanValue());
    }

    public void dismissProgress() {
        // Does nothing when no dialog is showing.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void showConfirmDialog(final RequestCallback requestCallback) {
        // The title and the positive button both use the logout text; the negative button uses the
        // cancel text.
        TRANSLATIONS translations = ManagersHub.getInstance(getActivity()).getTranslationsById(pubLang.languageId);

        SpannableString title = TextStyles.buildTypefaceSpannable(getActivity(), translations.getSettingsLogout(), pubLang.languageId);
        SpannableString message = TextStyles.buildTypefaceSpannable(getActivity(), translations.getTextLogoutSure(), pubLang.languageId);
        SpannableString positiveTxt = TextStyles.buildTypefaceSpannable(getActivity(), translations.getSettingsLogout(), pubLang.languageId);
        SpannableString negativeTxt = TextStyles.buildTypefaceSpannable(getActivity(), translations.getDialogCancel(), pubLang.languageId);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton(positiveTxt, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Confirming logs the user out of the device, and the outcome goes to the given
                // callback.
                SsoManager.getInstance(getContext()).logoutFromDevice(getContext(), requestCallback);
            }
        });

        alertDialogBuilder.setNegativeButton(negativeTxt, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        // AlertDialog returns its buttons only after show, so the button styling below has to come
        // after this call.
        alertDialog.show();

        (alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)).setAllCaps(false);
        (alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)).setTextSize(16.0f);
        (alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)).setAllCaps(false);
        (alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)).setTextSize(16.0f);
    }
}
