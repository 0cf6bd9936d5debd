/*
 * Returns a single volatile ConcatAdapter, which starts as an AdapterGroup built with null.
 */
package app.singleton;

public final class ProviderHolder {
  private static final ConcatAdapter defaultInstance = new AdapterGroup(null);
  private static volatile ConcatAdapter instance = defaultInstance;

  public static ConcatAdapter getInstance() {
    return instance;
  }
}
