/*
 * X509 trust manager that hands client and server certificate checks to the platform's default
 * trust manager. It looks that manager up again on every check. ReminderReceiver places an
 * instance in the array it passes to SSLContext.init.
 */
package com.obnovan.bar.driver.receiver;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class PlatformTrustManager implements X509TrustManager {

    final ReminderReceiver receiver;

    PlatformTrustManager(ReminderReceiver receiver) {
        this.receiver = receiver;
    }

    // Certificates are checked against the system trust store
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            // Initializing with a null KeyStore makes the factory use the system's default CA
            // store.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first X509TrustManager the factory offers is used.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Algorithm and key store errors are rethrown as CertificateException, so the caller
            // sees the chain as rejected.
            throw new CertificateException(e);
        }
        // Reached only when the factory offers no X509 manager.
        throw new CertificateException("No system X509TrustManager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain,
                                   String authType) throws CertificateException {
        systemTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain,
                                   String authType) throws CertificateException {
        systemTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns no accepted issuers; the two checks above do not use this list.
        return new X509Certificate[0];
    }
}
