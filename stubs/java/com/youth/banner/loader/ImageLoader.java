/*
 * Stand-in for the banner library's image loader (com.youth.banner 1.4 API), written for this
 * project: only what the app calls. The app's loader puts each banner image into the view.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
