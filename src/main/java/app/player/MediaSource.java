/*
 * Holds a media stream's id, label and URLs, and normalises both URLs when they are set.
 */
package app.player;

public class MediaSource {
    private Integer streamId;
    private String label;
    private String url;
    private String imageUrl;

    public MediaSource() {
    }

    private String withScheme(String url) {
        if (!url.contains("http")) {
            url = "https:" + url;
        }
        return url;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setStreamId(Integer id) {
        streamId = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUrl(String url) {
        this.url = withScheme(url);
    }

    public void setImageUrl(String url) {
        this.imageUrl = withScheme(url);
    }
}
