package app.player.track;

import android.content.res.Resources;
import android.text.TextUtils;

import app.foreground.ErrorMessages;

import j0.H_2;
import j0.v_2;

import java.util.Locale;

import m0.W_2;
import m0.a_2;

/**
 * Builds a readable track label from string resources, joining only the non-empty parts.
 */
public class TrackLabelFormatter {
    private final Resources resources;

    public TrackLabelFormatter(Resources resources) {
        this.resources = a_2.f(resources);
    }

    private String formatRoleLabel(v_2 format) {
        int role = format.G;
        // Values below 1, -1 included, give "". Values other than 1, 2, 6, 7 and 8, e.g. 3 or 4,
        // get the generic surround label.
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

    private String formatBitrateLabel(v_2 format) {
        int bitrate = format.j;
        // The bitrate is shown in millions as a float: 2500000 becomes 2.5. -1 gives "".
        return bitrate == -1 ? "" : resources.getString(ErrorMessages.track_bitrate, bitrate / 1000000f);
    }

    private String formatLabelFallback(v_2 format) {
        return TextUtils.isEmpty(format.b) ? "" : format.b;
    }

    /**
     * Language plus flags; when both are empty, format.b is used if it is non-empty.
     */
    private String formatTrackName(v_2 format) {
        String trackName = joinLabels(formatLanguageName(format), formatFlags(format));
        return TextUtils.isEmpty(trackName) ? formatLabelFallback(format) : trackName;
    }

    private String formatLanguageName(v_2 format) {
        String language = format.d;
        // "und" is treated like a missing language.
        if (TextUtils.isEmpty(language) || "und".equals(language)) {
            return "";
        }

        Locale locale = W_2.a >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
        Locale displayLocale = W_2.b0();

        String languageName = locale.getDisplayName(displayLocale);

        // Check if languageName is empty
        if (TextUtils.isEmpty(languageName)) {
            return "";
        }

        // Sanity check to guarantee that first letter is present
        try {
            // The index just past the first code point: 1 for most characters, 2 for a surrogate
            // pair, so the pair is uppercased intact, e.g. "english" becomes "English".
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


    private String formatResolution(v_2 format) {
        int width = format.v;
        int height = format.w;
        // An unknown value in either dimension drops the whole resolution part.
        if (width == -1 || height == -1) {
            return "";
        }
        return resources.getString(ErrorMessages.track_resolution, width, height);
    }

    /**
     * Labels are appended in the fixed order 2, 4, 8, 0x440, and 0x440 matches either of its two
     * bits. For f = 6, the labels for 2 and 4 are joined.
     */
    private String formatFlags(v_2 format) {
        String result = "";
        if ((format.f & 2) != 0) {
            result = resources.getString(ErrorMessages.track_flag_2);
        }

        if ((format.f & 4) != 0) {
            result = joinLabels(result, resources.getString(ErrorMessages.track_flag_4));
        }

        if ((format.f & 8) != 0) {
            result = joinLabels(result, resources.getString(ErrorMessages.track_flag_8));
        }

        if ((format.f & 0x440) != 0) {
            result = joinLabels(result, resources.getString(ErrorMessages.track_flag_440));
        }
        return result;
    }

    // Returns 2 for video, 1 for audio and -1 if the type is unknown.
    private static int detectTrackType(v_2 format) {
        // The checks run in order and the first one that answers wins.
        int trackType = H_2.k(format.o);
        if (trackType != -1) {
            return trackType;
        }
        if (H_2.n(format.k) != null) {
            return 2;
        }
        if (H_2.c(format.k) != null) {
            return 1;
        }

        // Guess the track type from format values: width/height values suggest video.
        if (format.v != -1 || format.w != -1) {
            return 2;
        }
        // With no dimensions, either G or H being set implies audio.
        if (format.G != -1 || format.H != -1) {
            return 1;
        }

        return -1;
    }


    /**
     * Empty parts are skipped, and every part must be non-null. Parts are joined pairwise, so a,
     * b, c becomes list(list(a, b), c).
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

    /**
     * Video labels leave out the language, audio labels use name, role and bitrate, and unknown
     * types use the name only. An empty result becomes the "unknown" string.
     */
    public String formatTrack(v_2 format) {
        String trackDescription;
        int trackType = detectTrackType(format);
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
