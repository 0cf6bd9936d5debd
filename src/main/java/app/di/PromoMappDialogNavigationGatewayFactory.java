/*
 * Exposes a PromoMappDialogNavigationImpl as the PromoMappDialogNavigationGateway interface. get()
 * obtains the implementation from its provider and passes it to ArticleShowModule, whose result
 * must be non-null or the Dagger check throws. The factory holds only final references, so whether
 * an instance is reused depends on the provider and the module.
 */
package app.di;

import app.promo.dialog.PromoMappDialogNavigationImpl;
import com.fentatro.dorlavia.gateway.gateway.PromoMappDialogNavigationGateway;

public final class PromoMappDialogNavigationGatewayFactory implements dagger.internal.Factory<PromoMappDialogNavigationGateway> {
  private final ArticleShowModule module;
  /**
   * Called on each get(), so this factory never holds an implementation itself.
   */
  private final dagger.internal.Provider<PromoMappDialogNavigationImpl> providerProvider;

  public PromoMappDialogNavigationGatewayFactory(ArticleShowModule module,
      dagger.internal.Provider<PromoMappDialogNavigationImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PromoMappDialogNavigationGateway get() {
    // The provider is called first; the module only sees what it returns.
    return providePromoMappDialogNavigationGateway(module, providerProvider.get());
  }

  /**
   * Same effect as new; it adds no validation.
   */
  public static PromoMappDialogNavigationGatewayFactory create(ArticleShowModule module,
      dagger.internal.Provider<PromoMappDialogNavigationImpl> providerProvider) {
    return new PromoMappDialogNavigationGatewayFactory(module, providerProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PromoMappDialogNavigationGateway providePromoMappDialogNavigationGateway(
      ArticleShowModule module, PromoMappDialogNavigationImpl provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePromoMappDialogNavigationGateway(provider));
  }
}
