/*
 * Indexes trusted X.509 certificates by subject name and finds the one that signed a given
 * certificate. The constructor groups certificates into per-subject sets in argument order.
 * findIssuer picks the set whose subject equals the certificate's issuer name and confirms a
 * candidate by verifying the signature with that candidate's public key.
 */
package unnamed;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateIndex implements TrustedIssuerLookup {
    /**
     * Each set keeps insertion order, so candidates that share a subject are tried in constructor
     * order, and duplicate certificates collapse into one entry.
     */
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> certsBySubject = new LinkedHashMap<>();

    public CertificateIndex(X509Certificate... trustedCerts) {
        int len = trustedCerts.length;
        for (int i = 0; i < len; i++) {
            X509Certificate trustedCert = trustedCerts[i];
            X500Principal subject = trustedCert.getSubjectX500Principal();

            Set<X509Certificate> subjectCerts = certsBySubject.get(subject);
            if (subjectCerts == null) {
                subjectCerts = new LinkedHashSet<>(1);
                certsBySubject.put(subject, subjectCerts);
            }
            subjectCerts.add(trustedCert);
        }
    }

    @Override
    public X509Certificate findIssuer(X509Certificate signingCert) {
        X500Principal issuer = signingCert.getIssuerX500Principal();
        Set<X509Certificate> subjectCerts = certsBySubject.get(issuer);
        // Reached for any issuer when the index was built from an empty array.
        if (subjectCerts == null) return null;

        Iterator<X509Certificate> it = subjectCerts.iterator();
        while (it.hasNext()) {
            X509Certificate trustedCert = it.next();
            PublicKey publicKey = trustedCert.getPublicKey();
            try {
                // verify throws unless this key made the signature, so a matching name alone never
                // selects a certificate.
                signingCert.verify(publicKey);
                return trustedCert;
            } catch (Exception e) {
                // Not signed by this certificate; try the next one.
            }
        }
        return null;
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CertificateIndex)) return false;
        return ((CertificateIndex) other).certsBySubject.equals(certsBySubject);
    }

    @Override public int hashCode() {
        return certsBySubject.hashCode();
    }
}
