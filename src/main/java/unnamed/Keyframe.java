package unnamed;

/** One span of an animation: startValue at startFrame to endValue at endFrame (null if open). */
public class Keyframe<T> {
    public final T startValue;
    public final T endValue;
    public final float startFrame;
    public final Float endFrame;

    public Keyframe(T startValue, T endValue, float startFrame, Float endFrame) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public float getStartValueFloat() {
        // This unboxing cast throws ClassCastException when T isn't Float, and
        // NullPointerException on null.
        return (Float) startValue;
    }

    /**
     * The same holds here, so an open keyframe with a null endValue throws.
     */
    public float getEndValueFloat() {
        return (Float) endValue;
    }
}
