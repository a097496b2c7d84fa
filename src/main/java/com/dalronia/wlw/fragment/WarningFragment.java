/*
 * Shows a paged list of warnings that can be filtered by device type. The device-type spinner,
 * pull-to-refresh and the load-more footer each call the presenter's getWarningList with the
 * current blockId, deviceType and page. The spinner and pull-to-refresh restart at page 1, while
 * the footer asks for the next page. Each trigger sets status before its request, and onSuccess
 * reads status to decide whether the returned page replaces the list or is appended to it.
 */
package com.dalronia.wlw.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalronia.wlw.R;
import com.dalronia.wlw.adapter.WarningAdapter;
import com.dalronia.wlw.base.BaseMvpFragment;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.BlockOptionResponse;
import com.dalronia.wlw.bean.res.WarningInfoResponse;
import com.dalronia.wlw.contract.WarningContract;
import com.dalronia.wlw.presenter.WarningPresenter;
import com.dalronia.wlw.utils.ScreenUtils;

import java.util.List;

public class WarningFragment extends BaseMvpFragment<WarningPresenter> implements WarningContract.View {
    @BindView(R.id.spinner_device_type)
    Spinner spinnerDeviceType;
    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView;
    private WarningAdapter adapter;
    /**
     * 1-based page number of the latest request; reset to 1 on refresh or filter change and raised
     * by one on each load-more.
     */
    private Integer cPage = 1;
    private String blockId = "";
    /**
     * Holds "refresh" or "more"; it must be set before each request because onSuccess reads it to
     * choose between clearing and appending.
     */
    private String status = "refresh";
    /**
     * Filter code sent with every request; the empty string is what spinner position 0 selects.
     */
    private String deviceType = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_warning_list;
    }

    @Override
    protected void initView(View v) {
        // The presenter is attached before any request so that its callbacks can reach this view.
        mPresenter = new WarningPresenter();
        mPresenter.attachView(this);
        mPresenter.getBlockOptions();

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        adapter = new WarningAdapter(mActivity);
        // setAdapterWithProgress shows the library's progress view until the adapter receives
        // data.
        recyclerView.setAdapterWithProgress(adapter);

        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {

            @Override
            public void onMoreShow() {
                Log.i(TAG, "more show");
                // Marking this load as "more" makes onSuccess append, so after page 1 is shown,
                // reaching the footer fetches page 2 and adds it below.
                status = "more";
                cPage = cPage + 1;
                mPresenter.getWarningList(blockId, deviceType, cPage);
            }

            @Override
            public void onMoreClick() {
                Log.i(TAG, "more click");
            }
        });
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 with "refresh", so the reply replaces every
                // page loaded so far.
                cPage = 1;
                status = "refresh";
                mPresenter.getWarningList(blockId, deviceType, cPage);
            }
        });

        initSpinner();
    }

    private void initSpinner() {
        String[] optionArray = new String[] {"所有", "智能设备", "一体化泵站", "虫情测报灯","水肥一体化"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity, R.layout.simple_spinner_item, optionArray);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinnerDeviceType.setAdapter(adapter);

        spinnerDeviceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new filter restarts paging; positions 1 to 4 map to the codes below, and
                // position 0 maps to "".
                cPage = 1;
                status = "refresh";
                switch (position) {
                    case 1:
                        deviceType = "common";
                        break;
                    case 2:
                        deviceType = "pump";
                        break;
                    case 3:
                        deviceType = "insect";
                        break;
                    case 4:
                        deviceType = "waterFertilizer";
                        break;
                    default:
                        deviceType = "";
                        break;
                }

                // Android usually reports the spinner's initial selection as well, which makes
                // this the first list load.
                mPresenter.getWarningList(blockId, deviceType, cPage);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onBlockOptions(ApiResult<List<BlockOptionResponse>> res) {

    }

    @Override
    public void onSuccess(ApiResult<List<WarningInfoResponse>> res) {
        // A reply with a code other than "success" or with null data leaves the list unchanged.
        if (res.getCode().equals("success") && res.getData() != null) {
            if (status.equals("refresh")) {
                adapter.clear();
            }
            adapter.addAll(res.getData());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenUtils.setStatusBarTransparentAndWordsGray(mActivity.getWindow());
    }
}
