/*
 * Draws a direction pad from image resources and turns a press-and-drag into one of four
 * directions, which it reports to a DirectionChangedListener. Each DOWN or MOVE goes through
 * calcAngle, which stores a clamped knob position and a direction in fields and then asks for a
 * redraw. onDraw reads those fields: while pressed it shows the background, the arrow for the
 * current direction and the knob under the finger; otherwise it shows the background with a
 * centred knob. UP or CANCEL reports a change to NONE and resets the state. The centre that
 * calcAngle uses comes from onSizeChanged.
 */
package com.dalronia.wlw.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.dalronia.wlw.R;

/**
 * @desc: PTZ 视图控制器。
 */

public class PTZView extends View {
    /**
     * Direction codes passed to the listener; NONE (-1) is also the no-zoom value in the Zoom set.
     */
    public static final int TOP    = 0;
    public static final int BOTTOM = 1;
    public static final int LEFT   = 2;
    public static final int RIGHT  = 3;
    public static final int NONE   = -1;

    /**
     * Values of the Zoom annotation used by ZoomChangedListener.
     */
    public static final int ZOOM_IN  = 8;
    public static final int ZOOM_OUT = 9;

    @IntDef({TOP, BOTTOM, LEFT, RIGHT, NONE})
    public @interface Direction {
    }

    @IntDef({ZOOM_IN, ZOOM_OUT, NONE})
    public @interface Zoom {
    }

    //方向
    private @Direction
    int   mDirection = NONE;
    /**
     * View centre in pixels, the origin for the touch angle and the clamp.
     */
    private float mCenterX, mCenterY;
    private DirectionChangedListener mListener;
    private float                    mAngel  = 0;
    private Matrix                   mMatrix = new Matrix();
    private Paint                    mPaint  = new Paint(Paint.ANTI_ALIAS_FLAG);
    //中心圆点位置
    private float                    x       = 0;
    /**
     * With x, the top-left corner of the knob image in view coordinates, written by calcAngle and
     * read by onDraw while pressed.
     */
    private float                    y       = 0;

    private Bitmap mNormalBitmap;   // 背景图片
    private Bitmap mPointBitmap;    // 中心点图片
    private Bitmap mUpBitmap;
    private Bitmap mUpEndBitmap;
    private Bitmap mRightBitmap;
    private Bitmap mRightEndBitmap;
    private Bitmap mDownBitmap;
    private Bitmap mDownendBitmap;
    private Bitmap mLeftBitmap;
    private Bitmap mLeftendBitmap;

    public PTZView(Context context) {
        this(context, null, 0);
    }

