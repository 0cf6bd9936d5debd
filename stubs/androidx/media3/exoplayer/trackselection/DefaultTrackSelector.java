/*
 * Nothing here selects tracks: parameters are only stored, whereas Media3 uses them to pick each
 * renderer's tracks.
 */
package androidx.media3.exoplayer.trackselection;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.media3.exoplayer.source.TrackGroupArray;

/**
 * Stand-in for AndroidX Media3 (androidx.media3, not served here): the track selector whose
 * parameters switch renderers off, pin a renderer to one track of a group, and hold the player's
 * track preferences.
 */
public class DefaultTrackSelector extends MappingTrackSelector {
    private Parameters parameters = new Parameters(new Parameters.Builder());

    /**
     * Context and factory are ignored here; Media3 builds its default parameters from the context
     * and its selections with the factory.
     */
    public DefaultTrackSelector(Context context, ExoTrackSelection.Factory trackSelectionFactory) {
    }

    public Parameters getParameters() {
        return parameters;
    }

    public Parameters.Builder buildUponParameters() {
        return parameters.buildUpon();
    }

    /**
     * Media3 starts a new track selection when the parameters change; this stub only swaps the
     * reference.
     */
    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public void setParameters(Parameters.Builder builder) {
        setParameters(builder.build());
    }

    /** Which renderers are off, which track each pinned renderer plays, and the track preferences. */
    public static final class Parameters {
        private final SparseBooleanArray rendererDisabledFlags;
        private final SparseArray<SelectionOverride> selectionOverrides;
        private final Point viewportSize;
        private final boolean viewportOrientationMayChange;
        private final boolean allowVideoMixedMimeTypeAdaptiveness;
        private final boolean allowVideoNonSeamlessAdaptiveness;
        private final boolean exceedRendererCapabilitiesIfNecessary;
        private final boolean exceedVideoConstraintsIfNecessary;
        private final String preferredTextLanguage;

        Parameters(Builder builder) {
            rendererDisabledFlags = builder.rendererDisabledFlags.clone();
            selectionOverrides = builder.selectionOverrides.clone();
            viewportSize = builder.viewportSize;
            viewportOrientationMayChange = builder.viewportOrientationMayChange;
            allowVideoMixedMimeTypeAdaptiveness = builder.allowVideoMixedMimeTypeAdaptiveness;
            allowVideoNonSeamlessAdaptiveness = builder.allowVideoNonSeamlessAdaptiveness;
            exceedRendererCapabilitiesIfNecessary = builder.exceedRendererCapabilitiesIfNecessary;
            exceedVideoConstraintsIfNecessary = builder.exceedVideoConstraintsIfNecessary;
            preferredTextLanguage = builder.preferredTextLanguage;
        }

        public Builder buildUpon() {
            return new Builder(this);
        }

        public static final class Builder {
            private final SparseBooleanArray rendererDisabledFlags;
            private final SparseArray<SelectionOverride> selectionOverrides;
            private Point viewportSize;
            private boolean viewportOrientationMayChange = true;
            private boolean allowVideoMixedMimeTypeAdaptiveness;
            private boolean allowVideoNonSeamlessAdaptiveness;
            private boolean exceedRendererCapabilitiesIfNecessary = true;
            private boolean exceedVideoConstraintsIfNecessary = true;
            private String preferredTextLanguage;

            Builder() {
                rendererDisabledFlags = new SparseBooleanArray();
                selectionOverrides = new SparseArray<>();
            }

            Builder(Parameters parameters) {
                rendererDisabledFlags = parameters.rendererDisabledFlags.clone();
                selectionOverrides = parameters.selectionOverrides.clone();
                viewportSize = parameters.viewportSize;
                viewportOrientationMayChange = parameters.viewportOrientationMayChange;
                allowVideoMixedMimeTypeAdaptiveness = parameters.allowVideoMixedMimeTypeAdaptiveness;
                allowVideoNonSeamlessAdaptiveness = parameters.allowVideoNonSeamlessAdaptiveness;
                exceedRendererCapabilitiesIfNecessary = parameters.exceedRendererCapabilitiesIfNecessary;
                exceedVideoConstraintsIfNecessary = parameters.exceedVideoConstraintsIfNecessary;
                preferredTextLanguage = parameters.preferredTextLanguage;
            }

            public Builder setRendererDisabled(int rendererIndex, boolean disabled) {
                rendererDisabledFlags.put(rendererIndex, disabled);
                return this;
            }

            /**
             * The groups are ignored, so one override per renderer replaces the last; Media3 keys
             * each override by renderer and track groups.
             */
            public Builder setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
                selectionOverrides.put(rendererIndex, override);
                return this;
            }

            /** Limits the video to the size of the device's display. */
            public Builder setViewportSizeToPhysicalDisplaySize(Context context, boolean viewportOrientationMayChange) {
                // Reads the display metrics, where Media3 takes the display mode's physical size.
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                viewportSize = new Point(metrics.widthPixels, metrics.heightPixels);
                this.viewportOrientationMayChange = viewportOrientationMayChange;
                return this;
            }

            public Builder setAllowVideoMixedMimeTypeAdaptiveness(boolean allow) {
                allowVideoMixedMimeTypeAdaptiveness = allow;
                return this;
            }

            public Builder setAllowVideoNonSeamlessAdaptiveness(boolean allow) {
                allowVideoNonSeamlessAdaptiveness = allow;
                return this;
            }

            public Builder setExceedRendererCapabilitiesIfNecessary(boolean exceed) {
                exceedRendererCapabilitiesIfNecessary = exceed;
                return this;
            }

            public Builder setExceedVideoConstraintsIfNecessary(boolean exceed) {
                exceedVideoConstraintsIfNecessary = exceed;
                return this;
            }

            public Builder setPreferredTextLanguage(String language) {
                preferredTextLanguage = language;
                return this;
            }

            public Parameters build() {
                return new Parameters(this);
            }
        }
    }

    /** One group of a renderer's track groups, and the tracks of it to play. */
    public static final class SelectionOverride {
        public final int groupIndex;
        public final int[] tracks;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            // The caller's array is kept as given; Media3 copies and sorts the tracks.
            this.tracks = tracks;
        }
    }
}
