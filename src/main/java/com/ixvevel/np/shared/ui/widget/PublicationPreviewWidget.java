/*
 * Shows a preview of a publication's parent with a follow button and keeps the followed state in
 * preferences. bind hides the widget and checks a resource flag, the language-section setting and
 * that a parent exists. It then loads the app items for the parent's language asynchronously, and
 * a generation counter drops results from earlier bind calls. bindPub switches pubLang to the
 * parent; when a matching APPITEM is found, showPreview fills the views and makes the widget
 * visible. Following adds the pub code to the "selectedPubs" set and its language to the selected
 * languages, while unfollowing goes through a confirmation dialog before deselectPub removes the
 * code.
 */
package com.ixvevel.np.shared.ui.widget;

import app.resources2.BoolRes;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.ResourceIds;

import app.prefs.PreferenceStore2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.feed.AppUtils;
import app.volley.VolleyRequestHelper;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.master.PubListModel;
import com.ixvevel.np.data.model.publication.APPITEM;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.PubListManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import news.app.SharedCacheHolder;

public class PublicationPreviewWidget extends LinearLayout implements View.OnClickListener{

    private String pubCode;
    private PublicationsManager.PubLang pubLang;

    private AlertDialog dialog;
    private View innerView;
    /**
     * True when the shown publication's code is in "selectedPubs". bindPub sets it, the follow
     * click sets it to true, and the dialog's Stop button sets it to false.
     */
    private boolean selected;
    /**
     * Written into the intro view only by showPreview, so setSubHeading must run before a preview
     * is shown to take effect.
     */
    private String subHeading = " ";
    /**
     * Kept by showPreview so the unfollow dialog can put the name in place of "<name>".
     */
    private String pubName=null;
    /**
     * Raised by each bind call. An async result applies only if its captured value still equals
     * this field.
     */
    private int bindGeneration;

