/*
 * Android Application subclass that, when the process starts, builds the dependency component
 * holding the API interactors, then sets up the shared HTTP caller and the swipe-back helper.
 * Screens reach the interactors through get(context).component().
 */
package com.hc.beian;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.ansen.http.entity.HttpConfig;
import com.ansen.http.net.HTTPCaller;
import com.hc.beian.api.config.AppComponent;
import com.hc.beian.api.config.DaggerAppComponent;
import com.hc.beian.api.config.InteractorModule;

public class App extends Application {
    public static String TAG = "Application";
    /**
     * Set once in onCreate by setDraggerConfig, so component() returns null if it is called before
     * onCreate has run.
     */
    private AppComponent component;

    public boolean isChange = false;

    @Override
    public void onCreate() {
        super.onCreate();
        setDraggerConfig();
        MultiDex.install(this);
        // The config is filled in completely, including the common fields, before the last line
        // hands it to HTTPCaller.
        HttpConfig config=new HttpConfig();
        config.setAgent(true);
        config.setDebug(true);
        config.setTagName("ansen");
        BGASwipeBackHelper.init(this,null);
        config.addCommonField("pf","android");
        config.addCommonField("version_code","1");
        HTTPCaller.getInstance().setHttpConfig(config);
    }

    public AppComponent component() {
        return component;
    }

    /**
     * Works from any Context because it casts the application context. The cast throws
     * ClassCastException if the manifest names a different Application class.
     */
    public static App get(Context context) {
        return (App) context.getApplicationContext();
    }

    /**
     * Passes an explicit InteractorModule, although the builder would create one itself if none
     * were given. The inject(this) call reaches an empty method in DaggerAppComponent.
     */
    private void setDraggerConfig() {
        component = DaggerAppComponent.builder()
                .interactorModule(new InteractorModule())
                .build();
        component.inject(this);
    }
}
