package unnamed;

import java.security.PrivateKey;
import java.util.HashSet;

public final class PrivateKeyUtils {

    /**
     * Filled once during class initialization with two attribute OIDs and four hash OIDs.
     */
    public static final HashSet supportedOids;

    static {
        HashSet oidsToRemoveLeadingZero = new HashSet();
        HashSet pairedOids = new HashSet();
        supportedOids = new HashSet();

        oidsToRemoveLeadingZero.add(SchemeOids.LEADING_ZERO_BASE);
        oidsToRemoveLeadingZero.add(SchemeVariantOids.LEADING_ZERO_FIRST);
        oidsToRemoveLeadingZero.add(SchemeVariantOids.LEADING_ZERO_SECOND);
        oidsToRemoveLeadingZero.add(SchemeVariantOids.LEADING_ZERO_THIRD);
        oidsToRemoveLeadingZero.add(SchemeVariantOids.LEADING_ZERO_FOURTH);

        pairedOids.add(SchemeOids.PAIRED_BASE);
        pairedOids.add(SchemeOids.PAIRED_BASE_PARTNER);
        pairedOids.add(SchemeVariantOids.PAIRED_FIRST);
        pairedOids.add(SchemeVariantOids.PAIRED_FIRST_PARTNER);
        pairedOids.add(SchemeVariantOids.PAIRED_SECOND);
        pairedOids.add(SchemeVariantOids.PAIRED_SECOND_PARTNER);
        pairedOids.add(SchemeVariantOids.PAIRED_THIRD);
        pairedOids.add(SchemeVariantOids.PAIRED_THIRD_PARTNER);
        pairedOids.add(SchemeVariantOids.PAIRED_FOURTH);
        pairedOids.add(SchemeVariantOids.PAIRED_FOURTH_PARTNER);

        supportedOids.add(AttributeOids.SUPPORTED_FIRST);
        supportedOids.add(AttributeOids.SUPPORTED_SECOND);
        supportedOids.add(HashOids.SUPPORTED_FIRST);
        supportedOids.add(HashOids.SUPPORTED_SECOND);
        supportedOids.add(HashOids.SUPPORTED_THIRD);
        supportedOids.add(HashOids.SUPPORTED_FOURTH);
    }

    /**
     * Unwrap the passed PrivateKey. If it is a {@link PrivateKeyWrapper}, return the
     * underlying key (unwrapped again if needed), otherwise return the passed key.
     *
     * @param key a private key which may be in a PrivateKeyWrapper
     * @return the private key implementation of {@code key}
     */
    public static PrivateKey unwrapPrivateKey(PrivateKey key) {
        // A null key passes through as null, since instanceof is false for null. Nested wrappers
        // unwrap to the innermost key.
        if (key instanceof PrivateKeyWrapper) {
            return unwrapPrivateKey(((PrivateKeyWrapper) key).getKey());
        } else {
            return key;
        }
    }

}
