/*
 * Fragment version of the Socket.IO base. The socket is created and connected in onAttach,
 * disconnects are logged, and the library's reconnect event calls the subclass's reconnect() from
 * SocketIOReconnect. onDetach removes the listeners and disconnects. Subclasses can record
 * subscription entries with addSubScribeInfos.
 */
package com.dalronia.wlw.base;

import android.content.Context;
import android.util.Log;

import com.dalronia.wlw.bean.cus.SocketIOSubScribeInfo;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseSocketIOFragment extends BaseFragment implements SocketIOReconnect {
    public static final String TAG = BaseSocketIOFragment.class.getSimpleName();
    private String IO_SERVER_URL;
    protected Socket mSocket;
    /**
     * A plain list, so adding the same entry twice keeps both copies.
     */
    private List<SocketIOSubScribeInfo> subScribeInfos = new ArrayList<>();

    public void addSubScribeInfos(SocketIOSubScribeInfo info){
        subScribeInfos.add(info);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initSocket();
    }

    private void initSocket() {
        if(mSocket == null){
            try {
                IO_SERVER_URL = System.getProperty("wlw.socket.url", "http://203.0.113.10:5008");
                mSocket = IO.socket(IO_SERVER_URL);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        mSocket.connect();
        // The listeners are added on each initSocket call; because onDetach calls off(), a later
        // onAttach starts from an empty listener set.
        mSocket.on("disconnect",new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Expects at least one argument, the disconnect reason, in args[0].
                Log.i(TAG, "断开连接: "+args[0].toString());
            }
        });
        mSocket.on("reconnect",new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.i(TAG, "尝试重连");

                // Passes the reconnect event to the subclass; it runs on the socket library's
                // event thread, not the main thread.
                reconnect();
            }
        });
    }
    @Override
    public void onDetach() {
        super.onDetach();
        if(mSocket != null){
            mSocket.off();
            mSocket.disconnect();
        }
    }
}
