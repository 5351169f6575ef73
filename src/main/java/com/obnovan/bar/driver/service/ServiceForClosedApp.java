/*
 * Service whose onCreate does no setup; each onStartCommand creates a new Handler and schedules a
 * PeriodicRefreshTask five seconds later, so every start begins its own schedule.
 * logCurrentLocation logs the current GPS position, or asks GpsTracker to show its
 * location-disabled dialog. The static pendingRequests and pendingToken are shared by all
 * instances.
 */
package com.obnovan.bar.driver.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import app.driver.screens.LoadDetailFragment2;
import app.driver.models.PriorityComparator;

import com.google.android.gms.maps.model.LatLng;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManager;
import io.socket.emitter.Emitter;

public class ServiceForClosedApp extends Service{

    /**
     * Static, so its contents outlive any single instance of the service.
     */
    public static List<PriorityComparator> pendingRequests = new ArrayList<>();
    public static String pendingToken;
    Socket socket;
    LoadDetailFragment2 locationHelper = new LoadDetailFragment2();


    public void logCurrentLocation() {
        GpsTracker gpsTracker = new GpsTracker(ServiceForClosedApp.this);
        if(gpsTracker.isLocationAvailable()) {
            LatLng currentLocation = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
            Log.i("gpsTracker", currentLocation.toString());
        } else {
            gpsTracker.showGpsDisabledDialog();
        }

    }

private final TrustManager[] trustManagers = new TrustManager[]{
            new TrustAllClosedAppManager(this)
        };

    @Override
    public void onCreate() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        // onStartCommand runs on the main thread, so this Handler and its task use the main
        // looper.
        Handler handler = new Handler();
        Runnable runnableCode = new PeriodicRefreshTask(this, handler);
        // A fresh Handler and task are created on each start, so earlier schedules are not
        // replaced.
        handler.postDelayed(runnableCode, 5000);
        return super.onStartCommand(intent, flags, startId);
    }

public Emitter.Listener locationListener = new LoadNotificationListener(this);

    @Override
    public void onDestroy() {
        socket.disconnect();
        socket = null;
    }

}
