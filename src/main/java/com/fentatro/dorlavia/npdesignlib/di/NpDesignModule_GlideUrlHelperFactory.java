/*
 * Supplies a GlideUrlHelper to Dagger by delegating to NpDesignModule.glideUrlHelper with an
 * NpDesignAppInfoGateway taken from the stored provider. get() resolves the gateway and then hands
 * module and gateway to the static glideUrlHelper, so both entry points go through the same null
 * check.
 */
package com.fentatro.dorlavia.npdesignlib.di;

import javax.inject.Provider;

import com.fentatro.dorlavia.imagelib.GlideUrlHelper;
import com.fentatro.dorlavia.npdesigngateway.NpDesignAppInfoGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NpDesignModule_GlideUrlHelperFactory implements Factory<GlideUrlHelper> {
  /**
   * Module instance whose glideUrlHelper method does the real construction; the same instance
   * serves every get().
   */
  private final NpDesignModule module;

  private final Provider<NpDesignAppInfoGateway> gatewayProvider;

  public NpDesignModule_GlideUrlHelperFactory(NpDesignModule module,
      Provider<NpDesignAppInfoGateway> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public GlideUrlHelper get() {
    return glideUrlHelper(module, gatewayProvider.get());
  }

  public static NpDesignModule_GlideUrlHelperFactory create(NpDesignModule module,
      Provider<NpDesignAppInfoGateway> gatewayProvider) {
    return new NpDesignModule_GlideUrlHelperFactory(module, gatewayProvider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned. A new gateway is
   * fetched from its provider on every get().
   */
  public static GlideUrlHelper glideUrlHelper(NpDesignModule instance,
      NpDesignAppInfoGateway gateway) {
    return Preconditions.checkNotNullFromProvides(instance.glideUrlHelper(gateway));
  }
}
