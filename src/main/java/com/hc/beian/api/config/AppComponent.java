/*
 * Dagger component contract that exposes one interactor per API area, each built from
 * InteractorModule, plus an inject hook for App; DaggerAppComponent implements it.
 */
package com.hc.beian.api.config;

import com.hc.beian.App;
import com.hc.beian.api.interaction.BXInteractor;
import com.hc.beian.api.interaction.GLYInteractor;
import com.hc.beian.api.interaction.IndexInteractor;
import com.hc.beian.api.interaction.UserInteractor;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {InteractorModule.class})
public interface AppComponent {
    void inject(App app);
    UserInteractor getUserInteractor();
    BXInteractor getBXInteractor();
    GLYInteractor getGLYInteractor();
    IndexInteractor getIndexInteractor();
}
