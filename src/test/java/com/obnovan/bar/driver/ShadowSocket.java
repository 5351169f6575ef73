/*
 * Robolectric shadow of the socket.io Socket: every call to connect() on a real socket comes here,
 * is recorded in a static list and is then passed on to the real connect. Backend.stop calls
 * closeAll, which detaches the listeners and disconnects each recorded socket before emptying the
 * list.
 */
package com.obnovan.bar.driver;

import static org.robolectric.util.reflector.Reflector.reflector;

import io.socket.client.Socket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Keeps each socket.io connection that the app opens, so that the end of a test can close them all,
 * as the end of the app's process would; otherwise they reconnect to the next test's server.
 */
@Implements(Socket.class)
public class ShadowSocket {
    /**
     * Copy-on-write, so closeAll can iterate while another thread adds a socket.
     */
    static final List<Socket> opened = new CopyOnWriteArrayList<>();

    @RealObject
    private Socket real;

    @Implementation
    protected Socket connect() {
        opened.add(real);
        // @Direct calls the real connect instead of this shadow, which would otherwise call
        // itself.
        return reflector(SocketReflector.class, real).connect();
    }

    /** Closes every connection that the app opened. */
    static void closeAll() {
        for (Socket s : opened) {
            // off() removes all listeners first, so no handler runs during or after the
            // disconnect.
            s.off();
            s.disconnect();
        }
        opened.clear();
    }

    @ForType(Socket.class)
    interface SocketReflector {
        @Direct
        Socket connect();
    }
}
