package app.di;

import app.article.ui.ViewBusyGatewayImpl;
import com.fentatro.dorlavia.gateway.ViewBusyGateway;

/**
 * Supplies a ViewBusyGateway by passing a ViewBusyGatewayImpl to ArticleShowModule.
 */
public final class ViewBusyGatewayFactory implements dc.d_2<ViewBusyGateway> {
  private final ArticleShowModule module;
  private final dc.h_2<ViewBusyGatewayImpl> viewBusyGatewayProvider;

  public ViewBusyGatewayFactory(ArticleShowModule module,
      dc.h_2<ViewBusyGatewayImpl> viewBusyGatewayProvider) {
    this.module = module;
    this.viewBusyGatewayProvider = viewBusyGatewayProvider;
  }

  /**
   * This reads viewBusyGatewayProvider on every call, so each call asks the module again.
   */
  @Override
  public ViewBusyGateway get() {
    return provideViewBusyGateway(module, viewBusyGatewayProvider.get());
  }

  public static ViewBusyGatewayFactory create(ArticleShowModule module,
      dc.h_2<ViewBusyGatewayImpl> viewBusyGatewayProvider) {
    return new ViewBusyGatewayFactory(module, viewBusyGatewayProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static ViewBusyGateway provideViewBusyGateway(ArticleShowModule module,
      ViewBusyGatewayImpl viewBusyGateway) {
    return dc.g_2.e(module.provideViewBusyGateway(viewBusyGateway));
  }
}
