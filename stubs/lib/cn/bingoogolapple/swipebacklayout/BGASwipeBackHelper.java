// Stand-in for cn.bingoogolapple:bga-swipebacklayout's BGASwipeBackHelper (served by no registry).
// Only what the app calls: it watches the window's touches for a swipe right from the left edge
// and reports it to the Delegate; backward()/swipeBackward() finish the activity.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;

import java.util.List;

public class BGASwipeBackHelper {

    /**
     * Width of the left edge, in dp, where a swipe-back must start.
     */
    private static final int EDGE_DP = 20;

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    private final Activity activity;
    private final Delegate delegate;
    /**
     * The window callback before this helper wrapped it (the activity).
     */
    private final Window.Callback original;
    private boolean swipeBackEnable = true;
    /**
     * A DOWN landed in the left edge; the gesture is being watched.
     */
    private boolean tracking;
    /**
     * The watched gesture moved right past the touch slop; its events no longer reach the views.
     */
    private boolean sliding;
    private float downX;

    /**
     * Nothing to set up for the whole app in this stand-in.
     */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }

    /**
     * Call before the activity's super.onCreate: wraps the window callback to watch touches.
     */
    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
        Window window = activity.getWindow();
        original = window.getCallback();
        window.setCallback(new WindowCallbackWrapper(original) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                if (onTouch(event)) {
                    return true;
                }
                return super.dispatchTouchEvent(event);
            }
        });
    }

    public void setSwipeBackEnable(boolean swipeBackEnable) {
        this.swipeBackEnable = swipeBackEnable;
    }

    public boolean isSliding() {
        return sliding;
    }

    public void backward() {
        activity.finish();
    }

    public void swipeBackward() {
        activity.finish();
    }

    /**
     * Returns true when the event belongs to a swipe-back and must not reach the views.
     */
    private boolean onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            tracking = swipeBackEnable && delegate.isSupportSwipeBack()
                    && event.getX() <= EDGE_DP * activity.getResources().getDisplayMetrics().density;
            sliding = false;
            downX = event.getX();
            return false;
        }
        if (!tracking) {
            return false;
        }
        float dx = event.getX() - downX;
        int width = activity.getWindow().getDecorView().getWidth();
        if (width <= 0) {
            width = activity.getResources().getDisplayMetrics().widthPixels;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (!sliding && dx > ViewConfiguration.get(activity).getScaledTouchSlop()) {
                sliding = true;
                // The views saw the DOWN: end their gesture.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                original.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            if (sliding) {
                delegate.onSwipeBackLayoutSlide(Math.max(0f, Math.min(1f, dx / width)));
            }
            return sliding;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean wasSliding = sliding;
            tracking = false;
            sliding = false;
            if (!wasSliding) {
                return false;
            }
            if (action == MotionEvent.ACTION_UP && dx > width / 3f) {
                delegate.onSwipeBackLayoutExecuted();
            } else {
                delegate.onSwipeBackLayoutCancel();
            }
            return true;
        }
        return sliding;
    }
}
