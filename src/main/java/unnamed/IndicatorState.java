/*
 * Mutable holder for an indicator's position, label text and min/max flags; toString prints the
 * text and both flags but not the position.
 */
package unnamed;

public final class IndicatorState {
    public float position;
    public String indicatorText;
    public boolean isMin;
    public boolean isMax;

    public final String toString() {
        StringBuilder builder = StringHelpers.newBuilderFrom("indicatorText: ");
        builder.append(indicatorText);
        builder.append(" ,isMin: ");
        builder.append(isMin);
        builder.append(" ,isMax: ");
        builder.append(isMax);
        return builder.toString();
    }
}