    public PublicationPreviewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        innerView = inflater.inflate(ResourceIds.publicationPreviewWidget, this);
        // The widget starts hidden and stays so until showPreview succeeds.
        setVisibilityIfReady(GONE);
    }

    /**
     * Adds the language id and pub code to their stored sets, writing only when each is missing.
     * Each write uses a fresh copy because the default read back is Collections.EMPTY_SET, which
     * throws UnsupportedOperationException on add. The language set is a LinkedHashSet, so a new
     * language goes last; the pub set is an unordered HashSet.
     */
    private void selectPub() {
        Context context = getContext();
        PreferenceStore2 pref = getPrefs(context);
        Set<String> selectedLangs = AppUtils.getSelectedLangs(getContext(), new LinkedHashSet<String>());

        String code = String.valueOf(pubLang.languageId);
        if (!selectedLangs.contains(code)) {
            Set<String> set = new LinkedHashSet<>();
            if (selectedLangs.size() > 0)
                set.addAll(selectedLangs);
            set.add(code);
            AppUtils.saveSelectedLangs(getContext(), set);
        }

        Set<String> selectedPubs = pref.getStringSet("selectedPubs", Collections.EMPTY_SET);
        code = pubLang.code;
        if (!selectedPubs.contains(code)) {
            Set<String> set = new HashSet<>();
            if (selectedPubs.size() > 0)
                set.addAll(selectedPubs);
            set.add(code);

            pref.putStringSet("selectedPubs", set);
            int languageCode = pref.getInt("displayLanguageCode", 1);
            // The toast appears only when the code was newly added, not on a repeat follow.
            AppUtils.showToast(languageCode, context, ManagersHub.getInstance(context).getTranslationsById(languageCode).getPublicationAddedMessage());
        }

    }

    private void setVisibilityIfReady(int visibility) {
        // Skips the change in the layout editor and before the inflated view exists.
        if (!isInEditMode() && getContext() != null && innerView != null)
            setVisibility(visibility);
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private static PreferenceStore2 getPrefs(Context context) {
        return SharedCacheHolder.createTracker(context);
    }

    /**
     * Shows a preview only when the parent's short name differs from the pub's, ignoring case, or
     * when the pub is "Across Publication". For example, pub "Times" under parent "times" shows
     * nothing. On a match, pubLang becomes the parent before the code check, so later follow and
     * unfollow actions use the parent's code and language id.
     */
    private void bindPub(PubListModel pubsModel, VolleyRequestHelper requestHelper) {
        Context context = getContext();
        Set<String> selectedPubsCode = getPrefs(context).getStringSet("selectedPubs", Collections.EMPTY_SET);
        PublicationsManager.PubLang parent = pubLang.parent;
        if (parent != null) {
            String code = parent.code;
            if (!pubLang.shortName.equalsIgnoreCase(parent.shortName) || pubLang.shortName.equalsIgnoreCase("Across Publication")) {
                pubLang = parent;
                if (!TextUtils.isEmpty(code)) {
                    APPITEM pubItem = AppUtils.findAppItem(parent, pubsModel);
                    if (pubItem != null) {
                        selected = selectedPubsCode.contains(parent.code);
                        showPreview(pubItem, requestHelper);
                    }
                }
            }
        }
    }

    /**
     * Uses the same guards as setVisibilityIfReady. The button listener is attached here, so a
     * click can only follow a filled preview with pubName set.
     */
    private void showPreview(APPITEM pubs, VolleyRequestHelper requestHelper) {

        if (isInEditMode())
            return;

        if (getContext() == null)
            return;

        if (innerView == null)
            return;

        LanguageFontTextView pubName = (LanguageFontTextView) innerView.findViewById(ViewIds.pubName);
        LanguageFontTextView pubintro = (LanguageFontTextView) innerView.findViewById(ViewIds.pubIntro);
        LanguageFontTextView button = (LanguageFontTextView) innerView.findViewById(ViewIds.actionButton);
        NPNetworkImageView pubImage = (NPNetworkImageView) innerView.findViewById(ViewIds.pubImage);
        pubName.setText(pubs.getEngName());
        this.pubName=pubs.getEngName();
        pubintro.setText(subHeading);
        pubImage.setSkipTransition(true);
        pubImage.loadImage(new ImageUrl(pubs.getIcon(), 0, 0, null), requestHelper.getImageCache());
        pubImage.setDefaultImageResId(DrawableIds.pubIconPlaceholder);

        // The button label reads selected, so bindPub must set it before this call.
        updateButtonLabel(button);
        button.setOnClickListener(this);
        setVisibilityIfReady(VISIBLE);
    }

    /**
     * Picks the following or follow text, colors and background from selected. The display
     * language code defaults to 1 when no preference is stored.
     */
    private void updateButtonLabel(LanguageFontTextView button) {
        Context context = getContext();
        PreferenceStore2 prefs = getPrefs(context);
        int languageCode = prefs.getInt("displayLanguageCode", 1);
        button.setLanguage(languageCode);
        if (selected) {
            button.setText(ManagersHub.getInstance(context).getTranslationsById(languageCode).getSubscribeLogged());
            button.setTextColor(AppUtils.getColorCompat(button.getContext(), ColorIds.followingText));
            button.setBackgroundResource(DrawableIds.followingBackground);
        } else {
            button.setText(ManagersHub.getInstance(context).getTranslationsById(languageCode).getPublicationSubscribe());
            button.setTextColor(AppUtils.getColorCompat(button.getContext(), ColorIds.followText));
            button.setBackgroundResource(DrawableIds.followBackground);
        }
    }

    /**
     * Mirrors selectPub: it copies the stored set, removes the code and writes it back. The toast
     * appears only if the code was present.
     */
    private void deselectPub() {
        Context context = getContext();
        if (context == null)
            return;
        PreferenceStore2 prefs = getPrefs(context);
        Set<String> selectedPubsCode = prefs.getStringSet("selectedPubs", Collections.EMPTY_SET);
        String code = (pubLang.code);
        if (selectedPubsCode.contains(code)) {
            Set<String> set = new HashSet<>();
            if (selectedPubsCode.size() > 0)
                set.addAll(selectedPubsCode);
            set.remove(code);

            prefs.putStringSet("selectedPubs", set);
            int languageCode = prefs.getInt("displayLanguageCode", 1);
            AppUtils.showToast(languageCode, context, ManagersHub.getInstance(context).getTranslationsById(languageCode).getPublicationRemovedMessage());
        }

    }

    /**
     * Builds the unfollow confirmation. Stop removes the publication, flips selected to false and
     * relabels the anchor button, which must be the LanguageFontTextView that was clicked. Keep
     * only closes the dialog.
     */
    private void showDetailsDialog(final View anchor) {
        Context context = anchor.getContext();
        ManagersHub managerHub = ManagersHub.getInstance(context);
        PreferenceStore2 prefs = getPrefs(context);
        int languageCode = prefs.getInt("displayLanguageCode", 1);
        View content = View.inflate(context, ResourceIds.unfollowDialog, null);
        LanguageFontTextView info = (LanguageFontTextView) content.findViewById(ViewIds.dialogMessage);
        LanguageFontTextView stop = (LanguageFontTextView) content.findViewById(ViewIds.dialogStop);
        LanguageFontTextView keep = (LanguageFontTextView) content.findViewById(ViewIds.dialogKeep);
        String infoText = managerHub.getTranslationsById(languageCode).getPublicationUnsubscribeDialogMsg();
        if (!TextUtils.isEmpty(infoText)) {
            infoText = infoText.replace("<name>", pubName);
            info.setText(infoText);
        }
        stop.setText(managerHub.getTranslationsById(languageCode).getPublicationUnsubscribe());
        keep.setText(managerHub.getTranslationsById(languageCode).getUnsubscribeLater());
        info.setLanguage(languageCode);
        stop.setLanguage(languageCode);
        keep.setLanguage(languageCode);

        stop.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                deselectPub();
                selected = false;
                updateButtonLabel((LanguageFontTextView) anchor);
                dismissDialog();
            }
        });
        keep.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setView(content);
        dialog=builder.show();
        // Outside taps do not close the dialog, so it ends only through its buttons or a back
        // press.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the field on any dismissal, including a back press, keeps dismissDialog
                // from acting on a closed dialog.
                PublicationPreviewWidget.this.dialog=null;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==ViewIds.actionButton){
            if (selected){
                // selected is still true here, so the relabel below leaves the "following" look
                // until Stop is pressed.
                showDetailsDialog(v);
            }else{
                selectPub();
                selected=true;
            }
            updateButtonLabel((LanguageFontTextView) v);
        }
    }

    /**
     * Any early return leaves the widget hidden, since it is hidden before the checks. Example:
     * bind A takes generation 1 and bind B takes 2. If A's result arrives later, 1 does not equal
     * 2 and it is dropped.
     */
    public void bind(PublicationsManager.PubLang pub, String pubCode, final VolleyRequestHelper requestHelper) {
        this.pubLang = pub;
        this.pubCode = pubCode;
        final int generation = ++bindGeneration;
        this.setVisibilityIfReady(GONE);
        if (getContext() == null || getResources().getBoolean(BoolRes.hidePublicationPreview))
            return;

        if (!AppUtils.isLangSectionEnabled(getContext(), pubLang))
            return;

        PublicationsManager.PubLang parent = pubLang.parent;
        if (parent == null)
            return;

        int langId = parent.languageId;
        ManagersHub.getInstance(getContext()).loadAppItems(langId, new PubListManager.PubListCallback() {
            @Override
            public void onPubListResult(int langId, PubListModel pubListModel, VolleyError error) {
                if (generation != bindGeneration)
                    return;
                // A failed load arrives here with a null model and leaves the widget hidden, as
                // does an empty publisher list.
                if (pubListModel == null || pubListModel.getPublishers() == null || pubListModel.getPublishers().size() <= 0) {
                    return;
                }
                bindPub(pubListModel, requestHelper);
            }
        });
    }

    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }
}
