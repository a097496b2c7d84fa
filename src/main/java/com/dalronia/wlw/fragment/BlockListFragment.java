/*
 * Lists blocks page by page under a weather header. initView fills the weather fields from an
 * optional serialized "weather" argument, attaches a BlockListPresenter and requests page 1. It
 * then sets up the EasyRecyclerView with pull-to-refresh, load-more and item clicks. cPage and
 * status are shared between those callbacks and onSuccess: refresh resets to page 1 with status
 * "refresh", load-more sets status "more" and advances the page, and onSuccess clears the adapter
 * only for a refresh before appending the page. Tapping an item opens BlockActivity with that
 * block's uuid, and tapping the search text opens BlockSearchActivity.
 */
package com.dalronia.wlw.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalronia.wlw.BlockActivity;
import com.dalronia.wlw.BlockSearchActivity;
import com.dalronia.wlw.R;
import com.dalronia.wlw.adapter.BlockAdapter;
import com.dalronia.wlw.base.BaseMvpFragment;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.BlockInfoResponse;
import com.dalronia.wlw.bean.res.WeatherResponse;
import com.dalronia.wlw.contract.BlockListContract;
import com.dalronia.wlw.presenter.BlockListPresenter;
import com.dalronia.wlw.utils.ScreenUtils;

import java.io.Serializable;
import java.util.List;

public class BlockListFragment extends BaseMvpFragment<BlockListPresenter> implements WeatherInfoSet, BlockListContract.View, View.OnClickListener {
    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView;
    @BindView(R.id.edit_text_search_1)
    TextView textSearch1;
    @BindView(R.id.search_clear_1)
    TextView searchClear1;
    @BindView(R.id.weather_tmp)
    TextView weatherTmp;
    @BindView(R.id.weather_cond)
    TextView weatherCond;
    @BindView(R.id.weather_qlty)
    TextView weatherQlty;
    @BindView(R.id.weather_city)
    TextView weatherCity;
    private BlockAdapter adapter;
    /**
     * cPage is the page number last requested; status, "refresh" or "more", tells onSuccess
     * whether the result replaces the list or is appended to it.
     */
    private Integer cPage = 1;
    private String status = "refresh";

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable serializable = arguments.getSerializable("weather");
            if (serializable != null) {
                setWeatherInfo((WeatherResponse) serializable);
            }
        }

        mPresenter = new BlockListPresenter();
        mPresenter.attachView(this);
        // The tab pager hands back this same instance when it makes the page again, so paging
        // starts over at page 1 with each new view.
        cPage = 1;
        status = "refresh";
        mPresenter.blockList(cPage);

        adapter = new BlockAdapter(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cPage = 1;
                status = "refresh";
                mPresenter.blockList(cPage);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the adapter's full data list, so the uuid comes from the row
                // that was tapped.
                BlockInfoResponse blockInfoResponse = adapter.getAllData().get(position);
                BlockActivity.startActivity(mActivity, blockInfoResponse.getUuid());
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                status = "more";
                // Pre-increment sends the next page: after page 1 loads, the first load-more
                // requests page 2 and leaves cPage at 2.
                mPresenter.blockList(++cPage);
            }

            @Override
            public void onMoreClick() {

            }
        });
        textSearch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlockSearchActivity.startActivity(mActivity);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_block_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenUtils.setStatusBarTransparentAndWordsGray(mActivity.getWindow());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSearchSuccess(ApiResult<List<BlockInfoResponse>> res) {

    }

    @Override
    public void onSuccess(ApiResult<List<BlockInfoResponse>> res) {
        // Only a "success" code with non-null data changes the list. For example, a refresh result
        // with three blocks replaces the rows with those three, while a "more" result appends its
        // rows to the existing ones.
        if (res.getCode().equals("success") && res.getData() != null) {
            if (status.equals("refresh")) {
                adapter.clear();
            }
            adapter.addAll(res.getData());
        }
    }

    @Override
    public void setWeatherInfo(WeatherResponse info) {
        // Writes city, condition, quality and temperature into the bound text views, so the views
        // must be bound before this runs.
        weatherCity.setText(info.getCity());
        weatherCond.setText(info.getCond());
        weatherQlty.setText(info.getQlty());
        weatherTmp.setText(info.getTemperature());
    }
}
