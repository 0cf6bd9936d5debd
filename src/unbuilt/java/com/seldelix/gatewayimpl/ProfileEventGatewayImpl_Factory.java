package com.seldelix.gatewayimpl;

import dagger.internal.Factory;
import gateway.CreateProfileFromMapGateway;
import javax.inject.Provider;

public final class ProfileEventGatewayImpl_Factory implements Factory<ProfileEventGatewayImpl> {
  private final Provider<CreateProfileFromMapGateway> createProfileFromMapGatewayProvider;

  public ProfileEventGatewayImpl_Factory(Provider<CreateProfileFromMapGateway> createProfileFromMapGatewayProvider) {
    this.createProfileFromMapGatewayProvider = createProfileFromMapGatewayProvider;
  }

  @Override
  public ProfileEventGatewayImpl get() {
    return newInstance(createProfileFromMapGatewayProvider.get());
  }

  public static ProfileEventGatewayImpl_Factory create(Provider<CreateProfileFromMapGateway> createProfileFromMapGatewayProvider) {
    return new ProfileEventGatewayImpl_Factory(createProfileFromMapGatewayProvider);
  }

  public static ProfileEventGatewayImpl newInstance(CreateProfileFromMapGateway createProfileFromMapGateway) {
    return new ProfileEventGatewayImpl(createProfileFromMapGateway);
  }
}
