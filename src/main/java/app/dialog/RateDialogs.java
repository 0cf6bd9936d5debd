/*
 * Builds and shows two variants of a rate-the-app AlertDialog from inflated layouts using
 * rateDialogTheme. Each entry point loads translations for the publication's language, sets the
 * labels through setLocalizedText, shows the dialog and logs a view event. Only then does it
 * attach click listeners, because the listeners need the AlertDialog that show returns so they can
 * dismiss it. The older variant rates through ShareUtils or declines. The newer one uses two flags
 * to choose the decline label and whether "yes" opens in-app review or the store route. Several
 * paths reach the AppRateManager held by ActivityStateManager and skip it when it is null.
 */
package app.dialog;

import app.resources2.ResourceIds;
import app.resources2.StyleIds;
import app.resources2.ViewIds;

import analytics.AnalyticsEvents;
import app.lifecycle2.ActivityStateManager;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.shared.manager.AppRateManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.utils.ShareUtils;

public class RateDialogs {
    /**
     * Package-visible entry that delegates to safeDismiss, so a null dialog is ignored.
     */
    static void dismissDialog(AlertDialog dialog) {
        safeDismiss(dialog);
    }

    private static void safeDismiss(AlertDialog dialog) {
        if (dialog != null) dialog.dismiss();
    }

    /**
     * Fills the four labels of the older dialog: title, subtitle, rate and "no thanks". Every
     * label gets the same publication language.
     */
    private static void bindTexts(
            PublicationsManager.PubLang pubLang,
            TRANSLATIONS t,
            LanguageFontTextView titleTextView,
            LanguageFontTextView subtitleTextView,
            LanguageFontTextView yesTextView,
            LanguageFontTextView noTextView) {

        setLocalizedText(pubLang, t.getRateAppTitle(),  titleTextView);
        setLocalizedText(pubLang, t.getRateAppMessage(),  subtitleTextView);
        setLocalizedText(pubLang, t.getRateApp(),  yesTextView);
        setLocalizedText(pubLang, t.getNoThanks(), noTextView);
    }

