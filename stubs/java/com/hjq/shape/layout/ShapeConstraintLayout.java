// Stand-in for hjq ShapeView (com.hjq.shape): a ConstraintLayout with a shape_* background that
// can be changed through getShapeDrawableBuilder().
package com.hjq.shape.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.hjq.shape.R;
import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * Its background reads only the shape_ solid colour, stroke and radius, fewer attributes than the
 * library supports.
 */
public class ShapeConstraintLayout extends ConstraintLayout {
    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeConstraintLayout);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, a, R.styleable.ShapeConstraintLayout_shape_solidColor,
                R.styleable.ShapeConstraintLayout_shape_strokeColor, R.styleable.ShapeConstraintLayout_shape_strokeWidth,
                R.styleable.ShapeConstraintLayout_shape_radius);
        a.recycle();
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
