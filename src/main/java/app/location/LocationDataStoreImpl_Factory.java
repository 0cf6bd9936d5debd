/*
 * Dagger factory that builds a new LocationDataStoreImpl from the Context provider on every get
 * call, so each instance has its own subject and listener registration. create wraps the provider,
 * and newInstance takes a Context directly.
 */
package app.location;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationDataStoreImpl_Factory implements Factory<LocationDataStoreImpl> {
  private final Provider<Context> contextProvider;

  public LocationDataStoreImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationDataStoreImpl get() {
    return newInstance(contextProvider.get());
  }

  public static LocationDataStoreImpl_Factory create(Provider<Context> contextProvider) {
    return new LocationDataStoreImpl_Factory(contextProvider);
  }

  public static LocationDataStoreImpl newInstance(Context context) {
    return new LocationDataStoreImpl(context);
  }
}
