/*
 * Builds HTTP request headers for Glide lazily. Each header name maps to a list of factories, and
 * the non-empty outputs of those factories are joined with commas. The joined map is computed on
 * the first getHeaders call under double-checked locking and then reused. Equality and hashing
 * depend only on the factory map, not on the cached values. StringHeaderFactory supplies a fixed
 * value, and DefaultHeadersHolder derives a User-Agent entry from the http.agent system property
 * with unsafe characters replaced by '?'.
 */
package unnamed;

import android.text.TextUtils;

import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaderFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LazyHeaders implements Headers {
    /**
     * Stays null until the first getHeaders call. It is volatile so that the unlocked read in
     * getHeaders sees a fully published map written by another thread.
     */
    public volatile Map<String, String> cachedHeaders;

    public final Map<String, List<LazyHeaderFactory>> headers;

    public LazyHeaders(Map<String, List<LazyHeaderFactory>> headers) {
        // This is a read-only view, not a copy. Later changes to the caller's map or its lists are
        // still seen by generateHeaders until the cache is filled.
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public final Map<String, String> getHeaders() {
        // The first check runs without the lock, so calls after the cache is set never
        // synchronize. The second check inside the lock stops two racing threads from both
        // generating the map.
        if (cachedHeaders == null) {
            synchronized (this) {
                if (cachedHeaders == null) {
                    cachedHeaders = Collections.unmodifiableMap(generateHeaders());
                }
            }
        }
        return cachedHeaders;
    }

    /**
     * For each name, calls every factory in list order, skips null or empty results and joins the
     * rest with commas. For example, factories returning "a", "" and "b" give "a,b". A name whose
     * factories all yield empty values is left out of the result entirely.
     */
    public final HashMap<String, String> generateHeaders() {
        HashMap<String, String> result = new HashMap<>();
        for (Map.Entry<String, List<LazyHeaderFactory>> entry : headers.entrySet()) {
            StringBuilder sb = new StringBuilder();
            List<LazyHeaderFactory> factories = entry.getValue();
            int size = factories.size();
            for (int i = 0; i < size; i++) {
                LazyHeaderFactory factory = factories.get(i);
                String header = factory.buildHeader();
                if (!TextUtils.isEmpty(header)) {
                    // Adds a comma only between values, so the result never starts with a
                    // separator.
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(header);
                }
            }
            String value = sb.toString();
            if (!TextUtils.isEmpty(value)) {
                result.put(entry.getKey(), value);
            }
        }
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof LazyHeaders) {
            LazyHeaders other = (LazyHeaders) o;
            // Compares only the factory maps, so two instances with equal factories are equal even
            // if only one has built its cache.
            return headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return headers.hashCode();
    }

    @Override
    public final String toString() {
        return "LazyHeaders{" + "headers=" + headers + '}';
    }

    public static final class StringHeaderFactory implements LazyHeaderFactory {
        public final String value;

        public StringHeaderFactory(String value) {
            this.value = value;
        }

        @Override
        public final String buildHeader() {
            return value;
        }

        @Override
        public final boolean equals(Object o) {
            if (o instanceof StringHeaderFactory) {
                StringHeaderFactory other = (StringHeaderFactory) o;
                return value.equals(other.value);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return value.hashCode();
        }

        @Override
        public final String toString() {
            return "StringHeaderFactory{" + "value='" + value + '\'' + '}';
        }
    }

    public static final class DefaultHeadersHolder {
        /**
         * Built once, when the holder class is initialized, and shared read-only by every holder
         * instance.
         */
        public static final Map<String, List<LazyHeaderFactory>> DEFAULT_HEADERS = generateDefaultHeaders();
        public Map<String, List<LazyHeaderFactory>> headers = DEFAULT_HEADERS;

        private static Map<String, List<LazyHeaderFactory>> generateDefaultHeaders() {
            String userAgent = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(userAgent)) {
                final int length = userAgent.length();
                StringBuilder sb = new StringBuilder(userAgent.length());
                for (int i = 0; i < length; i++) {
                    char c = userAgent.charAt(i);
                    if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                        sb.append('?');
                    } else {
                        sb.append(c);
                    }
                }
                userAgent = sb.toString();
            }

            Map<String, List<LazyHeaderFactory>> result = new HashMap<>(2);
            // When the property is unset or empty, the default map is empty and no User-Agent
            // entry exists.
            if (!TextUtils.isEmpty(userAgent)) {
                result.put("User-Agent", Collections.singletonList(new StringHeaderFactory(userAgent)));
            }
            return Collections.unmodifiableMap(result);
        }
    }

}
