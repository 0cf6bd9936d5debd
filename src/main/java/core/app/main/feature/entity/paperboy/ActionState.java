package core.app.main.feature.entity.paperboy;

/**
 * Whether a paper page's read and subscribe actions can be used: only once an edition is chosen.
 */
public enum ActionState {
    ENABLED,
    DISABLED
}
