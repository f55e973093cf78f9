/*
 * Dagger factory for BXInteractor. get() takes a BXApiService from the stored provider and hands
 * it to the module's provideBXInteractorImpl through the static proxy, which DaggerAppComponent
 * also calls directly with a service it has just built.
 */
package com.hc.beian.api.config;

import com.hc.beian.api.interaction.BXInteractor;
import com.hc.beian.api.service.BXApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideBXInteractorImplFactory implements Factory<BXInteractor> {
  private final InteractorModule module;

  private final Provider<BXApiService> myApiProvider;

  public InteractorModule_ProvideBXInteractorImplFactory(InteractorModule module, Provider<BXApiService> myApiProvider) {
    this.module = module;
    this.myApiProvider = myApiProvider;
  }

  @Override
  public BXInteractor get() {
    return provideInstance(module, myApiProvider);
  }

  /**
   * Nothing is stored between calls, so each call yields a new BXInteractorImpl.
   */
  public static BXInteractor provideInstance(InteractorModule module, Provider<BXApiService> myApiProvider) {
    return proxyProvideBXInteractorImpl(module, myApiProvider.get());
  }

  public static InteractorModule_ProvideBXInteractorImplFactory create(InteractorModule module, Provider<BXApiService> myApiProvider) {
    return new InteractorModule_ProvideBXInteractorImplFactory(module, myApiProvider);
  }

  /**
   * Throws NullPointerException with the message instead of returning a null interactor from the
   * module.
   */
  public static BXInteractor proxyProvideBXInteractorImpl(InteractorModule instance, BXApiService myApi) {
    return Preconditions.checkNotNull(instance.provideBXInteractorImpl(myApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
