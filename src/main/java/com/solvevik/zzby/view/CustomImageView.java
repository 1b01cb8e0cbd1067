/*
 * Plain ImageView subclass with the two standard constructors; it adds no behaviour of its own, so
 * it acts like ImageView.
 */
package com.solvevik.zzby.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** ImageView of a gallery item (GalleryAdapter). */
public class CustomImageView extends ImageView {
    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
