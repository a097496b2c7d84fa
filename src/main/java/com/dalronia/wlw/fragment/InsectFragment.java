/*
 * Shows the first device of a block in three grids: status values, sensor readings and pictures.
 * initView attaches an InsectPresenter and asks it for the devices of the block whose id comes
 * from the "uuid" argument, then gives each RecyclerView a grid layout and its adapter. onSuccess
 * takes the first device returned, requests that device's pictures and rebuilds the status and
 * sensor grids from its fields; onPicSuccess later replaces the picture grid. Each rebuild clears
 * its adapter and adds a fresh list, so repeated results replace rather than accumulate.
 */
package com.dalronia.wlw.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalronia.wlw.R;
import com.dalronia.wlw.adapter.InsectPicAdapter;
import com.dalronia.wlw.adapter.InsectSensorAdapter;
import com.dalronia.wlw.adapter.InsectStatusAdapter;
import com.dalronia.wlw.base.BaseMvpFragment;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.cus.InsectPicInfo;
import com.dalronia.wlw.bean.cus.InsectSensorInfo;
import com.dalronia.wlw.bean.cus.InsectStatusInfo;
import com.dalronia.wlw.bean.res.InsectInfoResponse;
import com.dalronia.wlw.bean.res.InsectPicInfoResponse;
import com.dalronia.wlw.contract.InsectContract;
import com.dalronia.wlw.presenter.InsectPresenter;

import java.util.ArrayList;
import java.util.List;

