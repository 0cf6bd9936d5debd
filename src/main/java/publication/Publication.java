package publication;

/**
 * Told when the article that a feed request opened has been handled as a click.
 */
public interface Publication {
    void notifyClicked();
}
