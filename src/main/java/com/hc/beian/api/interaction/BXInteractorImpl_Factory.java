/*
 * Lets dagger build BXInteractorImpl by resolving a BXApiService from a Provider and passing it to
 * the constructor.
 */
package com.hc.beian.api.interaction;

import com.hc.beian.api.service.BXApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BXInteractorImpl_Factory implements Factory<BXInteractorImpl> {
    private final Provider<BXApiService> myApiProvider;

    public BXInteractorImpl_Factory(Provider<BXApiService> myApiProvider) {
        this.myApiProvider = myApiProvider;
    }

    @Override
    public BXInteractorImpl get() {
        // Each get() goes through provideInstance, so no interactor is cached here.
        return provideInstance(myApiProvider);
    }

    public static BXInteractorImpl provideInstance(Provider<BXApiService> myApiProvider) {
        // The service is read from the provider at call time, and a new BXInteractorImpl is built
        // on every call.
        return new BXInteractorImpl(myApiProvider.get());
    }

    public static BXInteractorImpl_Factory create(Provider<BXApiService> myApiProvider) {
        return new BXInteractorImpl_Factory(myApiProvider);
    }

    /**
     * Skips the provider and builds the interactor from a service the caller already holds.
     */
    public static BXInteractorImpl newBXInteractorImpl(BXApiService api) {
        return new BXInteractorImpl(api);
    }
}
