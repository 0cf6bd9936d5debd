package com.seldelix.gatewayimpl;

import dagger.internal.Factory;

public final class UserProfilePropertiesMapper_Factory implements Factory<UserProfilePropertiesMapper> {
  @Override
  public UserProfilePropertiesMapper get() {
    return newInstance();
  }

  public static UserProfilePropertiesMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserProfilePropertiesMapper newInstance() {
    return new UserProfilePropertiesMapper();
  }

  private static final class InstanceHolder {
    private static final UserProfilePropertiesMapper_Factory INSTANCE = new UserProfilePropertiesMapper_Factory();
  }
}
