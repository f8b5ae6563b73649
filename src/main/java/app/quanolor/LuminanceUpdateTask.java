/*
 * Applies a fixed luminance to whatever renderer the host's holder returns when run; a null result
 * makes run do nothing.
 */
package app.quanolor;

public final class LuminanceUpdateTask implements Runnable {

    public final AnimatedEffectHost manager;
    public final float value;

    public LuminanceUpdateTask(AnimatedEffectHost manager, float value) {
        this.manager = manager;
        this.value = value;
    }

    public final void run() {
        AnimatedEffectHost host = this.manager;
        float value = this.value;

        // The renderer is looked up at run time, not at construction.
        LightEffectRenderer hook = host.holder.get();
        if (hook != null) {
            hook.setLuminance(value);
        }
    }
}
