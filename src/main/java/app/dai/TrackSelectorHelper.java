package app.dai;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

/**
 * The player's track selector (built with trackSelectionFactory), with the renderer that the next
 * {@link #selectTrack} applies to.
 */
public final class TrackSelectorHelper {

    private final DefaultTrackSelector selector;
    private final ExoTrackSelection.Factory trackSelectionFactory;
    private int rendererIndex = -1;

    public TrackSelectorHelper(DefaultTrackSelector selector, ExoTrackSelection.Factory trackSelectionFactory) {
        this.selector = selector;
        this.trackSelectionFactory = trackSelectionFactory;
    }

    public DefaultTrackSelector getSelector() {
        return selector;
    }

    public void setRendererIndex(int rendererIndex) {
        this.rendererIndex = rendererIndex;
    }

    /**
     * Plays, in the chosen renderer, the first track whose label or language is text (in any
     * case). Without such a track the renderer is switched off, as the "off" choice asks.
     */
    public void selectTrack(String text) {
        MappingTrackSelector.MappedTrackInfo info = selector.getCurrentMappedTrackInfo();
        if (info == null || rendererIndex < 0 || rendererIndex >= info.getRendererCount()) {
            return;
        }
        TrackGroupArray groups = info.getTrackGroups(rendererIndex);
        DefaultTrackSelector.Parameters.Builder parameters = selector.buildUponParameters();
        for (int g = 0; g < groups.length; g++) {
            TrackGroup group = groups.get(g);
            for (int t = 0; t < group.length; t++) {
                Format format = group.getFormat(t);
                if (text.equalsIgnoreCase(format.label) || text.equalsIgnoreCase(format.language)) {
                    parameters.setRendererDisabled(rendererIndex, false)
                            .setSelectionOverride(rendererIndex, groups, new DefaultTrackSelector.SelectionOverride(g, t));
                    selector.setParameters(parameters);
                    return;
                }
            }
        }
        selector.setParameters(parameters.setRendererDisabled(rendererIndex, true));
    }
}
