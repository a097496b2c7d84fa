/*
 * Plays one camera stream full-width in an EZUIPlayer. It is launched through the two static
 * starters, which pack app key, access token, play URL, title and optionally an area domain into
 * intent extras. initView reads those extras and closes the screen if any of the first three is
 * empty; otherwise preparePlay registers the SDK, token, callback and URL, and the player later
 * calls onPrepared, which starts playback. onStop stops the player and remembers whether it was
 * running so onResume can restart it, and onDestroy releases it. Rotation, configuration and
 * window-size changes all lead to setSurfaceSize, which asks the orientation detector whether the
 * screen is wide to pick the surface dimensions.
 */
package com.dalronia.wlw;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ezvizuikit.open.EZUIError;
import com.ezvizuikit.open.EZUIKit;
import com.ezvizuikit.open.EZUIPlayer;
import com.dalronia.wlw.base.BaseActivity;
import com.dalronia.wlw.utils.StatusBarUtils;
import com.videogo.openapi.EzvizAPI;

import java.util.Calendar;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener, WindowSizeChangeNotifier.OnWindowSizeChangedListener, EZUIPlayer.EZUIPlayerCallBack {

    private static final String TAG = VideoPlayActivity.class.getSimpleName();

    /**
     * Extra keys written by the two starters and read back in initView; the same constant is used
     * on both sides.
     */
    public static final String APPKEY = "AppKey";
    public static final String AccessToken = "AccessToken";
    public static final String PLAY_URL = "play_url";
    public static final String API_URL = "";
    public static final String Global_AreanDomain = "global_arean_domain";
    public static final String VIDEO_TITLE = "video_title";

    private String appkey;
    private String accesstoken;
    private String playUrl;
    private String mGlobalAreaDomain;
    private String videoTitle = "";

    @BindView(R.id.player_ui)
    EZUIPlayer mEZUIPlayer;
    @BindView(R.id.btn_back)
    View btn_back;
    @BindView(R.id.video_title)
    TextView video_title;

    /**
     * Set in onStop when the player was not stopped, and consumed once in onResume to restart
     * playback after the activity comes back to the foreground.
     */
    private boolean isResumePlay = false;
    private MyOrientationDetector mOrientationDetector;
    /**
     * Dimensions used by setSurfaceSize to scale the portrait height; while width is 0 the
     * portrait height passed to the player is 0.
     */
    private int width, height;

    public static void startPlayActivity(Context context, String appkey, String accessToken, String playUrl, String video_title) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(VideoPlayActivity.APPKEY, appkey);
        intent.putExtra(VideoPlayActivity.AccessToken, accessToken);
        intent.putExtra(VideoPlayActivity.PLAY_URL, playUrl);
        intent.putExtra(VideoPlayActivity.VIDEO_TITLE, video_title);
        context.startActivity(intent);
    }

    /**
     * Same as startPlayActivity but also carries an area domain, which makes preparePlay use the
     * global SDK initialisation instead of the default one.
     */
    public static void startPlayActivityGlobal(Context context, String appkey, String accessToken, String playUrl, String video_title, String globalAreanDomain) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(VideoPlayActivity.APPKEY, appkey);
        intent.putExtra(VideoPlayActivity.AccessToken, accessToken);
        intent.putExtra(VideoPlayActivity.PLAY_URL, playUrl);
        intent.putExtra(VideoPlayActivity.VIDEO_TITLE, video_title);
        intent.putExtra(Global_AreanDomain, globalAreanDomain);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        StatusBarUtils.setLightStatusBar(mActivity, true);
        // SENSOR lets the screen follow the device's physical rotation; MyOrientationDetector
        // switches back to this whenever a fixed portrait or landscape request is found.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // Keeps the display awake while the video plays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();
        appkey = intent.getStringExtra(APPKEY);
        accesstoken = intent.getStringExtra(AccessToken);
        playUrl = intent.getStringExtra(PLAY_URL);
        mGlobalAreaDomain = intent.getStringExtra(Global_AreanDomain); //地区域名
        this.videoTitle = intent.getStringExtra(VIDEO_TITLE);

        // App key, token and URL are all needed before the SDK can play, so the activity closes
        // here without setting up the player; the area domain and title may be absent.
        if (TextUtils.isEmpty(appkey) || TextUtils.isEmpty(accesstoken) || TextUtils.isEmpty(playUrl)) {
            Toast.makeText(this, "appkey,accesstoken or playUrl is null", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // The detector must exist before setSurfaceSize below, which asks it whether the screen is
        // wide.
        mOrientationDetector = new MyOrientationDetector(this);
        // The activity passes itself as the listener, so window-size changes reach
        // onWindowSizeChanged and resize the surface.
        new WindowSizeChangeNotifier(this, this);

        mEZUIPlayer.setLoadingView(initProgressBar());

        mEZUIPlayer.setRatio(16.0f / 9.0f);

        // Registers the SDK and sets the URL; playback does not start here but in onPrepared once
        // the player reports it is ready.
        preparePlay();

        //横竖屏切换
        setSurfaceSize();
        video_title.setText(videoTitle);
        //返回
        btn_back.setOnClickListener(this);
    }

    /**
     * Builds the view the player shows while loading: a black full-size RelativeLayout with an
     * indeterminate spinner, drawn from R.drawable.progress, centred in it.
     */
    private View initProgressBar() {
        RelativeLayout loadingViewLayout = new RelativeLayout(this);
        loadingViewLayout.setBackgroundColor(Color.parseColor("#000000"));
        ViewGroup.LayoutParams loadingParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        loadingViewLayout.setLayoutParams(loadingParams);
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ProgressBar Progress = new ProgressBar(this);
        Progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress));
        loadingViewLayout.addView(Progress, progressBarParams);
        return loadingViewLayout;
    }


    /**
     * The SDK is initialised and given the token before the player receives its callback and URL.
     */
    private void preparePlay() {
        //设置调试日志
        EZUIKit.setDebug(true);

        //设置AppKey，注册EZUIKit
        String areaDomain = mGlobalAreaDomain;
        // An empty or absent area domain selects the default initialisation; any non-empty value
        // goes to the global variant along with that domain.
        if (TextUtils.isEmpty(areaDomain)) {
            EZUIKit.initWithAppKey(getApplication(), appkey);
        } else {
            EZUIKit.initWithAppKeyGlobal(getApplication(), appkey, areaDomain);
        }

        if (!TextUtils.isEmpty(API_URL)) {
            EzvizAPI.getInstance().setServerUrl(API_URL, null);
        }

        //设置token
        EZUIKit.setAccessToken(accesstoken);

        //设置播放器回调
        mEZUIPlayer.setCallBack(this);//设置播放器回调后会回调："开始播放"，"暂停播放"等函数。如果不设置回调，仅播放视频，不会回调相关函数。

        //设置视频播放地址
        mEZUIPlayer.setUrl(playUrl);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mOrientationDetector.enable();
        Log.d(TAG, "onResume");
        // Restarts only when onStop found the player running; the flag is cleared first so a later
        // resume without a stop does not start it again.
        if (isResumePlay) {
            isResumePlay = false;

            mEZUIPlayer.startPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Orientation callbacks stop while the activity is paused; onResume enables them again.
        mOrientationDetector.disable();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop + " + mEZUIPlayer.getStatus());
        // Any status other than STATUS_STOP counts as running and marks a restart for onResume;
        // stopPlay then runs in every case.
        if (mEZUIPlayer.getStatus() != EZUIPlayer.STATUS_STOP) {
            isResumePlay = true;
        }
        mEZUIPlayer.stopPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        //释放播放资源
        mEZUIPlayer.releasePlayer();
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view given this listener; any other view is ignored.
        if (v == btn_back) {
            finish();
        }
    }

    @Override
    public void onPlaySuccess() {
        Log.d(TAG, "onPlaySuccess");
    }

    @Override
    public void onPlayFail(EZUIError ezuiError) {
        Log.d(TAG, "onPlayFail");
        String errorStr = ezuiError.getErrorString();
        // Shows the "record file not found" toast only when the error string equals UE108 ignoring
        // case; every other error is only logged.
        if (!errorStr.equals("UE104") && errorStr.equalsIgnoreCase("UE108")) {
            //播放失败 -- 没有找录像文件
            Toast.makeText(this, getString(R.string.string_not_found_recordfile), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onVideoSizeChange(int width, int height) {
        Log.d(TAG, "onVideoSizeChange  width = " + width + "   height = " + height);
    }

    @Override
    public void onPlayTime(Calendar calendar) {
    }

    @Override
    public void onPrepared() {
        Log.d(TAG, "onPrepared");
        // Called once the player has loaded the URL set in preparePlay; playback begins only from
        // here.
        mEZUIPlayer.startPlay();
    }

    @Override
    public void onPlayFinish() {
        Log.d(TAG, "onPlayFinish");
    }


    /**
     * Watches the device angle and, each time it moves into a different quarter-turn bucket, turns
     * a fixed portrait or landscape request back into SENSOR. It also reports whether the current
     * display is wider than it is tall.
     */
    public class MyOrientationDetector extends OrientationEventListener {

        private WindowManager mWindowManager;

        /**
         * Last bucket seen (0, 90, 180 or 270); it starts at 0, so a first reading in the 0 bucket
         * causes no action.
         */
        private int mLastOrientation = 0;


        public MyOrientationDetector(Context context) {
            super(context);
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }


        /**
         * Compares the default display's current size in pixels: 2340x1080 gives true and
         * 1080x2340 gives false; a square display gives false.
         */
        public boolean isWideScrren() {

            Display display = mWindowManager.getDefaultDisplay();

            Point point = new Point();
            display.getSize(point);

            // 宽大于高即为横屏
            return point.x > point.y;
        }


        @Override
        public void onOrientationChanged(int orientation) {
            int curOrientation = getCurentOrientationEx(orientation);
            // Acts only when the bucket changes, not on every small change of angle.
            if (curOrientation != mLastOrientation) {
                mLastOrientation = curOrientation;
                int activityRequest = getRequestedOrientation();

                // Only fixed portrait or landscape requests are reset; any other requested mode is
                // left as it is.
                if (activityRequest == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || activityRequest == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }

        }

        /**
         * Rounds an angle in degrees to the nearest quarter turn: 350 and 10 give 0, 100 gives 90,
         * 200 gives 180, 300 gives 270. The unknown reading -1 is below 45 and so also gives 0.
         */
        private int getCurentOrientationEx(int orientation) {
            if (orientation >= 315 || orientation < 45) {
                return 0;
            } else if (orientation >= 45 && orientation < 135) {
                return 90;
            } else if (orientation >= 135 && orientation < 225) {
                return 180;
            } else if (orientation >= 225 && orientation < 315) {
                return 270;
            }
            return 0;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged");
        // Each configuration change, such as a rotation, recomputes the surface size for the new
        // screen shape.
        setSurfaceSize();

    }

    /**
     * When the screen is not wide, the surface takes the full screen width and a height scaled by
     * the stored height/width ratio. For example, a screen width of 1080 with width 1920 and
     * height 1080 gives 1080*1080/1920 = 607 after integer division. A wide screen fills the whole
     * display.
     */
    private void setSurfaceSize() {

        DisplayMetrics dm = new DisplayMetrics();

        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        boolean isWideScrren = mOrientationDetector.isWideScrren();
        Log.d(TAG, "isWideScrren  = " + isWideScrren + "    dm.widthPixels = " + dm.widthPixels + "   dm.heightPixels =  " + dm.heightPixels);

        int mSurfaceHeight = 0;

        if (!isWideScrren) {
            if (width == 0) {
                mEZUIPlayer.setSurfaceSize(dm.widthPixels, mSurfaceHeight);
            } else {
                mEZUIPlayer.setSurfaceSize(dm.widthPixels, dm.widthPixels * height / width);
            }
        } else {
            mEZUIPlayer.setSurfaceSize(dm.widthPixels, dm.heightPixels);
        }
    }

    @Override
    public void onWindowSizeChanged(int w, int h, int oldw, int oldh) {
        // Resizing needs the bound player view, so it is skipped while that field is still null.
        if (mEZUIPlayer != null) {
            setSurfaceSize();
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that supplies player_ui, btn_back and video_title for the view bindings.
        return R.layout.activity_video_play;
    }
}
