package unnamed;

public interface OiwObjectIdentifiers {
    /**
     * Interface fields initialize in textual order, so these constructors run in this sequence
     * when the interface is first initialized.
     */
    public static final ObjectIdentifier  oiwSecurityIdsA = createSecurityIdA();

    // Builds the identifiers of this range in order; only the last one is kept.
    public static ObjectIdentifier createSecurityIdA() {
        new ObjectIdentifier("1.3.14.3.2.2");
        new ObjectIdentifier("1.3.14.3.2.3");
        new ObjectIdentifier("1.3.14.3.2.4");
        new ObjectIdentifier("1.3.14.3.2.6");
        return new ObjectIdentifier("1.3.14.3.2.7");
    }

    public static final ObjectIdentifier  oiwSecurityIdsB = createSecurityIdB();

    // Builds the identifiers of this range in order; only the last one is kept.
    public static ObjectIdentifier createSecurityIdB() {
        new ObjectIdentifier("1.3.14.3.2.8");
        new ObjectIdentifier("1.3.14.3.2.9");
        new ObjectIdentifier("1.3.14.3.2.17");
        return new ObjectIdentifier("1.3.14.3.2.26");
    }

    public static final ObjectIdentifier  oiwSecurityIdC = new ObjectIdentifier("1.3.14.3.2.27");
    public static final ObjectIdentifier  oiwSecurityIdD = new ObjectIdentifier("1.3.14.3.2.29");

    /**
     * initialize builds one identifier and discards it; this field only records that the call ran.
     */
    public static final boolean initialized = initialize();

    public static boolean initialize() {
        new ObjectIdentifier("1.3.14.7.2.1.1");
        return true;
    }
}
