/*
 * Holds one URL string, stored as given and not validated; release() is a no-op.
 */
package app.ads.model;

public class UrlItem extends AdModelBase {
    private String url;

    public UrlItem() {

    }


    public String getUrl() {
        return url;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void release() {

    }
}
