/*
 * Dagger factory that produces a BXApiService from a Retrofit. get() pulls a Retrofit from the
 * stored provider and passes it, together with the module, to proxyProvideBXApiService.
 * DaggerAppComponent does not use a factory object and calls the static proxy directly.
 */
package com.hc.beian.api.config;

import com.hc.beian.api.service.BXApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InteractorModule_ProvideBXApiServiceFactory implements Factory<BXApiService> {
  private final InteractorModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public InteractorModule_ProvideBXApiServiceFactory(InteractorModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public BXApiService get() {
    return provideInstance(module, restAdapterProvider);
  }

  /**
   * Asks the provider for a Retrofit on every call and keeps no result between calls.
   */
  public static BXApiService provideInstance(InteractorModule module, Provider<Retrofit> restAdapterProvider) {
    return proxyProvideBXApiService(module, restAdapterProvider.get());
  }

  public static InteractorModule_ProvideBXApiServiceFactory create(InteractorModule module, Provider<Retrofit> restAdapterProvider) {
    return new InteractorModule_ProvideBXApiServiceFactory(module, restAdapterProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null, so callers
   * never receive a null service.
   */
  public static BXApiService proxyProvideBXApiService(InteractorModule instance, Retrofit restAdapter) {
    return Preconditions.checkNotNull(instance.provideBXApiService(restAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
