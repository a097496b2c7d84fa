/*
 * Shows the cameras of one block, chosen by the "uuid" argument, and plays Ezviz cameras
 * (VideoCustomConstant.YS) inline in their rows. initView asks the presenter for the list, and
 * onSuccess appends it to the adapter. A play tap asks the presenter for an app key and access
 * token, and onYsAppKeyAndAccessTokenSuccess passes them to playVideo and then preparePlay, which
 * start playback once the player reports it is prepared. Each player that has been played is kept
 * in players with a restart flag, which onStop, onResume and onDestroy use to pause, resume and
 * release playback with the fragment.
 */
package com.dalronia.wlw.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ezvizuikit.open.EZUIError;
import com.ezvizuikit.open.EZUIKit;
import com.ezvizuikit.open.EZUIPlayer;
import com.dalronia.wlw.R;
import com.dalronia.wlw.WlwApp;
import com.dalronia.wlw.adapter.VideoBlockAdapter;
import com.dalronia.wlw.base.BaseMvpFragment;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.VideoInfoResponse;
import com.dalronia.wlw.bean.res.YsAccessTokenResponse;
import com.dalronia.wlw.constant.VideoCustomConstant;
import com.dalronia.wlw.contract.VideoBlockContract;
import com.dalronia.wlw.listener.VideoPlayListener;
import com.dalronia.wlw.presenter.VideoBlockPresenter;
import com.dalronia.wlw.view.PTZView;
import com.videogo.openapi.EzvizAPI;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class VideoBlockFragment extends BaseMvpFragment<VideoBlockPresenter>implements VideoBlockContract.View{
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private VideoBlockAdapter adapter;
    private String API_URL = "";
    /**
     * Maps each player that has been asked to play to a flag meaning restart it on resume; a key
     * is added with false on its first play and is never removed in this class.
     */
    private HashMap<EZUIPlayer,Boolean> players = new HashMap<>();
    @Override
    protected void initView(View view) {
        // The presenter is created and attached before the list request, so the reply has a view
        // to report to.
        mPresenter = new VideoBlockPresenter();
        mPresenter.attachView(this);
        Bundle bundle = getArguments();
        // Arguments are required here, and the uuid picks the block whose camera list is fetched.
        String uuid = bundle.getString("uuid");
        mPresenter.getVideoBlockList(uuid);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new VideoBlockAdapter(mActivity);
        adapter.setOnItemVideoPlay(new VideoPlayListener() {
            @Override
            public void play(EZUIPlayer playerView, VideoInfoResponse res) {
                Log.i(TAG, "video play");
                // Any getVideoCustom value other than YS or HIK does nothing.
                if (res.getVideoCustom().equals(VideoCustomConstant.YS)) {
                    //萤石的摄像头
                    if(!players.containsKey(playerView)){
                        // A new player starts with false, so onResume leaves it alone until onStop
                        // has seen it running.
                        players.put(playerView,false);
                    }
                    // The row data and the player go along as tags, in that order, so the token
                    // callback knows which player to start with which URL.
                    mPresenter.getYsAppKeyAndAccessToken(res.getUuid(),res,playerView);

                } else if (res.getVideoCustom().equals(VideoCustomConstant.HIK)) {
                    //海康威视的摄像头
                    Toast.makeText(mActivity, "暂不支持海康威视", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void stop(EZUIPlayer playerView) {
                // Only stops playback; the player's restart flag in players is left as it is.
                playerView.stopPlay();
            }

            @Override
            public void ptzDirection(PTZView ptzView, VideoInfoResponse res, int oldDirection, int curDirection) {
                // On a change of direction the old one is stopped before the new one starts;
                // PTZView.NONE on either side skips that half, e.g. old NONE and new up only
                // starts, old up and new NONE only stops, old up and new left stops up then starts
                // left.
                if(oldDirection != PTZView.NONE){
                    mPresenter.ptzStop(res.getUuid(),oldDirection);
                }
                if(curDirection != PTZView.NONE){
                    mPresenter.ptzStart(res.getUuid(),curDirection);
                }
            }

            @Override
            public void ptzZoom(View view, VideoInfoResponse res, int oldZoom, int curZoom) {
                // Zoom uses the same stop-then-start pairing, with PTZView.NONE as the no-zoom
                // value, through the same ptzStart and ptzStop calls as direction.
                if(oldZoom != PTZView.NONE){
                    mPresenter.ptzStop(res.getUuid(),oldZoom);
                }
                if(curZoom != PTZView.NONE){
                    mPresenter.ptzStart(res.getUuid(),curZoom);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_block;
    }

    @Override
    public void onSuccess(ApiResult<List<VideoInfoResponse>> res) {
        // Only a "success" code adds rows, and the adapter is only appended to here, so each reply
        // lands after the rows already shown.
        if(res.getCode().equals("success")){
            adapter.addAll(res.getData());
        }
    }
    @Override
    public void onYsAppKeyAndAccessTokenSuccess(ApiResult<YsAccessTokenResponse> result, Object... tag) {
        //根据AppKey和AccessToken开启播放
        if (result.getCode().equals("success") && result.getData() != null && tag[0] instanceof VideoInfoResponse) {
            // Reached only when the code is "success", data is present and tag[0] is a
            // VideoInfoResponse; tag[1] is taken as the player sent with it from play, and every
            // other outcome shows the failure toast.
            VideoInfoResponse res = (VideoInfoResponse) tag[0];
            playVideo((EZUIPlayer)tag[1],res,result.getData());
        } else {
            Toast.makeText(mActivity, "播放失败-信息获取错误获取其他错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPtzStartSuccess(ApiResult result) {
    }

    @Override
    public void onPtzStopSuccess(ApiResult result) {

    }

    /**
     * 播放视频。
     * @param player
     * @param res 视频信息
     * @param token AccessToken、AppKey信息
     */
    private void playVideo(final EZUIPlayer player,VideoInfoResponse res,YsAccessTokenResponse token) {
        // 设置加载页面
        View loadingview = initProgressBar();
        // Each player gets its own loading view and a 16:9 ratio before preparePlay sets the URL.
        player.setLoadingView(loadingview);
        player.setRatio(16f / 9f);
        // 设置URL
        preparePlay(player,res,token);

    }

    /**
     * Builds a new full-size black RelativeLayout with an indeterminate ProgressBar, drawn with
     * R.drawable.progress, centered in it; a new one is made on each call, so players never share
     * one view.
     */
    private View initProgressBar(){
        // 初始化加载动画
        RelativeLayout layout = new RelativeLayout(mActivity);
        layout.setBackgroundColor(Color.parseColor("#000000"));
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ProgressBar bar = new ProgressBar(mActivity);
        bar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress));
        layout.addView(bar,params);
        return layout;
    }

    /**
     * EZUIKit is set up through static calls with the app key and access token on every play, so
     * the token fetched last is the one in effect for all players.
     */
    private void preparePlay(final EZUIPlayer player,VideoInfoResponse res,YsAccessTokenResponse token) {
        // 初始化EZUIKit
        EZUIKit.setDebug(false);
        EZUIKit.initWithAppKey(WlwApp.getInstance(), token.getAppKey());
        // setServerUrl runs only when API_URL holds text.
        if (!TextUtils.isEmpty(API_URL)) {
            EzvizAPI.getInstance().setServerUrl(API_URL, null);
        }
        EZUIKit.setAccessToken(token.getAccessToken());
        // The callback is attached before setUrl, so the onPrepared that follows preparing that
        // URL is what calls startPlay.
        player.setCallBack(new EZUIPlayer.EZUIPlayerCallBack() {

            @Override
            public void onPlaySuccess() {

            }

            @Override
            public void onPlayFail(EZUIError ezuiError) {

            }

            @Override
            public void onPrepared() {
                Log.d(TAG, "onPrepared");
                player.startPlay();
            }

            @Override
            public void onPlayTime(Calendar calendar) {

            }

            @Override
            public void onPlayFinish() {

            }

            @Override
            public void onVideoSizeChange(int width, int height) {

            }
        });
        player.setUrl(res.getYsUrl());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Players whose getStatus() is not STATUS_STOP are flagged for restart, and every player is stopped
        // either way. Putting to an existing key does not change the map's structure, so iterating
        // keySet while doing it does not throw.
        for(EZUIPlayer key:players.keySet()){
            if(key.getStatus() != EZUIPlayer.STATUS_STOP){
                players.put(key,true);
            }
            key.stopPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        for(EZUIPlayer key:players.keySet()){
            // Every key was put with false on its first play, so get has a value to unbox here; a
            // flagged player is cleared and started again, e.g. one playing at onStop restarts and
            // one already stopped does not.
            if(players.get(key)){
                players.put(key,false);
                key.startPlay();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each recorded player is released; the map keeps its keys.
        for(EZUIPlayer key:players.keySet()){
            key.releasePlayer();
        }
    }
}
