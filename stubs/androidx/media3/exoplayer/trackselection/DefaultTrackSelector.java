package androidx.media3.exoplayer.trackselection;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.media3.exoplayer.source.TrackGroupArray;

/**
 * Stand-in for AndroidX Media3 (androidx.media3, not served here): the track selector whose
 * parameters switch renderers off and pin a renderer to one track of a group.
 */
public class DefaultTrackSelector extends MappingTrackSelector {
    private Parameters parameters = new Parameters(new SparseBooleanArray(), new SparseArray<>());

    public DefaultTrackSelector(Context context, ExoTrackSelection.Factory trackSelectionFactory) {
    }

    public Parameters.Builder buildUponParameters() {
        return new Parameters.Builder(parameters);
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public void setParameters(Parameters.Builder builder) {
        setParameters(builder.build());
    }

    /** Which renderers are off, and which track each pinned renderer plays. */
    public static final class Parameters {
        private final SparseBooleanArray rendererDisabledFlags;
        private final SparseArray<SelectionOverride> selectionOverrides;

        Parameters(SparseBooleanArray rendererDisabledFlags, SparseArray<SelectionOverride> selectionOverrides) {
            this.rendererDisabledFlags = rendererDisabledFlags;
            this.selectionOverrides = selectionOverrides;
        }

        public static final class Builder {
            private final SparseBooleanArray rendererDisabledFlags;
            private final SparseArray<SelectionOverride> selectionOverrides;

            Builder(Parameters parameters) {
                rendererDisabledFlags = parameters.rendererDisabledFlags.clone();
                selectionOverrides = parameters.selectionOverrides.clone();
            }

            public Builder setRendererDisabled(int rendererIndex, boolean disabled) {
                rendererDisabledFlags.put(rendererIndex, disabled);
                return this;
            }

            public Builder setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
                selectionOverrides.put(rendererIndex, override);
                return this;
            }

            public Parameters build() {
                return new Parameters(rendererDisabledFlags.clone(), selectionOverrides.clone());
            }
        }
    }

    /** One group of a renderer's track groups, and the tracks of it to play. */
    public static final class SelectionOverride {
        public final int groupIndex;
        public final int[] tracks;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = tracks;
        }
    }
}
