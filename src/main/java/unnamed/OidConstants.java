/*
 * Interns a set of object identifiers when the class is first initialized and keeps some of them
 * as constants. Static field initializers and the static block run in source order, so the three
 * identifiers at the top are interned first. The block then interns the rest, storing a few in the
 * remaining final fields and discarding the others, whose only effect is the intern call itself.
 * Reading any constant here runs the whole block.
 */
package unnamed;

/**
 * Constants relating to OIDs.
 */
public final class OidConstants {

    public static final ObjectIdentifier primaryOid = OiwObjectIdentifiers.oiwSecurityIdsA.intern();

    public static final ObjectIdentifier secondaryOid = CertificateOids.desEde3Cbc.intern();

    public static final ObjectIdentifier tertiaryOid = CertificateOids.rc2Cbc.intern();

    /**
     * Final fields without initializers must each be assigned exactly once in the static block
     * below; dropping one of those assignments stops compilation.
     */
    public static final ObjectIdentifier legacyOid;

    public static final ObjectIdentifier aes128CbcOid;
    public static final ObjectIdentifier aes192CbcOid;
    public static final ObjectIdentifier aes256CbcOid;
    public static final ObjectIdentifier camellia128CbcOid;
    public static final ObjectIdentifier camellia192CbcOid;
    public static final ObjectIdentifier camellia256CbcOid;
    public static final ObjectIdentifier seedCbcOid;

    // Interns the remaining identifiers as a side effect of class initialization.
    static {
        // Built from a dotted string rather than taken from an existing constant; its interned
        // result is not stored.
        new ObjectIdentifier("1.3.6.1.4.1.188.7.1.1.2").intern();
        legacyOid = new ObjectIdentifier("1.2.840.113533.7.66.10").intern();
        aes128CbcOid = NameOids.aes128Cbc.intern();
        aes192CbcOid = NameOids.aes192Cbc.intern();
        aes256CbcOid = NameOids.aes256Cbc.intern();
        // The return values of these calls are discarded, so each line exists only for the
        // interning it performs.
        NameOids.aes128Ccm.intern();
        NameOids.aes192Ccm.intern();
        NameOids.aes256Ccm.intern();
        NameOids.aes128Gcm.intern();
        NameOids.aes192Gcm.intern();
        NameOids.aes256Gcm.intern();
        camellia128CbcOid = ExtensionOids.camellia128Cbc.intern();
        camellia192CbcOid = ExtensionOids.camellia192Cbc.intern();
        camellia256CbcOid = ExtensionOids.camellia256Cbc.intern();
        GostOids.gost28147.intern();
        seedCbcOid = PolicyOids.seedCbc.intern();
        CertificateOids.desEde3Wrap.intern();
        NameOids.aes128Wrap.intern();
        NameOids.aes192Wrap.intern();
        NameOids.aes256Wrap.intern();
        ExtensionOids.camellia128Wrap.intern();
        ExtensionOids.camellia192Wrap.intern();
        ExtensionOids.camellia256Wrap.intern();
        PolicyOids.seedWrap.intern();
        GostOids.keyAgreement.intern();
        GostOids.keyAgreementEphemeral.intern();
        AnsiOids.dhSinglePassSha1Kdf.intern();
        AnsiOids.cofactorSha1Kdf.intern();
        AnsiOids.mqvSha1Kdf.intern();
        EcSchemeOids.stdDhSha224Kdf.intern();
        EcSchemeOids.cofactorDhSha224Kdf.intern();
        EcSchemeOids.mqvSha224Kdf.intern();
        EcSchemeOids.stdDhSha256Kdf.intern();
        EcSchemeOids.cofactorDhSha256Kdf.intern();
        EcSchemeOids.mqvSha256Kdf.intern();
        EcSchemeOids.stdDhSha384Kdf.intern();
        EcSchemeOids.cofactorDhSha384Kdf.intern();
        EcSchemeOids.mqvSha384Kdf.intern();
        EcSchemeOids.stdDhSha512Kdf.intern();
        EcSchemeOids.cofactorDhSha512Kdf.intern();
        EcSchemeOids.mqvSha512Kdf.intern();
        GostOids.keyWrap.intern();
        RosstandartOids.keyAgreement256.intern();
        RosstandartOids.keyAgreement512.intern();
        ObjectIdentifier arcAlias = BaseOids.arc;
        ObjectIdentifier arcAliasSecond = BaseOids.arc;
        ObjectIdentifier arcAliasThird = BaseOids.arc;
        ObjectIdentifier arcAliasFourth = BaseOids.arc;
        ObjectIdentifier pkcsArcAlias = CertificateOids.pkcsArc;
        ObjectIdentifier pkcsArcAliasSecond = CertificateOids.pkcsArc;
        ObjectIdentifier pkcsArcAliasThird = CertificateOids.pkcsArc;
        // Digest algorithm identifiers are interned after the key agreement ones, and none is kept
        // in a field here.
        OiwObjectIdentifiers.sha1.intern();
        NameOids.sha224.intern();
        NameOids.sha256.intern();
        NameOids.sha384.intern();
        NameOids.sha512.intern();
        CertificateOids.md5.intern();
        GostOids.digest.intern();
        RosstandartOids.digest256.intern();
        RosstandartOids.digest512.intern();
        TeletrustOids.ripemd128.intern();
        TeletrustOids.ripemd160.intern();
        TeletrustOids.ripemd256.intern();
    }
}
