package app.di;

import android.content.Context;

import com.fentatro.dorlavia.presenter.photoshow.PhotoShowNavigation;

/**
 * Supplies a PhotoShowNavigation built by ArticleShowModule from a Context.
 */
public final class PhotoShowNavigationFactory implements dc.d_2<PhotoShowNavigation> {
  private final ArticleShowModule module;
  private final dc.h_2<Context> providerProvider;

  public PhotoShowNavigationFactory(ArticleShowModule module, dc.h_2<Context> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * The Context is read from providerProvider on each call, and the module is asked again each
   * time.
   */
  @Override
  public PhotoShowNavigation get() {
    return providePhotoShowNavigation(module, providerProvider.get());
  }

  public static PhotoShowNavigationFactory create(ArticleShowModule module,
      dc.h_2<Context> providerProvider) {
    return new PhotoShowNavigationFactory(module, providerProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static PhotoShowNavigation providePhotoShowNavigation(ArticleShowModule module,
      Context provider) {
    return dc.g_2.e(module.providePhotoShowNavigation(provider));
  }
}
