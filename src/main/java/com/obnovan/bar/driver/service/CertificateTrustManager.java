/*
 * Delegates client and server certificate checks to the platform's default X509 trust manager. It
 * looks that manager up from a TrustManagerFactory on every check instead of caching it.
 */
package com.obnovan.bar.driver.service;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// checks certificates against the platform's trusted roots
class CertificateTrustManager implements X509TrustManager {
    final MyService service;

    CertificateTrustManager(MyService s) {
        this.service = s;
    }

    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default root store.
            factory.init((KeyStore) null);
            // The first X509TrustManager the factory offers is used; if there is none, the loop
            // falls through to the exception below.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup failures are wrapped, so callers only ever see the CertificateException that
            // the interface declares.
            throw new CertificateException(e);
        }
        throw new CertificateException("No system X509TrustManager");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array advertises no issuer list; the two check methods below do not read it.
        return new X509Certificate[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        systemTrustManager().checkClientTrusted(certs, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        systemTrustManager().checkServerTrusted(certs, authType);
    }
}
