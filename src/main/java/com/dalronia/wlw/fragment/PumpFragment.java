/*
 * Requests the pump list for the block passed in the arguments and, once a successful, non-empty
 * reply comes back, fills three grids from its first entry. initView attaches the presenter, sends
 * the request and creates one adapter per grid. onSuccess hands the entry to resetDeviceParams,
 * which rebuilds the status, reading and sensor grids in turn. Each rebuild assembles a fixed list
 * of labelled rows and swaps it into its adapter, so each grid always shows the same rows in the
 * same order.
 */
package com.dalronia.wlw.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalronia.wlw.R;
import com.dalronia.wlw.adapter.PumpSensorAdapter;
import com.dalronia.wlw.adapter.PumpStatusAdapter;
import com.dalronia.wlw.adapter.PumpStatusValueAdapter;
import com.dalronia.wlw.base.BaseMvpFragment;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.cus.PumpSensorInfo;
import com.dalronia.wlw.bean.cus.PumpStatusInfo;
import com.dalronia.wlw.bean.cus.PumpStatusValueInfo;
import com.dalronia.wlw.bean.res.PumpInfoResponse;
import com.dalronia.wlw.contract.PumpContract;
import com.dalronia.wlw.presenter.PumpPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one pump station in three grids: status rows, numeric readings with units, and sensor
 * values. Only the first pump returned for the block is displayed.
 */
public class PumpFragment extends BaseMvpFragment<PumpPresenter> implements PumpContract.View {

    /**
     * Two-column grid of status rows, filled by resetStatus.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Two-column grid of readings with units, filled by resetStatusValue.
     */
    @BindView(R.id.recycler_view_2)
    RecyclerView recyclerView2;

    /**
     * Three-column grid of sensor values, filled by resetSensor.
     */
    @BindView(R.id.recycler_view_3)
    RecyclerView recyclerView3;

    /**
     * Each adapter is created once in initView and kept; the reset methods replace the rows inside
     * it, never the adapter itself.
     */
    private PumpStatusAdapter adapter;
    private PumpStatusValueAdapter adapter2;
    private PumpSensorAdapter adapter3;

    @Override
    protected void initView(View view) {

        // The presenter is attached before any request is sent, so the reply has this view to
        // return to.
        mPresenter = new PumpPresenter();
        mPresenter.attachView(this);

        // Requires an arguments bundle carrying the block id under "uuid"; with no bundle at all,
        // getArguments() returns null and this call throws a NullPointerException.
        String blockId = getArguments().getString("uuid");

        // The grids set up below start empty and are filled only when the reply reaches onSuccess.
        mPresenter.getPumpList(blockId);

        // With 2 columns the 13 status rows lay out as 7 lines, the last one half filled, and the
        // 9 readings as 5 lines; the sensor grid uses 3 columns for its 2 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView2.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView3.setLayoutManager(new GridLayoutManager(mActivity, 3));

        adapter = new PumpStatusAdapter(mActivity);
        recyclerView.setAdapter(adapter);

        adapter2 = new PumpStatusValueAdapter(mActivity);
        recyclerView2.setAdapter(adapter2);

        adapter3 = new PumpSensorAdapter(mActivity);
        recyclerView3.setAdapter(adapter3);
    }

    /**
     * A reply counts only when its code equals "success" and its data list is non-null and
     * non-empty; a null code throws on equals. Any other reply leaves the grids as they are, which
     * right after initView means empty.
     */
    @Override
    public void onSuccess(ApiResult<List<PumpInfoResponse>> res) {
        if(res.getCode().equals("success") && res.getData() != null && res.getData().size() > 0){
            resetDeviceParams(res.getData().get(0));
        }
    }

    /**
     * Rebuilds the three grids in a fixed order; each step touches only its own adapter, so the
     * order does not change the result.
     */
    private void resetDeviceParams(PumpInfoResponse data){
        resetStatus(data);
        resetStatusValue(data);
        resetSensor(data);
    }

