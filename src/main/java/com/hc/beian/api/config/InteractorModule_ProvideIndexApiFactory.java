/*
 * Dagger factory for IndexApiService. get() takes a Retrofit from retrofitProvider and turns it
 * into the service via the module's provideIndexApi. DaggerAppComponent uses only the static
 * proxy, passing in the Retrofit from provideRestAdapter.
 */
package com.hc.beian.api.config;

import com.hc.beian.api.service.IndexApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InteractorModule_ProvideIndexApiFactory implements Factory<IndexApiService> {
  private final InteractorModule module;

  private final Provider<Retrofit> retrofitProvider;

  public InteractorModule_ProvideIndexApiFactory(InteractorModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IndexApiService get() {
    return provideInstance(module, retrofitProvider);
  }

  /**
   * A Retrofit is requested on every call, and nothing is cached in this factory.
   */
  public static IndexApiService provideInstance(InteractorModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideIndexApi(module, retrofitProvider.get());
  }

  public static InteractorModule_ProvideIndexApiFactory create(InteractorModule module, Provider<Retrofit> retrofitProvider) {
    return new InteractorModule_ProvideIndexApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException with the message if the module returns null, so the service is
   * never null.
   */
  public static IndexApiService proxyProvideIndexApi(InteractorModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideIndexApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
