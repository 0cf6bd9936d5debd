package app.di;

import android.content.Context;

import com.fentatro.dorlavia.presenter.photoshow.ValmeRoNavigation;

/**
 * Supplies a ValmeRoNavigation built by ArticleShowModule from a Context.
 */
public final class ValmeRoNavigationFactory implements dc.d_2<ValmeRoNavigation> {
  private final ArticleShowModule module;
  private final dc.h_2<Context> providerProvider;

  public ValmeRoNavigationFactory(ArticleShowModule module, dc.h_2<Context> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * The Context is read from providerProvider on each call, and the module is asked again each
   * time.
   */
  @Override
  public ValmeRoNavigation get() {
    return provideValmeRoNavigation(module, providerProvider.get());
  }

  public static ValmeRoNavigationFactory create(ArticleShowModule module,
      dc.h_2<Context> providerProvider) {
    return new ValmeRoNavigationFactory(module, providerProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static ValmeRoNavigation provideValmeRoNavigation(ArticleShowModule module,
      Context provider) {
    return dc.g_2.e(module.provideValmeRoNavigation(provider));
  }
}
