/*
 * Pairs a publication's cached master feed with its translations; create returns a
 * LangPubBundleValue, which rejects null for either part.
 */
package app.promo;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;

public abstract class LangPubBundle {
    public abstract TranslationsCache getLanguageBundle();
    public abstract MasterFeedCacheEntry getPublicationBundle();
    public static LangPubBundle create(MasterFeedCacheEntry publicationBundle, TranslationsCache langBundle){
        return new LangPubBundleValue(publicationBundle, langBundle);
    }
}
