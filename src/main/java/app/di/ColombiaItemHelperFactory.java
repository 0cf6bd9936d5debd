/*
 * Binds the ColombiaItemHelper interface to what GatewayBindings makes from a ColombiaItemBinder.
 * It uses the same shape as the AdsGateway and TimesPointGateway factories: a GatewayBindings
 * instance plus one provider.
 */
package app.di;

import app.articleshow.ColombiaItemBinder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces ColombiaItemHelper by passing a ColombiaItemBinder to
 * GatewayBindings.bindColombiaItemHelper. That result, after Preconditions.checkNotNullFromProvides, is what get() returns.
 */
public final class ColombiaItemHelperFactory implements Factory<ColombiaItemHelper> {
  private final GatewayBindings gatewayBindings;

  /**
   * Asked for a binder on every get(), so the binder's lifetime is set by this provider, not by
   * the factory.
   */
  private final Provider<ColombiaItemBinder> colombiaItemBinderProvider;

  public ColombiaItemHelperFactory(
      GatewayBindings gatewayBindings, Provider<ColombiaItemBinder> colombiaItemBinderProvider) {
    this.gatewayBindings = gatewayBindings;
    this.colombiaItemBinderProvider = colombiaItemBinderProvider;
  }

  public static ColombiaItemHelper proxyProvideColombiaItemHelper(
      GatewayBindings instance, ColombiaItemBinder colombiaItemBinderParam) {
    return Preconditions.checkNotNullFromProvides(
        instance.bindColombiaItemHelper(colombiaItemBinderParam));
  }

  /**
   * Only stores the two arguments. No binder is requested until get() runs, so creating the
   * factory has no side effects.
   */
  public static ColombiaItemHelperFactory create(
      GatewayBindings gatewayBindings, Provider<ColombiaItemBinder> colombiaItemBinderProvider) {
    return new ColombiaItemHelperFactory(gatewayBindings, colombiaItemBinderProvider);
  }

  @Override
  public ColombiaItemHelper get() {
    return proxyProvideColombiaItemHelper(gatewayBindings, colombiaItemBinderProvider.get());
  }
}
