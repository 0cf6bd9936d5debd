package app.article.params;

import com.ixvevel.np.data.model.master.URLS;

/**
 * Keeps its URLs in its own field, so the inherited urls field stays unset on this type.
 */
public class UrlArticleParams extends ArticleParams {
    private String cacheKey;     public String getCacheKey() { return cacheKey; }
    private URLS articleUrls;     @Override    public URLS getUrls() { return articleUrls; }

    public void setCacheKey(String cacheKey) { this.cacheKey = cacheKey; }
    @Override    public void setUrls(URLS urls) { this.articleUrls = urls; }
}
