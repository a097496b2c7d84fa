/*
 * Drives a smart-device screen over plain requests for a block's sensor and accuse lists, and over
 * socket-backed streams for control commands and device events. The socket given to the
 * constructor goes to SmartDeviceModel, which supplies the send stream and the three event streams
 * that initSocketIOEvent subscribes to. sendControlCmd records each command and starts a
 * five-second timer, in two maps keyed by cmdIdentity. A matching controlled result clears both
 * entries and cancels the timer, while a timer that fires first tells the view to reset the
 * command. Only sendControlCmd and these observers touch the two maps.
 */
package com.dalronia.wlw.presenter;

import com.dalronia.wlw.base.BasePresenter;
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
import com.dalronia.wlw.model.SmartDeviceModel;
import com.dalronia.wlw.net.RxScheduler;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.socket.client.Socket;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SmartDevicePresenter extends BasePresenter<SmartDeviceContract.View> implements SmartDeviceContract.Presenter {
    private SmartDeviceContract.Model model;

    /**
     * Commands awaiting a controlled result, keyed by cmdIdentity; the stored command is what
     * onControlledResult hands to the view.
     */
    private HashMap<String, ControlCmd> cmdMap = new HashMap<>();
    /**
     * Pending reset timers, keyed by cmdIdentity; a key here means a timer for that device is
     * still running, and it blocks a second timer.
     */
    private HashMap<String, Disposable> cmdTimerIdMap = new HashMap<>();

    public SmartDevicePresenter(Socket mSocket) {
        // The socket is not kept here; the model owns it, and every socket stream comes from the
        // model.
        model = new SmartDeviceModel(mSocket);
    }

    @Override
    public void getSensorList(String blockId) {
        if(!isViewAttached()){
            return;
        }
        // Loading shows when the request subscribes and hides on error or completion; the list
        // itself goes to onSensorListSuccess.
        model.getSensorList(blockId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult<List<SensorInfoResponse>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult<List<SensorInfoResponse>> result) {
                        mView.onSensorListSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getAccuseList(String blockId) {
        if(!isViewAttached()){
            return;
        }
        // Same flow as getSensorList, reporting through onAccuseListSuccess.
        model.getAccuseList(blockId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult<List<AccuseInfoResponse>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult<List<AccuseInfoResponse>> result) {
                        mView.onAccuseListSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void sendControlCmd(final ControlCmd controlCmd) {
        if(!isViewAttached()){
            return;
        }
        // Only the first command per key is kept while its reset is pending. A repeat send to the
        // same device before then leaves the earlier command in the map; after its reset, the new
        // command takes its place.
        if(!cmdMap.containsKey(cmdIdentity(controlCmd)) || !cmdTimerIdMap.containsKey(cmdIdentity(controlCmd))){
            cmdMap.put(cmdIdentity(controlCmd),controlCmd);
        }

        // The send stream shows no loading. Its result goes to onControlCmdResult and any failure
        // goes only to onError, leaving the map entry and timer in place so the reset still fires.
        model.sendControlCmd(controlCmd)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<SmartDeviceSendResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SmartDeviceSendResult result) {
                        mView.onControlCmdResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // Reset the command in the view if no controlled result arrives within 5 seconds
        if(!cmdTimerIdMap.containsKey(cmdIdentity(controlCmd))){
            Observable.timer(5L, TimeUnit.SECONDS)
                    .compose(RxScheduler.Obs_io_main())
                    .to(mView.bindAutoDispose())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The timer's disposable is stored as soon as it subscribes. A later
                            // send for the same key then skips starting a second timer, and a
                            // controlled result can cancel this one.
                            cmdTimerIdMap.put(cmdIdentity(controlCmd),d);
                        }

                        @Override
                        public void onNext(Long result) {
                            // Only the timer entry is removed; the command stays in cmdMap, and
                            // because its timer key is now gone, the next send for this key
                            // overwrites it. The reset reports the command captured by this call,
                            // which is the one that started the timer.
                            cmdTimerIdMap.remove(cmdIdentity(controlCmd));
                            mView.onControlCmdReset(controlCmd);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * Both overloads must build the key with the same field order and separator, or results would
     * never match their commands. Example: gateway SN G1, ctlSN 2 and devNO 5 give the key G1_2_5.
     */
    private String cmdIdentity(SmartDeviceControlledResult result) {
        return result.getGatewaySN()+"_"+result.getCtlSN()+"_"+result.getDevNO();
    }

    private String cmdIdentity(ControlCmd controlCmd) {
        return controlCmd.getGatewaySN()+"_"+controlCmd.getCtlSN()+"_"+controlCmd.getDevNO();
    }

    @Override
    public void subscribe(SocketIOSubScribeInfo subScribeInfo) {
        if(!isViewAttached()){
            return;
        }
        // The subscription info goes to the model as it is; nothing is reported back to the view
        // here.
        model.subscribe(subScribeInfo);
    }

    /**
     * Subscribes to the model's three event streams and forwards each item to its own view
     * callback. Call it after the view is attached, since otherwise it returns without
     * subscribing.
     */
    @Override
    public void initSocketIOEvent() {
        if(!isViewAttached()){
            return;
        }

        model.onNodeData()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<SmartDeviceSensorInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SmartDeviceSensorInfo result) {
                        mView.onNodeData(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        model.onControlledResult()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<SmartDeviceControlledResult>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SmartDeviceControlledResult result) {
                        // A result that arrives after the reset still finds its command, because
                        // the timer never clears cmdMap; cmd is null only when no send recorded
                        // this key.
                        ControlCmd cmd = cmdMap.remove(cmdIdentity(result));
                        Disposable disposable = cmdTimerIdMap.remove(cmdIdentity(result));
                        // Disposing the timer stops onControlCmdReset from firing for a command
                        // that has already been answered.
                        if(disposable != null){
                            if(!disposable.isDisposed()){
                                disposable.dispose();
                            }
                        }
                        mView.onControlledResult(result,cmd);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        model.onControllerStatus()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<SmartDeviceControllerStatus>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SmartDeviceControllerStatus result) {
                        mView.onControllerStatus(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
