/*
 * Reads a four-element sequence by position: version, recipient identifier, key encryption
 * algorithm and encrypted key. d writes the fields back in that same order into a
 * CompositeDataNode.
 */
package unnamed;

public final class k61 extends x {
    public bl2 recipientIdentifier;
    public u version;
    public w4 keyEncryptionAlgorithm;
    public a0 encryptedKey;

    public k61(ASN1Helper sequence) {
        // Elements 0 and 3 are plain casts, so an element of another type throws
        // ClassCastException.
        this.version = (u) sequence.getObjectAt(0);
        k obj = sequence.getObjectAt(1);
        // Element 1 is kept when null or already bl2, wrapped in bl2 when it is h31, a0 or d0, and
        // otherwise rejected with an IllegalArgumentException naming its class.
        if (obj == null || (obj instanceof bl2)) {
            this.recipientIdentifier = (bl2) obj;
        } else if (obj instanceof h31) {
            this.recipientIdentifier = new bl2((h31) obj);
        } else if (obj instanceof a0) {
            this.recipientIdentifier = new bl2((a0) obj);
        } else if (obj instanceof d0) {
            this.recipientIdentifier = new bl2((d0) obj);
        } else {
            throw new IllegalArgumentException("Illegal object in RecipientIdentifier: " + obj.getClass().getName());
        }
        this.keyEncryptionAlgorithm = w4.j(sequence.getObjectAt(2));
        this.encryptedKey = (a0) sequence.getObjectAt(3);
    }

    @Override
    public d0 d() {
        ExtensionBuilder vector = new ExtensionBuilder(4);
        vector.add(this.version);
        vector.add(this.recipientIdentifier);
        vector.add(this.keyEncryptionAlgorithm);
        vector.add(this.encryptedKey);
        return new CompositeDataNode(vector);
    }
}
