/*
 * Mutable pair of a runnable and a bind flag, with value-based equality, hashing and a readable
 * string form.
 */
package com.samsung.android.app.reminder.ui.quickadd;

public final class AnimationRunnableHolder {
    public boolean isBind;
    public Runnable runnable;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        boolean condition = false;
        if (o instanceof AnimationRunnableHolder) {
            AnimationRunnableHolder animationRunnableHolder = (AnimationRunnableHolder) o;
            // Two holders are equal when their flags match and their runnables are equal by the
            // runnable's own equals.
            if (this.isBind == animationRunnableHolder.isBind && this.runnable.equals(animationRunnableHolder.runnable)) {
                condition = true;
            }
        }
        return condition;
    }

    @Override
    public final int hashCode() {

        // The hash adds the runnable's hash to the flag's hash times 31, so it agrees with equals,
        // which uses both fields.
        return this.runnable.hashCode() + Boolean.hashCode(this.isBind) * 31;
    }

    @Override
    public final String toString() {
        return "AnimationRunnable(isBind=" + this.isBind + ", runnable=" + this.runnable + ")";
    }
}
