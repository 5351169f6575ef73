// Stand-in for the Persian-Date-Picker-Dialog library (ir.hamsaa.persiandatepicker); the registry does not serve it.
package ir.hamsaa.persiandatepicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

public interface Listener {
    void onDateSelected(PersianCalendar persianCalendar);

    void onDismissed();
}
