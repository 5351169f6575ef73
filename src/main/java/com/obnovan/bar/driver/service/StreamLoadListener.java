/*
 * Handles load-stream socket messages. For "update" it only merges the data into StaticDataLoader.
 * For "insert" it also reads the driver's announcement settings and, when notifications are
 * enabled, shows an alert or runs the service's match checks. Those checks run in a fixed order
 * and share service.matchFound, so each later check runs only while matchFound is still false.
 */
package com.obnovan.bar.driver.service;

import android.util.Log;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import io.socket.emitter.Emitter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StreamLoadListener implements Emitter.Listener {
    final MyService service;

    StreamLoadListener(MyService service) {
        this.service = service;
    }

    @Override
    public void call(Object... objects) {
        // Cleared before the checks below, so a match from an earlier event does not suppress
        // them.
        service.matchFound = false;
        Log.i("_stream_load", objects[0].toString());
        try {
            JSONObject jp = new JSONObject(objects[0].toString());
            String type = jp.getString("type");
            JSONArray jsonArray = jp.getJSONArray("data");
            switch (type) {
                case "insert":
                    try {
                        // Only the first settings row is read; an empty result makes get(0) throw,
                        // and the catch logs it and treats it as no settings.
                        service.pendingTrips = service.api.queryLoadAnnouncements
                                (null, null);
                        if (service.pendingTrips.get(0).getAnnouncement() == 1) {
                            Log.i("_service11", "" + service.pendingTrips.get(0).getAnnouncement());
                            StaticDataLoader.collectNotifications = true;
                        } else {
                            StaticDataLoader.collectNotifications = false;
                        }
                    } catch (Exception e) {
                        Log.i("_service22", "" + e);
                        Log.i("DriverDbHelper", "there is no registered announcement and loadAnnouncementModelList is empty .");
                    }
                    try {
                        StaticDataLoader.loadLoads(jsonArray.toString(), "insert");
                        // Follows the settings row read above; when that read failed, the value
                        // left by an earlier event still applies here.
                        if (StaticDataLoader.collectNotifications) {
                            Log.i("_service33", "" + service.pendingTrips.get(0).getAnnouncement());
                            // receiveAll 1 shows a generic alert and skips all match checks.
                            if (service.pendingTrips.get(0).getReceiveAll() == 1) {
                                service.showAlertNotification("اعلان بار");
                            } else {
                                // Example: with myVehicle 1 and mySource 1, checkOriginMatch is
                                // skipped if checkVehicleMatch leaves matchFound true; otherwise
                                // it runs next.
                                if (service.pendingTrips.get(0).getMyVehicle() == 1) {
                                    service.checkVehicleMatch();
                                }
                                if (!service.matchFound) {
                                    if (service.pendingTrips.get(0).getMySource() == 1) {
                                        service.checkOriginMatch();
                                    }
                                }
                                if (!service.matchFound) {
                                    if (service.pendingTrips.get(0).getMyDestination() == 1) {
                                        service.checkProvinceMatch();
                                    }
                                }
                            }
                        }
                    } catch (Exception e1) {
                        // Any failure here, for example get(0) on an empty pendingTrips, is only
                        // printed, and loadLoads may already have applied the data by then.
                        e1.printStackTrace();
                    }
                    break;
                case "update":
                    StaticDataLoader.loadLoads(jsonArray.toString(), "update");
                    // An update switches collection off; the next insert sets it again from the
                    // settings row.
                    StaticDataLoader.collectNotifications = false;
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
