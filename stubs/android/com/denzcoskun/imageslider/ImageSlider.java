// Stand-in for the slider view of the image slider library com.denzcoskun:ImageSlideshow, which no
// registry serves. Written from the app's calls: a view that shows the slides' images one at a time.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows one slide at a time, loaded with Picasso, and moves to the next slide every few seconds or
 * on a tap.
 */
public class ImageSlider extends ViewFlipper {

    private static final int SLIDE_INTERVAL_MS = 3000;

    public ImageSlider(Context context) {
        this(context, null);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(SLIDE_INTERVAL_MS);
        setAutoStart(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getChildCount() > 1) {
                    showNext();
                }
            }
        });
    }

    /**
     * Shows these slides, each with its own scale type.
     */
    public void setImageList(List<SlideModel> imageList) {
        setImageList(imageList, null);
    }

    /**
     * Shows these slides; a given scale type applies to every slide.
     */
    public void setImageList(List<SlideModel> imageList, ScaleTypes scaleType) {
        stopFlipping();
        removeAllViews();
        for (SlideModel slide : imageList) {
            if (slide.getImageUrl() == null || slide.getImageUrl().trim().isEmpty()) {
                continue;
            }
            ScaleTypes type = scaleType != null ? scaleType : slide.getScaleType();
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(type != null ? type.toImageViewScaleType() : ImageView.ScaleType.FIT_XY);
            imageView.setContentDescription(slide.getImageUrl());
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Picasso.get().load(slide.getImageUrl()).into(imageView);
        }
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
