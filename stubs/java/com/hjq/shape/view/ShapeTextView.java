// Stand-in for hjq ShapeView (com.hjq.shape): a TextView with a shape_* background.
package com.hjq.shape.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;
import com.hjq.shape.R;
import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * Unlike the library, this view keeps no shape builder for later background changes.
 */
public class ShapeTextView extends AppCompatTextView {
    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        new ShapeDrawableBuilder(this, a, R.styleable.ShapeTextView_shape_solidColor, R.styleable.ShapeTextView_shape_strokeColor,
                R.styleable.ShapeTextView_shape_strokeWidth, R.styleable.ShapeTextView_shape_radius);
        a.recycle();
    }
}
