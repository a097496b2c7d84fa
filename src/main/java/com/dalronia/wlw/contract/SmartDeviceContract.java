/*
 * Combines one-shot list queries for sensors and warnings with a live event channel. The model
 * exposes Observables for node data, controller status and command results, and the presenter
 * forwards each one to a View callback. The View also extends SocketIOReconnect. A command goes
 * out through sendControlCmd, and its immediate send result and its later controlled result arrive
 * through separate callbacks.
 */
package com.dalronia.wlw.contract;

import com.dalronia.wlw.base.BaseView;
import com.dalronia.wlw.base.SocketIOReconnect;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.cus.ControlCmd;
import com.dalronia.wlw.bean.cus.SmartDeviceControlledResult;
import com.dalronia.wlw.bean.cus.SmartDeviceControllerStatus;
import com.dalronia.wlw.bean.cus.SmartDeviceSendResult;
import com.dalronia.wlw.bean.cus.SmartDeviceSensorInfo;
import com.dalronia.wlw.bean.cus.SocketIOSubScribeInfo;
import com.dalronia.wlw.bean.res.AccuseInfoResponse;
import com.dalronia.wlw.bean.res.SensorInfoResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Description:
 * 智能设备契约类
 */
public interface SmartDeviceContract {
    interface Presenter {
        void getSensorList(String blockId);
        void getAccuseList(String blockId);
        /**
         * Model.subscribe returns void, so subscribing yields nothing to observe; the device data
         * it concerns reaches the view through the onNodeData and onControllerStatus streams.
         */
        void subscribe(SocketIOSubScribeInfo subScribeInfo);
        void initSocketIOEvent();
        void sendControlCmd(ControlCmd controlCmd);
    }

    interface View extends BaseView,SocketIOReconnect {
        void onAccuseListSuccess(ApiResult<List<AccuseInfoResponse>> response);
        void onSensorListSuccess(ApiResult<List<SensorInfoResponse>> response);
        void onNodeData(SmartDeviceSensorInfo sensorInfo);
        void onControllerStatus(SmartDeviceControllerStatus controllerStatus);
        void onControlCmdResult(SmartDeviceSendResult sendResult);
        /**
         * Model.onControlledResult emits only the result, yet this callback also takes the
         * ControlCmd, so the presenter must supply the command itself; this lets the view match a
         * result to the command it sent, and onControlCmdReset passes the command back in the same
         * way.
         */
        void onControlledResult(SmartDeviceControlledResult controlledResult,ControlCmd controlCmd);
        void onControlCmdReset(ControlCmd controlCmd);
    }

    interface Model {
        /**
         * 监听 接收数据事件
         */
        Observable<SmartDeviceSensorInfo> onNodeData();

        /**
         * 监听控制器状态事件
         */
        Observable<SmartDeviceControllerStatus> onControllerStatus();

        /**
         * 发送控制命令并返回发送结果
         */
        Observable<SmartDeviceSendResult> sendControlCmd(ControlCmd controlCmd);

        /**
         * 控制命令执行结果
         */
        Observable<SmartDeviceControlledResult> onControlledResult();

        /**
         * 获取预警信息
         */
        Observable<ApiResult<List<AccuseInfoResponse>>> getAccuseList(String blockId);

        /**
         * 获取传感器信息
         */
        Observable<ApiResult<List<SensorInfoResponse>>> getSensorList(String blockId);

        /**
         * 订阅指定设备
         */
        void subscribe(SocketIOSubScribeInfo subScribeInfo);
    }
}
