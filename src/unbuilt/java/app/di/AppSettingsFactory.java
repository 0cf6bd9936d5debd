package app.di;

/**
 * This takes no provider. Each get() returns Lc.j_2 from module.provideDetailMainThreadScheduler,
 * passed through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class AppSettingsFactory implements dagger.internal.Factory<Lc.j_2> {
  private final ArticleShowModule module;

  public AppSettingsFactory(ArticleShowModule module) {
    this.module = module;
  }

  @Override
  public Lc.j_2 get() {
    return provideAppSettings(module);
  }

  public static AppSettingsFactory create(ArticleShowModule module) {
    return new AppSettingsFactory(module);
  }

  public static Lc.j_2 provideAppSettings(ArticleShowModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDetailMainThreadScheduler());
  }
}
