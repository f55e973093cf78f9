/*
 * Lets dagger build GLYInteractorImpl by resolving a GLYApiService from a Provider and passing it
 * to the constructor.
 */
package com.hc.beian.api.interaction;

import com.hc.beian.api.service.GLYApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GLYInteractorImpl_Factory implements Factory<GLYInteractorImpl> {
    private final Provider<GLYApiService> myApiProvider;

    public GLYInteractorImpl_Factory(Provider<GLYApiService> myApiProvider) {
        this.myApiProvider = myApiProvider;
    }

    @Override
    public GLYInteractorImpl get() {
        // This delegates to provideInstance, so the instance and the static path are built in the
        // same way.
        return provideInstance(myApiProvider);
    }

    public static GLYInteractorImpl provideInstance(Provider<GLYApiService> myApiProvider) {
        // The service is taken from the provider on each call, and a new GLYInteractorImpl is
        // returned each time.
        return new GLYInteractorImpl(myApiProvider.get());
    }

    public static GLYInteractorImpl_Factory create(Provider<GLYApiService> myApiProvider) {
        return new GLYInteractorImpl_Factory(myApiProvider);
    }

    /**
     * Builds the interactor straight from an already resolved service, without a provider.
     */
    public static GLYInteractorImpl newGLYInteractorImpl(GLYApiService api) {
        return new GLYInteractorImpl(api);
    }
}
