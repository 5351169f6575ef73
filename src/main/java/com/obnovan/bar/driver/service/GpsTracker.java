/*
 * Location helper that extends Service but is used through its Context constructor. It checks
 * which providers are enabled and registers itself for network updates. It registers for GPS
 * updates only when there is still no cached fix. It stores the last known location. The getters
 * return that fix's coordinates, or the last stored values, which start at 0.0. Its
 * LocationListener callbacks are empty, so lastLocation changes only when startLocationUpdates
 * runs again, and stopLocationUpdates unregisters the listener. showGpsDisabledDialog shows a
 * prompt whose buttons go to LocationSettingsListener and DialogCancelListener.
 */
package com.obnovan.bar.driver.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

public class GpsTracker extends Service implements LocationListener {
    /**
     * Must be set before startLocationUpdates runs; only the Context constructor sets it.
     */
    Context context;
    private LocationManager locationManager;
    private Location lastLocation;
    private double latitude;
    private double longitude;
    private boolean gpsEnabled = false;
    private boolean networkEnabled = false;
    /**
     * True whenever a provider is enabled, even if location permission is denied.
     */
    private boolean locationAvailable = false;
    public String label = "lcn";

    /**
     * Leaves context null and starts no updates.
     */
    public GpsTracker() {
    }

    //constructor
    public GpsTracker(Context context) {
        this.context = context;
        // Registers for updates at construction, so permission must already be granted for any
        // provider to be requested.
        startLocationUpdates();
    }

    public boolean isLocationAvailable() {
        return locationAvailable;
    }

    /**
     * Returns 0.0 until some location has been cached.
     */
    public double getLatitude() {
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
        }
        return latitude;
    }

    /**
     * Returns the cached last known location, or null when none exists or permission is denied.
     */
    public Location startLocationUpdates() {

        locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gpsEnabled || networkEnabled) {
            locationAvailable = true;
            if (hasLocationPermission()) {
                if (networkEnabled) {
                    Log.i("_distance", "1");
                    // Updates come at most every 60000 ms and only after a move of at least 10
                    // metres.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            60000,
                            10,
                            this);
                    if (locationManager != null) {
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                    Log.i("_distance", "2");
                }
                // GPS is used only as a fallback. When the network provider already gave a cached
                // fix, only network updates are registered.
                if (gpsEnabled && lastLocation == null) {
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            60000,
                            10, this);
                    if (locationManager != null) {
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }
            } else {
                // Without fine-location permission, nothing is registered and null is returned,
                // while locationAvailable stays true.
                lastLocation = null;
                return lastLocation;
            }
        } else {
            // With both providers off, lastLocation keeps any earlier value.
            locationAvailable = false;
        }
        return lastLocation;
    }

    public double getLongitude() {
        if (lastLocation != null) {
            longitude = lastLocation.getLongitude();
        }
        return longitude;
    }

    /**
     * Checks only ACCESS_FINE_LOCATION; coarse permission alone counts as denied.
     */
    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * context must be able to show a dialog, such as an activity.
     */
    public void showGpsDisabledDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("\u0645\u0648\u0642\u0639\u06cc\u062a \u06cc\u0627\u0628 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u0627\u0633\u062a . \u062a\u0645\u0627\u06cc\u0644 \u062f\u0627\u0631\u06cc\u062f \u0628\u0647 \u0645\u0646\u0648\u06cc \u0622\u0646 \u0628\u0631\u0648\u06cc\u062f\u061f");
        builder.setPositiveButton("\u0641\u0639\u0627\u0644 \u06a9\u0631\u062f\u0646", new LocationSettingsListener(this));
        builder.setNegativeButton("\u0628\u06cc \u062e\u06cc\u0627\u0644", new DialogCancelListener(this));
        builder.show();
    }

    /**
     * Does nothing if startLocationUpdates never ran.
     */
    public void stopLocationUpdates(){
        if(locationManager != null){
            locationManager.removeUpdates(GpsTracker.this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so the class cannot be bound as a service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Incoming fixes are dropped here; the getters keep returning the location cached when updates
     * started.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
