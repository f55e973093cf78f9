/*
 * Dagger factory for IndexInteractor. get() takes an IndexApiService from serviceProvider and
 * hands it to the module's provideIndexInteractor through the static proxy. DaggerAppComponent
 * calls the proxy directly with a service it has just created, so the provider-based path is not
 * the one it takes.
 */
package com.hc.beian.api.config;

import com.hc.beian.api.interaction.IndexInteractor;
import com.hc.beian.api.service.IndexApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideIndexInteractorFactory implements Factory<IndexInteractor> {
  private final InteractorModule module;

  private final Provider<IndexApiService> serviceProvider;

  public InteractorModule_ProvideIndexInteractorFactory(InteractorModule module, Provider<IndexApiService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public IndexInteractor get() {
    return provideInstance(module, serviceProvider);
  }

  /**
   * Fetches the service from the provider each time, so every call builds a new
   * IndexInteractorImpl.
   */
  public static IndexInteractor provideInstance(InteractorModule module, Provider<IndexApiService> serviceProvider) {
    return proxyProvideIndexInteractor(module, serviceProvider.get());
  }

  public static InteractorModule_ProvideIndexInteractorFactory create(InteractorModule module, Provider<IndexApiService> serviceProvider) {
    return new InteractorModule_ProvideIndexInteractorFactory(module, serviceProvider);
  }

  /**
   * Throws NullPointerException with the message instead of passing on a null interactor from the
   * module.
   */
  public static IndexInteractor proxyProvideIndexInteractor(InteractorModule instance, IndexApiService service) {
    return Preconditions.checkNotNull(instance.provideIndexInteractor(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
