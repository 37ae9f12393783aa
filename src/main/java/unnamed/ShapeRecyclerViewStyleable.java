/*
 * Maps each ShapeStyleable getter to its index in the generated ShapeRecyclerView styleable array,
 * so the shared shape getters can read a recycler view's attributes. It implements only
 * ShapeStyleable, so unlike the radio button mapping it has no text or button indices. Each getter
 * returns a compile-time constant and keeps no state. The indices make sense only against a
 * TypedArray obtained with the ShapeRecyclerView array.
 */
package unnamed;

import com.hjq.shape.R;

public final class ShapeRecyclerViewStyleable implements ShapeStyleable {

    @Override
    public int getTopLeftRadiusIndex() {
        // The four per-corner radius indices here and the single radius index below all point into
        // the ShapeRecyclerView array, never the radio button one.
        return R.styleable.ShapeRecyclerView_shape_topLeftRadius;
    }

    @Override
    public int getSolidColorIndex() {
        // Solid colour has a plain index plus pressed, focused, selected and disabled variants,
        // but no checked one, unlike the radio button mapping.
        return R.styleable.ShapeRecyclerView_shape_solidColor;
    }

    @Override
    public int getCenterColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_centerColor;
    }

    @Override
    public int getSolidFocusedColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_solidFocusedColor;
    }

    @Override
    public int getSolidPressedColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_solidPressedColor;
    }

    @Override
    public int getGradientTypeIndex() {
        // The shape gradient spreads over the type, radius, angle, centre x and y, use-level, and
        // start, center and end colour indices.
        return R.styleable.ShapeRecyclerView_shape_gradientType;
    }

    @Override
    public int getGradientRadiusIndex() {
        return R.styleable.ShapeRecyclerView_shape_gradientRadius;
    }

    @Override
    public int getUseLevelIndex() {
        return R.styleable.ShapeRecyclerView_shape_useLevel;
    }

    @Override
    public int getThicknessRatioIndex() {
        return R.styleable.ShapeRecyclerView_shape_thicknessRatio;
    }

    @Override
    public int getStrokeStartColorIndex() {
        // Stroke gradient colours have their own start, center and end indices, distinct from the
        // shape gradient colours.
        return R.styleable.ShapeRecyclerView_shape_strokeStartColor;
    }

    @Override
    public int getTopRightRadiusIndex() {
        return R.styleable.ShapeRecyclerView_shape_topRightRadius;
    }

    @Override
    public int getShadowColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_shadowColor;
    }

    @Override
    public int getBottomRightRadiusIndex() {
        return R.styleable.ShapeRecyclerView_shape_bottomRightRadius;
    }

    @Override
    public int getRadiusIndex() {
        return R.styleable.ShapeRecyclerView_shape_radius;
    }

    @Override
    public int getStrokePressedColorIndex() {
        // Stroke colour states are pressed, selected, disabled and focused; there is no checked
        // stroke index here.
        return R.styleable.ShapeRecyclerView_shape_strokePressedColor;
    }

    @Override
    public int getStrokeWidthIndex() {
        return R.styleable.ShapeRecyclerView_shape_strokeWidth;
    }

    @Override
    public int getCenterXIndex() {
        return R.styleable.ShapeRecyclerView_shape_centerX;
    }

    @Override
    public int getEndColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_endColor;
    }

    @Override
    public int getShadowOffsetXIndex() {
        return R.styleable.ShapeRecyclerView_shape_shadowOffsetX;
    }

    @Override
    public int getStrokeSelectedColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_strokeSelectedColor;
    }

    @Override
    public int getStrokeDisabledColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_strokeDisabledColor;
    }

    @Override
    public int getShadowSizeIndex() {
        // Shadow attributes are four indices: colour, size, and x and y offset.
        return R.styleable.ShapeRecyclerView_shape_shadowSize;
    }

    @Override
    public int getShadowOffsetYIndex() {
        return R.styleable.ShapeRecyclerView_shape_shadowOffsetY;
    }

    @Override
    public int getBottomLeftRadiusIndex() {
        return R.styleable.ShapeRecyclerView_shape_bottomLeftRadius;
    }

    @Override
    public int getInnerRadiusIndex() {
        // Inner radius and thickness each have an absolute index and a ratio index.
        return R.styleable.ShapeRecyclerView_shape_innerRadius;
    }

    @Override
    public int getHeightIndex() {
        return R.styleable.ShapeRecyclerView_shape_height;
    }

    @Override
    public int getAngleIndex() {
        return R.styleable.ShapeRecyclerView_shape_angle;
    }

    @Override
    public int getSolidDisabledColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_solidDisabledColor;
    }

    @Override
    public int getStrokeEndColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_strokeEndColor;
    }

    @Override
    public int getDashGapIndex() {
        // Dash gap pairs with the dash width index further down.
        return R.styleable.ShapeRecyclerView_shape_dashGap;
    }

    @Override
    public int getInnerRadiusRatioIndex() {
        return R.styleable.ShapeRecyclerView_shape_innerRadiusRatio;
    }

    @Override
    public int getCenterYIndex() {
        return R.styleable.ShapeRecyclerView_shape_centerY;
    }

    @Override
    public int getStrokeFocusedColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_strokeFocusedColor;
    }

    @Override
    public int getShapeIndex() {
        // This constant alone is named ShapeRecyclerView_shape, with no further suffix.
        return R.styleable.ShapeRecyclerView_shape;
    }

    @Override
    public int getWidthIndex() {
        // Width pairs with the height index above.
        return R.styleable.ShapeRecyclerView_shape_width;
    }

    @Override
    public int getStrokeCenterColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_strokeCenterColor;
    }

    @Override
    public int getStartColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_startColor;
    }

    @Override
    public int getStrokeColorIndex() {
        return R.styleable.ShapeRecyclerView_shape_strokeColor;
    }

    @Override
    public int getThicknessIndex() {
        return R.styleable.ShapeRecyclerView_shape_thickness;
    }

    @Override
    public int getDashWidthIndex() {
        return R.styleable.ShapeRecyclerView_shape_dashWidth;
    }

    @Override
    public int getSolidSelectedColorIndex() {
        // The selected solid colour index completes the set of solid-state variants listed with
        // the plain solid colour.
        return R.styleable.ShapeRecyclerView_shape_solidSelectedColor;
    }

}
