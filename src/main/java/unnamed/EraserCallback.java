package unnamed;

/**
 * The eraser that the eraser's menus drive: brush size (or auto tolerance) and cursor offset.
 * permanent values are also stored as the next session's defaults.
 */
public interface EraserCallback {
    void setBrushSize(int size, boolean permanent);

    void setOffset(int offset, boolean permanent);
}
