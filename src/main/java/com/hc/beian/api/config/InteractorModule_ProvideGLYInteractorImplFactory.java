/*
 * Dagger factory for GLYInteractor. get() fetches a GLYApiService from its provider and wraps it
 * through the module's provideGLYInteractorImpl. DaggerAppComponent skips the factory object and
 * calls the static proxy with a freshly built service.
 */
package com.hc.beian.api.config;

import com.hc.beian.api.interaction.GLYInteractor;
import com.hc.beian.api.service.GLYApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideGLYInteractorImplFactory implements Factory<GLYInteractor> {
  private final InteractorModule module;

  private final Provider<GLYApiService> myApiProvider;

  public InteractorModule_ProvideGLYInteractorImplFactory(InteractorModule module, Provider<GLYApiService> myApiProvider) {
    this.module = module;
    this.myApiProvider = myApiProvider;
  }

  @Override
  public GLYInteractor get() {
    return provideInstance(module, myApiProvider);
  }

  /**
   * Each call asks the provider for a service and builds a new interactor around it, keeping
   * nothing.
   */
  public static GLYInteractor provideInstance(InteractorModule module, Provider<GLYApiService> myApiProvider) {
    return proxyProvideGLYInteractorImpl(module, myApiProvider.get());
  }

  public static InteractorModule_ProvideGLYInteractorImplFactory create(InteractorModule module, Provider<GLYApiService> myApiProvider) {
    return new InteractorModule_ProvideGLYInteractorImplFactory(module, myApiProvider);
  }

  /**
   * Throws NullPointerException with the message if the module returns null instead of an
   * interactor.
   */
  public static GLYInteractor proxyProvideGLYInteractorImpl(InteractorModule instance, GLYApiService myApi) {
    return Preconditions.checkNotNull(instance.provideGLYInteractorImpl(myApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
