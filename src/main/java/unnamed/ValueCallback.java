package unnamed;

/** Supplies a keyframe value in place of interpolation; null keeps the interpolated value. */
public interface ValueCallback<T> {
    /**
     * The frames and keyframe progress describe the current keyframe; overallProgress covers the
     * whole animation.
     */
    T getValueInternal(float startFrame, float endFrame, T startValue, T endValue,
                       float keyframeProgress, float linearKeyframeProgress, float overallProgress);
}
