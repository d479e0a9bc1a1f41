// Stands in for the background remover library's image card (com.optimumbrew.obbackgroundremover),
// which can't be had: a card that keeps the width:height ratio of the image it shows.
package com.optimumbrew.obbackgroundremover.ui.view;

import android.content.Context;

import androidx.cardview.widget.CardView;

public class ObBgRemoverMyCardView extends CardView {

    public float imageWidth;
    public float imageHeight;
    /** Width divided by height; 0 lets the card take the size it is given. */
    public double aspectRatio;

    public ObBgRemoverMyCardView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (height == 0 || width / (double) height < aspectRatio) {
                height = (int) Math.round(width / aspectRatio);
            } else {
                width = (int) Math.round(height * aspectRatio);
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
