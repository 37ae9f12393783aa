/*
 * Maps each shape, text and button attribute getter to its index in the generated ShapeRadioButton
 * styleable array. A caller that holds this object only as ShapeStyleable, ButtonStyleable or
 * TextStyleable can then read a radio button's attributes without knowing their resource names.
 * Each getter only returns a compile-time R constant and holds no state, so one instance can serve
 * any number of views. The indices are positions within the ShapeRadioButton array and mean
 * something only for a TypedArray obtained with that same array.
 */
package unnamed;

import com.hjq.shape.R;

public final class ShapeRadioButtonStyleable implements ShapeStyleable, ButtonStyleable, TextStyleable {

    /**
     * Corner radii use four per-corner indices plus the single radius index further down, and all
     * five point into the same array.
     */
    @Override
    public int getTopLeftRadiusIndex() {
        return R.styleable.ShapeRadioButton_shape_topLeftRadius;
    }

    @Override
    public int getSolidColorIndex() {
        return R.styleable.ShapeRadioButton_shape_solidColor;
    }

    /**
     * Button drawables cover six states, each with its own index: default, pressed, checked,
     * disabled, focused and selected.
     */
    @Override
    public int getButtonSelectedDrawableIndex() {
        return R.styleable.ShapeRadioButton_shape_buttonSelectedDrawable;
    }

    @Override
    public int getCenterColorIndex() {
        return R.styleable.ShapeRadioButton_shape_centerColor;
    }

    @Override
    public int getSolidFocusedColorIndex() {
        return R.styleable.ShapeRadioButton_shape_solidFocusedColor;
    }

    @Override
    public int getTextColorIndex() {
        // Text colour has a plain index plus pressed, checked, disabled, focused and selected
        // variants, the same six states used for solid and stroke colours.
        return R.styleable.ShapeRadioButton_shape_textColor;
    }

    /**
     * The text gradient uses start, center and end colour indices together with the text gradient
     * orientation index.
     */
    @Override
    public int getTextEndColorIndex() {
        return R.styleable.ShapeRadioButton_shape_textEndColor;
    }

    @Override
    public int getSolidPressedColorIndex() {
        return R.styleable.ShapeRadioButton_shape_solidPressedColor;
    }

    @Override
    public int getTextPressedColorIndex() {
        return R.styleable.ShapeRadioButton_shape_textPressedColor;
    }

    /**
     * The shape gradient spreads over the type, radius, angle, centre x and y, use-level, and
     * start, center and end colour indices.
     */
    @Override
    public int getGradientTypeIndex() {
        return R.styleable.ShapeRadioButton_shape_gradientType;
    }

    @Override
    public int getGradientRadiusIndex() {
        return R.styleable.ShapeRadioButton_shape_gradientRadius;
    }

    @Override
    public int getUseLevelIndex() {
        return R.styleable.ShapeRadioButton_shape_useLevel;
    }

    @Override
    public int getThicknessRatioIndex() {
        return R.styleable.ShapeRadioButton_shape_thicknessRatio;
    }

    @Override
    public int getButtonPressedDrawableIndex() {
        return R.styleable.ShapeRadioButton_shape_buttonPressedDrawable;
    }

    @Override
    public int getStrokeStartColorIndex() {
        // Stroke gradient colours have their own start, center and end indices, apart from the
        // shape's start, center and end colours.
        return R.styleable.ShapeRadioButton_shape_strokeStartColor;
    }

    @Override
    public int getButtonCheckedDrawableIndex() {
        return R.styleable.ShapeRadioButton_shape_buttonCheckedDrawable;
    }

    @Override
    public int getTopRightRadiusIndex() {
        return R.styleable.ShapeRadioButton_shape_topRightRadius;
    }

    @Override
    public int getButtonDrawableIndex() {
        return R.styleable.ShapeRadioButton_shape_buttonDrawable;
    }

    @Override
    public int getShadowColorIndex() {
        return R.styleable.ShapeRadioButton_shape_shadowColor;
    }

    @Override
    public int getBottomRightRadiusIndex() {
        return R.styleable.ShapeRadioButton_shape_bottomRightRadius;
    }

    /**
     * Text stroke has this colour index and a size index further down, separate from the shape's
     * own stroke width.
     */
    @Override
    public int getTextStrokeColorIndex() {
        return R.styleable.ShapeRadioButton_shape_textStrokeColor;
    }

    @Override
    public int getRadiusIndex() {
        return R.styleable.ShapeRadioButton_shape_radius;
    }

    @Override
    public int getStrokePressedColorIndex() {
        return R.styleable.ShapeRadioButton_shape_strokePressedColor;
    }

    /**
     * Stroke width is a single index; the dash width and dash gap indices are kept separately.
     */
    @Override
    public int getStrokeWidthIndex() {
        return R.styleable.ShapeRadioButton_shape_strokeWidth;
    }

    @Override
    public int getCenterXIndex() {
        return R.styleable.ShapeRadioButton_shape_centerX;
    }

    @Override
    public int getEndColorIndex() {
        return R.styleable.ShapeRadioButton_shape_endColor;
    }

    @Override
    public int getShadowOffsetXIndex() {
        return R.styleable.ShapeRadioButton_shape_shadowOffsetX;
    }

