/*
 * Static helpers that format date-time strings and group digits for display. formatDateTime and
 * formatHourText split their input on a space, slashes and colons and reassemble the parts.
 * formatHourText passes the month to resolveMonthName through the static fields monthNumber and
 * monthName, so it sets monthNumber first. formatGroupedNumber and groupDigits both put a comma
 * every three digits, the first through DecimalFormat on a long, the second by string handling.
 */
package com.obnovan.bar.driver.javaClass;

import java.text.DecimalFormat;

public class TextFormatter {

    private static String monthName, monthNumber;

    public static String formatDateTime(String utcDateTime) {
        String T;
        // Expects a date with three slash-separated parts, a space and a time with at least two
        // colon-separated parts; fewer parts throw ArrayIndexOutOfBoundsException. Later time
        // parts such as seconds are dropped.
        String[] dateTimeParts = utcDateTime.split(" ");
        String date = dateTimeParts[0];
        String time = dateTimeParts[1];

        String[] dateParts = date.split("/");
        String y = dateParts[0];
        String m = dateParts[1];
        String d = dateParts[2];

        String[] timeParts = time.split(":");
        String h = timeParts[0];
        String s = timeParts[1];

        T = y + "/" + m + "/" + d + "  " + h + ":" + s;

        return T;
    }

    public static String formatHourText(String utcDateTime) {

        String T;
        String[] dateTimeParts = utcDateTime.split(" ");
        String date = dateTimeParts[0];
        String time = dateTimeParts[1];

        String[] dateParts = date.split("/");
        // Here the date is read as day/month/year, the reverse of formatDateTime, and the output
        // puts the year first.
        String d = dateParts[0];
        // Set before resolveMonthName, which reads it. One leading zero is stripped, so "01" to "09"
        // and "1" to "12" match a case.
        monthNumber = stripLeadingZero(dateParts[1]);
        String y = dateParts[2];

        String[] timeParts = time.split(":");
        String h = timeParts[0];
        String s = timeParts[1];
        resolveMonthName();


        // "08" becomes "8", but "00" has no case and stays, so the hour-only form below is chosen
        // exactly for minute "00".
        h = stripLeadingZero(h);
        s = stripLeadingZero(s);


        if (s.equals("00")) {
            T = y + " " + monthName + " " + d + " ، " + "ساعت " + h;
        } else {
            T = y + " " + monthName + " " + d + " ، " + "ساعت " + h + " و " + s + " دقیقه ";
        }

        return T;
    }

    private static void resolveMonthName() {
        // Months 1 to 12 map to Persian month names; any other text, such as "13", becomes the
        // name unchanged.
        switch (monthNumber) {
            case "1":
                monthName = "فروردین";
                break;
            case "2":
                monthName = "اردیبهشت";
                break;
            case "3":
                monthName = "خرداد";
                break;
            case "4":
                monthName = "تیر";
                break;
            case "5":
                monthName = "مرداد";
                break;
            case "6":
                monthName = "شهریور";
                break;
            case "7":
                monthName = "مهر";
                break;
            case "8":
                monthName = "آبان";
                break;
            case "9":
                monthName = "آذر";
                break;
            case "10":
                monthName = "دی";
                break;
            case "11":
                monthName = "بهمن";
                break;
            case "12":
                monthName = "اسفند";
                break;
            default:
                monthName = monthNumber;
                break;
        }
    }

    public static String formatGroupedNumber(String freightCost) {
        DecimalFormat decimalFormat1 = new DecimalFormat("#,###,###,###");//for long
        // Long.valueOf takes only an optional sign and digits in long range: "1500000" gives
        // "1,500,000", while "1,500" throws NumberFormatException.
        return decimalFormat1.format(Long.valueOf(freightCost));
    }

    public static String groupDigits(String value) {
        String inputValue = value.replace(",", "");
        StringBuilder finalValueBuilder = new StringBuilder();
        // Reversing lets groups count from the right: "1234567" becomes "7654321", then
        // "765,432,1", then "1,234,567"; no comma follows the last character, so "123456" gives
        // "123,456".
        String reversedV = new StringBuilder(inputValue).reverse().toString();

        for (int i = 1; i <= reversedV.length(); i++) {
            finalValueBuilder.append(reversedV.charAt(i - 1));

            if (i % 3 == 0 && i != reversedV.length() && i > 0) {
                finalValueBuilder.append(",");
            }
        }
        return String.valueOf(finalValueBuilder.reverse());
    }

    private static String stripLeadingZero(String number) {
        switch (number) {
            case "01":
                number = "1";
                break;
            case "02":
                number = "2";
                break;
            case "03":
                number = "3";
                break;
            case "04":
                number = "4";
                break;
            case "05":
                number = "5";
                break;
            case "06":
                number = "6";
                break;
            case "07":
                number = "7";
                break;
            case "08":
                number = "8";
                break;
            case "09":
                number = "9";
                break;
        }
        return number;
    }

}
