package com.dalronia.wlw;

import android.app.Activity;
import android.view.View;

/**
 * Reports size changes of an activity's content view. The constructor registers the notifier on
 * the content view (android.R.id.content), so the caller need not keep a reference; it must run
 * after setContentView.
 */
public class WindowSizeChangeNotifier {

    private final OnWindowSizeChangedListener listener;

    public WindowSizeChangeNotifier(Activity activity, OnWindowSizeChangedListener listener) {
        this.listener = listener;
        View content = activity.findViewById(android.R.id.content);
        content.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int w = right - left;
                int h = bottom - top;
                int oldw = oldRight - oldLeft;
                int oldh = oldBottom - oldTop;
                // Layout passes that keep the size are not reported.
                if (w != oldw || h != oldh) {
                    WindowSizeChangeNotifier.this.listener.onWindowSizeChanged(w, h, oldw, oldh);
                }
            }
        });
    }

    public interface OnWindowSizeChangedListener {
        void onWindowSizeChanged(int w, int h, int oldw, int oldh);
    }
}
