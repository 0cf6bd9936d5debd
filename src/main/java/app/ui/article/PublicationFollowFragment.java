/*
 * Recycler adapter, despite its name, that shows at most one row: a publication's name, subtitle,
 * logo and a follow button. The row count is 0 until setFollowStatus first runs, and resetChanged
 * hides the row again. followState drives the button's text, color and background. Tapping follow
 * adds the publication's language and code to saved preferences; tapping while followed opens a
 * confirmation dialog, and its confirm button removes the code. setPublicationInfo must run before
 * any click, because follow and unfollow read publication.
 */
package app.ui.article;

import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.feed.AppUtils;
import app.prefs.PreferenceStore2;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.volley.VolleyCacheManager;
import news.app.SharedCacheHolder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class PublicationFollowFragment extends EmptyStateAdapter implements View.OnClickListener, VolleyCacheManager.CacheListener {
    private PublicationsManager.PubLang publication;
    private String publicationName;
    private String imageUrl;
    private String subtitle = "";
    private boolean followAll;
    /**
     * -1 means unknown, 0 not followed and 1 followed; the button shows the subscribe text for
     * both -1 and 0.
     */
    private int followState = -1;
    /**
     * Controls whether the single row exists.
     */
    private boolean hasChanged;

    public PublicationFollowFragment(int emptyViewType) {
        super(emptyViewType);
    }

    /**
     * The dialog currently shown; it is cleared on dismiss, so dismissCurrentDialog acts at most
     * once per dialog.
     */
    private AlertDialog dialog;

    @Override
    protected int getDataCount() {
        return hasChanged ? 1 : 0;
    }

    @Override
    protected void onRecyclerAttached(RecyclerView recyclerView) {
        super.onRecyclerAttached(recyclerView);
        // Registration is paired with removal in onRecyclerDetached, so connectivity callbacks
        // arrive only while the adapter is attached.
        VolleyCacheManager.getInstance().addListener(this);
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
        FollowViewHolder vh = (FollowViewHolder) holder;
        vh.getNameView().setText(publicationName);
        // The display language comes from preferences with a default of 1, and it picks both the
        // translations and the view language.
        int language = getPreferences(vh.getItemView().getContext()).getInt("displayLanguageCode", 1);
        vh.getStatusView().setText(subtitle);
        vh.getImageView().setSkipTransition(true);
        vh.getImageView().loadImage(new ImageUrl(imageUrl, 0, 0, null), getRequestManager().getImageCache());
        vh.getImageView().setDefaultImageResId(DrawableIds.imagePlaceholder);
        vh.getActionView().setLanguage(language);

        // Followed shows the unsubscribe text and following colors; any other state shows the
        // subscribe text and follow colors.
        if (followState == 1) {
            vh.getActionView().setText(ManagersHub.getInstance(vh.getNameView().getContext()).getTranslationsById(language).getPublicationUnsubscribe());
            vh.getActionView().setTextColor(AppUtils.getColorCompat(vh.getActionView().getContext(), ColorIds.followingText));
            vh.getActionView().setBackgroundResource(DrawableIds.followingBackground);
        } else {
            vh.getActionView().setText(ManagersHub.getInstance(vh.getNameView().getContext()).getTranslationsById(language).getPublicationSubscribe());
            vh.getActionView().setTextColor(AppUtils.getColorCompat(vh.getActionView().getContext(), ColorIds.followText));
            vh.getActionView().setBackgroundResource(DrawableIds.followBackground);
        }
        vh.getActionView().setOnClickListener(this);
        vh.getActionView().setLanguage(language);
    }

    @Override
    protected void onRecyclerDetached(RecyclerView recyclerView) {
        super.onRecyclerDetached(recyclerView);
        VolleyCacheManager.getInstance().removeListener(this);
    }

    @Override
    public void onConnectivityChanged(boolean registered) {
        // Refreshes only once publication info has been set and only when registered is true.
        if (publication != null && registered)
            refreshWhenReady();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.followButton) {
            // Unfollowing goes through a confirmation dialog; following happens right away, marks
            // the row followed and refreshes it.
            if (followState == 1) {
                showDialog(v.getContext());
            } else {
                followLocally(v.getContext());
                followState = 1;
                refreshWhenReady();
            }
        }
    }


    /**
     * Hides the row and refreshes only if it was shown.
     */
    public void resetChanged() {
        if (hasChanged) {
            hasChanged = false;
            refreshWhenReady();
        }
    }

    public void setPublicationInfo(PublicationsManager.PubLang pubLang, String name, String image, boolean followAll) {
        this.publication = pubLang;
        this.publicationName = name;
        this.imageUrl = image;
        this.followAll = followAll;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Example: with the row hidden and state -1, calling with true skips the first branch, then
     * sets 1 and refreshes; calling with true again while shown matches neither branch and does
     * not refresh.
     */
    public void setFollowStatus(boolean isFollowed) {
        boolean wasHidden = !hasChanged;
        if (!hasChanged) hasChanged = true;
        // Notifies when the row appears, or when the state first becomes known or changes.
        // Repeating the same value while the row is shown does not notify.
        if (followState != -1 && followState != (isFollowed ? 1 : 0)) {
            followState = isFollowed ? 1 : 0;
            refreshWhenReady();
        } else if (followState == -1 || wasHidden) {
            followState = isFollowed ? 1 : 0;
            refreshWhenReady();
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        return new FollowViewHolder(layoutId, context, parent);
    }

    private class FollowViewHolder extends TypedItemAdapter.TypedViewHolder {
        private LanguageFontTextView nameView;
        private LanguageFontTextView statusView;
        private LanguageFontTextView actionView;
        private NPNetworkImageView imageView;

        protected FollowViewHolder(int layoutId, Context context, ViewGroup parent) {
            super(layoutId, context, parent);
            nameView = (LanguageFontTextView) findView(ViewIds.publicationName);
            statusView = (LanguageFontTextView) findView(ViewIds.publicationSubtitle);
            actionView = (LanguageFontTextView) findView(ViewIds.followButton);
            imageView = (NPNetworkImageView) findView(ViewIds.publicationLogo);
        }

        @Override
        protected void onRecycled() {
            super.onRecycled();
        }

        public LanguageFontTextView getNameView() {
            return nameView;
        }

        public LanguageFontTextView getStatusView() {
            return statusView;
        }

        public LanguageFontTextView getActionView() {
            return actionView;
        }

        public NPNetworkImageView getImageView() {
            return imageView;
        }
    }


    /**
     * The dialog texts are translated for the display language, and "<name>" in the message is
     * replaced by the publication name.
     */
    private void showDialog(Context mContext) {
        ManagersHub hub = ManagersHub.getInstance(mContext);
        int language = getPreferences(mContext).getInt("displayLanguageCode", 1);
        View mDialog = View.inflate(mContext, ResourceIds.unfollowDialogLayout, null);
        LanguageFontTextView subtitle = (LanguageFontTextView) mDialog.findViewById(ViewIds.dialogMessage);
        LanguageFontTextView done = (LanguageFontTextView) mDialog.findViewById(ViewIds.dialogConfirm);
        LanguageFontTextView notNow = (LanguageFontTextView) mDialog.findViewById(ViewIds.dialogCancel);
        subtitle.setLanguage(language);
        done.setLanguage(language);
        notNow.setLanguage(language);
        subtitle.setText(hub.getTranslationsById(language).getPublicationUnsubscribeDialogMsg().replace("<name>", publicationName));
        done.setText(hub.getTranslationsById(language).getDialogOk());
        notNow.setText(hub.getTranslationsById(language).getDialogCancel());
        subtitle.setLanguage(language);
        done.setLanguage(language);
        notNow.setLanguage(language);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming removes the code, marks the row not followed, refreshes it and closes
                // the dialog.
                unfollowLocally(mContext);
                followState = 0;
                refreshWhenReady();
                dismissCurrentDialog();
            }
        });
        notNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCurrentDialog();
            }
        });
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        dialogBuilder.setView(mDialog);
        dialog = dialogBuilder.show();
        // Touches outside the dialog do not close it, so it closes through its buttons or the back
        // key.
        dialog.setCanceledOnTouchOutside(false);
        // Clears the field however the dialog is closed, including with the back key.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialog = null;
            }
        });
    }

    private void dismissCurrentDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

    }

    private PreferenceStore2 getPreferences(Context context) {
        return SharedCacheHolder.createTracker(context);
    }

    /**
     * Adds the publication's language id to the selected languages if it is absent. The new set
     * keeps the previous order and drops any "0" entry.
     */
    private void followLocally(Context context) {
        Set<String> allLangs = new LinkedHashSet<>();
        allLangs = AppUtils.getSelectedLangs(context, allLangs);
        if (!allLangs.contains(String.valueOf(publication.languageId))) {
            Set<String> setter = new LinkedHashSet<>();
            if (allLangs.size() > 0) setter.addAll(allLangs);
            setter.add(String.valueOf(publication.languageId));
            if (allLangs.contains("0")) setter.remove("0");
            AppUtils.saveSelectedLangs(context, setter);
        }

        PreferenceStore2 tracker = getPreferences(context);
        Set<String> pubCodes = tracker.getStringSet("selectedPubs", Collections.<String>emptySet());
        String code = publication.code;
        // The code is added to "selectedPubs" as a new set, and the toast appears only when the
        // code was not already stored.
        if (!pubCodes.contains(code)) {
            Set<String> pubSet = new HashSet<>();
            if (pubCodes.size() > 0) pubSet.addAll(pubCodes);
            pubSet.add(code);
            tracker.putStringSet("selectedPubs", pubSet);
            int languageCode = tracker.getInt("displayLanguageCode", 1);
            AppUtils.showToast(languageCode, context, ManagersHub.getInstance(context).getTranslationsById(languageCode).getPublicationAddedMessage());
        }

    }


    /**
     * Removes only the publication code and leaves the selected languages unchanged; the toast
     * appears only when the code was stored.
     */
    private void unfollowLocally(Context context) {
        Set<String> emptySet = Collections.emptySet();
        PreferenceStore2 tracker = getPreferences(context);
        Set<String> pubCodes = tracker.getStringSet("selectedPubs", emptySet);
        String code = publication.code;
        if (pubCodes.contains(code)) {
            Set<String> pubSet = new HashSet<>();
            if (pubCodes.size() > 0) pubSet.addAll(pubCodes);
            pubSet.remove(code);
            tracker.putStringSet("selectedPubs", pubSet);
            int language = tracker.getInt("displayLanguageCode", 1);
            AppUtils.showToast(language, context, ManagersHub.getInstance(context).getTranslationsById(language).getPublicationRemovedMessage());
        }

    }
}
