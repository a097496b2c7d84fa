/*
 * Lists all cameras page by page with pull-to-refresh and load-more, shows the weather passed in
 * the "weather" argument, opens the video search screen from the search field, and plays Ezviz
 * cameras inline. cPage and status link the paging calls to onSuccess: a refresh goes back to page
 * 1 and replaces the list, while a load-more asks for the next page and appends it. A play tap
 * asks the presenter for an app key and token, and onYsAppKeyAndAccessTokenSuccess passes them
 * through playVideo to preparePlay. The players map with its restart flags lets onStop, onResume
 * and onDestroy pause, resume and release playback.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ezvizuikit.open.EZUIError;
import com.ezvizuikit.open.EZUIKit;
import com.ezvizuikit.open.EZUIPlayer;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalronia.wlw.R;
import com.dalronia.wlw.VideoSearchActivity;
import com.dalronia.wlw.WlwApp;
import com.dalronia.wlw.adapter.VideoAdapter;
import com.dalronia.wlw.base.BaseMvpFragment;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.VideoInfoResponse;
import com.dalronia.wlw.bean.res.WeatherResponse;
import com.dalronia.wlw.bean.res.YsAccessTokenResponse;
import com.dalronia.wlw.constant.VideoCustomConstant;
import com.dalronia.wlw.contract.VideoContract;
import com.dalronia.wlw.listener.VideoPlayListener;
import com.dalronia.wlw.presenter.VideoPresenter;
import com.dalronia.wlw.utils.ScreenUtils;
import com.dalronia.wlw.view.PTZView;
import com.videogo.openapi.EzvizAPI;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class VideoFragment extends BaseMvpFragment<VideoPresenter> implements WeatherInfoSet,VideoContract.View,View.OnClickListener{
    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView;
    @BindView(R.id.edit_text_search_1)
    TextView edit_text_search_1;

    @BindView(R.id.weather_tmp)
    TextView weatherTmp;
    @BindView(R.id.weather_cond)
    TextView weatherCond;
    @BindView(R.id.weather_qlty)
    TextView weatherQlty;
    @BindView(R.id.weather_city)
    TextView weatherCity;

    private VideoAdapter adapter;
    //初始第一页
    private Integer cPage = 1;
    //初始状态为刷新状态
    private String status = "refresh";
    private String API_URL = "";
    /**
     * Maps each player that has been asked to play to a flag meaning restart it on resume; a key
     * is added with false on its first play and is never removed in this class.
     */
    private HashMap<EZUIPlayer,Boolean> players = new HashMap<>();


    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        // The weather argument is optional, and without a bundle or a "weather" entry the weather
        // views are not set here; an entry that is present must be a WeatherResponse, or the cast
        // throws.
        if(bundle != null){
            Serializable weather = bundle.getSerializable("weather");
            if(weather != null){
                setWeatherInfo((WeatherResponse) weather);
            }
        }
        // The presenter is attached before the first list request, so the reply has a view to
        // report to.
        mPresenter = new VideoPresenter();
        mPresenter.attachView(this);

        // The first page is requested with cPage 1 while status is "refresh". The tab pager hands
        // back this same instance when it makes the page again, so both are set anew here.
        cPage = 1;
        status = "refresh";
        mPresenter.getVideoList(cPage);

        adapter = new VideoAdapter(mActivity);


        adapter.setOnItemVideoPlay(new VideoPlayListener() {
            @Override
            public void play(EZUIPlayer playerView, VideoInfoResponse res) {
                Log.i(TAG, "video play");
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
                playerView.stopPlay();
            }

            @Override
            public void ptzDirection(PTZView ptzView, VideoInfoResponse res, int oldDirection, int curDirection) {
                // On a change of direction the old one is stopped before the new one starts;
                // PTZView.NONE on either side skips that half, e.g. old NONE and new up only
                // starts, and old up and new NONE only stops.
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
                // value.
                if(oldZoom != PTZView.NONE){
                    mPresenter.ptzStop(res.getUuid(),oldZoom);
                }
                if(curZoom != PTZView.NONE){
                    mPresenter.ptzStart(res.getUuid(),curZoom);
                }
            }
        });

        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull goes back to page 1 and sets status to "refresh", so onSuccess replaces
                // the rows instead of appending.
                cPage = 1;
                status = "refresh";
                mPresenter.getVideoList(cPage);
            }
        });

        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // status becomes "more" and cPage is raised before the call, e.g. from 1 to 2, so
                // the reply is appended; status stays "more" until the next refresh.
                status = "more";
                mPresenter.getVideoList(++cPage);
            }

            @Override
            public void onMoreClick() {

            }
        });

        // Clicks go to this fragment's onClick.
        edit_text_search_1.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void setWeatherInfo(WeatherResponse info) {
        // Copies city, condition, air quality and temperature from the response into the four
        // weather TextViews.
        weatherCity.setText(info.getCity());
        weatherCond.setText(info.getCond());
        weatherQlty.setText(info.getQlty());
        weatherTmp.setText(info.getTemperature());
    }

    @Override
    public void onSuccess(ApiResult<List<VideoInfoResponse>> res) {
        // A reply with another code or no data changes nothing; on "refresh" the old rows are
        // cleared first, e.g. a pull after three loaded pages leaves only page 1, while on "more"
        // the page is added at the end.
        if(res.getCode().equals("success") && res.getData() != null){
            if(status.equals("refresh")){
                adapter.clear();
            }
            adapter.addAll(res.getData());
        }
    }

    @Override
    public void onSearchSuccess(ApiResult<List<VideoInfoResponse>> result) {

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
     * Builds a new full-size black RelativeLayout with a centered indeterminate ProgressBar drawn
     * with R.drawable.progress; each call makes a new one, so players never share a view.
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
     * EZUIKit is set up through static calls with the app key and token on every play, so the
     * token fetched last is the one in effect for all players.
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
    public void onPtzStartSuccess(ApiResult result) {
    }

    @Override
    public void onPtzStopSuccess(ApiResult result) {

    }

    @Override
    public void onClick(View v) {
        // Only the search field is handled; any other id does nothing.
        switch (v.getId()){
            case R.id.edit_text_search_1:
                //跳转视频检索界面
                VideoSearchActivity.startActivity(mActivity);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for(EZUIPlayer key:players.keySet()){
            // Players whose getStatus() is not STATUS_STOP are flagged for restart, and all are stopped.
            // Putting to existing keys does not change the map's structure, so this loop does not
            // throw.
            if(key.getStatus() != EZUIPlayer.STATUS_STOP){
                players.put(key,true);
            }
            key.stopPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar is styled again on each resume, before flagged players restart.
        ScreenUtils.setStatusBarTransparentAndWordsGray(mActivity.getWindow());
        for(EZUIPlayer key:players.keySet()){
            // Every key was put with false on its first play, so get has a value to unbox; a
            // player flagged by onStop is cleared and started again, while one that was already
            // stopped stays stopped.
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
