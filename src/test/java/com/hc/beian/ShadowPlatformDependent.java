package com.hc.beian;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 reads the Android version through the system class loader, which under Robolectric
 * holds android-all outside the sandbox, where android.os.Build cannot start; this answers from the
 * sandbox's own Build instead.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        // Build here is the sandbox's class, so this returns the SDK level the test runs under.
        return Build.VERSION.SDK_INT;
    }
}
