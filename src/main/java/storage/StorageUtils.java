package storage;

/**
 * Final and without members, so it can be neither subclassed nor used for state.
 */
public final class StorageUtils {
}
