/*
 * Lets a scrollable first child inside a ViewPager2 keep drags along the pager's axis while
 * handing other drags to the pager. On each intercept pass it finds the nearest ViewPager2
 * ancestor and, only if the child can scroll along that pager's orientation, records the
 * touch-down point and then sets or clears the parent's disallow-intercept flag as the finger
 * moves. The host never intercepts by itself.
 */
package com.dalronia.wlw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * @desc: ViewPager2 和 ViewPager2嵌套 或者 ViewPager2 和WeebView 嵌套体验的解决方法。
 */

public class NestedScrollableHost extends FrameLayout {

    /**
     * Pixel distance a weighted move must pass before any hand-off decision; set in init by every
     * constructor.
     */
    private int touchSlop = 0;
    /**
     * Touch-down position, the origin for the move deltas.
     */
    private float initialX = 0.0F;
    private float initialY = 0.0F;

    public NestedScrollableHost(Context context) {
        super(context);
        this.init();
    }

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public NestedScrollableHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    public NestedScrollableHost(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init();
    }

    private ViewPager2 getParentViewPager() {

        ViewParent v = this.getParent();
        // Climbs past views that are not pagers and stops at the first parent that is not a View,
        // which gives null.
        while (v instanceof View && !(v instanceof ViewPager2)) {
            v = v.getParent();
        }
        return v instanceof ViewPager2 ? (ViewPager2) v : null;
    }

    private View getChild() {
        return this.getChildCount() > 0 ? this.getChildAt(0) : null;
    }

    private void init() {
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }

    private Boolean canChildScroll(Integer orientation, Float delta) {
        // Turns the finger delta into a scroll direction by flipping its sign: a drag of +30 asks
        // whether the content can scroll toward its start (-1).
        int direction = -((int) Math.signum(delta));
        // Any other orientation throws.
        switch (orientation) {
            case ViewPager2.ORIENTATION_HORIZONTAL:
                return this.getChild() != null && this.getChild().canScrollHorizontally(direction);
            case ViewPager2.ORIENTATION_VERTICAL:
                return this.getChild() != null && this.getChild().canScrollVertically(direction);
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only changes the parent's flag as a side effect; the return value stays the FrameLayout
        // default.
        this.handleInterceptTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    private void handleInterceptTouchEvent(MotionEvent ev) {
        ViewPager2 parentViewPager = this.getParentViewPager();
        if (parentViewPager == null) {
            return;
        }
        int orientation = parentViewPager.getOrientation();
        // Only handle the event if the child can scroll in the parent's orientation
        if (this.canChildScroll(orientation, -1.0F) || this.canChildScroll(orientation, 1.0F)) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                this.initialX = ev.getX();
                this.initialY = ev.getY();
                // Claims the gesture at once; a later MOVE may hand it back to the pager.
                this.getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    float dx = ev.getX() - this.initialX;
                    float dy = ev.getY() - this.initialY;
                    boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
                    // The pager's own axis is halved, so a drag must be about twice as long along
                    // it to win. With a horizontal pager and slop 16, dx=40 and dy=10 give 20 and
                    // 10: past the slop and mostly horizontal.
                    float scaledDx = Math.abs(dx) * (isVpHorizontal ? 0.5F : 1.0F);
                    float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1.0F : 0.5F);
                    if (scaledDx > this.touchSlop || scaledDy > this.touchSlop) {
                        // True when the weighted drag runs mostly across the pager's axis, so
                        // ancestors may intercept it.
                        if (isVpHorizontal == (scaledDy > scaledDx)) {
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            // Along the pager's axis the child keeps the drag while it can still
                            // scroll that way; at its edge the pager may page. Below the slop
                            // nothing changes, so the claim made on DOWN stays.
                            if (this.canChildScroll(orientation, isVpHorizontal ? dx : dy)) {
                                this.getParent().requestDisallowInterceptTouchEvent(true);
                            } else {
                                this.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                }
            }
        }
    }
}
