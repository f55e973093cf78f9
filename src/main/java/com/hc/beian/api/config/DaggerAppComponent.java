/*
 * Implements AppComponent by calling InteractorModule's provider methods directly, wiring each
 * interactor to a Retrofit service created from the module's Retrofit instance. Builder supplies
 * the module, or creates a default one, and the component keeps that module as its only state.
 * Nothing is cached here. Each getter call re-runs the whole chain of provideRestAdapter, the
 * service provider and the interactor constructor, so two calls return two distinct interactor
 * objects. inject(App) has an empty body, so App receives no fields from it.
 */
package com.hc.beian.api.config;

import com.hc.beian.App;
import com.hc.beian.api.interaction.BXInteractor;
import com.hc.beian.api.interaction.GLYInteractor;
import com.hc.beian.api.interaction.IndexInteractor;
import com.hc.beian.api.interaction.UserInteractor;
import com.hc.beian.api.service.BXApiService;
import com.hc.beian.api.service.GLYApiService;
import com.hc.beian.api.service.IndexApiService;
import com.hc.beian.api.service.UserApiService;

import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {
  private InteractorModule interactorModule;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static AppComponent create() {
    return new Builder().build();
  }

  /**
   * Fetches the Retrofit instance through the module on every call and turns it into a
   * UserApiService. The static proxy throws NullPointerException if the module returns null.
   */
  private UserApiService getUserApiService() {
    return InteractorModule_ProvideUserApiFactory.proxyProvideUserApi(interactorModule, InteractorModule_ProvideRestAdapterFactory.proxyProvideRestAdapter(interactorModule));
  }

  private BXApiService getBXApiService() {
    return InteractorModule_ProvideBXApiServiceFactory.proxyProvideBXApiService(interactorModule, InteractorModule_ProvideRestAdapterFactory.proxyProvideRestAdapter(interactorModule));
  }

  private GLYApiService getGLYApiService() {
    return InteractorModule_ProvideGLYApiServiceFactory.proxyProvideGLYApiService(interactorModule, InteractorModule_ProvideRestAdapterFactory.proxyProvideRestAdapter(interactorModule));
  }

  private IndexApiService getIndexApiService() {
    return InteractorModule_ProvideIndexApiFactory.proxyProvideIndexApi(interactorModule, InteractorModule_ProvideRestAdapterFactory.proxyProvideRestAdapter(interactorModule));
  }

  /**
   * Only copies the module. There are no provider fields to set up, so there is nothing else to
   * initialise.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.interactorModule = builder.interactorModule;
  }

  /**
   * Example: two calls here run provideRestAdapter twice and construct two separate
   * UserInteractorImpl objects, each holding its own service.
   */
  @Override
  public UserInteractor getUserInteractor() {
    return InteractorModule_ProvideUserInteractorFactory.proxyProvideUserInteractor(interactorModule, getUserApiService());
  }

  @Override
  public BXInteractor getBXInteractor() {
    return InteractorModule_ProvideBXInteractorImplFactory.proxyProvideBXInteractorImpl(interactorModule, getBXApiService());
  }

  @Override
  public GLYInteractor getGLYInteractor() {
    return InteractorModule_ProvideGLYInteractorImplFactory.proxyProvideGLYInteractorImpl(interactorModule, getGLYApiService());
  }

  @Override
  public IndexInteractor getIndexInteractor() {
    return InteractorModule_ProvideIndexInteractorFactory.proxyProvideIndexInteractor(interactorModule, getIndexApiService());
  }

  @Override
  public void inject(App app) {
  }

  public static final class Builder {
    private InteractorModule interactorModule;

    private Builder() {
    }

    /**
     * Example: builder().build() with no module set creates a fresh InteractorModule, which is
     * exactly what create() does.
     */
    public AppComponent build() {
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Passing null throws NullPointerException at once instead of falling back to the default
     * module in build().
     */
    public Builder interactorModule(InteractorModule interactorModule) {
      this.interactorModule = Preconditions.checkNotNull(interactorModule);
      return this;
    }
  }
}
