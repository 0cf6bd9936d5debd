/*
 * Extends the article parameters with an expanded flag, a cached flag and a deep link string, each
 * a plain field with a setter and getter.
 */
package app.article.params;

public class ExtendedArticleParams extends ArticleParams {

    private boolean expanded;     public boolean isExpanded() { return expanded; }
    private String deepLink;     public String getDeepLink() { return deepLink; }
    private boolean cached;     public boolean isCached() { return cached; }

    public void setExpanded(boolean expanded) { this.expanded = expanded; }
    public void setDeepLink(String deepLink) { this.deepLink = deepLink; }
    public void setCached(boolean cached) { this.cached = cached; }
}
