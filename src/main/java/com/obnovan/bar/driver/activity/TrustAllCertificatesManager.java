/*
 * X509TrustManager whose client and server checks both look up the platform's default X509 trust
 * manager on each call and forward to it. A chain therefore passes exactly when the default store
 * accepts it, and any lookup failure also fails the check with a CertificateException.
 */
package com.obnovan.bar.driver.activity;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllCertificatesManager implements X509TrustManager {

    final MasterNavigation activity;

    TrustAllCertificatesManager(MasterNavigation masterNavigation) {
        activity = masterNavigation;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        platformTrustManager().checkClientTrusted(x509Certificates, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        platformTrustManager().checkServerTrusted(x509Certificates, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array advertises no acceptable client-certificate issuers. It does not affect
        // the delegated checks above.
        return new X509Certificate[0];
    }

    // Certificate checks are delegated to the system's default trust store.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initializing with a null KeyStore makes the factory use the system's default CA
            // certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager among the factory's managers is returned. A new factory
            // is built each time, so nothing is cached between checks.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wrapping keeps the check methods' declared exception type, so callers see a failed
            // certificate check rather than a different exception.
            throw new CertificateException(e);
        }
        // This is reached only when the factory returns no X509 manager, and the certificate check
        // then fails.
        throw new CertificateException("No X509TrustManager available");
    }
}
