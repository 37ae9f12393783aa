/*
 * Float keyframe animation that gets each value from an optional value callback and otherwise
 * interpolates linearly between the keyframe's start and end values.
 */
package unnamed;

import java.util.List;

public class FloatKeyframeAnimation extends BaseKeyframeAnimation<Float> {
    public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    Float getValue(Keyframe<Float> keyframe, float keyframeProgress) {
        return computeValue(keyframe, keyframeProgress);
    }

    public float getCurrentValue() {
        return computeValue(getCurrentKeyframe(), getProgress());
    }

    float computeValue(Keyframe<Float> keyframe, float keyframeProgress) {
        // Both paths need the two end values, so a keyframe missing either fails at once.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }


        // A non-null callback result replaces interpolation; a null result falls through to the
        // lerp below.
        if (valueCallback != null) {
            Float value = valueCallback.getValueInternal(
                    keyframe.startFrame,
                    keyframe.endFrame,
                    keyframe.startValue,
                    keyframe.endValue,
                    keyframeProgress,
                    getLinearCurrentKeyframeProgress(),
                    getOverallProgress());
            if (value != null) {
                return value;
            }
        }
        // Linear blend, e.g. start 10, end 20 and progress 0.25 give 12.5.
        return MiscUtils.lerp(keyframe.getStartValueFloat(), keyframe.getEndValueFloat(), keyframeProgress);
    }


}
