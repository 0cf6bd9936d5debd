package app.di;

/**
 * This takes no provider. Each get() returns Lc.j_2 from module.provideDetailMainThreadScheduler,
 * passed through dc.g_2.e.
 */
public final class AppSettingsFactory implements dc.d_2<Lc.j_2> {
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
    return dc.g_2.e(module.provideDetailMainThreadScheduler());
  }
}
