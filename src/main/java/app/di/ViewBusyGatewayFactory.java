/*
 * Exposes a ViewBusyGatewayImpl as the ViewBusyGateway interface by passing it through
 * ArticleShowModule. get() fetches the implementation from its provider, the module maps it, and a
 * null result stops at the Dagger check. The factory keeps only its two final fields, never a
 * gateway.
 */
package app.di;

import app.article.ui.ViewBusyGatewayImpl;
import com.fentatro.dorlavia.gateway.ViewBusyGateway;

public final class ViewBusyGatewayFactory implements dagger.internal.Factory<ViewBusyGateway> {
  private final ArticleShowModule module;
  /**
   * Evaluated in get(), so the implementation is created only when a gateway is requested.
   */
  private final dagger.internal.Provider<ViewBusyGatewayImpl> viewBusyGatewayProvider;

  public ViewBusyGatewayFactory(ArticleShowModule module,
      dagger.internal.Provider<ViewBusyGatewayImpl> viewBusyGatewayProvider) {
    this.module = module;
    this.viewBusyGatewayProvider = viewBusyGatewayProvider;
  }

  @Override
  public ViewBusyGateway get() {
    // The provider runs first; the module receives exactly what the provider returned.
    return provideViewBusyGateway(module, viewBusyGatewayProvider.get());
  }

  public static ViewBusyGatewayFactory create(ArticleShowModule module,
      dagger.internal.Provider<ViewBusyGatewayImpl> viewBusyGatewayProvider) {
    return new ViewBusyGatewayFactory(module, viewBusyGatewayProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ViewBusyGateway provideViewBusyGateway(ArticleShowModule module,
      ViewBusyGatewayImpl viewBusyGateway) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideViewBusyGateway(viewBusyGateway));
  }
}
