/*
 * Builds a PhotoShowNavigation from a Context. It takes the Context from the injected provider and
 * asks ArticleShowModule for the navigation object. Each get() repeats this, because the factory
 * stores nothing. A null result is rejected by the Dagger check.
 */
package app.di;

import android.content.Context;

import com.fentatro.dorlavia.presenter.photoshow.PhotoShowNavigation;

public final class PhotoShowNavigationFactory implements dagger.internal.Factory<PhotoShowNavigation> {
  private final ArticleShowModule module;
  /**
   * Supplies a Context; the name providerProvider does not reflect that.
   */
  private final dagger.internal.Provider<Context> providerProvider;

  public PhotoShowNavigationFactory(ArticleShowModule module, dagger.internal.Provider<Context> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PhotoShowNavigation get() {
    // A fresh Context lookup precedes every module call.
    return providePhotoShowNavigation(module, providerProvider.get());
  }

  public static PhotoShowNavigationFactory create(ArticleShowModule module,
      dagger.internal.Provider<Context> providerProvider) {
    return new PhotoShowNavigationFactory(module, providerProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PhotoShowNavigation providePhotoShowNavigation(ArticleShowModule module,
      Context provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePhotoShowNavigation(provider));
  }
}
