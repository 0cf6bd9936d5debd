/*
 * Keeps disabled track types and overrides as immutable copies; the Builder edits mutable copies,
 * and build freezes them again.
 */
package androidx.media3.common;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): which track types are off and which groups are pinned to tracks. */
public final class TrackSelectionParameters {
    public static final TrackSelectionParameters DEFAULT = new TrackSelectionParameters(ImmutableSet.of(), ImmutableMap.of());

    public final ImmutableSet<Integer> disabledTrackTypes;
    /**
     * Keyed by TrackGroup, which in these stubs has no equals, so only the same instance matches;
     * Media3 compares groups by their content.
     */
    public final ImmutableMap<TrackGroup, TrackSelectionOverride> overrides;

    private TrackSelectionParameters(ImmutableSet<Integer> disabledTrackTypes,
                                     ImmutableMap<TrackGroup, TrackSelectionOverride> overrides) {
        this.disabledTrackTypes = disabledTrackTypes;
        this.overrides = overrides;
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public static final class Builder {
        private final Set<Integer> disabledTrackTypes;
        private final Map<TrackGroup, TrackSelectionOverride> overrides;

        private Builder(TrackSelectionParameters parameters) {
            disabledTrackTypes = new HashSet<>(parameters.disabledTrackTypes);
            overrides = new HashMap<>(parameters.overrides);
        }

        public Builder setDisabledTrackTypes(Set<Integer> trackTypes) {
            disabledTrackTypes.clear();
            disabledTrackTypes.addAll(trackTypes);
            return this;
        }

        public Builder setTrackTypeDisabled(int trackType, boolean disabled) {
            if (disabled) {
                disabledTrackTypes.add(trackType);
            } else {
                disabledTrackTypes.remove(trackType);
            }
            return this;
        }

        /** Replaces every override of the same track type. */
        public Builder setOverrideForType(TrackSelectionOverride override) {
            clearOverridesOfType(override.getType());
            overrides.put(override.mediaTrackGroup, override);
            return this;
        }

        public Builder clearOverridesOfType(int trackType) {
            overrides.values().removeIf(override -> override.getType() == trackType);
            return this;
        }

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters(ImmutableSet.copyOf(disabledTrackTypes), ImmutableMap.copyOf(overrides));
        }
    }
}
