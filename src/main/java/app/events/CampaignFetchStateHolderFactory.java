/*
 * Dagger factory for CampaignFetchStateHolder, which has no dependencies. The holder class gives a
 * single factory instance, built on first use of create, while each get call makes a fresh
 * CampaignFetchStateHolder.
 */
package app.events;

import com.seldelix.interactor.communicator.CampaignFetchStateHolder;

import dagger.internal.Factory;

public final class CampaignFetchStateHolderFactory implements Factory<CampaignFetchStateHolder> {

  @Override
  public CampaignFetchStateHolder get() {
    return newInstance();
  }

  public static CampaignFetchStateHolderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CampaignFetchStateHolder newInstance() {
    return new CampaignFetchStateHolder();
  }

  private static final class InstanceHolder {
    private static final CampaignFetchStateHolderFactory INSTANCE = new CampaignFetchStateHolderFactory();
  }
}
