package com.obnovan.bar.driver.javaClass;

import android.util.Log;

import java.security.GeneralSecurityException;

public class StringCipher {

    /**
     * On a GeneralSecurityException both methods log and return a single space instead of
     * throwing.
     */
    public static String encrypt(String input) {
        try{
            return c.f.a.a_2.a("AES_PASSWORD_PLACEHOLDER", input);}
        catch (GeneralSecurityException e){
            Log.i("encrypt", e.getMessage());
            return " ";
        }
    }

    public static String decrypt(String input) {
        try{
            return c.f.a.a_2.b("AES_PASSWORD_PLACEHOLDER", input);}
        catch (GeneralSecurityException e){
            Log.i("encrypt", e.getMessage());
            return " ";
        }
    }
}