    @Override
    public int getStrokeSelectedColorIndex() {
        return R.styleable.ShapeRadioButton_shape_strokeSelectedColor;
    }

    /**
     * Checked-state indices exist here but not in ShapeRecyclerViewStyleable, which has no checked
     * solid, stroke, text or button getters.
     */
    @Override
    public int getSolidCheckedColorIndex() {
        return R.styleable.ShapeRadioButton_shape_solidCheckedColor;
    }

    @Override
    public int getStrokeCheckedColorIndex() {
        return R.styleable.ShapeRadioButton_shape_strokeCheckedColor;
    }

    @Override
    public int getStrokeDisabledColorIndex() {
        return R.styleable.ShapeRadioButton_shape_strokeDisabledColor;
    }

    /**
     * Shadow settings are split into four indices: colour, size, and x and y offset.
     */
    @Override
    public int getShadowSizeIndex() {
        return R.styleable.ShapeRadioButton_shape_shadowSize;
    }

    @Override
    public int getShadowOffsetYIndex() {
        return R.styleable.ShapeRadioButton_shape_shadowOffsetY;
    }

    @Override
    public int getBottomLeftRadiusIndex() {
        return R.styleable.ShapeRadioButton_shape_bottomLeftRadius;
    }

    @Override
    public int getTextDisabledColorIndex() {
        return R.styleable.ShapeRadioButton_shape_textDisabledColor;
    }

    /**
     * Inner radius and thickness each have two indices, an absolute one and a ratio one.
     */
    @Override
    public int getInnerRadiusIndex() {
        return R.styleable.ShapeRadioButton_shape_innerRadius;
    }

    @Override
    public int getTextFocusedColorIndex() {
        return R.styleable.ShapeRadioButton_shape_textFocusedColor;
    }

    @Override
    public int getTextGradientOrientationIndex() {
        return R.styleable.ShapeRadioButton_shape_textGradientOrientation;
    }

    @Override
    public int getButtonFocusedDrawableIndex() {
        return R.styleable.ShapeRadioButton_shape_buttonFocusedDrawable;
    }

    @Override
    public int getTextStrokeSizeIndex() {
        return R.styleable.ShapeRadioButton_shape_textStrokeSize;
    }

    /**
     * Height pairs with the width index near the end of the class.
     */
    @Override
    public int getHeightIndex() {
        return R.styleable.ShapeRadioButton_shape_height;
    }

    @Override
    public int getAngleIndex() {
        return R.styleable.ShapeRadioButton_shape_angle;
    }

    @Override
    public int getSolidDisabledColorIndex() {
        return R.styleable.ShapeRadioButton_shape_solidDisabledColor;
    }

    @Override
    public int getStrokeEndColorIndex() {
        return R.styleable.ShapeRadioButton_shape_strokeEndColor;
    }

    /**
     * Dash gap pairs with the dash width index near the end of the class.
     */
    @Override
    public int getDashGapIndex() {
        return R.styleable.ShapeRadioButton_shape_dashGap;
    }

    @Override
    public int getTextStartColorIndex() {
        return R.styleable.ShapeRadioButton_shape_textStartColor;
    }

    @Override
    public int getTextSelectedColorIndex() {
        return R.styleable.ShapeRadioButton_shape_textSelectedColor;
    }

    @Override
    public int getTextCheckedColorIndex() {
        return R.styleable.ShapeRadioButton_shape_textCheckedColor;
    }

    @Override
    public int getInnerRadiusRatioIndex() {
        return R.styleable.ShapeRadioButton_shape_innerRadiusRatio;
    }

    @Override
    public int getCenterYIndex() {
        return R.styleable.ShapeRadioButton_shape_centerY;
    }

    @Override
    public int getStrokeFocusedColorIndex() {
        return R.styleable.ShapeRadioButton_shape_strokeFocusedColor;
    }

    /**
     * Unlike the other constants, this one is named ShapeRadioButton_shape with no further suffix.
     */
    @Override
    public int getShapeIndex() {
        return R.styleable.ShapeRadioButton_shape;
    }

    @Override
    public int getWidthIndex() {
        return R.styleable.ShapeRadioButton_shape_width;
    }

    @Override
    public int getStrokeCenterColorIndex() {
        return R.styleable.ShapeRadioButton_shape_strokeCenterColor;
    }

    @Override
    public int getStartColorIndex() {
        return R.styleable.ShapeRadioButton_shape_startColor;
    }

    @Override
    public int getStrokeColorIndex() {
        return R.styleable.ShapeRadioButton_shape_strokeColor;
    }

    @Override
    public int getThicknessIndex() {
        return R.styleable.ShapeRadioButton_shape_thickness;
    }

    @Override
    public int getDashWidthIndex() {
        return R.styleable.ShapeRadioButton_shape_dashWidth;
    }

    @Override
    public int getTextCenterColorIndex() {
        return R.styleable.ShapeRadioButton_shape_textCenterColor;
    }

    @Override
    public int getButtonDisabledDrawableIndex() {
        // Disabled drawable index, which completes the six button states read from the same array.
        return R.styleable.ShapeRadioButton_shape_buttonDisabledDrawable;
    }

    @Override
    public int getSolidSelectedColorIndex() {
        return R.styleable.ShapeRadioButton_shape_solidSelectedColor;
    }

}
