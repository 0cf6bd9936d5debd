package app.di;

import app.promo.dialog.PromoMappDialogNavigationImpl;
import com.fentatro.dorlavia.gateway.gateway.PromoMappDialogNavigationGateway;

/**
 * Supplies a PromoMappDialogNavigationGateway by passing a PromoMappDialogNavigationImpl to
 * ArticleShowModule.
 */
public final class PromoMappDialogNavigationGatewayFactory implements dc.d_2<PromoMappDialogNavigationGateway> {
  private final ArticleShowModule module;
  private final dc.h_2<PromoMappDialogNavigationImpl> providerProvider;

  public PromoMappDialogNavigationGatewayFactory(ArticleShowModule module,
      dc.h_2<PromoMappDialogNavigationImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * This reads providerProvider on every call, so each call asks the module again.
   */
  @Override
  public PromoMappDialogNavigationGateway get() {
    return providePromoMappDialogNavigationGateway(module, providerProvider.get());
  }

  public static PromoMappDialogNavigationGatewayFactory create(ArticleShowModule module,
      dc.h_2<PromoMappDialogNavigationImpl> providerProvider) {
    return new PromoMappDialogNavigationGatewayFactory(module, providerProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static PromoMappDialogNavigationGateway providePromoMappDialogNavigationGateway(
      ArticleShowModule module, PromoMappDialogNavigationImpl provider) {
    return dc.g_2.e(module.providePromoMappDialogNavigationGateway(provider));
  }
}