    public PTZView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Decodes every handle image once; all drawing scales come from the size of the background
     * image relative to the view.
     */
    public PTZView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources res = context.getResources();
        mNormalBitmap = BitmapFactory.decodeResource(res, R.mipmap.playview_platform_handle_normal);
        mPointBitmap = BitmapFactory.decodeResource(res, R.mipmap.playview_platform_normal_point);
        mUpBitmap = BitmapFactory.decodeResource(res, R.mipmap.playview_platform_handle_up);
        mUpEndBitmap = BitmapFactory.decodeResource(res, R.mipmap.playview_platform_handle_upend);
        mRightBitmap = BitmapFactory.decodeResource(res, R.mipmap.playview_platform_handle_right);
        mRightEndBitmap = BitmapFactory.decodeResource(res, R.mipmap.playview_platform_handle_rightend);
        mDownBitmap = BitmapFactory.decodeResource(res, R.mipmap.playview_platform_handle_down);
        mDownendBitmap = BitmapFactory.decodeResource(res, R.mipmap.playview_platform_handle_downend);
        mLeftBitmap = BitmapFactory.decodeResource(res, R.mipmap.playview_platform_handle_left);
        mLeftendBitmap = BitmapFactory.decodeResource(res, R.mipmap.playview_platform_handle_leftend);
    }

    public void setOnDirectionChangedListener(DirectionChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCenterX = w / 2.0f;
        mCenterY = h / 2.0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isPressed()) {
            // 缩放比
            float scaleX = getWidth() / (float) mNormalBitmap.getWidth();
            float scaleY = getHeight() / (float) mNormalBitmap.getHeight();
            //-------- 1. 绘制背景图片
            mMatrix.reset();
            // Stretches the background to fill the view: a 100 px wide image in a 200 px view
            // gives scaleX 2.
            mMatrix.postScale(scaleX, scaleY);
            canvas.drawBitmap(mNormalBitmap, mMatrix, mPaint);
            //-------- 2. 绘制特定方向的箭头图片
            mMatrix.reset();
            // 设置图片缩放
            mMatrix.postScale(scaleX, scaleY);
            // Arrows use the same matrix as the background, so they land in the same frame; NONE
            // draws no arrow.
            switch (mDirection) {
                case TOP:
                    canvas.drawBitmap(mUpBitmap, mMatrix, mPaint);
                    break;
                case BOTTOM:
                    canvas.drawBitmap(mDownBitmap, mMatrix, mPaint);
                    break;
                case LEFT:
                    canvas.drawBitmap(mLeftBitmap, mMatrix, mPaint);
                    break;
                case RIGHT:
                    canvas.drawBitmap(mRightBitmap, mMatrix, mPaint);
                    break;
            }
            //-------- 3. 绘制中心圆点位置
            mMatrix.reset();
            // 设置图片缩放和平移。x and y are already view coordinates, so the point is scaled
            // first and then moved there.
            mMatrix.postScale(scaleX, scaleY);
            mMatrix.postTranslate(x, y);
            canvas.drawBitmap(mPointBitmap, mMatrix, mPaint);
        } else {
            //-------- 1. 绘制背景图片
            float scaleX = getWidth() / (float) mNormalBitmap.getWidth();
            float scaleY = getHeight() / (float) mNormalBitmap.getHeight();
            mMatrix.reset();
            mMatrix.postScale(scaleX, scaleY);
            canvas.drawBitmap(mNormalBitmap, mMatrix, mPaint);

            //-2. 绘制中心圆圈
            // 算出左上角位置。
            float bx = ((float) mNormalBitmap.getWidth() - mPointBitmap.getWidth()) / 2.0f;
            float by = ((float) mNormalBitmap.getHeight() - mPointBitmap.getHeight()) / 2.0f;
            mMatrix.reset();
            // Translating before scaling keeps the offset in image pixels, so it scales with the
            // image and the knob stays centred on the stretched background.
            mMatrix.postTranslate(bx, by);
            mMatrix.postScale(scaleX, scaleY);
            canvas.drawBitmap(mPointBitmap, mMatrix, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false and does not consume the touch.
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Keeps ancestors such as scrolling containers from taking the drag while the
                    // pad is held.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    //计算角度
                    setPressed(true);
                    calcAngle(event);
                    postInvalidate();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    //重新计算角度
                    calcAngle(event);
                    postInvalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    //回调一下方向
                    if (null != mListener) {
                        // Reports the last direction changing to NONE before the state is cleared.
                        mListener.onDirectionChanged(PTZView.this, mDirection, NONE);
                    }
                    mDirection = NONE;
                    mAngel = 0;
                    setPressed(false);
                    postInvalidate();
                    return true;
                default:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
            }
        }
        return false;
    }

    //使用 atan2计算角度。
    private void calcAngle(MotionEvent event) {
        //为方便计算坐标系平移
        x = event.getX() - mCenterX;
        y = event.getY() - mCenterY;
        //相对中心的角度，-180  180 范围
        mAngel = (float) (Math.atan2(y, x) / Math.PI * 180);
        int dir;
        // Screen y grows downward, so positive angles point below the centre. Sectors: (-45,45]
        // right, (45,135] bottom, (-135,-45] top, the rest left. A touch 30 px right and 30 px
        // down gives exactly 45, so it counts as RIGHT.
        if (mAngel > -45 && mAngel <= 45) {
            dir = PTZView.RIGHT;
        } else if (mAngel > 45 && mAngel <= 135) {
            dir = PTZView.BOTTOM;
        } else if (mAngel <= -45 && mAngel > -135) {
            dir = PTZView.TOP;
        } else {
            dir = PTZView.LEFT;
        }

        //计算距离中心点的距离，若大于最大半径，距离为最大半径。
        float distant = (float) Math.sqrt(x * x + y * y);
        float scaleX = getWidth() / (float) mNormalBitmap.getWidth();
        // Clamp radius is half the view width (integer division) minus half the scaled knob width,
        // which keeps the knob inside the pad. A 200 px view, 100 px background (scaleX 2) and 20
        // px knob give allow 20 and maxDistant 80, so a touch 160 px out is scaled by 0.5 down to
        // 80.
        float maxDistant = getWidth() / 2;
        float allow = (mPointBitmap.getWidth() / 2.0f) * scaleX;
        maxDistant -= allow;

        if (distant > maxDistant) {
            float factor = maxDistant / distant;
            x = x * factor;
            y = y * factor;
        }

        //中心点进行坐标平移
        x = x - allow + mCenterX;
        y = y - allow + mCenterY;
        //若方向改变，触发回调
        if (null != mListener) {
            // Fires only on a real change, before the field is updated, so oldDirection holds the
            // previous value.
            if (mDirection != dir) {
                mListener.onDirectionChanged(PTZView.this, mDirection, dir);
            }
        }
        mDirection = dir;
    }

    /**
     * Callback for zoom changes, typed with the Zoom values.
     */
    public interface ZoomChangedListener {
        void onZoomChanged(PTZView view, @Zoom int oldZoom, @Zoom int newZoom);
    }

    /**
     * Gets the previous and new Direction values; called from calcAngle on a change and on touch
     * release.
     */
    public interface DirectionChangedListener {
        void onDirectionChanged(PTZView view, @Direction int oldDirection, @Direction int newDirection);
    }
}
