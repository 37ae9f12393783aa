package unnamed;

public final class MiscUtils {
    private MiscUtils() {
    }

    /** Linear interpolation: a at progress 0, b at progress 1. */
    public static float lerp(float a, float b, float progress) {
        // Progress outside 0..1 extrapolates; e.g. lerp(10, 20, 0.25) gives 12.5.
        return a + progress * (b - a);
    }
}
