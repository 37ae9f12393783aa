/*
 * Declares one getter per shape attribute, each answering where that attribute sits in a view's
 * styleable array. A view implements it with its own positions, so code that reads shape
 * attributes through this interface does not depend on any single array's order.
 */
package unnamed;

/** Positions of the shape attributes in a view's styleable array. */
public interface ShapeStyleable {
    int getAngleIndex();
    int getBottomLeftRadiusIndex();
    int getBottomRightRadiusIndex();
    int getCenterColorIndex();
    int getCenterXIndex();
    int getCenterYIndex();
    int getDashGapIndex();
    int getDashWidthIndex();
    int getEndColorIndex();
    int getGradientRadiusIndex();
    int getGradientTypeIndex();
    int getHeightIndex();
    /**
     * Inner radius and thickness can each be given as an absolute size or as a ratio, and each
     * form has its own index.
     */
    int getInnerRadiusIndex();
    int getInnerRadiusRatioIndex();
    int getRadiusIndex();
    int getShadowColorIndex();
    int getShadowOffsetXIndex();
    int getShadowOffsetYIndex();
    int getShadowSizeIndex();
    int getShapeIndex();
    int getSolidColorIndex();
    /**
     * Solid and stroke colours each have a default index plus one for each of the disabled,
     * focused, pressed and selected states.
     */
    int getSolidDisabledColorIndex();
    int getSolidFocusedColorIndex();
    int getSolidPressedColorIndex();
    int getSolidSelectedColorIndex();
    int getStartColorIndex();
    int getStrokeCenterColorIndex();
    int getStrokeColorIndex();
    int getStrokeDisabledColorIndex();
    int getStrokeEndColorIndex();
    int getStrokeFocusedColorIndex();
    int getStrokePressedColorIndex();
    int getStrokeSelectedColorIndex();
    int getStrokeStartColorIndex();
    int getStrokeWidthIndex();
    int getThicknessIndex();
    int getThicknessRatioIndex();
    int getTopLeftRadiusIndex();
    int getTopRightRadiusIndex();
    int getUseLevelIndex();
    int getWidthIndex();
}
