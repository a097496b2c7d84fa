// Stand-in for the Ezviz UIKit's com.ezvizuikit.open.EZUIPlayer (the Ezviz SDK is served by no registry).
// A plain camera player without video decoding or network: a dark surface that reports the
// player states through EZUIPlayerCallBack. setUrl prepares when the URL and EZUIKit's access token
// are non-empty (onPrepared, posted to the main looper), else it fails with "UE102".
package com.ezvizuikit.open;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Calendar;

public class EZUIPlayer extends RelativeLayout {

    /**
     * Set up but not playing (new player, or URL prepared).
     */
    public static final int STATUS_INIT = 0;
    public static final int STATUS_PLAY = 1;
    /**
     * Stopped, failed or released.
     */
    public static final int STATUS_STOP = 2;

    public interface EZUIPlayerCallBack {
        void onPlaySuccess();

        void onPlayFail(EZUIError error);

        void onVideoSizeChange(int width, int height);

        void onPrepared();

        void onPlayTime(Calendar calendar);

        void onPlayFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EZUIPlayerCallBack callBack;
    private View loadingView;
    private float ratio;
    private int surfaceWidth;
    private int surfaceHeight;
    private int status = STATUS_INIT;
    /**
     * True after setUrl accepted a URL, until releasePlayer.
     */
    private boolean prepared;

    private final Runnable preparedTask = new Runnable() {
        @Override
        public void run() {
            if (callBack != null) {
                callBack.onPrepared();
            }
        }
    };

    public EZUIPlayer(Context context) {
        this(context, null);
    }

    public EZUIPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Replaces the loading view; it is shown while a URL is being prepared.
     */
    public void setLoadingView(View view) {
        if (loadingView != null) {
            removeView(loadingView);
        }
        loadingView = view;
        if (view != null) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Width / height; the player's height follows its width.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    /**
     * A height of 0 keeps the ratio's height.
     */
    public void setSurfaceSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        requestLayout();
    }

    public void setCallBack(EZUIPlayerCallBack callBack) {
        this.callBack = callBack;
    }

    public void setUrl(String url) {
        handler.removeCallbacks(preparedTask);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(EZUIKit.accessToken)) {
            prepared = false;
            fail();
            return;
        }
        prepared = true;
        status = STATUS_INIT;
        showLoading(true);
        handler.post(preparedTask);
    }

    public void startPlay() {
        if (!prepared) {
            fail();
            return;
        }
        status = STATUS_PLAY;
        showLoading(false);
        if (callBack != null) {
            callBack.onPlaySuccess();
        }
    }

    public void stopPlay() {
        handler.removeCallbacks(preparedTask);
        status = STATUS_STOP;
        showLoading(false);
    }

    public void releasePlayer() {
        stopPlay();
        prepared = false;
        callBack = null;
    }

    public int getStatus() {
        return status;
    }

    private void fail() {
        status = STATUS_STOP;
        showLoading(false);
        if (callBack != null) {
            callBack.onPlayFail(new EZUIError("UE102"));
        }
    }

    private void showLoading(boolean show) {
        if (loadingView != null) {
            loadingView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (surfaceWidth > 0 && surfaceHeight > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(resolveSize(surfaceWidth, widthMeasureSpec), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(resolveSize(surfaceHeight, heightMeasureSpec), MeasureSpec.EXACTLY);
        } else if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
