/*
 * Checks a host name against an X.509 certificate's subject alternative names during TLS. verify
 * takes the first peer certificate from the session and passes it to verifyHostname. Hosts that
 * look like IPv4 addresses are compared, ignoring case, with IP entries (type 7). Other hosts are
 * compared with DNS entries (type 2) after both sides are lower-cased and given a trailing dot,
 * and a DNS entry may carry one leading wildcard label. A parsing error gives an empty name list,
 * and an SSLException gives false, rather than an exception.
 */
package unnamed;

import android.util.Patterns;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * Verifies that a hostname matches one of the subject alternative names of the server's certificate.
 */
public final class CertHostnameVerifier implements HostnameVerifier {

    /**
     * The class has no instance fields, so this one instance can be reused for every check.
     */
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    // Combines the IP address and DNS name entries into one list.
    public static ArrayList getAllSubjectAltNames(X509Certificate x509Certificate) {
        // IP entries come first, then DNS names. Each type is read by its own
        // getSubjectAlternativeNames pass.
        List<String> ipAddresses = getSubjectAltNames(x509Certificate, 7);
        List<String> dnsNames = getSubjectAltNames(x509Certificate, 2);

        ArrayList<String> result = new ArrayList<String>(ipAddresses.size() + dnsNames.size());
        result.addAll(ipAddresses);
        result.addAll(dnsNames);
        return result;
    }

    /*
     * Returns the subject alternative names of the given type: 7 for IP addresses, 2 for DNS names.
     * Each entry is a list whose first item is the type and whose second item is the name.
     */
    public static List<String> getSubjectAltNames(X509Certificate x509Certificate, int type) {
        ArrayList<String> result = new ArrayList<String>();

        try {
            Collection<List<?>> subjectAltNames = x509Certificate.getSubjectAlternativeNames();
            // A certificate without the extension gives null, which becomes an empty list.
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }

            for (List<?> subjectAltName : subjectAltNames) {

                // Null entries and entries with fewer than two items are skipped instead of
                // failing.
                if (!(subjectAltName == null || subjectAltName.size() < 2)) {
                    Integer altNameType = (Integer) subjectAltName.get(0);
                    if (!(altNameType == null || altNameType != type)) {
                        String altName = (String) subjectAltName.get(1);
                        if (altName != null) {
                            result.add(altName);
                        }
                    }
                }

            }
            return result;
        } catch (CertificateParsingException cpe) {
            return Collections.emptyList();
        }
    }

    /**
     * Verifies the host against the certificate's subject alternative names.
     *
     * @param host the host to verify
     * @param certificate the certificate to verify against
     */

    public static boolean verifyHostname(String host, X509Certificate certificate) {
        // The IP_ADDRESS pattern matches dotted IPv4 addresses. Any other host, including one in
        // IPv6 form, goes down the DNS branch.
        boolean ipv4 = Patterns.IP_ADDRESS.matcher(host).matches();
        boolean hit = false;

        if (ipv4) {
            List<String> altNames = getSubjectAltNames(certificate, 7);
            for (String altName : altNames) {
                if (host.equalsIgnoreCase(altName)) {
                    return true;
                }
            }
        } else {
            // Locale.US keeps locale-specific case rules from changing the comparison.
            String hostName = host.toLowerCase(Locale.US);
            List<String> altNames = getSubjectAltNames(certificate, 2);
            for (String altName : altNames) {
            // An empty name, a name starting with a dot or a name ending in two dots never
            // matches, and that entry is skipped.
            if (hostName != null && hostName.length() != 0 && !hostName.startsWith(".") && !hostName.endsWith("..")) {
                    if (altName != null && altName.length() != 0 && !altName.startsWith(".") && !altName.endsWith("..")) {
                    // The trailing dot on both sides makes "example.com" equal "example.com.".
                    // hostName keeps its dot for later entries, so the dot is added only once.
                    if (!hostName.endsWith(".")) {
                        hostName = hostName + '.';
                    }

                        if (!altName.endsWith(".")) {
                            altName = altName + '.';
                    }

                        altName = altName.toLowerCase(Locale.US);

                        if (!altName.contains("*")) {
                            hit = hostName.equals(altName);
                    } else if (altName.startsWith("*.") && altName.indexOf(42, 1) == -1
                                && hostName.length() >= altName.length()
                                && !"*.".equals(altName)) {
                            // A wildcard matches exactly one leftmost label
                            String altNameSuffix = altName.substring(1);
                            // altNameSuffix keeps the leading dot. For example, "*.example.com."
                            // gives ".example.com.", and the host's tail of the same length must
                            // equal it.
                            String hostNameSuffix = hostName.substring(hostName.length() - altNameSuffix.length());
                        if (hostNameSuffix.equals(altNameSuffix)) {
                            int suffixStartIndexInHostname = hostName.length() - altNameSuffix.length();

                            // For "a.example.com." the suffix starts at index 1 with no dot before
                            // it, so it is a hit. For "b.a.example.com." the suffix starts at 3
                            // and there is a dot at 1, so the wildcard does not cover two labels.
                            if (suffixStartIndexInHostname <= 0
                                    || hostName.lastIndexOf('.', suffixStartIndexInHostname - 1) == -1) {
                                hit = true;
                            }
                        }
                    }
                }
            }
            if (hit) {
                return true;
            }
        }
        }
        return false;
    }

    @Override
    public boolean verify(String hostName, SSLSession session) {
        // Only certs[0] is checked. An unverified peer raises SSLPeerUnverifiedException, an
        // SSLException, and gives false.
        try {
            Certificate[] certs = session.getPeerCertificates();
            X509Certificate x509 = (X509Certificate) certs[0];
            return verifyHostname(hostName, x509);
        } catch (SSLException e) {
            return false;
        }
    }

}
