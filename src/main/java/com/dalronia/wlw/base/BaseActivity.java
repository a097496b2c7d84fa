/*
 * Base for the app's activities. onCreate builds a swipe-back helper, then inflates the layout
 * from getLayoutId, binds ButterKnife views and calls initView, so subclasses can rely on bound
 * views from initView onward. The activity is its own swipe-back delegate, and both a finished
 * swipe and the back key leave through the helper. Helpers are also offered for looking up
 * clickable views and for finding mipmap resource ids by name.
 */
package com.dalronia.wlw.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

public abstract class BaseActivity extends AppCompatActivity implements BGASwipeBackHelper.Delegate{

    public static final String TAG = BaseActivity.class.getSimpleName();
    public Activity mActivity;

    protected BGASwipeBackHelper mSwipeBackHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // mActivity is set first so that anything later in onCreate, and getResource, can use it.
        mActivity = this;

        // The helper must exist before onBackPressed or any swipe callback runs, because they use
        // it without a null check.
        initSwipeBackFinish();

        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up views in it, and initView runs
        // last so that the bound fields are already filled.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化右滑返回功能
     */
    private void initSwipeBackFinish() {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 沉浸式体验隐藏状态栏
     *
     * @param view
     */
    private void fullScreenImmersive(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // These flags hide the status and navigation bars and lay content out behind them; the
            // sticky flag lets the bars reappear briefly on a swipe and then hide again.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 重写findViewById方法，对点击事件进行拦截
     *
     * @param viewId
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findClickView(int viewId) {
        View view = findViewById(viewId);
        // Each call attaches a new EventListener built with this activity, and the id must exist
        // in the current layout because a null view would throw here.
        view.setOnClickListener(new EventListener(this));
        return (T) view;
    }

    /**
     * 获得本地图片的id值
     *
     * @param imageName 类似于 “icon_face”
     * @return
     */
    public int getResource(String imageName) {
        // Looks the name up as a mipmap in this app's package, so "icon_face" gives that image's
        // id, or 0 if no such resource exists.
        return this.getResources().getIdentifier(imageName, "mipmap", mActivity.getPackageName());
    }

    ///////////////////手势右滑返回////////////////
    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        mSwipeBackHelper.swipeBackward();
    }

    @Override
    public void onBackPressed() {
        // 正在滑动返回的时候取消返回按钮事件
        if (mSwipeBackHelper.isSliding()) {
            return;
        }
        mSwipeBackHelper.backward();
    }
}