    /**
     * Builds 13 status rows, each starting at value 0: the first is typed "text" and the remaining
     * 12 "icon". List order is display order, filling the two columns left to right, line by line.
     */
    private void resetStatus(PumpInfoResponse data){
        List<PumpStatusInfo> tempData = new ArrayList<>();

        PumpStatusInfo pumpStatusInfo1 = new PumpStatusInfo();
        pumpStatusInfo1.setEquipmentName("控制模式");
        pumpStatusInfo1.setType("text");
        pumpStatusInfo1.setValue(0d);
        tempData.add(pumpStatusInfo1);

        PumpStatusInfo pumpStatusInfo2 = new PumpStatusInfo();
        pumpStatusInfo2.setEquipmentName("系统状态");
        pumpStatusInfo2.setType("icon");
        pumpStatusInfo2.setValue(0d);
        tempData.add(pumpStatusInfo2);

        PumpStatusInfo pumpStatusInfo3 = new PumpStatusInfo();
        pumpStatusInfo3.setEquipmentName("定时开关");
        pumpStatusInfo3.setType("icon");
        pumpStatusInfo3.setValue(0d);
        tempData.add(pumpStatusInfo3);

        PumpStatusInfo pumpStatusInfo4 = new PumpStatusInfo();
        pumpStatusInfo4.setEquipmentName("主泵");
        pumpStatusInfo4.setType("icon");
        pumpStatusInfo4.setValue(0d);
        tempData.add(pumpStatusInfo4);

        PumpStatusInfo pumpStatusInfo5 = new PumpStatusInfo();
        pumpStatusInfo5.setEquipmentName("进水阀");
        pumpStatusInfo5.setType("icon");
        pumpStatusInfo5.setValue(0d);
        tempData.add(pumpStatusInfo5);

        PumpStatusInfo pumpStatusInfo6 = new PumpStatusInfo();
        pumpStatusInfo6.setEquipmentName("混肥桶高液位");
        pumpStatusInfo6.setType("icon");
        pumpStatusInfo6.setValue(0d);
        tempData.add(pumpStatusInfo6);

        PumpStatusInfo pumpStatusInfo7 = new PumpStatusInfo();
        pumpStatusInfo7.setEquipmentName("混肥桶中液位");
        pumpStatusInfo7.setType("icon");
        pumpStatusInfo7.setValue(0d);
        tempData.add(pumpStatusInfo7);

        PumpStatusInfo pumpStatusInfo8 = new PumpStatusInfo();
        pumpStatusInfo8.setEquipmentName("混肥桶低液位");
        pumpStatusInfo8.setType("icon");
        pumpStatusInfo8.setValue(0d);
        tempData.add(pumpStatusInfo8);

        PumpStatusInfo pumpStatusInfo9 = new PumpStatusInfo();
        pumpStatusInfo9.setEquipmentName("隔膜泵1");
        pumpStatusInfo9.setType("icon");
        pumpStatusInfo9.setValue(0d);
        tempData.add(pumpStatusInfo9);

        PumpStatusInfo pumpStatusInfo10 = new PumpStatusInfo();
        pumpStatusInfo10.setEquipmentName("隔膜泵2");
        pumpStatusInfo10.setType("icon");
        pumpStatusInfo10.setValue(0d);
        tempData.add(pumpStatusInfo10);

        PumpStatusInfo pumpStatusInfo11 = new PumpStatusInfo();
        pumpStatusInfo11.setEquipmentName("隔膜泵3");
        pumpStatusInfo11.setType("icon");
        pumpStatusInfo11.setValue(0d);
        tempData.add(pumpStatusInfo11);

        PumpStatusInfo pumpStatusInfo12 = new PumpStatusInfo();
        pumpStatusInfo12.setEquipmentName("隔膜泵4");
        pumpStatusInfo12.setType("icon");
        pumpStatusInfo12.setValue(0d);
        tempData.add(pumpStatusInfo12);

        PumpStatusInfo pumpStatusInfo13 = new PumpStatusInfo();
        pumpStatusInfo13.setEquipmentName("隔膜泵5");
        pumpStatusInfo13.setType("icon");
        pumpStatusInfo13.setValue(0d);
        tempData.add(pumpStatusInfo13);

        // Clearing before addAll replaces the rows, so a second successful reply shows 13 rows
        // again rather than 26.
        adapter.clear();
        adapter.addAll(tempData);
    }

