/*
 * Mutable bag of display fields for one article-style entry: title, label, subtitle, footer, image
 * Uri, call-to-action text, a deeplink and an alternate deeplink, an analytics label, a text
 * colour, a position, and visible and clickable flags. Every setter stores its argument as given,
 * with no validation or copying, so null and empty strings pass straight through. The getters
 * return the stored references directly. release() is empty, so an instance keeps all its values
 * until it is discarded.
 */
package app.ads.model;

import android.net.Uri;

public class ArticleItem extends AdModelBase {

    private String title;
    private String label;
    private boolean visible;
    private int position;

    private String subtitle;
    private String footer;
    /**
     * Kept as an android.net.Uri rather than a string, so the caller must build or parse it before
     * calling setImageUri.
     */
    private Uri imageUri;
    private String ctaText;

    /**
     * The deeplink and the alternate deeplink are stored side by side; nothing in this class picks
     * one over the other.
     */
    private String deeplink;
    private String altDeeplink;

    private String gaLabel;
    /**
     * The colour stays as the raw string it was given; it is not parsed or checked here, so a
     * malformed value only fails wherever it is later parsed.
     */
    private String textColor;


    private boolean clickable;


    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setGaLabel(String gaLabel) {
        this.gaLabel = gaLabel;
    }


    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public String getLabel() {
        return label;
    }

    public int getPosition() {
        return position;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getFooter() {
        return footer;
    }

    public String getTitle() {
        return title;
    }


    public String getGaLabel() {
        return gaLabel;
    }

    public String getTextColor() {
        return textColor;
    }


    public void setAltDeeplink(String altDeeplink) {
        this.altDeeplink = altDeeplink;
    }

    public void setLabel(String label) {
        this.label = label;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * There is nothing to free, so this implementation leaves every field untouched.
     */
    @Override
    public void release() {

    }

    public void setVisible(boolean t) {
        visible = t;
    }
}
