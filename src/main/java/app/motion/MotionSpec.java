/*
 * Turns an animator resource or a list of animators into two maps keyed by property name: one
 * holds PropertyValuesHolder arrays and the other holds MotionTiming objects with delay, duration,
 * interpolator and repeat settings. loadFromResource inflates the resource, unwraps an AnimatorSet
 * into its child animations or wraps a single animator in a one-element list, and hands that list
 * to fromAnimators. Equality and hashing look only at the timings map.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class MotionSpec {
    /**
     * Keys are property names. A later animator for the same property replaces the earlier entry
     * here and in propertyValues.
     */
    public final SimpleArrayMap timings = new SimpleArrayMap(0);
    public final SimpleArrayMap propertyValues = new SimpleArrayMap(0);

    /**
     * Any failure during inflation or conversion is logged with the id in hex and turned into a
     * null result. This includes the IllegalArgumentException that fromAnimators throws for a
     * non-ObjectAnimator child.
     */
    public static MotionSpec loadFromResource(int id, Context context) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, id);
            if (animator instanceof AnimatorSet) {
                // getChildAnimations gives only the set's direct children, so a nested AnimatorSet
                // reaches fromAnimators as a child and is rejected there.
                ArrayList childAnimations = ((AnimatorSet) animator).getChildAnimations();
                return fromAnimators(childAnimations);
            } else if (animator == null) {
                return null;
            } else {
                ArrayList list = new ArrayList();
                list.add(animator);
                return fromAnimators(list);
            }
        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
            return null;
        }
    }

    public static MotionSpec fromAnimators(ArrayList arrayList) {
        MotionSpec motionSpec = new MotionSpec();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            if (animator instanceof ObjectAnimator) {
                ObjectAnimator objectAnimator = (ObjectAnimator) animator;
                String propertyName = objectAnimator.getPropertyName();
                PropertyValuesHolder[] values = objectAnimator.getValues();
                motionSpec.propertyValues.put(propertyName, values);
                String propertyName2 = objectAnimator.getPropertyName();
                long startDelay = objectAnimator.getStartDelay();
                long duration = objectAnimator.getDuration();
                TimeInterpolator interpolator = objectAnimator.getInterpolator();
                MotionTiming motionTiming = new MotionTiming();
                // These defaults are overwritten below by the animator's own repeat count and
                // mode.
                motionTiming.repeatCount = 0;
                motionTiming.repeatMode = 1;
                motionTiming.startDelay = startDelay;
                motionTiming.duration = duration;
                motionTiming.interpolator = interpolator;
                motionTiming.repeatCount = objectAnimator.getRepeatCount();
                motionTiming.repeatMode = objectAnimator.getRepeatMode();
                motionSpec.timings.put(propertyName2, motionTiming);
            } else {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
        }
        return motionSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionSpec)) {
            return false;
        }
        // propertyValues plays no part here, so two specs with equal timings but different values
        // compare equal; hashCode follows the same rule.
        return this.timings.equals(((MotionSpec) obj).timings);
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        return "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
