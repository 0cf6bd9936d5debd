package androidx.media3.common;

import java.util.Locale;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the track type of a MIME type, and the video or audio MIME type named by an RFC 6381 codecs string. */
public final class MimeTypes {
    private static final int TRACK_TYPE_UNKNOWN = -1;
    private static final int TRACK_TYPE_AUDIO = 1;
    private static final int TRACK_TYPE_VIDEO = 2;
    private static final int TRACK_TYPE_TEXT = 3;

    private MimeTypes() {
    }

    /** Audio 1, video 2, text 3, else -1. */
    public static int getTrackType(String mimeType) {
        if (mimeType == null || mimeType.isEmpty()) {
            return TRACK_TYPE_UNKNOWN;
        }
        String topLevel = topLevelType(mimeType);
        if ("audio".equals(topLevel)) {
            return TRACK_TYPE_AUDIO;
        } else if ("video".equals(topLevel)) {
            return TRACK_TYPE_VIDEO;
        } else if ("text".equals(topLevel) || mimeType.equals("application/x-subrip")
                || mimeType.equals("application/ttml+xml") || mimeType.equals("application/cea-608")
                || mimeType.equals("application/cea-708") || mimeType.equals("application/x-mp4-vtt")) {
            return TRACK_TYPE_TEXT;
        }
        // Media3 gives image, metadata (such as application/id3) and camera-motion types track
        // types of their own and knows more text formats, such as PGS and DVB subtitles; this stub
        // returns -1 for all of those.
        return TRACK_TYPE_UNKNOWN;
    }

    /** The first video MIME type among the comma-separated codecs, or null. */
    public static String getVideoMediaMimeType(String codecs) {
        return firstOfTopLevel(codecs, "video");
    }

    /** The first audio MIME type among the comma-separated codecs, or null. */
    public static String getAudioMediaMimeType(String codecs) {
        return firstOfTopLevel(codecs, "audio");
    }

    private static String firstOfTopLevel(String codecs, String topLevel) {
        if (codecs == null) {
            return null;
        }
        for (String codec : codecs.split(",")) {
            String mimeType = getMediaMimeType(codec);
            if (mimeType != null && topLevel.equals(topLevelType(mimeType))) {
                return mimeType;
            }
        }
        return null;
    }

    private static String getMediaMimeType(String codec) {
        String name = codec.trim().toLowerCase(Locale.US);
        if (name.startsWith("avc1") || name.startsWith("avc3")) {
            return "video/avc";
        } else if (name.startsWith("hev1") || name.startsWith("hvc1")) {
            return "video/hevc";
        } else if (name.startsWith("vp9") || name.startsWith("vp09")) {
            return "video/x-vnd.on2.vp9";
        } else if (name.startsWith("vp8") || name.startsWith("vp08")) {
            return "video/x-vnd.on2.vp8";
        } else if (name.startsWith("av01")) {
            return "video/av01";
        } else if (name.startsWith("mp4a")) {
            // Every mp4a string maps to AAC here, while Media3 reads the object type after the
            // prefix, so mp4a.6B gives audio/mpeg there.
            return "audio/mp4a-latm";
        } else if (name.startsWith("ac-3") || name.startsWith("dac3")) {
            return "audio/ac3";
        } else if (name.startsWith("ec-3") || name.startsWith("dec3")) {
            return "audio/eac3";
        } else if (name.startsWith("opus")) {
            return "audio/opus";
        } else if (name.startsWith("flac")) {
            return "audio/flac";
        } else if (name.startsWith("vorbis")) {
            return "audio/vorbis";
        } else if (name.startsWith("wvtt")) {
            return "text/vtt";
        }
        return null;
    }

    private static String topLevelType(String mimeType) {
        int slash = mimeType.indexOf('/');
        return slash == -1 ? null : mimeType.substring(0, slash);
    }
}
