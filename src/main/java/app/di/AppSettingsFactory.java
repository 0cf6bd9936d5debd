/*
 * Hands Dagger an RxJava Scheduler by calling ArticleShowModule.provideDetailMainThreadScheduler
 * on every get(), so this factory caches nothing itself.
 */
package app.di;

/**
 * This takes no provider. Each get() returns io.reactivex.Scheduler from module.provideDetailMainThreadScheduler,
 * passed through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class AppSettingsFactory implements dagger.internal.Factory<io.reactivex.Scheduler> {
  /**
   * Set once in the constructor. Every Scheduler comes from this one module, so any reuse of a
   * single instance is decided inside the module.
   */
  private final ArticleShowModule module;

  public AppSettingsFactory(ArticleShowModule module) {
    this.module = module;
  }

  @Override
  public io.reactivex.Scheduler get() {
    return provideAppSettings(module);
  }

  public static AppSettingsFactory create(ArticleShowModule module) {
    return new AppSettingsFactory(module);
  }

  /**
   * A caller that already holds the module can get the Scheduler here without building a factory.
   * If the module returns null, the Dagger check throws NullPointerException.
   */
  public static io.reactivex.Scheduler provideAppSettings(ArticleShowModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDetailMainThreadScheduler());
  }
}
