package app.di;

import android.content.Context;

import dc.d_2;
import dc.g_2;
import dc.h_2;

/**
 * Supplies the background Lc.j_2. The module reads it from AppComponent.from(context), so no
 * scheduler is created on this path.
 */
public final class DetailBackgroundThreadSchedulerFactory implements d_2<Lc.j_2> {
  private final ArticleShowModule articleShowModule;

  private final h_2<Context> contextProvider;

  public DetailBackgroundThreadSchedulerFactory(
      ArticleShowModule articleShowModule, h_2<Context> contextProvider) {
    this.articleShowModule = articleShowModule;
    this.contextProvider = contextProvider;
  }

  public static Lc.j_2 proxyProvideDetailBackgroundThreadScheduler(
      ArticleShowModule instance, Context contextParam) {
    return g_2.e(
        instance.provideDetailBackgroundThreadScheduler(contextParam));
  }

  public static DetailBackgroundThreadSchedulerFactory create(
      ArticleShowModule articleShowModule, h_2<Context> contextProvider) {
    return new DetailBackgroundThreadSchedulerFactory(articleShowModule, contextProvider);
  }

  @Override
  public Lc.j_2 get() {
    // The Context is needed only to reach AppComponent, and it is resolved again on each call.
    return proxyProvideDetailBackgroundThreadScheduler(
        articleShowModule, contextProvider.get());
  }
}
