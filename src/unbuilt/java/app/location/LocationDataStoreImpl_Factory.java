package app.location;

import android.content.Context;

import di.BindingFactory;
import di.BindingProvider;

/**
 * Each get() creates a new LocationDataStoreImpl, with its own subject, from the context the
 * provider returns at that moment.
 */
public final class LocationDataStoreImpl_Factory implements BindingFactory<LocationDataStoreImpl> {
  private final BindingProvider<Context> contextProvider;

  public LocationDataStoreImpl_Factory(BindingProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationDataStoreImpl get() {
    return newInstance(contextProvider.get());
  }

  public static LocationDataStoreImpl_Factory create(BindingProvider<Context> contextProvider) {
    return new LocationDataStoreImpl_Factory(contextProvider);
  }

  public static LocationDataStoreImpl newInstance(Context context) {
    return new LocationDataStoreImpl(context);
  }
}
