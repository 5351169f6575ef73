/*
 * Receives the Persian date picker's result for the vehicle info screen. It logs the chosen date
 * and writes the day, month name and year into VehicleInfoFragment's static text views.
 */
package app.driver.screens;

import android.util.Log;

class DatePickListener implements ir.hamsaa.persiandatepicker.Listener {
    final VehicleInfoFragment fragment;
    DatePickListener(VehicleInfoFragment instance) { fragment = instance; }

    /**
     * Dismissing the picker leaves the three date views as they were.
     */
    @Override
    public void onDismissed() {

    }

    @Override
    public void onDateSelected(ir.hamsaa.persiandatepicker.util.PersianCalendar persianCalendar) {
        // The log shows the numeric month, while the view below shows the month name.
        Log.i("insuraceDate"," DatePicker "+persianCalendar.getPersianYear()+"/"+persianCalendar.getPersianMonth()+"/"+persianCalendar.getPersianDay());
        VehicleInfoFragment.tvBimehDay.setText(String.valueOf(persianCalendar.getPersianDay()));
        // The month view takes getPersianMonthName() as text directly; day and year are converted with
        // String.valueOf.
        VehicleInfoFragment.tvBimehMonth.setText(persianCalendar.getPersianMonthName());
        VehicleInfoFragment.tvBimehYear.setText(String.valueOf(persianCalendar.getPersianYear()));
    }
}
