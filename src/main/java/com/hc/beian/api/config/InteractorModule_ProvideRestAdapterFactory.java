/*
 * Dagger factory for the Retrofit instance. It has no dependency besides the module, so get(),
 * provideInstance and the static proxy all come down to calling provideRestAdapter.
 */
package com.hc.beian.api.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class InteractorModule_ProvideRestAdapterFactory implements Factory<Retrofit> {
  private final InteractorModule module;

  public InteractorModule_ProvideRestAdapterFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module);
  }

  public static Retrofit provideInstance(InteractorModule module) {
    return proxyProvideRestAdapter(module);
  }

  public static InteractorModule_ProvideRestAdapterFactory create(InteractorModule module) {
    return new InteractorModule_ProvideRestAdapterFactory(module);
  }

  /**
   * A null from provideRestAdapter fails here with NullPointerException, before any
   * retrofit.create call downstream.
   */
  public static Retrofit proxyProvideRestAdapter(InteractorModule instance) {
    return Preconditions.checkNotNull(instance.provideRestAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
