package app.driver.screens;

import android.util.Log;

class DatePickListener implements ir.hamsaa.persiandatepicker.a_2 {
    final VehicleInfoFragment fragment;
    DatePickListener(VehicleInfoFragment instance) { fragment = instance; }

    /**
     * Cancelling the picker changes nothing.
     */
    @Override
    public void a() {

    }

    @Override
    public void a(ir.hamsaa.persiandatepicker.a.a_2 persianCalendar) {
        Log.i("insuraceDate"," DatePicker "+persianCalendar.h()+"/"+persianCalendar.d()+"/"+persianCalendar.b());
        VehicleInfoFragment.tvBimehDay.setText(String.valueOf(persianCalendar.b()));
        // The month view takes e() as text directly; day and year are converted with
        // String.valueOf.
        VehicleInfoFragment.tvBimehMonth.setText(persianCalendar.e());
        VehicleInfoFragment.tvBimehYear.setText(String.valueOf(persianCalendar.h()));
    }
}
