package listeners;

/**
 * Told when the user closes a header or banner.
 */
public interface OnDismissListener {
    void onDismiss();
}
