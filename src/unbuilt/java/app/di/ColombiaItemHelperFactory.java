package app.di;

import app.articleshow.ColombiaItemBinder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;
import dc.d_2;
import dc.g_2;
import dc.h_2;

/**
 * Produces ColombiaItemHelper by passing a ColombiaItemBinder to
 * GatewayBindings.bindColombiaItemHelper. That result, after g_2.e, is what get() returns.
 */
public final class ColombiaItemHelperFactory implements d_2<ColombiaItemHelper> {
  private final GatewayBindings gatewayBindings;

  private final h_2<ColombiaItemBinder> colombiaItemBinderProvider;

  public ColombiaItemHelperFactory(
      GatewayBindings gatewayBindings, h_2<ColombiaItemBinder> colombiaItemBinderProvider) {
    this.gatewayBindings = gatewayBindings;
    this.colombiaItemBinderProvider = colombiaItemBinderProvider;
  }

  /**
   * Static, so code that already holds a binder can get a helper without building a factory.
   */
  public static ColombiaItemHelper proxyProvideColombiaItemHelper(
      GatewayBindings instance, ColombiaItemBinder colombiaItemBinderParam) {
    return g_2.e(
        instance.bindColombiaItemHelper(colombiaItemBinderParam));
  }

  public static ColombiaItemHelperFactory create(
      GatewayBindings gatewayBindings, h_2<ColombiaItemBinder> colombiaItemBinderProvider) {
    return new ColombiaItemHelperFactory(gatewayBindings, colombiaItemBinderProvider);
  }

  @Override
  public ColombiaItemHelper get() {
    return proxyProvideColombiaItemHelper(gatewayBindings, colombiaItemBinderProvider.get());
  }
}
