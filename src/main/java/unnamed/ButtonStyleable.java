package unnamed;

/** Positions of a compound button's checked-state and button-drawable attributes. */
public interface ButtonStyleable {
    /**
     * Each getter gives the position of one attribute; the implementing view's attribute set
     * defines the numbers.
     */
    int getButtonCheckedDrawableIndex();
    int getButtonDisabledDrawableIndex();
    int getButtonDrawableIndex();
    int getButtonFocusedDrawableIndex();
    int getButtonPressedDrawableIndex();
    int getButtonSelectedDrawableIndex();
    int getSolidCheckedColorIndex();
    int getStrokeCheckedColorIndex();
}
