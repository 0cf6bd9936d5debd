package modules.epaper.core.feature.entity.detail.content;

/**
 * A downloaded page's HTML, and the url its relative links resolve against.
 */
public class EpaperContent {
    private final String html;
    private final String baseUrl;

    public EpaperContent(String html, String baseUrl) {
        this.html = html;
        this.baseUrl = baseUrl;
    }

    public String getHtml() {
        return html;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
