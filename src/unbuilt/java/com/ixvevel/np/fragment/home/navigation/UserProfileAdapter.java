/*
 * Drives the profile header of the navigation drawer: getDataCount reports one data item for a
 * non-guest adapter and none when the adapter is constructed as guest. bindItemView hides the
 * progress view and then fills either a logged-in header, when a UserProfile has been set, or a
 * guest header with translated welcome and login texts. setUser, setUserInfo, showLoading and
 * refresh each record state and then call refreshWhenReady. The adapter also acts as the click
 * listener for every clickable view in its holder and forwards taps by view id to a
 * ProfileActionListener.
 */
package com.ixvevel.np.fragment.home.navigation;

import app.user.UserProfile;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;

import app.feed.AppUtils;

import com.fentatro.dorlavia.R;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.fentatro.dorlavia.screens.widget.DottedLoaderAminationView;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.shared.manager.ManagersHub;

import de.hdodenhof.circleimageview.CircleNetworkImageView;

public class UserProfileAdapter extends EmptyStateAdapter implements View.OnClickListener {

    /**
     * A null user selects the guest header at bind time, independently of the guest flag given to
     * the constructor.
     */
    private UserProfile     user;
    private ProfileActionListener listener;
    private String                name    = " ";
    private int language;
    private boolean loading ;
    private boolean dataLoaded ;
    private boolean guest;
    /**
     * Set by setUserInfo and reset to 0 whenever setUser receives null.
     */
    private int  type           = 0;

    public UserProfileAdapter( int itemType , boolean guest) {
        super(itemType);
        this.guest = guest ;
    }

    @Override
    protected int getDataCount() {
        // guest is fixed at construction, so a guest adapter reports no data however the user
        // changes.
        return guest? 0 :  1;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder h, int i) {
        super.bindItemView(h, i);
        ProfileViewHolder holder = (ProfileViewHolder) h;
        // INVISIBLE rather than GONE keeps the progress view's space in the layout on every bind.
        holder.getProgressView().setVisibility(View.INVISIBLE);

        if(user != null)
            bindLoggedInHeader( holder);
        else
            bindGuestHeader(holder);
    }

    private void bindLoggedInHeader(ProfileViewHolder holder) {

        AppUtils.getLanguageCode(holder.getItemView().getContext());

        // TextUtils.isEmpty covers both null and empty, so no image request is made without a URL.
        if( !TextUtils.isEmpty(user.getImageUrl())){
            holder.getProfileImage().r(user.getImageUrl() , getRequestManager().getImageLoader());
        }
        // The greeting falls back from name to userName to a fixed text; for example, an empty
        // name and a userName of "reader42" give "Hi reader42".
        if(!TextUtils.isEmpty(user.getName()))
        {
            holder.getGreetingText().setText("Hi " + user.getName());
        }
        else  if(!TextUtils.isEmpty(user.getUserName()))
        {
             holder.getGreetingText().setText("Hi " + user.getUserName());
        }
        else
        {
            holder.getGreetingText().setText("Hi User");
        }
        // The view held as logoutButton is the one with id R.id.setting, so signed-in users see it
        // while login and signup stay hidden.
        holder.getLoginButton().setVisibility(View.GONE);
        holder.getLogoutButton().setVisibility(View.VISIBLE);
        holder.getSubtitleText().setText("");

        holder.getSignupButton().setVisibility(View.GONE);
    }

