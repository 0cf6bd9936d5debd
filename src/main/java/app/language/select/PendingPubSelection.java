package app.language.select;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The super apps picked during the current publication selection, kept until the selection
 * screen starts over.
 */
public final class PendingPubSelection {
    private static final PendingPubSelection INSTANCE = new PendingPubSelection();

    private final Set<String> selectedSuperApps = new LinkedHashSet<>();

    private PendingPubSelection() {
    }

    public static PendingPubSelection getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        selectedSuperApps.clear();
    }

    /**
     * A copy, in the order the apps were picked.
     */
    public synchronized Set<String> getSelectedSuperApps() {
        return new LinkedHashSet<>(selectedSuperApps);
    }
}
