/*
 * Checks how FloatKeyframeAnimation computes values. It interpolates within the current keyframe,
 * a value callback's result replaces interpolation, a null result falls back to linear
 * interpolation, and a keyframe without an end value throws.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class FloatKeyframeAnimationTest {
    private final Keyframe<Float> first = new Keyframe<>(0f, 10f, 0f, 10f);
    private final FloatKeyframeAnimation anim =
            new FloatKeyframeAnimation(Arrays.asList(first, new Keyframe<>(10f, 20f, 10f, 20f)));

    @Test
    public void interpolatesWithinTheCurrentKeyframe() {
        anim.progress = 0.625f;
        assertEquals(12.5f, anim.getCurrentValue(), 1e-6f);
    }

    @Test
    public void callbackValueOverridesInterpolation() {
        anim.valueCallback = (sf, ef, s, e, p, lp, op) -> 99f;
        assertEquals(99f, anim.computeValue(first, 0.5f), 0f);
    }

    @Test
    public void nullCallbackValueFallsBackToLerp() {
        anim.valueCallback = (sf, ef, s, e, p, lp, op) -> null;
        // Within the first keyframe, 0 to 10 at 0.25: 0 + (10 - 0) × 0.25 = 2.5.
        assertEquals(2.5f, anim.computeValue(first, 0.25f), 0f);
    }

    @Test(expected = IllegalStateException.class)
    public void missingEndValueThrows() {
        anim.computeValue(new Keyframe<>(1f, null, 0f, 1f), 0f);
    }
}
