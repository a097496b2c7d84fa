/*
 * Callback that a socket fragment implements to act when its connection reconnects.
 */
package com.dalronia.wlw.base;

public interface SocketIOReconnect {
    void reconnect();
}
