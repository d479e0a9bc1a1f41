/*
 * Abstract base for keyed layout attribute sets. Subclasses report their keys, clone themselves,
 * load from XML attributes and write values into per-key curves, while the base holds start and
 * end ids and a custom attribute map.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

public abstract class LayoutAttributes {

    public int startId = -1;
    public int endId = -1;
    public HashMap<String, CustomAttribute> constraints;

    public LayoutAttributes copyFrom(LayoutAttributes layoutAttributes)
    {
        this.startId = layoutAttributes.startId;
        this.endId = layoutAttributes.endId;
        // The map reference is shared rather than copied, so later edits through either object
        // show in both.
        this.constraints = layoutAttributes.constraints;
        return this;
    }

    public abstract void addKeys(HashSet<String> keys);

    public void addValues(HashMap<String, Integer> values)
    {
    }

    @Override
    public abstract LayoutAttributes clone();

    public abstract void applyTo(HashMap<String, AttributeCurve> output);

    public abstract void loadFromAttributes(Context context, AttributeSet attributes);
}
