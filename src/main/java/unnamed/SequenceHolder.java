/*
 * Wraps a two-element ASN.1 sequence, with element 0 cast to an object identifier header and
 * element 1 kept as the payload, and encodes them back in that same order.
 */
package unnamed;

public final class SequenceHolder extends ASN1Encodable {

  public ASN1Object payload;
  public ObjectIdentifier header;

  public SequenceHolder(ASN1Helper ASN1Helper) {
    // A first element that is not an ObjectIdentifier throws ClassCastException.
    this.header = (ObjectIdentifier) ASN1Helper.getObjectAt(0);
    this.payload = ASN1Helper.getObjectAt(1);
  }

  @Override
  public final ASN1Primitive toASN1Primitive() {
    ExtensionBuilder v = new ExtensionBuilder(2);
    v.add(this.header);
    v.add(this.payload);
    return new CompositeDataNode(v);
  }
}
