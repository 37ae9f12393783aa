/*
 * One getter per text attribute gives its position in a styleable array: a plain colour, one
 * colour per view state, a three-colour gradient with its orientation, and a stroke colour and
 * size.
 */
package unnamed;

/** Positions of the text colour, gradient and stroke attributes. */
public interface TextStyleable {
    int getTextCenterColorIndex();
    int getTextCheckedColorIndex();
    int getTextColorIndex();
    int getTextDisabledColorIndex();
    int getTextEndColorIndex();
    int getTextFocusedColorIndex();
    int getTextGradientOrientationIndex();
    int getTextPressedColorIndex();
    int getTextSelectedColorIndex();
    int getTextStartColorIndex();
    int getTextStrokeColorIndex();
    int getTextStrokeSizeIndex();
}
