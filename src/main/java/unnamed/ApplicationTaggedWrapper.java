/*
 * Wraps an ASN.1 tagged object whose tag class is application and stands in for it. Encoding,
 * length, constructedness and element lookup are all forwarded to the wrapped object, and DER and
 * DL conversions rewrap the converted inner object.
 */
package unnamed;

import java.io.IOException;

public abstract class ApplicationTaggedWrapper extends Asn1Object {
    public final Asn1Object wrapped;

    public ApplicationTaggedWrapper(Asn1Object asn1Object) {
        // Super receives the wrapped object's explicitness, class, number and content, so this
        // wrapper reports exactly the same tag.
        super(asn1Object.explicitness, asn1Object.tagClass, asn1Object.tagNo, asn1Object.obj);
        int tagClass = asn1Object.tagClass;
        // only application-class tags (64) can be wrapped
        if (64 != tagClass) {
            throw new IllegalArgumentException();
        }
        this.wrapped = asn1Object;
    }

    @Override
    public final ASN1Helper getElement(ASN1Primitive aSN1Primitive) {
        return this.wrapped.getElement(aSN1Primitive);
    }

    @Override
    public final void encode(OutputEncoder out, boolean z) throws IOException {
        this.wrapped.encode(out, z);
    }

    @Override
    public final boolean isConstructed() {
        return this.wrapped.isConstructed();
    }

    @Override
    public final int encodedLength(boolean z) {
        return this.wrapped.encodedLength(z);
    }

    @Override
    public ASN1Primitive toDerPrimitive() {
        // The inner object is converted first, and the result is cast back to Asn1Object so the
        // DER-specific wrapper can hold it.
        return new DerTaggedWrapper((Asn1Object) this.wrapped.toDerPrimitive());
    }

    @Override
    public ASN1Primitive toDlPrimitive() {
        return new DlTaggedWrapper((Asn1Object) this.wrapped.toDlPrimitive());
    }
}
