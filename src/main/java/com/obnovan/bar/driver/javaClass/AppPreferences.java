/*
 * Typed getters and setters over one private SharedPreferences file named "shared_preference".
 * Values are stored under fixed key strings, which must not change or saved values will no longer
 * be found. Every setter writes with apply(): the in-memory value updates at once and the disk
 * write happens later. Unset booleans read as false, except "sms" and "start_slider", which
 * default to true. Unset ints read as 0.
 */
package com.obnovan.bar.driver.javaClass;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private SharedPreferences prefs;
    private Context context;

    public AppPreferences(Context child) {
        context = child;
        // The file is fetched by name, so instances built from any context of the app share the
        // same stored values.
        prefs = context.getSharedPreferences("shared_preference", Context.MODE_PRIVATE);
    }

    public int getReminderTime() {
        // Reads the "remindertime" int, which is 0 until setReminderTime runs.
        return prefs.getInt("remindertime", 0);
    }

    public void setReminderTime(int reminderTime) {
        prefs.edit().putInt("remindertime", reminderTime).apply();
    }

    public void setVehicleInfo(boolean Vehicleinfo) {
        prefs.edit().putBoolean("vehicleinfo", Vehicleinfo).apply();
    }

    /**
     * The flag and the int go through two separate edits, each applied on its own. The color
     * argument is stored under "rcmessage".
     */
    public void setMessageReminder(boolean messageReminder, int color) {
        prefs.edit().putBoolean("rmessage", messageReminder).apply();
        prefs.edit().putInt("rcmessage", color).apply();
    }

    /**
     * Returns the int passed as color to setMessageReminder, or 0 if it was never set.
     */
    public int getMessageReminderTime() {
        return prefs.getInt("rcmessage", 0);
    }

    public void setContact(boolean contact) {
        prefs.edit().putBoolean("contact", contact).apply();
    }

    /**
     * Same pattern as setMessageReminder: the flag goes under "rwallet" and the int under
     * "rcwallet", in two separate edits.
     */
    public void setWalletReminder(boolean walletReminder, int color) {
        prefs.edit().putBoolean("rwallet", walletReminder).apply();
        prefs.edit().putInt("rcwallet", color).apply();
    }

    /**
     * Returns the color argument last given to setWalletReminder, or 0.
     */
    public int getWalletReminderTime() {
        return prefs.getInt("rcwallet", 0);
    }

    public void setDeliver(boolean deliver) {
        prefs.edit().putBoolean("deliver", deliver).apply();
    }

    /**
     * Returns a boxed Boolean, but never null, because getBoolean falls back to false.
     */
    public Boolean getVehicleInfo() {
        return prefs.getBoolean("vehicleinfo", false);
    }

    public void setFilter(boolean filter) {
        prefs.edit().putBoolean("filter", filter).apply();
    }

    public void setHome(boolean home) {
        prefs.edit().putBoolean("home", home).apply();
    }

    /**
     * Defaults to true, unlike most flags here, so SMS counts as enabled until setSms(false) runs.
     */
    public boolean isSms() {
        return prefs.getBoolean("sms", true);
    }

    public void setSms(boolean sms) {
        prefs.edit().putBoolean("sms", sms).apply();
    }

    public boolean isRule() {
        return prefs.getBoolean("rule", false);
    }

    public void setLocation(boolean location) {
        prefs.edit().putBoolean("location", location).apply();
    }

    public boolean isMessageReminder() {
        return prefs.getBoolean("rmessage", false);
    }

    public void setPickup(boolean pickup) {
        prefs.edit().putBoolean("pickup", pickup).apply();
    }

    public boolean isWalletReminder() {
        return prefs.getBoolean("rwallet", false);
    }

    public void setReady(boolean ready) {
        prefs.edit().putBoolean("ready", ready).apply();
    }

    public boolean isContact() {
        return prefs.getBoolean("contact", false);
    }

    public void setAudio(boolean audio) {
        prefs.edit().putBoolean("audio", audio).apply();
    }


    public boolean isLocation() {
        return prefs.getBoolean("location", false);
    }

    public void setRule(boolean rule) {
        prefs.edit().putBoolean("rule", rule).apply();
    }

    public boolean isAudio() {
        return prefs.getBoolean("audio", false);
    }

    /**
     * The argument is stored under "start_slider", which isStartSlider reads.
     */
    public void setStartSlider(boolean audio) {
        prefs.edit().putBoolean("start_slider", audio).apply();
    }

    public boolean isStorage() {
        return prefs.getBoolean("storage", false);
    }

    public void setStorage(boolean storage) {
        prefs.edit().putBoolean("storage", storage).apply();
    }

    public boolean isDeliver() {
        return prefs.getBoolean("deliver", false);
    }

    public boolean isFilter() {
        return prefs.getBoolean("filter", false);
    }

    public boolean isHome() {
        return prefs.getBoolean("home", false);
    }

    public boolean isPickup() {
        return prefs.getBoolean("pickup", false);
    }

    public boolean isReady() {
        return prefs.getBoolean("ready", false);
    }

    /**
     * Defaults to true, so the slider counts as enabled until setStartSlider(false) runs.
     */
    public boolean isStartSlider() {
        return prefs.getBoolean("start_slider", true);
    }
}
