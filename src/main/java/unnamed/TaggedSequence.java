/*
 * Reads a sequence of two or three elements into fields and writes them back in the same order,
 * wrapping the optional third element in a length-delimited field.
 */
package unnamed;

public final class TaggedSequence extends EncodableObject{
   public ObjectIdentifier              first    ;
   public AlgorithmDescriptor           second   ;
   public ComponentSet third    ;

   public TaggedSequence(ASN1Helper sequence)
   {
      // Fewer than two elements throws, and a wrong type at index 0 fails the cast with a
      // ClassCastException.
      if (sequence.size() < 2)
      {
         throw new IllegalArgumentException("Truncated Sequence Found");
      }

      this.first = (ObjectIdentifier)sequence.getObjectAt(0);

      this.second = AlgorithmDescriptor.getInstance(sequence.getObjectAt(1));

      // Elements past index 2 are ignored; with exactly two, third stays null and toPrimitive
      // emits two elements.
      if (sequence.size() > 2)
      {
         this.third = ComponentSet.getInstance((Asn1Object) sequence.getObjectAt(2), false);
      }
   }

    @Override
    public final PrimitiveObject toPrimitive() {
      EncodableList vector = new EncodableList(3);
      vector.add(this.first);
      vector.add(this.second);

      ComponentSet third = this.third;
      if (third != null)
      {
         vector.add(new LengthDelimitedField(third));
      }

      return new SequenceObject(vector);
   }

}
