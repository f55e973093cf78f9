/*
 * Dagger factory for UserApiService. get() reads a Retrofit from restAdapterProvider and turns it
 * into the service through the module's provideUserApi. DaggerAppComponent calls only the static
 * proxy, with the Retrofit from provideRestAdapter.
 */
package com.hc.beian.api.config;

import com.hc.beian.api.service.UserApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InteractorModule_ProvideUserApiFactory implements Factory<UserApiService> {
  private final InteractorModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public InteractorModule_ProvideUserApiFactory(InteractorModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public UserApiService get() {
    return provideInstance(module, restAdapterProvider);
  }

  /**
   * Asks the provider for a Retrofit each time and holds no result of its own.
   */
  public static UserApiService provideInstance(InteractorModule module, Provider<Retrofit> restAdapterProvider) {
    return proxyProvideUserApi(module, restAdapterProvider.get());
  }

  public static InteractorModule_ProvideUserApiFactory create(InteractorModule module, Provider<Retrofit> restAdapterProvider) {
    return new InteractorModule_ProvideUserApiFactory(module, restAdapterProvider);
  }

  /**
   * Throws NullPointerException with the message if the module returns null, so callers always
   * receive a service.
   */
  public static UserApiService proxyProvideUserApi(InteractorModule instance, Retrofit restAdapter) {
    return Preconditions.checkNotNull(instance.provideUserApi(restAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
