/*
 * Supplies Dagger with a PlayerCommunicator from ArticleDetailModule.videoListPlayerController,
 * whose only input is an RxJava Scheduler held in mainThreadSchedulerProvider. Unlike the other
 * factories in this package that feed item controllers, the dependency here is a Scheduler rather
 * than a controller factory. Each get() reads that provider and calls the module through the
 * static videoListPlayerController. No PlayerCommunicator is cached here, so repeated get() calls
 * repeat the module call.
 */
package com.fentatro.dorlavia.viewholder.articleshow.di;

import io.reactivex.Scheduler;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;

public final class ArticleDetailModule_VideoListPlayerControllerFactory implements Factory<PlayerCommunicator> {
  private final ArticleDetailModule module;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  public ArticleDetailModule_VideoListPlayerControllerFactory(ArticleDetailModule module,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    this.module = module;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  @Override
  public PlayerCommunicator get() {
    // The Scheduler is fetched from the provider before the module runs, on every call.
    return videoListPlayerController(module, mainThreadSchedulerProvider.get());
  }

  public static ArticleDetailModule_VideoListPlayerControllerFactory create(
      ArticleDetailModule module, javax.inject.Provider<Scheduler> mainThreadSchedulerProvider) {
    // dagger.internal.Providers is written in full because the simple name Scheduler already refers to the imported Scheduler,
    // the type that the provider yields.
    return new ArticleDetailModule_VideoListPlayerControllerFactory(module, dagger.internal.Providers.asDaggerProvider(mainThreadSchedulerProvider));
  }

  public static PlayerCommunicator videoListPlayerController(ArticleDetailModule instance,
      Scheduler mainThreadScheduler) {
    // A null PlayerCommunicator from the module makes checkNotNullFromProvides throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.videoListPlayerController(mainThreadScheduler));
  }

  public static ArticleDetailModule_VideoListPlayerControllerFactory create(
      ArticleDetailModule module, Provider<Scheduler> mainThreadSchedulerProvider) {
    return new ArticleDetailModule_VideoListPlayerControllerFactory(module, mainThreadSchedulerProvider);
  }
}
