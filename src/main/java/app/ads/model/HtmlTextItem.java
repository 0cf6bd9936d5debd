/*
 * Holds text that setText stores as a plain String; release() replaces it with the result of
 * UrlHelper.fromHtml on that text, so getText reads differently before and after release.
 */
package app.ads.model;

import app.embed.UrlHelper;

public class HtmlTextItem extends AdModelBase {
    private CharSequence text;

    public HtmlTextItem() {

    }


    public CharSequence getText() {
        return text;
    }


    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void release() {
        this.text = UrlHelper.fromHtml(this.text);
    }
}
