/*
 * Resolves a parameter-set object identifier to an S-box name, then looks up that name's table. An
 * identifier outside the five mapped ones, or a name with no table, throws
 * IllegalArgumentException. After both lookups succeed, the constructor passes the table and the
 * caller's array to `ByteArrays.copy`.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;

public final class GostParameterSpec implements AlgorithmParameterSpec {

    /**
     * A static map with five entries: four identifiers from AttributeOids and one from HashOids,
     * each keyed to an S-box name.
     */
    public static HashMap sboxNames;

    static {
        (GostParameterSpec.sboxNames = new HashMap()).put(AttributeOids.paramSetA, "E-A");
        GostParameterSpec.sboxNames.put(AttributeOids.paramSetB, "E-B");
        GostParameterSpec.sboxNames.put(AttributeOids.paramSetC, "E-C");
        GostParameterSpec.sboxNames.put(AttributeOids.paramSetD, "E-D");
        GostParameterSpec.sboxNames.put(HashOids.paramSetZ, "Param-Z");
    }

    public GostParameterSpec(final ObjectIdentifier obj, final byte[] array) {
        final String sbox = (String) GostParameterSpec.sboxNames.get(obj);
        if (sbox == null) {
            throw new IllegalArgumentException("unknown OID: " + obj);
        }
        // The name is normalized before the lookup, so the key must match the normalized form used
        // by SBoxTables.
        final byte[] table = (byte[]) SBoxTables.sboxes.get(StringNormalizer.normalize(sbox));
        if (table == null) {
            throw new IllegalArgumentException("Unknown S-Box - possible types: \"Default\", \"E-Test\", \"E-A\", \"E-B\", \"E-C\", \"E-D\", \"Param-Z\", \"D-Test\", \"D-A\".");
        }
        ByteArrays.copy(table);
        ByteArrays.copy(array);
    }
}
