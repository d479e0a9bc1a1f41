/*
 * Adapts an ArrayMap to MapCollections by forwarding each col hook to the map, so the collection
 * views the base class builds read and change that same backing map.
 */
package unnamed;

import java.util.Map;

public final class ArrayMapAdapter extends MapCollections<Object, Object> {
    public final ArrayMap map;

    public ArrayMapAdapter(ArrayMap map2) {
        this.map = map2;
    }

    @Override
    public void colClear() {
        this.map.clear();
    }

    @Override
    public Object colGetEntry(int i, int i2) {
        // Pair i takes two adjacent slots at (i << 1) + i2, so i2 selects the slot within the
        // pair; with i = 3 and i2 = 1 this reads mArray[7].
        return this.map.mArray[(i << 1) + i2];
    }

    @Override
    public Map<Object, Object> colGetMap() {
        return this.map;
    }

    @Override
    public int colGetSize() {
        return this.map.mSize;
    }

    @Override
    public int colIndexOfKey(Object obj) {
        return this.map.indexOfKey(obj);
    }

    @Override
    public int colIndexOfValue(Object obj) {
        return this.map.indexOfValue(obj);
    }

    @Override
    public void colPut(Object obj, Object obj2) {
        this.map.put(obj, obj2);
    }

    @Override
    public void colRemoveAt(int i) {
        this.map.removeAt(i);
    }

    @Override
    public Object colSetValue(int i, Object obj) {
        return this.map.setValueAt(i, obj);
    }
}
