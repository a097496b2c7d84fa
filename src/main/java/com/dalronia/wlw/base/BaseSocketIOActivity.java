/*
 * Adds a Socket.IO connection to BaseActivity. The socket is created the first time the window is
 * attached, using the wlw.socket.url system property or a fixed default address, and is then
 * connected. onDestroy removes the registered listeners and disconnects. Subclasses register their
 * own event handlers on mSocket.
 */
package com.dalronia.wlw.base;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

public abstract class BaseSocketIOActivity extends BaseActivity {

    public static final String TAG = BaseSocketIOActivity.class.getSimpleName();
    private String IO_SERVER_URL;
    protected Socket mSocket;


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initSocket();
    }

    private void initSocket() {
        // The socket is built once and reused, and later calls only connect it again; if the URL
        // cannot be parsed, mSocket stays null and connect throws.
        if(mSocket == null){
            try {
                IO_SERVER_URL = System.getProperty("wlw.socket.url", "http://203.0.113.10:5008");
                mSocket = IO.socket(IO_SERVER_URL);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        mSocket.connect();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mSocket != null){
            mSocket.off();
            mSocket.disconnect();
        }
    }
}
