package com.seldelix.gatewayimpl;

import android.content.Context;
import dagger.internal.Factory;
import gateway.UserProfileBufferGateway;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class UserProfileFileStore_Factory implements Factory<UserProfileFileStore> {
  private final Provider<Context> contextProvider;
  private final Provider<UserProfileBufferGateway> userProfileBufferGatewayProvider;
  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  public UserProfileFileStore_Factory(Provider<Context> contextProvider, Provider<UserProfileBufferGateway> userProfileBufferGatewayProvider, Provider<Scheduler> backgroundThreadSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.userProfileBufferGatewayProvider = userProfileBufferGatewayProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
  }

  @Override
  public UserProfileFileStore get() {
    return newInstance(contextProvider.get(), userProfileBufferGatewayProvider.get(), backgroundThreadSchedulerProvider.get());
  }

  public static UserProfileFileStore_Factory create(Provider<Context> contextProvider, Provider<UserProfileBufferGateway> userProfileBufferGatewayProvider, Provider<Scheduler> backgroundThreadSchedulerProvider) {
    return new UserProfileFileStore_Factory(contextProvider, userProfileBufferGatewayProvider, backgroundThreadSchedulerProvider);
  }

  public static UserProfileFileStore newInstance(Context context, UserProfileBufferGateway userProfileBufferGateway, Scheduler backgroundThreadScheduler) {
    return new UserProfileFileStore(context, userProfileBufferGateway, backgroundThreadScheduler);
  }
}
