/*
 * Shows the state of one water-fertilizer device in three grids. initView reads the device uuid
 * from the fragment arguments, attaches the presenter and requests the data. It then sets up a
 * two-column grid of status icons, a two-column grid of status values and a three-column grid of
 * sensor readings. On a successful, non-empty reply only the first entry is used, and
 * resetDeviceParams rebuilds all three grids from it. Each rebuild clears its adapter and then
 * adds a fixed list of named rows, so repeated replies replace rows rather than duplicate them.
 */
package com.dalronia.wlw.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalronia.wlw.R;
import com.dalronia.wlw.adapter.WaterFertilizerSensorAdapter;
import com.dalronia.wlw.adapter.WaterFertilizerStatusAdapter;
import com.dalronia.wlw.adapter.WaterFertilizerStatusValueAdapter;
import com.dalronia.wlw.base.BaseMvpFragment;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.cus.WaterFertilizerSensorInfo;
import com.dalronia.wlw.bean.cus.WaterFertilizerStatusInfo;
import com.dalronia.wlw.bean.cus.WaterFertilizerStatusValueInfo;
import com.dalronia.wlw.bean.res.WaterFertilizerInfoResponse;
import com.dalronia.wlw.contract.WaterFertilizerContract;
import com.dalronia.wlw.presenter.WaterFertilizerPresenter;

import java.util.ArrayList;
import java.util.List;

public class WaterFertilizerFragment extends BaseMvpFragment<WaterFertilizerPresenter> implements WaterFertilizerContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_2)
    RecyclerView recyclerView2;
    @BindView(R.id.recycler_view_3)
    RecyclerView recyclerView3;
    private WaterFertilizerStatusAdapter adapter;
    private WaterFertilizerStatusValueAdapter adapter2;
    private WaterFertilizerSensorAdapter adapter3;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_water_fertilizer;
    }

    @Override
    protected void initView(View v) {
        mPresenter = new WaterFertilizerPresenter();
        mPresenter.attachView(this);
        // The fragment must be created with an arguments bundle holding "uuid"; with no bundle,
        // getArguments() returns null and this line throws.
        String uuid = getArguments().getString("uuid");
        mPresenter.getWaterFertilizerList(uuid);

        // Column counts differ per grid; for example, the eight sensor rows in three columns lay
        // out as rows of 3, 3 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView2.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView3.setLayoutManager(new GridLayoutManager(mActivity, 3));

        adapter = new WaterFertilizerStatusAdapter(mActivity);
        recyclerView.setAdapter(adapter);

        adapter2 = new WaterFertilizerStatusValueAdapter(mActivity);
        recyclerView2.setAdapter(adapter2);

        adapter3 = new WaterFertilizerSensorAdapter(mActivity);
        recyclerView3.setAdapter(adapter3);
    }

    @Override
    public void onSuccess(ApiResult<List<WaterFertilizerInfoResponse>> res) {
        // The reply needs a "success" code, non-null data and at least one element; otherwise all
        // three grids keep their current rows.
        if (res.getCode().equals("success") && res.getData() != null  && res.getData().size() > 0) {
            resetDeviceParams(res.getData().get(0));
        }
    }

    /**
     * Each of the three steps owns one adapter and replaces its whole contents, so their order
     * does not change the result.
     */
    private void resetDeviceParams(WaterFertilizerInfoResponse response) {
        resetStatus(response);
        resetStatusValue(response);
        resetSensor(response);
    }

    private void resetStatus(WaterFertilizerInfoResponse response) {
        // Builds five rows in on-screen order, each typed "icon" and starting at value 0.0.
        List<WaterFertilizerStatusInfo> result = new ArrayList<>();

        WaterFertilizerStatusInfo statu = new WaterFertilizerStatusInfo();
        statu.setEquipmentName("系统总状态");
        statu.setType("icon");
        statu.setValue(0.0);
        result.add(statu);

        statu = new WaterFertilizerStatusInfo();
        statu.setEquipmentName("主泵");
        statu.setType("icon");
        statu.setValue(0.0);
        result.add(statu);

        statu = new WaterFertilizerStatusInfo();
        statu.setEquipmentName("注水泵");
        statu.setType("icon");
        statu.setValue(0.0);
        result.add(statu);

        statu = new WaterFertilizerStatusInfo();
        statu.setEquipmentName("注水阀");
        statu.setType("icon");
        statu.setValue(0.0);
        result.add(statu);

        statu = new WaterFertilizerStatusInfo();
        statu.setEquipmentName("电柜散热风机");
        statu.setType("icon");
        statu.setValue(0.0);
        result.add(statu);

        // Clearing before adding keeps this grid at exactly five rows however many replies arrive.
        adapter.clear();
        adapter.addAll(result);
    }

    private void resetStatusValue(WaterFertilizerInfoResponse response) {
        // Three value rows at 0.0; only the last one carries a unit, "bar".
        List<WaterFertilizerStatusValueInfo> result = new ArrayList<>();

        WaterFertilizerStatusValueInfo info = new WaterFertilizerStatusValueInfo();
        info.setEquipmentName("主泵频率");
        info.setValue(0.0);
        result.add(info);

        info = new WaterFertilizerStatusValueInfo();
        info.setEquipmentName("倒计时");
        info.setValue(0.0);
        result.add(info);

        info = new WaterFertilizerStatusValueInfo();
        info.setEquipmentName("当前出水压力");
        info.setValue(0.0);
        info.setUnit("bar");
        result.add(info);

        adapter2.clear();
        adapter2.addAll(result);
    }

    private void resetSensor(WaterFertilizerInfoResponse response) {
        // Eight sensor rows whose last value is the string "0" rather than a number; after the
        // first two come three rows in V and then three in A.
        List<WaterFertilizerSensorInfo> result = new ArrayList<>();

        WaterFertilizerSensorInfo sensor = new WaterFertilizerSensorInfo();
        sensor.setEquipmentName("当前流量");
        sensor.setLastValue("0");
        sensor.setUnit("吨/小时");
        result.add(sensor);

        sensor = new WaterFertilizerSensorInfo();
        sensor.setEquipmentName("主泵温度");
        sensor.setLastValue("0");
        sensor.setUnit("℃");
        result.add(sensor);

        sensor = new WaterFertilizerSensorInfo();
        sensor.setEquipmentName("电压A");
        sensor.setLastValue("0");
        sensor.setUnit("V");
        result.add(sensor);

        sensor = new WaterFertilizerSensorInfo();
        sensor.setEquipmentName("电压B");
        sensor.setLastValue("0");
        sensor.setUnit("V");
        result.add(sensor);

        sensor = new WaterFertilizerSensorInfo();
        sensor.setEquipmentName("电压C");
        sensor.setLastValue("0");
        sensor.setUnit("V");
        result.add(sensor);

        sensor = new WaterFertilizerSensorInfo();
        sensor.setEquipmentName("电流A");
        sensor.setLastValue("0");
        sensor.setUnit("A");
        result.add(sensor);

        sensor = new WaterFertilizerSensorInfo();
        sensor.setEquipmentName("电流B");
        sensor.setLastValue("0");
        sensor.setUnit("A");
        result.add(sensor);

        sensor = new WaterFertilizerSensorInfo();
        sensor.setEquipmentName("电流C");
        sensor.setLastValue("0");
        sensor.setUnit("A");
        result.add(sensor);

        // The same clear-then-add step keeps this grid at exactly eight cells after every reply.
        adapter3.clear();
        adapter3.addAll(result);
    }
}
