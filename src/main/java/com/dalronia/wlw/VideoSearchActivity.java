/*
 * Shows a search field over a background that closes the screen when tapped. Typed text, after 300
 * ms with no further edits, clears the list and asks VideoPresenter for matching videos; the
 * results come back through onSearchSuccess into the adapter. Tapping play on a YS item requests
 * an app key and token, with the item passed along as a tag. When onYsAppKeyAndAccessTokenSuccess
 * receives them, it closes this screen and opens VideoPlayActivity for that item. Opening and
 * closing run with no transition animation.
 */
package com.dalronia.wlw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ezvizuikit.open.EZUIPlayer;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.dalronia.wlw.adapter.VideoSearchAdapter;
import com.dalronia.wlw.base.BaseActivity;
import com.dalronia.wlw.base.BaseMvpActivity;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.VideoInfoResponse;
import com.dalronia.wlw.bean.res.YsAccessTokenResponse;
import com.dalronia.wlw.constant.VideoCustomConstant;
import com.dalronia.wlw.contract.VideoContract;
import com.dalronia.wlw.listener.VideoPlayListener;
import com.dalronia.wlw.net.RxScheduler;
import com.dalronia.wlw.presenter.VideoPresenter;
import com.dalronia.wlw.view.PTZView;
import com.dalronia.wlw.view.RecycleViewDivider;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoSearchActivity extends BaseMvpActivity<VideoPresenter> implements VideoContract.View , View.OnClickListener {

    @BindView(R.id.edit_text_search_2)
    EditText edit_text_search_2;
    @BindView(R.id.search_result)
    LinearLayout search_result;
    @BindView(R.id.recycler_view_2)
    EasyRecyclerView recycler_view_2;
    @BindView(R.id.search_bg)
    View search_bg;

    private VideoSearchAdapter adapter2;
    /**
     * Debounce window for the search box, in milliseconds.
     */
    private final int INTERVAL = 300;
    /**
     * The context must be an Activity, since it is cast to one to turn off the opening animation.
     */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context, VideoSearchActivity.class));
        ((Activity)context).overridePendingTransition(0,0);
    }
    @Override
    public void finish() {
        // Closing also runs with no animation, matching startActivity.
        super.finish();
        overridePendingTransition(0,0);
    }

    @Override
    public void initView() {
        mSwipeBackHelper.setSwipeBackEnable(false);
        // The presenter is created and attached here, before any listener set up below can call
        // it.
        mPresenter = new VideoPresenter();
        //关联View
        mPresenter.attachView(this);
        search_bg.setOnClickListener(this);

        edit_text_search_2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // Asks the window to keep the soft keyboard shown once the search box has
                    // focus.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        adapter2 = new VideoSearchAdapter(this);
        adapter2.setOnItemVideoPlay(new VideoPlayListener() {
            @Override
            public void play(EZUIPlayer player, VideoInfoResponse res) {
                Log.i(BaseActivity.TAG, "video play");
                // Only YS items go on to playback; HIK items get a not-supported toast, and any
                // other kind is ignored. The item is passed as the tag so that the token callback
                // knows what to play.
                if (res.getVideoCustom().equals(VideoCustomConstant.YS)) {
                    mPresenter.getYsAppKeyAndAccessToken(res.getUuid(), res);
                } else if (res.getVideoCustom().equals(VideoCustomConstant.HIK)) {
                    Toast.makeText(mActivity, "暂不支持海康威视", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void stop(EZUIPlayer player) {

            }

            @Override
            public void ptzZoom(View v, VideoInfoResponse vd, int oldZoom, int curZoom) {

            }

            @Override
            public void ptzDirection(PTZView ptzView, VideoInfoResponse vd, int oldDirection, int curDirection) {

            }
        });
        recycler_view_2.setLayoutManager(new LinearLayoutManager(this));
        RecycleViewDivider divider2 = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.divide_gray_color));
        recycler_view_2.addItemDecoration(divider2);
        recycler_view_2.setAdapter(adapter2);

        // Each edit is debounced, passed through RxScheduler's Obs_io_main transformer, and
        // disposed with this activity's lifecycle through bindAutoDispose.
        RxTextView.textChanges(edit_text_search_2)
                .debounce(INTERVAL, TimeUnit.MILLISECONDS)
                .compose(RxScheduler.Obs_io_main())
                .to(this.bindAutoDispose())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Throwable {
                        // Old results are dropped first; an empty query also hides the result
                        // panel but is still sent to the presenter.
                        adapter2.clear();
                        if(TextUtils.isEmpty(charSequence)){
                            search_result.setVisibility(View.INVISIBLE);
                        }
                        mPresenter.videoListSearch(charSequence.toString());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog_video_search;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.search_bg){
            finish();
        }
    }

    @Override
    public void onSearchSuccess(ApiResult<List<VideoInfoResponse>> res) {
        // Results are shown only for code "success" with non-null data; anything else hides the
        // panel, and the text listener has already cleared the adapter.
        if(res.getCode().equals("success") && res.getData()!=null){
            search_result.setVisibility(View.VISIBLE);
            adapter2.addAll(res.getData());
        }else {
            search_result.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void onSuccess(ApiResult<List<VideoInfoResponse>> res) {

    }

    @Override
    public void onPtzStartSuccess(ApiResult res) {

    }

    @Override
    public void onPtzStopSuccess(ApiResult res) {

    }

    @Override
    public void onYsAppKeyAndAccessTokenSuccess(ApiResult<YsAccessTokenResponse> result, Object... tag) {
        // The first tag is the VideoInfoResponse passed from the play listener; this screen
        // finishes before starting the player with that item's YS URL and name.
        if (result.getCode().equals("success") && result.getData() != null && tag[0] instanceof VideoInfoResponse) {
            finish();
            VideoInfoResponse vd= ((VideoInfoResponse) tag[0]);
            VideoPlayActivity.startPlayActivity(mActivity, result.getData().getAppKey(), result.getData().getAccessToken(), vd.getYsUrl(),vd.getVideoName());
        } else {
            Toast.makeText(mActivity, "播放失败-信息获取错误获取其他错误", Toast.LENGTH_SHORT).show();
        }
    }
}
