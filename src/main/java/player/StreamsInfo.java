package player;

/**
 * The "streams" object of a media-info item: stream id, asset type ("video", "audio", ...), unit
 * type and the HLS entry.
 */
public class StreamsInfo {

    private String sid;
    private String at;
    private int ut;
    private HlsInfo hls;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getAt() {
        return at;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public int getUt() {
        return ut;
    }

    public void setUt(int ut) {
        this.ut = ut;
    }

    public HlsInfo getHls() {
        return hls;
    }

    public void setHls(HlsInfo hls) {
        this.hls = hls;
    }
}
