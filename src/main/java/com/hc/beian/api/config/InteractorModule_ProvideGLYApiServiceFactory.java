/*
 * Dagger factory for GLYApiService. get() reads a Retrofit from its provider and passes it to the
 * module's provideGLYApiService via the static proxy. DaggerAppComponent calls only that proxy,
 * with the Retrofit from provideRestAdapter.
 */
package com.hc.beian.api.config;

import com.hc.beian.api.service.GLYApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InteractorModule_ProvideGLYApiServiceFactory implements Factory<GLYApiService> {
  private final InteractorModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public InteractorModule_ProvideGLYApiServiceFactory(InteractorModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public GLYApiService get() {
    return provideInstance(module, restAdapterProvider);
  }

  /**
   * Requests a Retrofit from the provider on each call and caches nothing in this factory.
   */
  public static GLYApiService provideInstance(InteractorModule module, Provider<Retrofit> restAdapterProvider) {
    return proxyProvideGLYApiService(module, restAdapterProvider.get());
  }

  public static InteractorModule_ProvideGLYApiServiceFactory create(InteractorModule module, Provider<Retrofit> restAdapterProvider) {
    return new InteractorModule_ProvideGLYApiServiceFactory(module, restAdapterProvider);
  }

  /**
   * A null from the module becomes a NullPointerException carrying the message, so a null service
   * never reaches its callers.
   */
  public static GLYApiService proxyProvideGLYApiService(InteractorModule instance, Retrofit restAdapter) {
    return Preconditions.checkNotNull(instance.provideGLYApiService(restAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
