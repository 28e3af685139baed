package com.dravolin.ibuzz.Utilities;

import android.content.Context;
import android.util.Log;

import com.dravolin.ibuzz.services.ServiceGenerator;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import java.net.URISyntaxException;

/**
 * The one socket.io client of the app, pointed at the services' server.
 */
public class SocketSingleton {

    private static final String TAG = "SocketSingleton";

    private static SocketSingleton instance;

    private Socket socket;

    public static synchronized SocketSingleton getinstance() {
        if (instance == null) {
            instance = new SocketSingleton();
        }
        return instance;
    }

    /**
     * The socket, made on first use; null when the server address cannot be used.
     */
    public synchronized Socket initsocket(Context context) {
        if (socket == null) {
            try {
                socket = IO.socket(ServiceGenerator.getBaseUrl());
            } catch (URISyntaxException e) {
                Log.e(TAG, "Bad socket address", e);
            }
        }
        return socket;
    }
}
