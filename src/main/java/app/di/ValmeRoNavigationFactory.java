/*
 * On each get(), the module is asked again with a Context freshly taken from the provider. The
 * result is null-checked by the Dagger check, and nothing is cached between calls.
 */
package app.di;

import android.content.Context;

import com.fentatro.dorlavia.presenter.photoshow.ValmeRoNavigation;

/**
 * Supplies a ValmeRoNavigation built by ArticleShowModule from a Context.
 */
public final class ValmeRoNavigationFactory implements dagger.internal.Factory<ValmeRoNavigation> {
  private final ArticleShowModule module;
  /**
   * Despite the name, this provider yields a Context, not a ValmeRoNavigation.
   */
  private final dagger.internal.Provider<Context> providerProvider;

  public ValmeRoNavigationFactory(ArticleShowModule module, dagger.internal.Provider<Context> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ValmeRoNavigation get() {
    // Each call does one Context lookup and one module call.
    return provideValmeRoNavigation(module, providerProvider.get());
  }

  public static ValmeRoNavigationFactory create(ArticleShowModule module,
      dagger.internal.Provider<Context> providerProvider) {
    return new ValmeRoNavigationFactory(module, providerProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ValmeRoNavigation provideValmeRoNavigation(ArticleShowModule module,
      Context provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideValmeRoNavigation(provider));
  }
}
