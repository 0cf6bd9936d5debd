/*
 * Builds AppFontInteractor objects for Dagger around an AppFontGateway provider, stored as
 * Dagger's internal Provider type. get() resolves the gateway at call time and passes it to
 * newInstance, so each call makes a new interactor.
 */
package com.fentatro.dorlavia.npdesignkitinteractor;


import com.fentatro.dorlavia.npdesigngateway.AppFontGateway;

import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Providers;

public final class AppFontInteractor_Factory implements Factory<AppFontInteractor> {
  private final Provider<AppFontGateway> appFontGatewayProvider;

  public AppFontInteractor_Factory(Provider<AppFontGateway> appFontGatewayProvider) {
    this.appFontGatewayProvider = appFontGatewayProvider;
  }

  @Override
  public AppFontInteractor get() {
    return newInstance(appFontGatewayProvider.get());
  }

  /**
   * Accepts a plain javax.inject.Provider and wraps it with Providers.asDaggerProvider so it fits
   * the field's type.
   */
  public static AppFontInteractor_Factory create(
      javax.inject.Provider<AppFontGateway> appFontGatewayProvider) {
    return new AppFontInteractor_Factory(Providers.asDaggerProvider(appFontGatewayProvider));
  }

  public static AppFontInteractor newInstance(AppFontGateway appFontGateway) {
    return new AppFontInteractor(appFontGateway);
  }

  public static AppFontInteractor_Factory create(
      Provider<AppFontGateway> appFontGatewayProvider) {
    return new AppFontInteractor_Factory(appFontGatewayProvider);
  }
}
