/*
 * Handles a load stream message on the UI thread. For type insert it reloads the activity's
 * loadFilters from the database, sets StaticDataLoader.collectNotifications from the first
 * filter's announcement flag, merges the loads and, when collecting, either notifies for the
 * selected load or runs the enabled filters. For type update it only merges the loads and turns
 * collection off.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StreamLoadRunnable implements Runnable {

    final StreamLoadCallback owner;
    final Object[] args;

    StreamLoadRunnable(StreamLoadCallback owner, Object[] args) {
        this.owner = owner;
        this.args = args;

    }

    @Override
    public void run() {

        // Reset for each message so a match from an earlier message cannot skip the filters below.
        owner.activity.loadMatched = false;
        Log.i("_stream_load", args[0].toString());
        StaticDataLoader.context = owner.activity;
        try {
            String type;
            JSONObject rawStream = new JSONObject(args[0].toString());
            type = rawStream.getString("type");
            JSONArray loadsData = rawStream.getJSONArray("data");
            if (type.equals("insert")) {

                try {
                    // Any exception here, such as no stored row for get(0), is only logged;
                    // collectNotifications then keeps its earlier value, and loadFilters keeps its
                    // old value only when the query itself threw.
                    owner.activity.loadFilters = owner.activity.dbHelper.queryLoadAnnouncements(null, null);
                    if(owner.activity.loadFilters.get(0).getAnnouncement()==1){
                        StaticDataLoader.collectNotifications=true;
                    }else{
                        StaticDataLoader.collectNotifications=false;
                    }

                } catch (Exception e) {
                    Log.i("DriverDbHelper", "there is no registered announcement and loadAnnouncementModelList is empty .");
                }


                StaticDataLoader.loadLoads(loadsData.toString(), type);
                // With getReceiveAll() == 1 every inserted load is shown. Otherwise the filters are
                // tried in order (vehicle, distance, city/province, location) and stop at the
                // first match.
                if(StaticDataLoader.collectNotifications){
                    if (owner.activity.loadFilters.get(0).getReceiveAll() == 1) {
                        owner.activity.filterApplier.showNotification(StaticDataLoader.selectedLoad);
                    } else {
                        if (owner.activity.loadFilters.get(0).getMyVehicle() == 1) {
                            owner.activity.applyVehicleFilter();
                        }
                        if (!owner.activity.loadMatched) {
                            if (owner.activity.loadFilters.get(0).getAroundHere() == 1) {
                                owner.activity.applyDistanceFilter();

                            }
                        }
                        if (!owner.activity.loadMatched) {
                            if (owner.activity.loadFilters.get(0).getMySource() == 1) {
                                owner.activity.applyCityProvinceFilter();
                            }
                        }
                        if (!owner.activity.loadMatched) {
                            if (owner.activity.loadFilters.get(0).getMyDestination() == 1) {
                                owner.activity.applyLocationFilter();
                            }
                        }

                    }
                }

            }else if(type.equals("update")){
                StaticDataLoader.loadLoads(loadsData.toString(), type);
                // An update turns collection off after merging, so the next insert must set it
                // again from the stored filter.
                StaticDataLoader.collectNotifications=false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }



    }
}
