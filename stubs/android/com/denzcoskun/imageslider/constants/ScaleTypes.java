// Stand-in for the scale types of the image slider library com.denzcoskun:ImageSlideshow, which no
// registry serves. Only the values the app uses.
package com.denzcoskun.imageslider.constants;

import android.widget.ImageView;

/**
 * How a slide's image fills the slider.
 */
public enum ScaleTypes {
    FIT(ImageView.ScaleType.FIT_XY),
    CENTER_INSIDE(ImageView.ScaleType.CENTER_INSIDE);

    private final ImageView.ScaleType scaleType;

    ScaleTypes(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ImageView.ScaleType toImageViewScaleType() {
        return scaleType;
    }
}
