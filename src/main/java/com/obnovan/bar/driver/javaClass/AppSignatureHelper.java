/*
 * Builds the SMS Retriever hash strings for this app. getAppSignatures reads the package name and
 * the signatures the package manager reports, hashes each one with hash, and drops any that fail.
 * The list can therefore be empty, but it never holds null.
 */
package com.obnovan.bar.driver.javaClass;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Computes the app hash that an SMS must end with for the SMS Retriever to hand it to this app:
 * the first 11 Base64 characters of SHA-256 over "package signature", one per signing
 * certificate.
 */
public class AppSignatureHelper extends ContextWrapper {

    public AppSignatureHelper(Context context) {
        super(context);
    }

    public ArrayList<String> getAppSignatures() {
        ArrayList<String> hashes = new ArrayList<>();
        try {
            String packageName = getPackageName();
            Signature[] signatures = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            // A null signature array is treated as having no signatures.
            for (Signature signature : signatures == null ? new Signature[0] : signatures) {
                String hash = hash(packageName, signature.toCharsString());
                if (hash != null) hashes.add(hash);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppSignatureHelper", "package not found", e);
        }
        return hashes;
    }

    private static String hash(String packageName, String signature) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update((packageName + " " + signature).getBytes(StandardCharsets.UTF_8));
            // Nine bytes are 72 bits, which Base64 writes as exactly 12 characters with no
            // padding. Keeping 11 of them leaves 66 bits.
            byte[] hash = Arrays.copyOfRange(digest.digest(), 0, 9);
            return Base64.encodeToString(hash, Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11);
        } catch (NoSuchAlgorithmException e) {
            Log.e("AppSignatureHelper", "no SHA-256", e);
            return null;
        }
    }
}
