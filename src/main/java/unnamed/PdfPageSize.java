package unnamed;

import java.util.Arrays;

/**
 * A page rectangle stored as a four-entry PdfArray in points: lower-left x, lower-left y,
 * upper-right x, upper-right y. LETTER is 612 by 792, which is 8.5 by 11 inches at 72 points per
 * inch.
 */
public final class PdfPageSize implements RequestProvider {
    public static final PdfPageSize LETTER = new PdfPageSize(612.0f, 792.0f);
    public final PdfArray rect;

    static {
        new PdfPageSize(612.0f, 1008.0f);
        new PdfPageSize(2383.937f, 3370.3938f);
        new PdfPageSize(1683.7795f, 2383.937f);
        new PdfPageSize(1190.5513f, 1683.7795f);
        new PdfPageSize(841.8898f, 1190.5513f);
        new PdfPageSize(595.27563f, 841.8898f);
        new PdfPageSize(419.52756f, 595.27563f);
        new PdfPageSize(297.63782f, 419.52756f);
    }

    public PdfPageSize(float width, float height) {
        this.rect = new PdfArray();
        this.rect.addItem(new DecimalNumber(0.0f));
        this.rect.addItem(new DecimalNumber(0.0f));
        this.rect.addItem(new DecimalNumber(width + 0.0f));
        this.rect.addItem(new DecimalNumber(0.0f + height));
    }

    public PdfPageSize(PdfArray pdfArray) {
        // copyOf pads a short array with zeros and drops extra entries. The corners are then
        // normalized, so [100, 200, 0, 0] becomes [0, 0, 100, 200].
        float[] floatArray = Arrays.copyOf(pdfArray.toFloatArray(), 4);
        this.rect = new PdfArray();
        this.rect.addItem(new DecimalNumber(Math.min(floatArray[0], floatArray[2])));
        this.rect.addItem(new DecimalNumber(Math.min(floatArray[1], floatArray[3])));
        this.rect.addItem(new DecimalNumber(Math.max(floatArray[0], floatArray[2])));
        this.rect.addItem(new DecimalNumber(Math.max(floatArray[1], floatArray[3])));
    }

    @Override
    public final NumberBase getPdfObject() {
        return this.rect;
    }

    @Override
    public final String toString() {
        // LETTER prints as "[0.0,0.0,612.0,792.0]". Every item must be a ParsedNumber.
        StringBuilder stringBuilder = StringHelpers.newBuilderFrom("[");
        stringBuilder.append(((ParsedNumber) this.rect.getItem(0)).floatValue());
        stringBuilder.append(",");
        stringBuilder.append(((ParsedNumber) this.rect.getItem(1)).floatValue());
        stringBuilder.append(",");
        stringBuilder.append(((ParsedNumber) this.rect.getItem(2)).floatValue());
        stringBuilder.append(",");
        stringBuilder.append(((ParsedNumber) this.rect.getItem(3)).floatValue());
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
