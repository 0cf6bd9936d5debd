/*
 * Picks which feed endpoint to use from the app's language settings. observeFeedEndPoint zips
 * three config streams (enabled languages, a multi-language flag and the default-feed string) and
 * passes each combined triple to resolveEndPointFor, which delegates to determineEndPoint.
 * determineEndPoint also reads the user's selected languages from AppUtils. It returns NACS_NAPS
 * only when every selected language is enabled; otherwise resolveDefaultEndPoint maps the
 * default-feed string to CTN or NPRSS.
 */
package com.ixvevel.np.shared.nppersonalisedfeed.interactor;

import io.reactivex.Observable;
import io.reactivex.functions.Function3;

import android.content.Context;
import android.text.TextUtils;

import java.util.Set;

import app.feedconfig.NpFeedConfigInteractor;

import app.feed.AppUtils;

public class FeedEndPointInteractor {
    /**
     * CTN and NPRSS come only from the default-feed string; NACS_NAPS comes only from the language
     * check.
     */
    public enum FeedEndPoint {
        NPRSS, NACS_NAPS, CTN;
    }

    /**
     * Static bridge that the zip function calls with the enclosing instance.
     */
    static FeedEndPoint resolveEndPointFor(FeedEndPointInteractor interactor, Context context, Set enabledLangs, String ctnConfig, Boolean isMultiSimSelected) {
        return interactor.determineEndPoint(context,enabledLangs, ctnConfig, isMultiSimSelected);
    }


    /**
     * Branches on how many languages are selected. More than one with the flag false goes straight
     * to the default. Exactly one ignores the flag. Zero falls through to the default. For
     * example, selected {"en"} with enabled {"en","hi"} gives NACS_NAPS.
     */
    private FeedEndPoint determineEndPoint(Context context, Set<String> enabledLangs, String defaultFeed, Boolean isMultiSimSelected) {
        Set<String> selectedLanguages = AppUtils.getSelectedLangs(context, new java.util.LinkedHashSet<>());
        if (selectedLanguages.size() > 1 && !isMultiSimSelected) {
            return resolveDefaultEndPoint(defaultFeed);
        }
        if (selectedLanguages.size() == 1) {
            return resolveSingleSimEndPoint(enabledLangs, defaultFeed, selectedLanguages);
        }
        if (selectedLanguages.size() > 1 && isMultiSimSelected) {
            return resolveMultiSimEndPoint(enabledLangs, defaultFeed, selectedLanguages);
        }
        return resolveDefaultEndPoint(defaultFeed);
    }

    /**
     * Same rule as resolveMultiSimEndPoint. An empty enabled set fails containsAll for any
     * non-empty selection, so the default endpoint is chosen.
     */
    private FeedEndPoint resolveSingleSimEndPoint(Set<String> enabledLangs, String ctnConfig, Set<String> selectedLanguages) {
        if (enabledLangs.containsAll(selectedLanguages)) {
            return FeedEndPoint.NACS_NAPS;
        }
        return resolveDefaultEndPoint(ctnConfig);
    }

    private FeedEndPoint resolveMultiSimEndPoint(Set<String> enabledLangs, String ctnConfig, Set<String> selectedLanguages) {
        if (enabledLangs.containsAll(selectedLanguages)) {
            return FeedEndPoint.NACS_NAPS;
        }
        return resolveDefaultEndPoint(ctnConfig);
    }

    /**
     * Null, empty or "ctn" in any letter case gives CTN; any other string, for example "rss",
     * gives NPRSS.
     */
    private FeedEndPoint resolveDefaultEndPoint(String ctnConfig) {
        if (TextUtils.isEmpty(ctnConfig) || ctnConfig.equalsIgnoreCase("ctn")) {
            return FeedEndPoint.CTN;
        }
        return FeedEndPoint.NPRSS;
    }

    public Observable<FeedEndPoint> observeFeedEndPoint(final Context context, final NpFeedConfigInteractor configInteractor) {
        // zip emits only after each source has emitted and pairs values by position, so a source
        // that never emits means no endpoint is ever produced.
        return Observable.zip(configInteractor.getEnabledLanguages(context),
                configInteractor.observeMultipleLanguages(context),
                configInteractor.getDefaultFeed(context),

                new Function3<Set<String>, Boolean, String, FeedEndPoint>() {

                    @Override
                    public FeedEndPoint apply(Set<String> enabledLanguages, Boolean isMultipleLanguageSelected, String ctnConfig) throws Exception {
                        return resolveEndPointFor(FeedEndPointInteractor.this, context, enabledLanguages, ctnConfig, isMultipleLanguageSelected);
                    }
                });
    }

}
