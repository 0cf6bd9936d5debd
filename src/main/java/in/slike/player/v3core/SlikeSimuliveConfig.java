package in.slike.player.v3core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the configuration for a Simulive stream.
 */
public final class SlikeSimuliveConfig implements Serializable {
    /**
     * String fields stay null until their setter runs. No setter validates or trims its input, so
     * empty strings are stored as given.
     */
    private String imageUrl, thumbnailUrl, posterUrl, host, codec, category, tag, region, slug, channelId, streamUrl, link, token,
            language, title, scheduleId, id;
    private String audioTrack;
    /**
     * These are independent millisecond counts. Setting start 1000 and end 61000 leaves durationMs
     * unchanged rather than making it 60000, so each must be set separately.
     */
    private long startTimeMs, endTimeMs, durationMs;

    /**
     * Numeric fields read 0 when never set; zero or negative values are stored like any other.
     */
    private int width, height, fps, priority;
    private List<String> keywords;

    public SlikeSimuliveConfig() {
        // keywords starts as an empty list, so it is never null after construction, and no method
        // here replaces it.
        this.keywords = new ArrayList<>();
    }

    /**
     * Sets the duration in milliseconds for the Simulive stream.
     *
     * @param durationMs The duration in milliseconds.
     */
    public void setDurationMs(long durationMs) {
        // Stored as given; not derived from or checked against the start and end times.
        this.durationMs = durationMs;
    }

    /**
     * Sets the end time in milliseconds for the Simulive stream.
     *
     * @param endTimeMs The end time in milliseconds.
     */
    public void setEndTimeMs(long endTimeMs) {
        // Not compared with the start time, so an end before the start is kept.
        this.endTimeMs = endTimeMs;
    }

    /**
     * Sets the channel ID of the Simulive stream.
     *
     * @param channel The channel ID.
     */
    public void setChannelId(String channel) {
        channelId = channel;
    }

    /**
     * Sets the URL for accessing the source of the Simulive stream.
     *
     * @param url The URL for the source stream.
     */
    public void setStreamUrl(String url) {
        // Stored unparsed; the URL's form is not checked.
        streamUrl = url;
    }

    /**
     * Sets the width (in pixels) of the Simulive stream video.
     *
     * @param width The width in pixels.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Sets the priority level of the Simulive stream.
     *
     * @param priority The priority level.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Sets the title of the Simulive stream.
     *
     * @param title The title text.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets the unique identifier of the Simulive stream.
     *
     * @param id The stream ID.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets the category of the Simulive stream.
     *
     * @param category The category text.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Sets the URL of a webpage associated with the Simulive stream.
     *
     * @param url The URL for the associated webpage.
     */
    public void setLink(String url) {
        link = url;
    }

    /**
     * Sets the frame rate (frames per second) of the Simulive stream video.
     *
     * @param fps The frames per second value.
     */
    public void setFps(int fps) {
        this.fps = fps;
    }

    /**
     * Sets a tag associated with the Simulive stream.
     *
     * @param tag The tag text.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Sets the start time in milliseconds for the Simulive stream.
     *
     * @param startTime The start time in milliseconds.
     */
    public void setStartTimeMs(long startTime) {
        // Same unit as the field: milliseconds.
        startTimeMs = startTime;
    }

    /**
     * Sets the video codec used in the Simulive stream.
     *
     * @param codec The video codec.
     */
    public void setCodec(String codec) {
        this.codec = codec;
    }

    /**
     * Retrieves the end time of the Simulive stream in milliseconds.
     *
     * @return The end time in milliseconds.
     */
    public long getEndTimeMs() {
        return endTimeMs;
    }

    /**
     * Sets the language of the Simulive stream.
     *
     * @param language The language text.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Retrieves the channel ID of the Simulive stream.
     *
     * @return The channel ID.
     */
    public String getChannelId() {
        // Null until setChannelId is called.
        return channelId;
    }

    /**
     * Sets the URL of the poster image for the Simulive stream.
     *
     * @param url The URL of the poster image.
     */
    public void setPosterUrl(String url) {
        posterUrl = url;
    }

    /**
     * Retrieves the URL of a webpage associated with the Simulive stream.
     *
     * @return The URL of the associated webpage.
     */
    public String getLink() {
        return link;
    }

    /**
     * Sets the URL of the thumbnail image for the Simulive stream.
     *
     * @param url The URL of the thumbnail image.
     */
    public void setThumbnailUrl(String url) {
        thumbnailUrl = url;
    }

    /**
     * Retrieves the tag associated with the Simulive stream.
     *
     * @return The tag text.
     */
    public String getTag() {
        return tag;
    }

    /**
     * Retrieves the start time of the Simulive stream in milliseconds.
     *
     * @return The start time in milliseconds.
     */
    public long getStartTimeMs() {
        // 0 when setStartTimeMs was never called.
        return startTimeMs;
    }

    /**
     * Sets the slug of the Simulive stream.
     *
     * @param slug The slug text.
     */
    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * Sets the URL of the image associated with the Simulive stream.
     *
     * @param url The URL of the image.
     */
    public void setImageUrl(String url) {
        imageUrl = url;
    }

    /**
     * Sets the height (in pixels) of the Simulive stream video.
     *
     * @param height The height in pixels.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Sets the token of the Simulive stream.
     *
     * @param token The token text.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Sets the region of the Simulive stream.
     *
     * @param region The region text.
     */
    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Sets the audio track used in the Simulive stream.
     *
     * @param audioTrack The audio track text.
     */
    public void setAudioTrack(String audioTrack) {
        // Declared apart from the other strings, but it also starts as null.
        this.audioTrack = audioTrack;
    }

    /**
     * Sets the host of the Simulive stream.
     *
     * @param host The host text.
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Sets the schedule ID of the Simulive stream.
     *
     * @param scheduleId The schedule ID.
     */
    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }
}
