/*
 * A Dagger factory for InappCampaignHolder. get builds a new holder each time it is called, using
 * the gateway the provider gives at that moment. newInstance builds a holder straight from a
 * gateway the caller already has.
 */
package app.seldelix.messaging;

import gateway.InappCampaignHelperGateway;

public final class InappCampaignHolderFactory implements dagger.internal.Factory<InappCampaignHolder> {
  private final javax.inject.Provider<InappCampaignHelperGateway> firstProvider;

  public InappCampaignHolderFactory(javax.inject.Provider<InappCampaignHelperGateway> firstProvider) {
    this.firstProvider = firstProvider;
  }

  public static InappCampaignHolderFactory create(javax.inject.Provider<InappCampaignHelperGateway> firstProvider) {
    return new InappCampaignHolderFactory(firstProvider);
  }

  public static InappCampaignHolder newInstance(InappCampaignHelperGateway inappCampaignHelperGateway) {
    return new InappCampaignHolder(inappCampaignHelperGateway);
  }

  @Override
  public InappCampaignHolder get() {
    // The provider is asked on each call, so whether holders share one gateway depends on how the
    // gateway is bound in the graph.
    return newInstance(firstProvider.get());
  }
}
