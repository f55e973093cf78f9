/*
 * Stand-in for the swipe-back library's helper (cn.bingoogolapple swipebacklayout), written for
 * this project: only the init the app calls. No screen of the app uses swipe-back, so init only
 * records what it is given.
 */
package cn.bingoogolapple.swipebacklayout;

import android.app.Application;
import android.view.View;

import java.util.List;

public class BGASwipeBackHelper {
    private static Application application;
    private static List<Class<? extends View>> problemViewClassList;

    public static void init(Application app, List<Class<? extends View>> problemViews) {
        application = app;
        problemViewClassList = problemViews;
    }
}
