// Stand-in for the Persian-Date-Picker-Dialog library (ir.hamsaa.persiandatepicker); the registry does not serve it.
// A date in the Persian (Jalali, solar hijri) calendar, converted to and from the Gregorian one
// through the Julian day number with the 33-year-cycle break table of the Jalali calendar.
package ir.hamsaa.persiandatepicker.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * This stub is a plain class holding only a Persian year, month and day, unlike the library's
 * PersianCalendar, which extends GregorianCalendar and so also carries the Gregorian date and
 * time.
 */
public class PersianCalendar {

    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635,
            2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    private int year, month, day;

    /** Today. */
    public PersianCalendar() {
        Calendar gregorian = new GregorianCalendar();
        setJdn(g2d(gregorian.get(Calendar.YEAR), gregorian.get(Calendar.MONTH) + 1, gregorian.get(Calendar.DAY_OF_MONTH)));
    }

    public void setPersianDate(int year, int month, int day) {
        int[] c = jalCal(year);
        setJdn(g2d(c[1], 3, c[2]) + (month - 1) * 31 - month / 7 * (month - 7) + day - 1);
    }

    public int getPersianYear() { return year; }

    /** 1 = Farvardin ... 12 = Esfand. */
    public int getPersianMonth() { return month; }

    public int getPersianDay() { return day; }

    public String getPersianMonthName() { return MONTHS[month - 1]; }

    public static int daysInMonth(int year, int month) {
        return month <= 6 ? 31 : month <= 11 ? 30 : jalCal(year)[0] == 0 ? 30 : 29;
    }

    private void setJdn(int jdn) {
        int gy = d2g(jdn)[0];
        int jy = gy - 621;
        int[] c = jalCal(jy);
        int k = jdn - g2d(gy, 3, c[2]);
        if (k >= 0) {
            if (k <= 185) {
                year = jy; month = 1 + k / 31; day = k % 31 + 1;
                return;
            }
            k -= 186;
        } else {
            jy -= 1;
            k += 179;
            if (c[0] == 1) k += 1;
        }
        year = jy; month = 7 + k / 30; day = k % 30 + 1;
    }

    /** {years since the last leap year (0 = leap), Gregorian year of its start, March day of Nowruz}. */
    private static int[] jalCal(int jy) {
        int gy = jy + 621, leapJ = -14, jp = BREAKS[0], jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) break;
            leapJ += jump / 33 * 8 + jump % 33 / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) leapJ += 1;
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) n = n - jump + (jump + 4) / 33 * 33;
        int leap = ((n + 1) % 33 - 1) % 4;
        if (leap == -1) leap = 4;
        return new int[]{leap, gy, march};
    }

    private static int g2d(int gy, int gm, int gd) {
        int d = (gy + (gm - 8) / 6 + 100100) * 1461 / 4 + (153 * ((gm + 9) % 12) + 2) / 5 + gd - 34840408;
        return d - (gy + 100100 + (gm - 8) / 6) / 100 * 3 / 4 + 752;
    }

    private static int[] d2g(int jdn) {
        int j = 4 * jdn + 139361631;
        j = j + (4 * jdn + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        int i = j % 1461 / 4 * 5 + 308;
        int gd = i % 153 / 5 + 1;
        int gm = i / 153 % 12 + 1;
        int gy = j / 1461 - 100100 + (8 - gm) / 6;
        return new int[]{gy, gm, gd};
    }
}
