/*
 * Immutable value implementation of LangPubBundle. The constructor rejects a null feed or
 * translations with NullPointerException, so the getters, equals and hashCode never see null. Two
 * bundles built from equal feed and translation objects compare equal and hash alike.
 */
package app.promo;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;

final class LangPubBundleValue extends LangPubBundle {
    private final MasterFeedCacheEntry publicationBundle;
    private final TranslationsCache languageBundle;

    LangPubBundleValue(
            MasterFeedCacheEntry publicationBundle,
            TranslationsCache languageBundle) {
        if (publicationBundle == null) {
            throw new NullPointerException("Null publicationBundle");
        }
        this.publicationBundle = publicationBundle;
        if (languageBundle == null) {
            throw new NullPointerException("Null languageBundle");
        }
        this.languageBundle = languageBundle;
    }

    @Override
    public TranslationsCache getLanguageBundle() {
        return languageBundle;
    }

    @Override
    public MasterFeedCacheEntry getPublicationBundle() {
        return publicationBundle;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any LangPubBundle is compared through its getters, not only instances of this class.
        if (o instanceof LangPubBundle) {
            LangPubBundle that = (LangPubBundle) o;
            return (this.publicationBundle.equals(that.getPublicationBundle()))
                    && (this.languageBundle.equals(that.getLanguageBundle()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field's hash is XORed in after multiplying by 1000003, so the result depends on
        // both fields and on their order.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= publicationBundle.hashCode();
        h$ *= 1000003;
        h$ ^= languageBundle.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "LangPubBundle{"
                + "publicationBundle=" + publicationBundle + ", "
                + "languageBundle=" + languageBundle
                + "}";
    }
}
