/*
 * Lets dagger build UserInteractorImpl by resolving a UserApiService from a Provider and passing
 * it to the constructor.
 */
package com.hc.beian.api.interaction;

import com.hc.beian.api.service.UserApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInteractorImpl_Factory implements Factory<UserInteractorImpl> {
  private final Provider<UserApiService> myApiProvider;

  public UserInteractorImpl_Factory(Provider<UserApiService> myApiProvider) {
    this.myApiProvider = myApiProvider;
  }

  @Override
  public UserInteractorImpl get() {  
    // Each get() goes through provideInstance, so nothing is cached here.
    return provideInstance(myApiProvider);
  }

  public static UserInteractorImpl provideInstance(Provider<UserApiService> myApiProvider) {  
    // The provider is asked for a service on every call, and a new UserInteractorImpl is made each
    // time.
    return new UserInteractorImpl(myApiProvider.get());
  }

  public static UserInteractorImpl_Factory create(Provider<UserApiService> myApiProvider) {  
    return new UserInteractorImpl_Factory(myApiProvider);
  }

  /**
   * Builds the interactor straight from a service the caller already holds, skipping the provider.
   */
  public static UserInteractorImpl newUserInteractorImpl(UserApiService api) {
    return new UserInteractorImpl(api);
  }
}
