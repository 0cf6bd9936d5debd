package com.seldelix.interactor;

import gateway.ApplicationLifecycleGateway;

/**
 * Builds an AppLifecycleInteractor from the lifecycle gateway and an Lc.j_2 value. Each get()
 * creates a new instance.
 */
public final class SessionInteractorFactory implements dc.d_2<AppLifecycleInteractor> {
  private final cd.a_2<ApplicationLifecycleGateway> firstProvider;

  private final cd.a_2<Lc.j_2> secondProvider;

  public SessionInteractorFactory(cd.a_2<ApplicationLifecycleGateway> firstProvider,
      cd.a_2<Lc.j_2> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static SessionInteractorFactory create(
      cd.a_2<ApplicationLifecycleGateway> firstProvider,
      cd.a_2<Lc.j_2> secondProvider) {
    return new SessionInteractorFactory(firstProvider, secondProvider);
  }

  public static AppLifecycleInteractor newInstance(ApplicationLifecycleGateway lifecycleGateway,
      Lc.j_2 backgroundThreadScheduler) {
    return new AppLifecycleInteractor(lifecycleGateway, backgroundThreadScheduler);
  }

  @Override
  public AppLifecycleInteractor get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
