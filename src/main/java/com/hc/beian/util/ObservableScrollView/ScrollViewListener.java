/*
 * Receives an ObservableScrollView's new and previous scroll offsets in pixels.
 */
package com.hc.beian.util.ObservableScrollView;

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
