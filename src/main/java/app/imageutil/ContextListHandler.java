/*
 * Pool subclass whose prefetch hands the context and the list of integer pairs to the base
 * prefetch through a private helper, leaving the entries unchanged.
 */
package app.imageutil;

import android.content.Context;

import app.lifecycle.AppComponent;
import app.viewpool.ViewPool;

import java.util.List;
import java.util.Map;

/**
 * Passes entry lists on to the base pool implementation.
 */
public class ContextListHandler extends ViewPool {
  private final AppComponent analytics;

  public ContextListHandler(Context context) {
    // Resolved from the context once, when the handler is constructed.
    analytics = AppComponent.from(context);
  }

  private void showEntries(Context context, List<Map.Entry<Integer, Integer>> entries) {
    super.prefetch(context, entries);
  }

  @Override
  public void prefetch(
      Context context,
      List<Map.Entry<Integer, Integer>> viewEntries
  ) {
    showEntries(context, viewEntries);
  }
}
