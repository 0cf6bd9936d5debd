/*
 * Describes one media item to play: its identifiers, source URL, ad tag, client and player type.
 * From these it derives the key that its stream is cached under. Setters return this for chaining.
 * setTpId and setFileUrl call StreamLoader.createStream with this config once the type and source
 * are stored. Equality and hash code use only the slike id. updateAdStatus and logState combine
 * flags from this config and from StreamLoader's configs into five-character bit strings that they
 * pass to KMMCommunication.
 */
package in.slike.player.v3core.configs;

import app.player.ErrorMessages;

import app.util.AppUtils;

import crypto.Hasher;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.URLUtil;

import in.slike.player.v3core.KMMCommunication;
import in.slike.player.v3core.StreamLoader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public final class MediaConfig implements Serializable {

    /**
     * The identifier fields start empty rather than null, which getCacheKey and hasTpId rely on
     * when they test for emptiness.
     */
    private String slikeId = "";
    private String tpId = "";
    private String adTagUrl = "";
    private String encodedSource = "";
    private String encodedName = "";
    private String streamId;
    private String streamUrl;
    private Object payload = null, extraPayload = null;

    private String fileUrl = null;
    private String playerTag = null;

    private String clientId = null;
    private String channelName = null;
    private int playerType = -10;
    private String cacheKey = "";
    private String contentHash = "";
    private Intent intent = null;
    private Locale locale = null;
    private boolean live = false;
    public boolean muteOnStart = false;
    public int adPolicy = -1;

    private String encodedTag = "";
    private String extraTag = "";
    private boolean ready = false;
    private boolean trackingDisabled = false;
    private String thumbnail = "";


    public String getEncodedName() {
        return encodedName;
    }

    public String getEncodedSource() {
        return encodedSource;
    }

    /**
     * Computed once and then kept, so setting a tpId or file URL later does not change the key.
     * The checks run in this order. A file URL with no slike id gives the source type name, a dot
     * and a hash of the URL. Otherwise a tpId gives the type name, a dot and the tpId. Otherwise a
     * content hash gives its String hashCode as text. Otherwise the slike id is used. An empty
     * slike id in that last case leaves the key empty, so the next call computes it again.
     */
    public String getCacheKey() {
        if (cacheKey.isEmpty()) {
            if (!TextUtils.isEmpty(fileUrl) && TextUtils.isEmpty(slikeId))
                cacheKey = ErrorMessages.sourceTypeName(playerType) + "." + Hasher.hash(fileUrl);
            else if (!tpId.isEmpty())
                cacheKey = ErrorMessages.sourceTypeName(playerType) + "." + tpId;
            else if (!contentHash.isEmpty())
                cacheKey = Integer.toString(contentHash.hashCode());
            else
                cacheKey = slikeId;
        }
        return cacheKey;
    }

    /**
     * Falls back lazily to English with country IN when no locale was set.
     */
    public Locale getLocale() {
        if (locale == null)
            locale = new Locale("en", "IN");
        return locale;
    }

    public String getClientId() {
        return clientId;
    }

    public String getPlayerTag() {
        return playerTag;
    }

    /**
     * Returns a fixed default channel name when none, or an empty one, was set.
     */
    public String getChannelName() {
        return TextUtils.isEmpty(channelName) ? "cleolive" : channelName;
    }

    public String getTpId() {
        return tpId;
    }

    public String getSlikeId() {
        return slikeId;
    }

    public String getStreamId() {
        return streamId;
    }

    /**
     * Returns the type of player to be used for the media of this config.
     */
    public int getPlayerType() {
        return playerType;
    }

    public boolean hasTpId() {
        return !TextUtils.isEmpty(tpId);
    }

    /**
     * Only the file: and content: schemes count as local; a null or empty URL is not local.
     */
    public boolean isLocalFile() {
        if(TextUtils.isEmpty(fileUrl)) return false;
        return fileUrl.startsWith("file:") || fileUrl.startsWith("content:");
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public Object getPayload() {
        return payload;
    }

    /**
     * An empty id throws NullPointerException. The player type is stored before the URL check, so
     * a rejected URL still leaves the new type in place. A value starting with http, rtmp or rtsp
     * is checked with URLUtil.isValidUrl and stored as the file URL. Any other value becomes the
     * tpId. The stream is then created for this config.
     */
    public MediaConfig setTpId(final String tpId, final int type) {
        if (TextUtils.isEmpty(tpId)) throw (new NullPointerException("TPID must not be empty."));
        setPlayerType(type);

        if (tpId.startsWith("http") || tpId.startsWith("rtmp") || tpId.startsWith("rtsp")) {
            if (!URLUtil.isValidUrl(tpId)) throw (new NullPointerException("Not a valid URL."));
            this.fileUrl = tpId;
        } else
            this.tpId = tpId;

        StreamLoader.getInstance().createStream(this);

        return this;
    }

    /**
     * Goes through setSlikeId, so an empty id throws and alias names are mapped.
     */
    public MediaConfig(final String slikeId) {
        setSlikeId(slikeId);
    }

    public MediaConfig() {
    }

    public MediaConfig setEncodedName(final String name) {
        this.encodedName = AppUtils.stripHtml(name);
        return this;
    }

    public MediaConfig setThumbnail(final String thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    /**
     * Stores the HTML-stripped value in adTagUrl, the field that getAdTagUrl reads and setAdTag
     * writes.
     */
    public MediaConfig setEncodedSource(final String tag) {
        this.adTagUrl = AppUtils.stripHtml(tag);
        return this;
    }

    /**
     * Throws on null or empty input, then replaces any name in a fixed alias set with its fixed
     * id.
     */
    public MediaConfig setSlikeId(final String slikeId) {
        if (TextUtils.isEmpty(slikeId))
            throw (new NullPointerException("Slike ID must not be empty."));
        this.slikeId = modifySpecialIds(slikeId);
        return this;
    }

    public MediaConfig setPayload(final Object payload) {
        this.payload = payload;
        return this;
    }

    public MediaConfig setPlayerType(int type) {
        this.playerType = type;
        return this;
    }

    public MediaConfig setClient(final String clientId, final String channleName) {
        this.clientId = clientId;
        this.channelName = channleName;
        return this;
    }

    /**
     * Unlike setTpId, checks the URL before storing the type, so a rejected URL leaves the config
     * unchanged.
     */
    @Deprecated
    public MediaConfig setFileUrl(String fileUrl, int type) {
        if (!URLUtil.isValidUrl(fileUrl)) throw (new NullPointerException("Not a valid URL."));

        setPlayerType(type);
        this.fileUrl = fileUrl;
        StreamLoader.getInstance().createStream(this);

        return this;
    }

    public MediaConfig setStreamUrl(String url) {
        if (!url.startsWith("http")) {
            this.streamUrl = "https:" + url;
        } else {
            this.streamUrl = url;
        }
        return this;
    }

    public boolean isLive() {
        return live;
    }

    public void setExtraTag(String tag) {
        this.extraTag = tag;

    }

    public void setEncodedTag(String tag) {
        this.encodedTag = tag;
    }

    public void setMuteOnStart(boolean mute) {
        this.muteOnStart = mute;
    }

    /**
     * Values outside the listed aliases come back unchanged, and several aliases share one id.
     */
    private String modifySpecialIds(String slikeId) {
        switch (slikeId) {
            case "timesnow":
            case "times-now":
            case "timesnow-bt-hd":
            case "tnow1":
            case "tnow2":
                slikeId = "1x13qpaggu";
                break;

            case "mirrornow":
            case "mirror-now":
            case "mb-now":
            case "magicbricks-now":
                slikeId = "1x13qpjggu";
                break;

            case "etnow":
            case "et-now":
            case "economicstimes":
                slikeId = "1x13qpcggu";
                break;

            case "zoomtv":
            case "zoom-tv":
                slikeId = "1x13qpdggu";
                break;

            case "et-now-audio":
                slikeId = "1x13w1wggu";
                break;

            case "times-now-audio":
                slikeId = "1x13w1fggu";
                break;
        }

        return slikeId;
    }

    /**
     * Logs the flags first. The four checks run in order, and each picks a pattern containing one
     * zero; the caller's tag is used only when none of them applies. Every fixed pattern contains
     * a zero. So the status is sent only when no check applies and tag is exactly 11111, which
     * Integer.parseInt with radix 2 turns into 31.
     */
    public void updateAdStatus(String tag) {
        logState(tag);
        String bit;

        if (hasTpId() || muteOnStart) {
            bit = "01111";
        } else if (StreamLoader.getInstance().getPlayerConfig().isLoggedIn()) {
            bit = "10111";
        } else if (!StreamLoader.getInstance().getConfig().hasAds) {
            bit = "11011";
        } else if (StreamLoader.getInstance().getUserConfig().isPremium()) {
            bit = "11101";
        } else {
            bit = tag;
        }

        if (Objects.equals(bit, "11111")) {
            KMMCommunication.setAdt("1");
            KMMCommunication.sendAdStatus(Integer.parseInt(bit, 2));
        }
    }

    /**
     * Builds five characters, one for each check: tpId or mute on start, logged in, ads turned off
     * in the stream config, and premium user. The fifth character is always 0. For example, a
     * logged-in user with nothing else set gives 01000. The map is sent unless all four checks are
     * false, which is the only way the string can be 00000.
     */
    public void logState(String tag) {
        String bit = "";

        if (hasTpId() || muteOnStart) {
            bit += "1";
        } else {
            bit += "0";
        }

        if (StreamLoader.getInstance().getPlayerConfig().isLoggedIn()) {
            bit += "1";
        } else {
            bit += "0";
        }

        if (!StreamLoader.getInstance().getConfig().hasAds) {
            bit += "1";
        } else {
            bit += "0";
        }

        if (StreamLoader.getInstance().getUserConfig().isPremium()) {
            bit += "1";
        } else {
            bit += "0";
        }

        bit += "0";

        if (!bit.contains("00000")) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("ajbit", bit);
            KMMCommunication.setHashmapData(hashMap);
        }
    }

    /**
     * Only an object of exactly this class with an equal slike id is equal. Two configs whose
     * slike ids are both empty, such as tpId-only ones, compare equal.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null)
            return false;
        if (object.getClass() != MediaConfig.class)
            return false;
        MediaConfig config = (MediaConfig) object;
        return this.slikeId.equals(config.slikeId);
    }

    /**
     * Matches equals by hashing only the slike id. Changing that id with setSlikeId while the
     * config is a key in a hash map or set makes it unfindable.
     */
    @Override
    public int hashCode() {
        return slikeId.hashCode();
    }

    public String getAdTagUrl() {
        return adTagUrl;
    }

    public String getContentHash() {
        return contentHash;
    }

    /** The id that the player caches this media's stream under. */
    public String getId() {
        return getCacheKey();
    }

    /**
     * Null is stored as an empty string, so getAdTagUrl returns non-null after this call.
     */
    public void setAdTag(String adTagUrl) {
        this.adTagUrl = adTagUrl == null ? "" : adTagUrl;
    }

    public boolean isTrackingDisabled() {
        return trackingDisabled;
    }
}
