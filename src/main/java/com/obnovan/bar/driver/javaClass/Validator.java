/*
 * Static string checks for form input. Each one dereferences its argument, so null throws
 * NullPointerException.
 */
package com.obnovan.bar.driver.javaClass;

import java.util.regex.Pattern;

public class Validator {

    public static boolean isNotEmpty(String data) {
        return !data.isEmpty();
    }

    public static boolean isEqual(String str1, String str2) {
        return str1.equals(str2);
    }

    public static boolean isNotZero(String data) {
        return !data.equals("0");
    }

    public static boolean isLengthFive(String data) {
        return data.length() == 5;
    }
    public static boolean isLengthThree(String data) {
        return data.length() == 3;
    }
    public static boolean isLengthTwo(String data) {
        return data.length() == 2;
    }

    public static boolean isValidEmail(String data) {
        return (data.lastIndexOf('@') > 0) && data.contains(".") &&
                (data.lastIndexOf('.') >= data.lastIndexOf('@')) &&
                data.split("@").length <= 2;
    }

    public static boolean isPersianText(String data) {
        // The whole string must be 2 to 50 characters, each in U+0600 to U+06FF (the Arabic block)
        // or whitespace.
        return Pattern.compile("^[\u0600-\u06ff\\s]{2,50}+").matcher(data).matches();
    }

    public static boolean isLengthTen(String data) {
        return data.length() == 10;
    }

    public static boolean isDigitsOnly(String data) {
        // Requires 6 to 100 ASCII digits, so "12345" fails.
        return Pattern.compile("^[0-9]{6,100}$").matcher(data).matches();
    }

    public static boolean isMobileNumber(String mobile) {
        // Exactly 11 characters starting with "09". The other characters are not checked to be
        // digits.
        return !mobile.isEmpty() && mobile.length() == 11 && mobile.startsWith("09");
    }

    public static boolean isValidLength(String text) {
        // Between 3 and 9 characters, inclusive.
        return text.length() >= 3 && text.length() <= 9;
    }

    public static boolean isPhoneNumber(String phone) {
        return !phone.isEmpty() && phone.length() == 11 && phone.startsWith("0");
    }

    public static boolean isValidPassword(String password) {
        // Exactly six characters, at least one of them a digit.
        return Pattern.compile("^(?=.*\\d).{6}$").matcher(password).matches();
    }

    public static boolean isLengthTwentyFour(String data) {
        return data.length() == 24;
    }
}
