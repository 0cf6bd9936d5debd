/*
 * Resolves a Context on each get() and hands it to
 * ArticleShowModule.provideDetailBackgroundThreadScheduler. The returned scheduler is whatever
 * that Context's app component holds.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the background io.reactivex.Scheduler. The module reads it from AppComponent.from(context), so no
 * scheduler is created on this path.
 */
public final class DetailBackgroundThreadSchedulerFactory implements Factory<io.reactivex.Scheduler> {
  private final ArticleShowModule articleShowModule;

  /**
   * The Context is needed only to reach the app component, not to build anything.
   */
  private final Provider<Context> contextProvider;

  public DetailBackgroundThreadSchedulerFactory(
      ArticleShowModule articleShowModule, Provider<Context> contextProvider) {
    this.articleShowModule = articleShowModule;
    this.contextProvider = contextProvider;
  }

  public static io.reactivex.Scheduler proxyProvideDetailBackgroundThreadScheduler(
      ArticleShowModule instance, Context contextParam) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideDetailBackgroundThreadScheduler(contextParam));
  }

  public static DetailBackgroundThreadSchedulerFactory create(
      ArticleShowModule articleShowModule, Provider<Context> contextProvider) {
    return new DetailBackgroundThreadSchedulerFactory(articleShowModule, contextProvider);
  }

  /**
   * In the module this scheduler carries the DetailBackgroundThreadScheduler qualifier, so a
   * consumer gets this binding only by requesting io.reactivex.Scheduler with that qualifier.
   */
  @Override
  public io.reactivex.Scheduler get() {
    return proxyProvideDetailBackgroundThreadScheduler(
        articleShowModule, contextProvider.get());
  }
}
