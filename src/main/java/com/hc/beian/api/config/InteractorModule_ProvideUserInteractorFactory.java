/*
 * Dagger factory for UserInteractor. get() takes a UserApiService from myApiProvider and wraps it
 * via the module's provideUserInteractor. DaggerAppComponent bypasses the factory object and calls
 * the static proxy with a service it has just built.
 */
package com.hc.beian.api.config;

import com.hc.beian.api.interaction.UserInteractor;
import com.hc.beian.api.service.UserApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideUserInteractorFactory implements Factory<UserInteractor> {
  private final InteractorModule module;

  private final Provider<UserApiService> myApiProvider;

  public InteractorModule_ProvideUserInteractorFactory(InteractorModule module, Provider<UserApiService> myApiProvider) {
    this.module = module;
    this.myApiProvider = myApiProvider;
  }

  @Override
  public UserInteractor get() {
    return provideInstance(module, myApiProvider);
  }

  /**
   * Fetches the service on every call and builds a new UserInteractorImpl around it each time.
   */
  public static UserInteractor provideInstance(InteractorModule module, Provider<UserApiService> myApiProvider) {
    return proxyProvideUserInteractor(module, myApiProvider.get());
  }

  public static InteractorModule_ProvideUserInteractorFactory create(InteractorModule module, Provider<UserApiService> myApiProvider) {
    return new InteractorModule_ProvideUserInteractorFactory(module, myApiProvider);
  }

  /**
   * Throws NullPointerException with the message rather than returning a null interactor from the
   * module.
   */
  public static UserInteractor proxyProvideUserInteractor(InteractorModule instance, UserApiService myApi) {
    return Preconditions.checkNotNull(instance.provideUserInteractor(myApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
