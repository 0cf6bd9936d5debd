/*
 * Dagger factory for AppPreferences. get asks the provider for a Context on every call and builds
 * a new instance, with no caching here. create wraps a provider, and newInstance builds directly
 * from a given Context.
 */
package app.prefs2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppPreferences_Factory implements Factory<AppPreferences> {
  private final Provider<Context> contextProvider;

  public AppPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static AppPreferences_Factory create(Provider<Context> contextProvider) {
    return new AppPreferences_Factory(contextProvider);
  }

  public static AppPreferences newInstance(Context context) {
    return new AppPreferences(context);
  }
}