    private void bindGuestHeader(ProfileViewHolder holder) {
        final Context context = holder.getItemView().getContext();
        // The language code picks the translation set used for both the greeting and the login
        // label below.
        int lang_code = AppUtils.getLanguageCode(context);
        holder.getGreetingText().setText("Hi User");
        holder.getGreetingText().setText(ManagersHub.getInstance(context).getTranslationsById(lang_code).getWelcomeHeaderNewUser());
        holder.getLoginButton().setVisibility(View.VISIBLE);
        holder.getSignupButton().setVisibility(View.GONE);
        holder.getLogoutButton().setVisibility(View.GONE);
        holder.getSubtitleText().setText("");
        holder.getLoginButton().setText(ManagersHub.getInstance(context).getTranslationsById(lang_code).getSettingsLogin());

        holder.getProfileImage().r("" , getRequestManager().getImageLoader());
    }


    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup viewGroup, int i, int position) {
        return new ProfileViewHolder(i , context, viewGroup);
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no listener is set. Greeting text and profile image both lead to
        // onProfileClicked, and the signup view leads to onFollowClicked.
        int id = v.getId();
        if (listener != null) {
            switch (id) {
                case R.id.greeting_text:
                case R.id.profile_image:
                    listener.onProfileClicked();
                    break;
                case R.id.login:
                    listener.onLoginClicked();
                    break;
                case R.id.setting:
                    listener.onSettingsClicked();
                    break;
                case R.id.signup:
                    listener.onFollowClicked();
                    break;
                default:
                    break;
            }
        }
    }
    public void setLanguage(int language) {
        this.language = language;
    }
    public void setListener(ProfileActionListener listener) {
        this.listener = listener;
    }

    /**
     * Marks loading as finished and stores type; a null or empty name keeps the previous value,
     * which starts as a single space.
     */
    public void setUserInfo( int type , String name )
    {
        loading = false;
        dataLoaded = true;
        this.type = type;
        if( !TextUtils.isEmpty(name))
            this.name = name;
        refreshWhenReady();
    }

    /**
     * Clearing the user also resets type to 0 before the refresh.
     */
    public void setUser(UserProfile userInfo)
    {
        this.user = userInfo;
        if( userInfo == null )
            resetType();
        refreshWhenReady();
    }

    private void resetType() {
        type = 0;
    }

    public void refresh() {
        refreshWhenReady();
    }

    public interface ProfileActionListener {
        void onProfileClicked();

        void onSettingsClicked();

        void onFollowClicked();

        void onLoginClicked();
    }

    public void showLoading() {
        loading = true;
        refreshWhenReady();
    }

    /**
     * Non-static inner class, so each holder reaches its adapter through UserProfileAdapter.this
     * for the language and the click listener.
     */
    private class ProfileViewHolder extends TypedItemAdapter.TypedViewHolder
    {
        private CircleNetworkImageView      profileImage;

        private LanguageFontTextView        greetingText;

        private LanguageFontTextView        loginButton;
        private LanguageFontTextView        signupButton;

        private LanguageFontTextView          logoutButton;
        private View                        progressView;
        private TextView                    subtitleText;
        private NPNetworkImageView          avatarImage;
        private DottedLoaderAminationView loaderView;
        private View footerView;
        protected ProfileViewHolder(int type, Context context, ViewGroup parent) {
            super(type, context, parent);

            profileImage = (CircleNetworkImageView) findView(R.id.profile_image);
            profileImage.setSkipTransition(true);
            profileImage.setDefaultImageResId(R.drawable.ic_navigation_default_user);

            greetingText = (LanguageFontTextView) findView(R.id.greeting_text);
            loginButton = (LanguageFontTextView) findView(R.id.login);

            signupButton = (LanguageFontTextView) findView(R.id.signup);
            // Looked up by R.id.setting, so clicks on this view reach onSettingsClicked.
            logoutButton = (LanguageFontTextView) findView(R.id.setting);
            progressView = findView(R.id.progress);
            subtitleText = (TextView) findView(R.id.subTitle_text);
            avatarImage = (NPNetworkImageView) findView(R.id.avatar_image);

            avatarImage.setSkipTransition(true);

            // Language is read once when the holder is built, so calling setLanguage later does
            // not relabel existing holders.
            greetingText.setLanguage( getLanguage(UserProfileAdapter.this));
            loginButton.setLanguage(getLanguage(UserProfileAdapter.this));


            // Five views share the adapter as their listener, and onClick tells them apart by id.
            loginButton.setOnClickListener(UserProfileAdapter.this);
            signupButton.setOnClickListener(UserProfileAdapter.this);
            logoutButton.setOnClickListener(UserProfileAdapter.this);
            greetingText.setOnClickListener(UserProfileAdapter.this);
            profileImage.setOnClickListener(UserProfileAdapter.this);

            footerView = findView(R.id.footerView);
            loaderView = (DottedLoaderAminationView) findView(R.id.animationView);
        }

        public int getLanguage(UserProfileAdapter userProfileAdapter) {
            return userProfileAdapter.language;
        }

        private CircleNetworkImageView getProfileImage() {
            return profileImage;
        }

        private LanguageFontTextView getGreetingText() {
            return greetingText;
        }

        private LanguageFontTextView getLoginButton() {
            return loginButton;
        }

        private LanguageFontTextView getSignupButton() {
            return signupButton;
        }

        private TextView getSubtitleText() {
            return subtitleText;
        }

        private View getProgressView() {
            return progressView;
        }

        private LanguageFontTextView getLogoutButton() {
            return logoutButton;
        }
    }


}