    /**
     * Builds 9 reading rows, each pairing a label with a unit string and a starting value of 0;
     * the last five share the unit "L/min".
     */
    private void resetStatusValue(PumpInfoResponse data){
        List<PumpStatusValueInfo> tempData = new ArrayList<>();

        PumpStatusValueInfo pumpStatusValueInfo1 = new PumpStatusValueInfo();
        pumpStatusValueInfo1.setEquipmentName("当前出水压力");
        pumpStatusValueInfo1.setValue(0d);
        pumpStatusValueInfo1.setUnit("bar");
        tempData.add(pumpStatusValueInfo1);

        PumpStatusValueInfo pumpStatusValueInfo2 = new PumpStatusValueInfo();
        pumpStatusValueInfo2.setEquipmentName("肥水比例");
        pumpStatusValueInfo2.setValue(0d);
        pumpStatusValueInfo2.setUnit("%");
        tempData.add(pumpStatusValueInfo2);

        PumpStatusValueInfo pumpStatusValueInfo3 = new PumpStatusValueInfo();
        pumpStatusValueInfo3.setEquipmentName("主管道流量");
        pumpStatusValueInfo3.setValue(0d);
        pumpStatusValueInfo3.setUnit("m³/h");
        tempData.add(pumpStatusValueInfo3);

        PumpStatusValueInfo pumpStatusValueInfo4 = new PumpStatusValueInfo();
        pumpStatusValueInfo4.setEquipmentName("主泵频率");
        pumpStatusValueInfo4.setValue(0d);
        pumpStatusValueInfo4.setUnit("Hz");
        tempData.add(pumpStatusValueInfo4);

        PumpStatusValueInfo pumpStatusValueInfo5 = new PumpStatusValueInfo();
        pumpStatusValueInfo5.setEquipmentName("隔膜泵1速度");
        pumpStatusValueInfo5.setValue(0d);
        pumpStatusValueInfo5.setUnit("L/min");
        tempData.add(pumpStatusValueInfo5);

        PumpStatusValueInfo pumpStatusValueInfo6 = new PumpStatusValueInfo();
        pumpStatusValueInfo6.setEquipmentName("隔膜泵2速度");
        pumpStatusValueInfo6.setValue(0d);
        pumpStatusValueInfo6.setUnit("L/min");
        tempData.add(pumpStatusValueInfo6);

        PumpStatusValueInfo pumpStatusValueInfo7 = new PumpStatusValueInfo();
        pumpStatusValueInfo7.setEquipmentName("隔膜泵3速度");
        pumpStatusValueInfo7.setValue(0d);
        pumpStatusValueInfo7.setUnit("L/min");
        tempData.add(pumpStatusValueInfo7);

        PumpStatusValueInfo pumpStatusValueInfo8 = new PumpStatusValueInfo();
        pumpStatusValueInfo8.setEquipmentName("隔膜泵4速度");
        pumpStatusValueInfo8.setValue(0d);
        pumpStatusValueInfo8.setUnit("L/min");
        tempData.add(pumpStatusValueInfo8);

        PumpStatusValueInfo pumpStatusValueInfo9 = new PumpStatusValueInfo();
        pumpStatusValueInfo9.setEquipmentName("隔膜泵5速度");
        pumpStatusValueInfo9.setValue(0d);
        pumpStatusValueInfo9.setUnit("L/min");
        tempData.add(pumpStatusValueInfo9);

        // Same replace-not-append step as in resetStatus, keeping this grid at 9 rows.
        adapter2.clear();
        adapter2.addAll(tempData);
    }

    /**
     * Builds 2 sensor rows whose value is held as the string "0" rather than as a number.
     */
    private void resetSensor(PumpInfoResponse data){
        List<PumpSensorInfo> tempData = new ArrayList<>();

        PumpSensorInfo pumpSensorInfo1 = new PumpSensorInfo();
        pumpSensorInfo1.setEquipmentName("PH值");
        pumpSensorInfo1.setLastValue("0");
        tempData.add(pumpSensorInfo1);
        PumpSensorInfo pumpSensorInfo2 = new PumpSensorInfo();
        pumpSensorInfo2.setEquipmentName("EC值");
        pumpSensorInfo2.setLastValue("0");
        tempData.add(pumpSensorInfo2);

        // Replaces the rows as in the other two grids.
        adapter3.clear();
        adapter3.addAll(tempData);
    }

    /**
     * The layout must contain the three RecyclerView ids bound above; ButterKnife's required
     * bindings fail when the view is created if any of them is missing.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pump;
    }
}
