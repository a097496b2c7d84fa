/*
 * Combines two channels for a block's smart devices: sensor and controller lists come from the
 * shared Retrofit API, while commands, subscriptions and live updates go over the Socket.IO socket
 * passed to the constructor. Outgoing beans are serialized with Gson and parsed into a JSONObject
 * before emitting, and incoming JSONObject payloads are turned back into beans with Gson. Each
 * live-update method returns an Observable whose subscription registers a listener for one event
 * name on the shared socket.
 */
package com.dalronia.wlw.model;

import android.util.Log;

import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.cus.ControlCmd;
import com.dalronia.wlw.bean.cus.SmartDeviceControlledResult;
import com.dalronia.wlw.bean.cus.SmartDeviceControllerStatus;
import com.dalronia.wlw.bean.cus.SmartDeviceSendResult;
import com.dalronia.wlw.bean.cus.SmartDeviceSensorInfo;
import com.dalronia.wlw.bean.cus.SocketIOSubScribeInfo;
import com.dalronia.wlw.bean.req.UuidRequest;
import com.dalronia.wlw.bean.res.AccuseInfoResponse;
import com.dalronia.wlw.bean.res.SensorInfoResponse;
import com.dalronia.wlw.contract.SmartDeviceContract;
import com.dalronia.wlw.net.RetrofitClient;
import com.dalronia.wlw.utils.GsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartDeviceModel implements SmartDeviceContract.Model {

    /**
     * Shared with the caller; this model only emits on the socket and adds event listeners to it,
     * and never connects or disconnects it.
     */
    private final Socket mSocket;

    public SmartDeviceModel(Socket socket) {
        mSocket = socket;
    }

    @Override
    public Observable<ApiResult<List<SensorInfoResponse>>> getSensorList(String blockId) {
        UuidRequest uuidRequest = new UuidRequest();
        uuidRequest.setUuid(blockId);
        return RetrofitClient.getInstance().getApi().getSensorList(uuidRequest);
    }

    @Override
    public Observable<ApiResult<List<AccuseInfoResponse>>> getAccuseList(String blockId) {
        UuidRequest uuidRequest = new UuidRequest();
        uuidRequest.setUuid(blockId);
        return RetrofitClient.getInstance().getApi().getAccuseList(uuidRequest);
    }

    @Override
    public Observable<SmartDeviceSendResult> sendControlCmd(ControlCmd controlCmd) {
        return Observable.create(new ObservableOnSubscribe<SmartDeviceSendResult>() {
            @Override
            public void subscribe(ObservableEmitter<SmartDeviceSendResult> emitter) {
                // The emit happens inside subscribe, so nothing is sent before subscription, and
                // every extra subscription sends the command again.
                try {
                    // Gson turns the command into a JSON string and JSONObject parses it for the
                    // socket client; the Ack runs when the server acknowledges the "controlCmd"
                    // event.
                    mSocket.emit("controlCmd", new JSONObject(GsonUtils.getInstance().toJson(controlCmd)), new Ack() {
                        @Override
                        public void call(Object... args) {
                            // The ack is expected to carry a JSONObject as its first argument; any
                            // other type throws a ClassCastException here, which nothing in this
                            // method catches.
                            String result = ((JSONObject) args[0]).toString();
                            SmartDeviceSendResult smartDeviceSendResult = GsonUtils.getInstance().fromJson(result, SmartDeviceSendResult.class);
                            // The sent command is attached to the result so subscribers can tell
                            // which command an acknowledgement answers.
                            smartDeviceSendResult.setControlCmd(controlCmd);
                            // Only onNext is called, so this stream never signals completion.
                            emitter.onNext(smartDeviceSendResult);
                        }
                    });
                } catch (JSONException e) {
                    // On a JSONException the command is not sent, and the stream emits nothing and
                    // signals no error.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void subscribe(SocketIOSubScribeInfo socketIOSubScribeInfo) {
        try {
            // Sent without an ack; a JSON conversion failure is only printed.
            mSocket.emit("subscribe", new JSONObject(GsonUtils.getInstance().toJson(socketIOSubScribeInfo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Observable<SmartDeviceSensorInfo> onNodeData() {
        return Observable.create(new ObservableOnSubscribe<SmartDeviceSensorInfo>() {
            @Override
            public void subscribe(ObservableEmitter<SmartDeviceSensorInfo> emitter) throws Throwable {
                // Each subscription registers a further "nodeData" listener on the shared socket,
                // and every registered listener fires for each message.
                mSocket.on("nodeData", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        try {
                            // A cast or Gson failure is caught below, and that one message is
                            // skipped while the stream stays open.
                            String jsonStr = ((JSONObject) args[0]).toString();
                            Log.i("TEST", "sensor-data: " + jsonStr);
                            SmartDeviceSensorInfo smartDeviceSensorInfo = GsonUtils.getInstance().fromJson(jsonStr, SmartDeviceSensorInfo.class);
                            emitter.onNext(smartDeviceSensorInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SmartDeviceControlledResult> onControlledResult() {
        return Observable.create(new ObservableOnSubscribe<SmartDeviceControlledResult>() {
            @Override
            public void subscribe(ObservableEmitter<SmartDeviceControlledResult> emitter) throws Throwable {
                mSocket.on("controlledResult", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        try {
                            String jsonStr = ((JSONObject) args[0]).toString();
                            // Follows the same path as node data for "controlledResult" events:
                            // each message yields one parsed result, and bad messages are printed
                            // and dropped.
                            SmartDeviceControlledResult smartDeviceControlledResult = GsonUtils.getInstance().fromJson(jsonStr, SmartDeviceControlledResult.class);
                            emitter.onNext(smartDeviceControlledResult);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<SmartDeviceControllerStatus> onControllerStatus() {
        return Observable.create(new ObservableOnSubscribe<SmartDeviceControllerStatus>() {
            @Override
            public void subscribe(ObservableEmitter<SmartDeviceControllerStatus> emitter) throws Throwable {
                // "controllerStatus" events follow the same path, and each message becomes one
                // SmartDeviceControllerStatus emission.
                mSocket.on("controllerStatus", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        try {
                            String jsonStr = ((JSONObject) args[0]).toString();
                            SmartDeviceControllerStatus smartDeviceControllerStatus = GsonUtils.getInstance().fromJson(jsonStr, SmartDeviceControllerStatus.class);
                            emitter.onNext(smartDeviceControllerStatus);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
}
