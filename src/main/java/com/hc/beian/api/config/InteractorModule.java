/*
 * Declares how to build each API layer: one Retrofit from RestApiAdapter, a Retrofit service
 * interface for each area (user, BX, index, GLY), and an interactor implementation wrapping that
 * service. Dagger links the providers by type. Each interactor provider receives the service made
 * by the matching service provider, which in turn receives the Retrofit from provideRestAdapter.
 */
package com.hc.beian.api.config;

import com.hc.beian.api.interaction.BXInteractor;
import com.hc.beian.api.interaction.BXInteractorImpl;
import com.hc.beian.api.interaction.GLYInteractor;
import com.hc.beian.api.interaction.GLYInteractorImpl;
import com.hc.beian.api.interaction.IndexInteractor;
import com.hc.beian.api.interaction.IndexInteractorImpl;
import com.hc.beian.api.interaction.UserInteractor;
import com.hc.beian.api.interaction.UserInteractorImpl;
import com.hc.beian.api.net.RestApiAdapter;
import com.hc.beian.api.service.BXApiService;
import com.hc.beian.api.service.GLYApiService;
import com.hc.beian.api.service.IndexApiService;
import com.hc.beian.api.service.UserApiService;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class InteractorModule {

    @Provides
    public Retrofit provideRestAdapter() {
        return RestApiAdapter.getInstance();
    }

    @Provides
    public UserApiService provideUserApi(Retrofit retrofit) {
        // Retrofit.create returns a proxy that turns the interface's annotated methods into HTTP
        // calls. It throws IllegalArgumentException if the type is not a valid service interface.
        return retrofit.create(UserApiService.class);
    }

    @Provides
    public UserInteractor provideUserInteractor(UserApiService myApi) {
        return new UserInteractorImpl(myApi);
    }

    @Provides
    public BXApiService provideBXApiService(Retrofit retrofit) {
        return retrofit.create(BXApiService.class);
    }
    @Provides
    public BXInteractor provideBXInteractorImpl(BXApiService myApi) {
        return new BXInteractorImpl(myApi);
    }

    @Provides
    public IndexApiService provideIndexApi(Retrofit retrofit){
        return retrofit.create(IndexApiService.class);
    }

    @Provides
    public IndexInteractor provideIndexInteractor(IndexApiService service){
        return  new IndexInteractorImpl(service);
    }

    @Provides
    public GLYApiService provideGLYApiService(Retrofit retrofit){
        return  retrofit.create(GLYApiService.class);
    }

    @Provides
    public GLYInteractor provideGLYInteractorImpl(GLYApiService myApi) {
        return new GLYInteractorImpl(myApi);
    }
}
