/*
 * Wraps AESCrypt encryption and decryption with one fixed password shared by both methods; on a
 * GeneralSecurityException each logs the message and returns a single space instead of throwing.
 */
package com.obnovan.bar.driver.javaClass;

import android.util.Log;

import java.security.GeneralSecurityException;

public class StringCipher {

    public static String encrypt(String input) {
        try{
            return com.scottyab.aescrypt.AESCrypt.encrypt("AES_PASSWORD_PLACEHOLDER", input);}
        catch (GeneralSecurityException e){
            Log.i("encrypt", e.getMessage());
            return " ";
        }
    }

    public static String decrypt(String input) {
        try{
            return com.scottyab.aescrypt.AESCrypt.decrypt("AES_PASSWORD_PLACEHOLDER", input);}
        catch (GeneralSecurityException e){
            Log.i("encrypt", e.getMessage());
            return " ";
        }
    }
}
