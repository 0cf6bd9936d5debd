package player;

/**
 * The HLS entry of a media-info item's streams: its url, read from key "u".
 */
public class HlsInfo {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
