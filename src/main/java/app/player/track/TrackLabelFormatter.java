/*
 * Builds a human-readable track description from a media3 Format by joining non-empty parts with
 * the track_item_list string. Video tracks join flags, resolution and bitrate, audio tracks join
 * name, channel label and bitrate, and other tracks use the name alone. An empty result falls back
 * to the track_unknown string.
 */
package app.player.track;

import android.content.res.Resources;
import android.text.TextUtils;

import app.foreground.ErrorMessages;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import java.util.Locale;

public class TrackLabelFormatter {
    private final Resources resources;

    public TrackLabelFormatter(Resources resources) {
        this.resources = Assertions.checkNotNull(resources);
    }

    /**
     * Labels by channel count: 1 mono, 2 stereo, 6 or 7 surround 5.1, 8 surround 7.1, any other
     * count of 1 or more plain surround, and -1 or below 1 gives "".
     */
    private String formatRoleLabel(Format format) {
        int role = format.channelCount;
        if (role == -1 || role < 1) {
            return "";
        }
        switch (role) {
            case 1:
                return resources.getString(ErrorMessages.track_mono);
            case 2:
                return resources.getString(ErrorMessages.track_stereo);
            case 6:
            case 7:
                return resources.getString(ErrorMessages.track_surround_5_1);
            case 8:
                return resources.getString(ErrorMessages.track_surround_7_1);
            default:
                return resources.getString(ErrorMessages.track_surround);
        }
    }

    private String formatBitrateLabel(Format format) {
        int bitrate = format.bitrate;
        // Bitrate is passed in megabits as a float, for example 2500000 becomes 2.5; -1 means
        // unknown and yields "".
        return bitrate == -1 ? "" : resources.getString(ErrorMessages.track_bitrate, bitrate / 1000000f);
    }

    private String formatLabelFallback(Format format) {
        return TextUtils.isEmpty(format.label) ? "" : format.label;
    }

    /**
     * Language plus flags; when both are empty, format.label is used if it is non-empty.
     */
    private String formatTrackName(Format format) {
        String trackName = joinLabels(formatLanguageName(format), formatFlags(format));
        return TextUtils.isEmpty(trackName) ? formatLabelFallback(format) : trackName;
    }

    private String formatLanguageName(Format format) {
        String language = format.language;
        // An empty tag or "und" gives no language name.
        if (TextUtils.isEmpty(language) || "und".equals(language)) {
            return "";
        }

        // Locale.forLanguageTag exists from API 21; older devices build the locale from the raw
        // tag.
        Locale locale = Util.SDK_INT >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
        Locale displayLocale = Util.getDefaultDisplayLocale();

        String languageName = locale.getDisplayName(displayLocale);

        // Check if languageName is empty
        if (TextUtils.isEmpty(languageName)) {
            return "";
        }

        // Sanity check to guarantee that first letter is present
        try {
            // Finds where the first code point ends so a surrogate pair is upper-cased as one
            // character, for example "english" becomes "English".
            int firstCodePoint = languageName.offsetByCodePoints(0, 1);

            // Capitalize first character and append rest of string
            languageName = languageName.substring(0, firstCodePoint).toUpperCase(displayLocale)
                    + languageName.substring(firstCodePoint);
        } catch (IndexOutOfBoundsException e) {
            // If an IndexOutOfBoundsException occurs, capitalization cannot be done so just ignore
            // it and use languageName as is
        }
        return languageName;
    }


    private String formatResolution(Format format) {
        int width = format.width;
        int height = format.height;
        // Needs both sizes; if either is -1 no resolution is shown.
        if (width == -1 || height == -1) {
            return "";
        }
        return resources.getString(ErrorMessages.track_resolution, width, height);
    }

    private String formatFlags(Format format) {
        String result = "";
        // Each set bit among 2, 4, 8 and either bit of 0x440 adds its own label, joined in that
        // order.
        if ((format.roleFlags & 2) != 0) {
            result = resources.getString(ErrorMessages.track_flag_2);
        }

        if ((format.roleFlags & 4) != 0) {
            result = joinLabels(result, resources.getString(ErrorMessages.track_flag_4));
        }

        if ((format.roleFlags & 8) != 0) {
            result = joinLabels(result, resources.getString(ErrorMessages.track_flag_8));
        }

        if ((format.roleFlags & 0x440) != 0) {
            result = joinLabels(result, resources.getString(ErrorMessages.track_flag_440));
        }
        return result;
    }

    // Returns 2 for video, 1 for audio and -1 if the type is unknown.
    private static int detectTrackType(Format format) {
        // The sample MIME type decides first; the codecs string is tried next, then the presence
        // of size or audio fields.
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        if (trackType != -1) {
            return trackType;
        }
        if (MimeTypes.getVideoMediaMimeType(format.codecs) != null) {
            return 2;
        }
        if (MimeTypes.getAudioMediaMimeType(format.codecs) != null) {
            return 1;
        }

        // Guess the track type from format values: width/height values suggest video.
        if (format.width != -1 || format.height != -1) {
            return 2;
        }
        if (format.channelCount != -1 || format.sampleRate != -1) {
            return 1;
        }

        return -1;
    }


    /**
     * Skips empty parts and nests joins, so ("A", "", "B") formats track_item_list with "A" and
     * "B"; all empty gives "". A null part would throw.
     */
    private String joinLabels(String... labels) {
        String result = "";
        for (String label : labels) {
            if (label.length() > 0) {
                if (TextUtils.isEmpty(result)) {
                    result = label;
                } else {
                    result = resources.getString(ErrorMessages.track_item_list, result, label);
                }
            }
        }

        return result;
    }

    public String formatTrack(Format format) {
        String trackDescription;
        int trackType = detectTrackType(format);
        // Example: a video with width 1280, height 720, no flags and bitrate -1 joins "", the
        // resolution string and "", so only the resolution remains.
        if (trackType == 2) {
            trackDescription = joinLabels(
                    formatFlags(format),
                    formatResolution(format),
                    formatBitrateLabel(format)
            );
        } else if (trackType == 1) {
            trackDescription = joinLabels(
                    formatTrackName(format),
                    formatRoleLabel(format),
                    formatBitrateLabel(format)
            );
        } else {
            trackDescription = formatTrackName(format);
        }
        return trackDescription.length() == 0 ? resources.getString(ErrorMessages.track_unknown) : trackDescription;
    }

}
