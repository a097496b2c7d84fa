/*
 * Loads a block's sensors and controllers through the presenter, shows them in two three-column
 * grids and subscribes to each gateway those rows name. initView builds the presenter on the
 * socket from the base class, requests both lists, creates the adapters and registers the socket
 * event handlers last. Each list reply adds its rows and subscribes any gateway serial not yet in
 * gatewaySubscribe, and reconnect replays that list. Later events find rows by gateway serial plus
 * controller or collector serial, edit their reading or state, then refresh the whole adapter.
 */
package com.dalronia.wlw.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalronia.wlw.R;
import com.dalronia.wlw.adapter.AccuseAdapter;
import com.dalronia.wlw.adapter.SensorAdapter;
import com.dalronia.wlw.base.BaseMvpSocketIOFragment;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.cus.ControlCmd;
import com.dalronia.wlw.bean.cus.SmartDeviceControlledResult;
import com.dalronia.wlw.bean.cus.SmartDeviceControllerStatus;
import com.dalronia.wlw.bean.cus.SmartDeviceSendResult;
import com.dalronia.wlw.bean.cus.SmartDeviceSensorInfo;
import com.dalronia.wlw.bean.cus.SocketIOSubScribeInfo;
import com.dalronia.wlw.bean.res.AccuseInfoResponse;
import com.dalronia.wlw.bean.res.SensorInfoResponse;
import com.dalronia.wlw.contract.SmartDeviceContract;
import com.dalronia.wlw.presenter.SmartDevicePresenter;
import com.dalronia.wlw.utils.GsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists a block's sensors and controllable devices and keeps them current over the socket.
 * Readings and controller states arrive as events and are written into the existing adapter rows
 * in place.
 */