    /**
     * Wires the older dialog's two buttons to the dialog shown by showRateDialog.
     */
    private static void setupPopupClicks(
            Context context,
            PublicationsManager.PubLang pubLang,
            LanguageFontTextView yesTextView,
            LanguageFontTextView noTextView,
            AlertDialog dialog) {

        yesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
                // The dialog is dismissed before the rating flow starts, so it is already closing
                // when ShareUtils opens whatever it opens.
                ShareUtils.rateAppWithDefaults(context, pubLang);
            }
        });

        noTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the decline path logs here. The rate path hands off to ShareUtils without
                // an event of its own.
                AnalyticsEvents.trackPopUp(context, pubLang, "Tap", "No Thanks");
                dismissDialog(dialog);
                AppRateManager arm = ActivityStateManager.getInstance(context).getSectionHandler();
                // The manager can be null. In that case the decline still closes the dialog but
                // leaves the manager's showing state alone.
                if (arm != null) arm.resetDialogShowing();
            }
        });
    }

    /**
     * Texts for the new rate dialog: title, yes and either the feedback or the continue-reading label.
     */
    private static void bindFeedbackTexts(PublicationsManager.PubLang pubLang,
                                          boolean showFeedbackPath,
                                          TRANSLATIONS t,
                                          LanguageFontTextView titleTextView,
                                          LanguageFontTextView yesTextView,
                                          LanguageFontTextView noTextView) {
        setLocalizedText(pubLang, t.getRateAppDialogTitleText(), titleTextView);
        setLocalizedText(pubLang, t.getLoveIt(), yesTextView);
        // With showFeedbackPath true the second button reads as "give feedback", otherwise as
        // "continue reading". setupRateClicks branches on the same flag, so the label and the
        // action stay in step.
        String noLabel = showFeedbackPath ? t.getGiveFeedback() : t.getContinueReading();
        setLocalizedText(pubLang, noLabel, noTextView);
    }

    /**
     * Click handling for the new rate dialog:
     * - YES: in-app review if enabled, otherwise the store listing
     * - NO: feedback if showFeedbackPath, otherwise continue reading
     */
    private static void setupRateClicks(Context context,
                                        PublicationsManager.PubLang pubLang,
                                        boolean showFeedbackPath,
                                        boolean inAppEnabled,
                                        LanguageFontTextView yesTextView,
                                        LanguageFontTextView noTextView,
                                        AlertDialog dialog) {
        yesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs before dismissing. The label "Tap-Pos-Love It" is the same whichever route
                // follows.
                AnalyticsEvents.trackNewRating(context, pubLang, "Tap-Pos-Love It", "Rate App New");
                dismissDialog(dialog);

                // When in-app review is disabled, the store route runs through ShareUtils with
                // flags false and true. Otherwise in-app review is requested from the manager, if
                // one exists.
                if (!inAppEnabled) {
                    ShareUtils.rateAppAndTrack(context, pubLang, false, true);
                } else {
                    AppRateManager arm = ActivityStateManager.getInstance(context).getSectionHandler();
                    if (arm != null) arm.requestInAppReview();
                }
            }
        });

        noTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
                // The manager is fetched once and used in both branches and in the final reset.
                AppRateManager arm = ActivityStateManager.getInstance(context).getSectionHandler();

                if (showFeedbackPath) {
                    AnalyticsEvents.trackNewRating(context, pubLang, "Tap-Pos-Give Feedback", "Rate App New");
                    ShareUtils.sendFeedback(context, pubLang);
                } else {
                    AnalyticsEvents.trackNewRating(context, pubLang, "Tap-Pos-Continue Reading", "Rate App New");
                    // On the continue-reading path the manager records that this choice was shown.
                    // The feedback path does not record it.
                    if (arm != null) arm.markContinueReadingShown();
                }

                // Runs after either branch, so the showing state is reset on both decline routes
                // whenever a manager exists.
                if (arm != null) arm.resetDialogShowing();
            }
        });
    }

    /**
     * Sets the view's language id from the publication before the text. Every caller passes a
     * single publication, so all labels of one dialog share a language.
     */
    private static void setLocalizedText(PublicationsManager.PubLang pubLang,
                             String text,
                             LanguageFontTextView textView) {
        textView.setLanguage(pubLang.languageId);
        textView.setText(text);
    }

    /**
     * Shows the older four-label dialog. activityContext is used for inflation, the builder,
     * translations and the click handlers.
     */
    public static void showRateDialog(Context activityContext,
                               PublicationsManager.PubLang pubLang) {

        TRANSLATIONS translations =
                ManagersHub.getInstance(activityContext)
                        .getTranslationsById(pubLang.languageId);

        AlertDialog.Builder popupBuilder = new AlertDialog.Builder(activityContext, StyleIds.rateDialogTheme);

        View popupLayout = LayoutInflater.from(activityContext)
                .inflate(ResourceIds.rateDialog, null);

        LanguageFontTextView titleTextView   = (LanguageFontTextView) popupLayout.findViewById(ViewIds.rateTitle);
        LanguageFontTextView subtitleTextView = popupLayout.findViewById(ViewIds.rateSubtitle);
        LanguageFontTextView yesTextView     = popupLayout.findViewById(ViewIds.rateYes);
        LanguageFontTextView noTextView      = popupLayout.findViewById(ViewIds.rateNo);

        bindTexts(pubLang, translations, titleTextView, subtitleTextView, yesTextView, noTextView);

        popupBuilder.setView(popupLayout);
        // show both builds and displays the dialog. The returned instance is what the click
        // handlers later dismiss.
        final AlertDialog dialog = popupBuilder.show();

        AnalyticsEvents.trackPopUp(activityContext, pubLang, "Show", "Rate App");

        setupPopupClicks(activityContext, pubLang, yesTextView, noTextView, dialog);

        // Set after show, on the dialog itself. Back press and outside touches close it without
        // going through either click handler.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Shows the newer three-label dialog. showFeedbackPath picks the second button's label and
     * action, and inAppEnabled picks how the first button asks for a rating.
     */
    public static void showNewRateDialog(Context activityContext,
                                   PublicationsManager.PubLang pubLang,
                                   boolean showFeedbackPath,
                                   boolean inAppEnabled) {

        TRANSLATIONS translations =
                ManagersHub.getInstance(activityContext)
                        .getTranslationsById(pubLang.languageId);

        AlertDialog.Builder popupBuilder = new AlertDialog.Builder(activityContext, StyleIds.rateDialogTheme);

        View popupLayout = LayoutInflater.from(activityContext)
                .inflate(ResourceIds.newRateDialog, null);

        LanguageFontTextView titleTextView = (LanguageFontTextView) popupLayout.findViewById(ViewIds.rateTitle);
        LanguageFontTextView yesTextView   = popupLayout.findViewById(ViewIds.rateYes);
        LanguageFontTextView noTextView    = popupLayout.findViewById(ViewIds.rateNo);

        bindFeedbackTexts(pubLang, showFeedbackPath, translations, titleTextView, yesTextView, noTextView);

        popupBuilder.setView(popupLayout);
        final AlertDialog dialog = popupBuilder.show();

        AnalyticsEvents.trackNewRating(activityContext, pubLang, "NewRateView", "Rate App New");

        setupRateClicks(activityContext, pubLang, showFeedbackPath, inAppEnabled, yesTextView, noTextView, dialog);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }
}
