// Stand-in for hjq ShapeView (com.hjq.shape): builds a view's background from a solid colour, a
// stroke and a corner radius.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeDrawableBuilder {
    private final View view;
    private int solidColor, strokeColor, strokeWidth;
    private float radius;

    /** Reads the four shape attributes at the given styleable indexes; applies them when the view sets any. */
    public ShapeDrawableBuilder(View view, TypedArray a, int solidColor, int strokeColor, int strokeWidth, int radius) {
        this.view = view;
        this.solidColor = a.getColor(solidColor, 0);
        this.strokeColor = a.getColor(strokeColor, 0);
        this.strokeWidth = a.getDimensionPixelSize(strokeWidth, 0);
        this.radius = a.getDimension(radius, 0);
        if (a.getIndexCount() > 0) build();
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /** Sets the built drawable as the view's background. */
    public void build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
