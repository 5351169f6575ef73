/*
 * Three separate checks that the caller can combine. hasInternet and isNetworkAvailable ask the
 * connectivity service about the active network. isServerAvailable tries a TCP connection to the
 * server_url string resource.
 */
package com.obnovan.bar.driver.javaClass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;

import com.obnovan.bar.driver.R;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Tells apart why the server can't be reached: no network at all, a network without internet,
 * or a server that doesn't answer. The server check opens a socket, so it must not run on the
 * main thread.
 */
public class ConnectionChecker {

    /**
     * The active network is connected and offers internet access.
     */
    public static boolean hasInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        // With no active network, or no capabilities for it, the older connected flag decides
        // instead. The internet capability only says that the network claims internet access.
        return caps != null ? caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) : isNetworkAvailable(context);
    }

    /**
     * The host and port of server_url accept a connection within three seconds.
     */
    public static boolean isServerAvailable(Context context) {
        Uri url = Uri.parse(context.getString(R.string.server_url));
        int port = url.getPort() != -1 ? url.getPort() : "https".equals(url.getScheme()) ? 443 : 80;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(url.getHost(), port), 3000);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Some network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
