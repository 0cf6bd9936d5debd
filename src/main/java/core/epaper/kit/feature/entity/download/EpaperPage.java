package core.epaper.kit.feature.entity.download;

/**
 * One page of an edition as its page feed gives it: its name, the folder its zip unpacks to, and the
 * zip's url.
 */
public class EpaperPage {
    private String name;
    private String file;
    private String url;

    public String getName() {
        return name;
    }

    public String getFile() {
        return file;
    }

    public String getUrl() {
        return url;
    }
}
