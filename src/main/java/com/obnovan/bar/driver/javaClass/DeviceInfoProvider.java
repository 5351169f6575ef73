/*
 * Reads the driver token through a new DriverDbHelper on each call and returns it encrypted with
 * StringCipher.
 */
package com.obnovan.bar.driver.javaClass;

import android.content.Context;

import app.data.favorite.DriverDbHelper;

public class DeviceInfoProvider {

    public static String getDeviceInfo(Context context){
        DriverDbHelper driverDbHelper = new DriverDbHelper(context);
        String info =  driverDbHelper.queryDriverToken(null,null);
        return StringCipher.encrypt(info);
    }
}