public class InsectFragment extends BaseMvpFragment<InsectPresenter> implements InsectContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_2)
    RecyclerView recyclerView2;
    @BindView(R.id.recycler_view_3)
    RecyclerView recyclerView3;
    /**
     * adapter holds the status entries, adapter2 the sensor readings and adapter3 the pictures;
     * each is filled only by replacing its whole content.
     */
    private InsectStatusAdapter adapter;
    private InsectSensorAdapter adapter2;
    private InsectPicAdapter adapter3;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insect;
    }

    @Override
    protected void initView(View view) {
        mPresenter = new InsectPresenter();
        mPresenter.attachView(this);
        Bundle arguments = getArguments();
        // Arguments must be present; if getArguments() returns null, this line throws a
        // NullPointerException.
        String blockId = arguments.getString("uuid");
        mPresenter.getInsectList(blockId);

        // Status and picture grids use two columns and the sensor grid three, so the four sensor
        // entries fill one row and one more cell.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView2.setLayoutManager(new GridLayoutManager(mActivity, 3));
        recyclerView3.setLayoutManager(new GridLayoutManager(mActivity, 2));

        adapter = new InsectStatusAdapter(mActivity);
        recyclerView.setAdapter(adapter);

        adapter2 = new InsectSensorAdapter(mActivity);
        recyclerView2.setAdapter(adapter2);

        adapter3 = new InsectPicAdapter(mActivity);
        recyclerView3.setAdapter(adapter3);

    }

    @Override
    public void onSuccess(ApiResult<List<InsectInfoResponse>> res) {
        // Only the first device in the list is shown; an empty or failed result leaves all three
        // grids as they were.
        if (res.getCode().equals("success") && res.getData() != null && res.getData().size() > 0) {
            resetDeviceParams(res.getData().get(0));
        }
    }

    private void resetDeviceParams(InsectInfoResponse response) {
        // The picture request goes out first; its result arrives separately in onPicSuccess, while
        // the status and sensor grids are rebuilt right away.
        mPresenter.getInsectPic(response.getUuid());
        resetStatus(response);
        resetSensor(response);
    }

    /**
     * Builds four sensor entries in fixed order; a missing field shows "0" rather than being
     * skipped, so each rebuild yields four cells.
     */
    private void resetSensor(InsectInfoResponse response) {
        List<InsectSensorInfo> list = new ArrayList<>();
        InsectSensorInfo temperatureInfo = new InsectSensorInfo();
        temperatureInfo.setEquipmentName("环境温度");
        if (response.getAt() != null) {
            // The value is divided by 10 as a float: 253 becomes 253 * 1.0f / 10 = 25.3 and is
            // shown as "25.3" ℃.
            temperatureInfo.setLastValue(String.valueOf(response.getAt() * 1.0f / 10));
        } else {
            temperatureInfo.setLastValue("0");
        }
        temperatureInfo.setUnit("℃");
        list.add(temperatureInfo);

        InsectSensorInfo humidityInfo = new InsectSensorInfo();
        humidityInfo.setEquipmentName("环境湿度");
        if (response.getAh() != null) {
            // Humidity is scaled the same way, so 605 is shown as "60.5" %RH.
            humidityInfo.setLastValue(String.valueOf(response.getAh() * 1.0f / 10));
        } else {
            humidityInfo.setLastValue("0");
        }
        humidityInfo.setUnit("%RH");
        list.add(humidityInfo);

        InsectSensorInfo heaterInfo = new InsectSensorInfo();
        heaterInfo.setEquipmentName("加热仓");
        if (response.getHrt() != null) {
            // Heater and light values are shown unscaled.
            heaterInfo.setLastValue(String.valueOf(response.getHrt()));
        } else {
            heaterInfo.setLastValue("0");
        }
        heaterInfo.setUnit("℃");
        list.add(heaterInfo);

        InsectSensorInfo lightInfo = new InsectSensorInfo();
        lightInfo.setEquipmentName("光照强度");
        if (response.getLux() != null) {
            lightInfo.setLastValue(String.valueOf(response.getLux()));
        } else {
            lightInfo.setLastValue("0");
        }
        lightInfo.setUnit("lux");
        list.add(lightInfo);

        adapter2.clear();
        adapter2.addAll(list);
    }

    /**
     * Builds five status entries of type "icon", each with its field converted through
     * doubleValue, or 0.0 when the field is null.
     */
    private void resetStatus(InsectInfoResponse response) {
        List<InsectStatusInfo> list = new ArrayList<>();
        InsectStatusInfo rainControlInfo = new InsectStatusInfo();
        rainControlInfo.setEquipmentName("雨控状态");
        rainControlInfo.setType("icon");

        if (response.getRps() != null) {
            rainControlInfo.setValue(response.getRps().doubleValue());
        } else {
            rainControlInfo.setValue(0.0);
        }
        list.add(rainControlInfo);

        InsectStatusInfo lightControlInfo = new InsectStatusInfo();
        lightControlInfo.setEquipmentName("光控状态");
        lightControlInfo.setType("icon");

        if (response.getLps() != null) {
            lightControlInfo.setValue(response.getLps().doubleValue());
        } else {
            lightControlInfo.setValue(0.0);
        }
        list.add(lightControlInfo);

        InsectStatusInfo temperatureControlInfo = new InsectStatusInfo();
        temperatureControlInfo.setEquipmentName("温控状态");
        temperatureControlInfo.setType("icon");

        if (response.getTps() != null) {
            temperatureControlInfo.setValue(response.getTps().doubleValue());
        } else {
            temperatureControlInfo.setValue(0.0);
        }
        list.add(temperatureControlInfo);

        InsectStatusInfo lampInfo = new InsectStatusInfo();
        lampInfo.setEquipmentName("灯管状态");
        lampInfo.setType("icon");

        if (response.getLamp() != null) {
            lampInfo.setValue(response.getLamp().doubleValue());
        } else {
            lampInfo.setValue(0.0);
        }
        list.add(lampInfo);

        InsectStatusInfo workStateInfo = new InsectStatusInfo();
        workStateInfo.setEquipmentName("工作状态");
        workStateInfo.setType("icon");

        if (response.getWs() != null) {
            workStateInfo.setValue(response.getWs().doubleValue());
        } else {
            workStateInfo.setValue(0.0);
        }
        list.add(workStateInfo);

        adapter.clear();
        adapter.addAll(list);
    }

    @Override
    public void onPicSuccess(ApiResult<List<InsectPicInfoResponse>> res) {
        // A success with an empty list still clears the picture grid, since clear runs before the
        // loop; a non-success result leaves it unchanged.
        if (res.getCode().equals("success") && res.getData() != null) {
            List<InsectPicInfoResponse> data = res.getData();
            List<InsectPicInfo> list = new ArrayList<>();
            adapter3.clear();
            for (InsectPicInfoResponse infoResponse : data) {
                InsectPicInfo info = new InsectPicInfo();
                // Each picture keeps only the uuid and picture URL from its response.
                info.setUuid(infoResponse.getUuid());
                info.setPicUrl(infoResponse.getPicUrl());
                list.add(info);
            }
            adapter3.addAll(list);
        }
    }
}
