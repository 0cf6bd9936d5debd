/*
 * Article parameters that add a cache key, a sub-type, an image URL and a duration.
 */
package app.article.params;

import com.ixvevel.np.data.model.master.URLS;

public class UrlArticleParams extends ArticleParams {
    private String cacheKey;     public String getCacheKey() { return cacheKey; }
    /**
     * Both URL accessors are overridden to use articleUrls, so the inherited urls field is never
     * read or written through them on this class.
     */
    private URLS articleUrls;     @Override    public URLS getUrls() { return articleUrls; }

    private String subType;     public void setSubType(String subType) { this.subType = subType; }
    private String imageUrl;     public String getImageUrl() { return imageUrl; }
    private String duration;     public String getDuration() { return duration; }

    public void setCacheKey(String cacheKey) { this.cacheKey = cacheKey; }
    @Override    public void setUrls(URLS urls) { this.articleUrls = urls; }
}
