package unnamed;

import java.util.List;

/**
 * Animates a value over keyframes. progress is the overall progress (0..1) across the frames the
 * keyframes span; each keyframe interpolates linearly, so its progress needs no easing.
 */
public abstract class BaseKeyframeAnimation<T> {
    final List<Keyframe<T>> keyframes;
    float progress;
    ValueCallback<T> valueCallback;

    BaseKeyframeAnimation(List<Keyframe<T>> keyframes) {
        this.keyframes = keyframes;
    }

    abstract T getValue(Keyframe<T> keyframe, float keyframeProgress);

    private float currentFrame() {
        // Needs at least one keyframe; an empty list throws here.
        Keyframe<T> first = keyframes.get(0), last = keyframes.get(keyframes.size() - 1);
        // A last keyframe without an end frame ends at its start.
        float end = last.endFrame == null ? last.startFrame : last.endFrame;
        // First keyframe at 0, last ending at 100, progress 0.25: frame 25.
        return first.startFrame + progress * (end - first.startFrame);
    }

    /** The last keyframe starting at or before the current frame (the first one before any). */
    Keyframe<T> getCurrentKeyframe() {
        float frame = currentFrame();
        Keyframe<T> current = keyframes.get(0);
        for (Keyframe<T> keyframe : keyframes) {
            // Assumes start-frame order: the last match in list order wins.
            if (keyframe.startFrame <= frame) current = keyframe;
        }
        return current;
    }

    /** Progress (0..1) through the current keyframe; 0 for a keyframe without an end frame. */
    float getLinearCurrentKeyframeProgress() {
        Keyframe<T> keyframe = getCurrentKeyframe();
        // An end at or before the start would divide by zero or give a negative span.
        if (keyframe.endFrame == null || keyframe.endFrame <= keyframe.startFrame) return 0f;
        // Keyframe 20..40 at frame 25: (25 - 20) / 20 = 0.25.
        float p = (currentFrame() - keyframe.startFrame) / (keyframe.endFrame - keyframe.startFrame);
        return Math.max(0f, Math.min(1f, p));
    }

    /** Keyframe progress as the value sees it; keyframes here are linear, so it is the linear one. */
    float getProgress() {
        return getLinearCurrentKeyframeProgress();
    }

    float getOverallProgress() {
        return progress;
    }
}
