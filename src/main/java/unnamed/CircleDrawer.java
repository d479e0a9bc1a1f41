/*
 * Draws one filled circle per slider cell, colouring the cells at the configured min, max or
 * default index apart from the rest. The variant given to the constructor picks the cell subtype:
 * 0 expects a CircleCell and changes only the colour, and any other value expects a BorderedCell
 * and also swaps the radius. Radius, colours and indices come from the ItemSpec config supplied at
 * construction.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class CircleDrawer extends CellDrawer {
    /**
     * 0 selects the CircleCell branch; every other value falls to the BorderedCell branch.
     */
    public final int variant;

    public CircleDrawer(Paint paint, ItemSpec settings, int variant) {
        super(paint, settings);
        this.variant = variant;
    }

    /**
     * A cell of the wrong subtype for the variant draws nothing and returns. leftX and topY are
     * passed to drawCircle as the centre, not as a corner.
     */
    public final void drawMarker(Canvas canvas, SliderCell cell, int index, int leftX, int topY) {
        switch (this.variant) {
            case 0:
                if (cell instanceof CircleCell) {
                    CircleCell circleCell = (CircleCell) cell;
                    ItemSpec settings = (ItemSpec) this.config;
                    float cellRadius = settings.mCellRadius;
                    int cellColor = settings.mOriginalCellColor;
                    int initMin = settings.mMinIndex;
                    int initMax = settings.mMaxIndex;
                    int initPos = settings.mDefaultSelectedItemPosition;
                    // In range mode the max index takes firstColor and the min index takes
                    // secondColor; otherwise the min index takes firstColor and the default
                    // position takes secondColor. Example: a range bar with min 2 and max 7 gives
                    // index 7 firstColor, index 2 secondColor and index 4 mOriginalCellColor. If
                    // min equals max, the max test runs first and wins.
                    if (settings.mIsRangeBar) {
                        if (index == initMax) {
                            cellColor = circleCell.firstColor;
                        } else if (index == initMin) {
                            cellColor = circleCell.secondColor;
                        }
                    } else if (index == initMin) {
                        cellColor = circleCell.firstColor;
                    } else if (index == initPos) {
                        cellColor = circleCell.secondColor;
                    }
                    ((Paint) paint).setColor(cellColor);
                    // setColor changes the Paint object itself, so the last drawn cell's colour
                    // stays on it after the call.
                    canvas.drawCircle((float) leftX, (float) topY, cellRadius, (Paint) paint);
                }
                return;
            default:
                if (cell instanceof BorderedCell) {
                    BorderedCell borderedCell = (BorderedCell) cell;
                    ItemSpec settings = (ItemSpec) this.config;
                    float cellRadius = settings.mCellRadius;
                    int cellColor = settings.mOriginalCellColor;
                    int initMin = settings.mMinIndex;
                    int initMax = settings.mMaxIndex;
                    int initPos = settings.mDefaultSelectedItemPosition;
                    // Same index rules as variant 0, but the radius changes along with the colour;
                    // indices that match no rule keep mCellRadius.
                    if (settings.mIsRangeBar) {
                        if (index == initMax) {
                            cellRadius = borderedCell.firstRadius;
                            cellColor = borderedCell.firstColor;
                        } else if (index == initMin) {
                            cellRadius = borderedCell.secondRadius;
                            cellColor = borderedCell.secondColor;
                        }
                    } else if (index == initMin) {
                        cellRadius = borderedCell.firstRadius;
                        cellColor = borderedCell.firstColor;
                    } else if (index == initPos) {
                        cellRadius = borderedCell.secondRadius;
                        cellColor = borderedCell.secondColor;
                    }
                    ((Paint) paint).setColor(cellColor);
                    canvas.drawCircle((float) leftX, (float) topY, cellRadius, (Paint) paint);
                }
                return;
        }
    }
}