public class SmartDeviceFragment extends BaseMvpSocketIOFragment<SmartDevicePresenter> implements SmartDeviceContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_2)
    RecyclerView recyclerView2;

    /**
     * Sensor grid adapter; onNodeData edits its SensorInfoResponse rows in place.
     */
    SensorAdapter adapter;
    /**
     * Controller grid adapter, given the presenter as well as the activity. onControlCmdReset,
     * onControlledResult and onControllerStatus edit its rows in place.
     */
    AccuseAdapter adapter2;

    /**
     * Gateway serials already subscribed, kept free of duplicates by the indexOf checks in both
     * list callbacks. A gateway named by both a sensor row and a controller row is subscribed only
     * once.
     */
    private List<String> gatewaySubscribe = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_smart_device;
    }

    @Override
    protected void initView(View view) {
        // mSocket comes from the base class, so the presenter sends and listens on this fragment's
        // connection.
        mPresenter = new SmartDevicePresenter(mSocket);
        mPresenter.attachView(this);
        // The factory hands out the same fragment on every opening, on a new connection each time.
        gatewaySubscribe.clear();

        // Requires an arguments bundle holding the block id under "uuid"; with no bundle,
        // getArguments() returns null and this call throws.
        String blockId = getArguments().getString("uuid");

        // The two requests are independent. Whichever reply arrives first subscribes the shared
        // gateways, and the second skips serials already listed.
        mPresenter.getSensorList(blockId);
        mPresenter.getAccuseList(blockId);

        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        recyclerView2.setLayoutManager(new GridLayoutManager(mActivity, 3));

        adapter = new SensorAdapter(mActivity);
        recyclerView.setAdapter(adapter);

        adapter2 = new AccuseAdapter(mActivity, mPresenter);
        recyclerView2.setAdapter(adapter2);

        // Handlers are registered only after both adapters exist, because the event callbacks
        // below read adapter and adapter2.
        mPresenter.initSocketIOEvent();
    }

    @Override
    public void reconnect(){
        // Every recorded gateway is subscribed again and the handlers are re-registered. The list
        // itself is not changed here, so only serials seen in earlier replies are replayed.
        for(String sn : gatewaySubscribe){
            subscribeGateway(sn);
        }
        mPresenter.initSocketIOEvent();
    }

    @Override
    public void onSensorListSuccess(ApiResult<List<SensorInfoResponse>> res) {
        // A null code throws on equals. addAll appends to whatever rows the adapter already holds.
        if(res.getCode().equals("success")){
            adapter.addAll(res.getData());

            for (SensorInfoResponse item : res.getData()){
                // indexOf compares with equals, so a serial already seen in an earlier row or in
                // the other list is skipped.
                if(gatewaySubscribe.indexOf(item.getGatewaySN()) == -1){
                    gatewaySubscribe.add(item.getGatewaySN());
                    subscribeGateway(item.getGatewaySN());
                }
            }
        }
    }

    /**
     * Each subscription carries the fixed type "433" and one gateway serial. The same call serves
     * first subscriptions and the replays in reconnect.
     */
    private void subscribeGateway(String gatewaySN){
        SocketIOSubScribeInfo info = new SocketIOSubScribeInfo();
        info.setType("433");
        info.setSn(gatewaySN);
        mPresenter.subscribe(info);
    }

    @Override
    public void onAccuseListSuccess(ApiResult<List<AccuseInfoResponse>> res) {
        if(res.getCode().equals("success")){
            adapter2.addAll(res.getData());

            for (AccuseInfoResponse item : res.getData()){
                if(gatewaySubscribe.indexOf(item.getGatewaySN()) == -1){
                    gatewaySubscribe.add(item.getGatewaySN());
                    subscribeGateway(item.getGatewaySN());
                }
            }
        }
    }

    @Override
    public void onControlCmdResult(SmartDeviceSendResult result) {
        // Only logs the send result; no row state changes here.
        Log.i(TAG, "智能设备命令发送结果：" + result.getMessage());
    }

    /**
     * Rows are matched on gateway serial, controller serial and channel. 1 - cmd flips the state
     * back: a command of 1 leaves 0, and a command of 0 leaves 1.
     */
    @Override
    public void onControlCmdReset(ControlCmd cmd) {
        Log.i(TAG, "control result : " + GsonUtils.getInstance().toJson(cmd));
        // Unlike onControlledResult, this reverts the matched row without checking any result. It
        // stops at the first match.
        List<AccuseInfoResponse> tempData = adapter2.getAllData();
        for(AccuseInfoResponse item : tempData){
            if(item.getGatewaySN() != null && item.getControlEquipmentSN() != null && item.getChannel() != null &&
                    cmd.getGatewaySN() != null && cmd.getCtlSN() != null && cmd.getGatewaySN().toString().equals(item.getGatewaySN()) && cmd.getCtlSN().toString().equals(item.getControlEquipmentSN()) && item.getChannel().equals(cmd.getDevNO())){
                item.setEquipmentState(1 - cmd.getCmdInt());
                Toast.makeText(mActivity, item.getEquipmentName() + " - 控制失败", Toast.LENGTH_SHORT).show();
                break;
            }
        }
        // The refresh runs even when no row matched.
        adapter2.notifyDataSetChanged();
    }

    @Override
    public void onNodeData(SmartDeviceSensorInfo result) {
        Log.i(TAG, "sensor-data: " + GsonUtils.getInstance().toJson(result));

        List<SensorInfoResponse> tempData = adapter.getAllData();

        for(SensorInfoResponse item : tempData){
            // A sensor row matches when its gateway and collector serials equal the event's
            // gateway and node serials. The outer loop never breaks, so several rows on one
            // collector, one per channel, are each updated from the same event.
            if(item.getGatewaySN() != null && item.getCollectorSN() != null && item.getChannelNo() != null && result.getGatewaySN() != null && result.getNodeSN() != null && result.getSensorData() != null && item.getGatewaySN().equals(result.getGatewaySN()) && item.getCollectorSN().equals(result.getNodeSN())){
                for(SmartDeviceSensorInfo.SensorData tmp : result.getSensorData()){
                    // Within one event, the first entry carrying the row's channel wins.
                    if(tmp.getChannel().equals(item.getChannelNo())){
                        // The reading is rounded half-up to two decimals, then turned back into a
                        // double before becoming text. So 23.456 shows as "23.46", and 20.004 as
                        // "20.0", because doubleValue drops trailing zeros.
                        item.setLastValue("" + new BigDecimal(tmp.getVal()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        break;
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onControlledResult(SmartDeviceControlledResult result, ControlCmd cmd) {
        Log.i(TAG, "control result : " + GsonUtils.getInstance().toJson(result));
        // Only a failed result that comes with a command changes anything. A success, or a failure
        // with a null command, is only logged.
        if(!result.getResult() && cmd != null){
            List<AccuseInfoResponse> tempData = adapter2.getAllData();
            for(AccuseInfoResponse item : tempData){
                if(item.getGatewaySN() != null && item.getControlEquipmentSN() != null && item.getChannel() != null &&
                        result.getGatewaySN() != null && result.getCtlSN() != null && result.getGatewaySN().toString().equals(item.getGatewaySN()) && result.getCtlSN().toString().equals(item.getControlEquipmentSN()) && item.getChannel().equals(result.getDevNO())){
                    // Puts the row back to the opposite of what the command asked for, as
                    // onControlCmdReset does, but matches on the result's serials and channel.
                    item.setEquipmentState(1 - cmd.getCmdInt());
                    Toast.makeText(mActivity, item.getEquipmentName() + " - 控制失败", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void onControllerStatus(SmartDeviceControllerStatus result){
        Log.i(TAG, "control status : " + GsonUtils.getInstance().toJson(result));
        List<AccuseInfoResponse> tempData = adapter2.getAllData();
        for(AccuseInfoResponse item : tempData){
            // Matches on gateway and controller serial only, not channel. Each matching row then
            // reads its own channel from the status map, so one event can update every channel of
            // a controller.
            if(item.getGatewaySN() != null && item.getControlEquipmentSN() != null && item.getChannel() != null && result.getGatewaySN() != null && result.getControllerSN() != null &&
                    result.getDeviceStatus() != null && result.getGatewaySN().toString().equals(item.getGatewaySN()) && result.getControllerSN().toString().equals(item.getControlEquipmentSN())){
                // The map is keyed by the channel as text, so channel 2 is looked up under "2". A
                // channel missing from the map leaves its row unchanged.
                Integer deviceStatus = result.getDeviceStatus().get(item.getChannel().toString());
                // Rows that already agree are left untouched, but the refresh below runs either
                // way.
                if(deviceStatus != null && !item.getEquipmentState().equals(deviceStatus)){
                    item.setEquipmentState(deviceStatus);
                }
            }
        }
        adapter2.notifyDataSetChanged();
    }
}
