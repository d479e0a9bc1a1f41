/*
 * Ordered list of PDF objects that can resolve indirect wrappers on read and writes itself through
 * a PdfWriter. Reads index the backing ArrayList directly, so out-of-range indexes throw, except
 * in getIntOrDefault. writeTo decides for each entry whether to write the value inline or to queue
 * it as a separate object and write a reference.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class PdfArray extends NumberBase implements Iterable<NumberBase>, Resettable {
    /**
     * May hold nulls, IndirectObject wrappers and PdfNull entries, which getDirectItem and writeTo
     * each handle in their own way.
     */
    public final ArrayList items = new ArrayList();

    public final void addItem(NumberBase base) {
        this.items.add(base);
    }

    public final NumberBase getItem(int i) {
        return (NumberBase) this.items.get(i);
    }

    /**
     * Returns the number at i when that entry is a PdfNumber, otherwise the fallback; with two
     * items, index 5 returns i2. Indirect wrappers are not resolved, so they also give i2, and a
     * negative i still throws.
     */
    public final int getIntOrDefault(int i, int i2) {
        if (i < size()) {
            Object item = this.items.get(i);
            if (item instanceof PdfNumber) {
                i2 = ((PdfNumber) item).intValue();
            }
        }
        return i2;
    }

    /**
     * Unwraps one level of IndirectObject, and returns null for a PdfNull or an empty slot.
     */
    public final NumberBase getDirectItem(int i) {
        NumberBase base = (NumberBase) this.items.get(i);
        if (base instanceof IndirectObject) {
            base = ((IndirectObject) base).object;
        }
        if (base instanceof PdfNull) {
            return null;
        }
        return base;
    }

    @Override // unnamed.Resettable
    public final void reset() {
    }

    public final NumberBase removeItemAt(int i) {
        return (NumberBase) this.items.remove(i);
    }

    public final boolean removeItem(NumberBase base) {
        return this.items.remove(base);
    }

    /**
     * Any entry that is not a number, including nulls, becomes 0.0f, so the result always has
     * size() entries; for example [1, name, 3] gives {1, 0, 3}.
     */
    public final float[] toFloatArray() {
        int size = size();
        float[] fArr = new float[size];
        for (int i = 0; i < size; i++) {
            NumberBase directItem = getDirectItem(i);
            if (directItem instanceof PdfNumber) {
                fArr[i] = ((PdfNumber) directItem).floatValue();
            } else {
                fArr[i] = 0.0f;
            }
        }
        return fArr;
    }

    @Override // java.lang.Iterable
    public final Iterator<NumberBase> iterator() {
        return this.items.iterator();
    }

    public final int size() {
        return this.items.size();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "COSArray{" + this.items + "}";
    }

    @Override // unnamed.NumberBase
    public final Object writeTo(PdfVisitor visitor) throws IOException {
        PdfWriter writer = (PdfWriter) visitor;
        writer.output.write(PdfWriter.ARRAY_OPEN);
        Iterator<NumberBase> it = iterator();
        int i = 0;
        while (it.hasNext()) {
            NumberBase base = it.next();
            // A direct dictionary is written inline; any other dictionary is queued and replaced
            // by a reference.
            if (base instanceof PdfDictionary) {
                if (base.direct) {
                    writer.writeDictionary((PdfDictionary) base);
                } else {
                    writer.queueObject(base);
                    writer.writeReference(base);
                }
            } else if (!(base instanceof IndirectObject)) {
                if (base == null) {
                    base = PdfNull.INSTANCE;
                }
                base.writeTo(writer);
            } else {
                NumberBase base2 = ((IndirectObject) base).object;
                // A reference is kept when references are forced, when the target is a dictionary,
                // or when the target is null; otherwise the target is written inline.
                if (writer.forceReferences || (base2 instanceof PdfDictionary) || base2 == null) {
                    writer.queueObject(base);
                    writer.writeReference(base);
                } else {
                    base2.writeTo(writer);
                }
            }
            i++;
            // Separators go only between entries, so 12 items give ten separators and one line
            // break, placed after the tenth item.
            if (it.hasNext()) {
                // Break the line after every ten entries
                if (i % 10 == 0) {
                    writer.output.writeLineBreak();
                } else {
                    writer.output.write(PdfWriter.SEPARATOR);
                }
            }
        }
        writer.output.write(PdfWriter.ARRAY_CLOSE);
        writer.output.writeLineBreak();
        return null;
    }
}
