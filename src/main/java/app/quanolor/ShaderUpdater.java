/*
 * A deferred task that fetches the renderer through the host's rendererRef and applies a fixed
 * intensity to it. If the reference yields null when the task runs, the update is skipped.
 */
package app.quanolor;

public final class ShaderUpdater implements Runnable {
    public final AnimatedEffectHost host;
    public final float intensity;

    public ShaderUpdater(AnimatedEffectHost animatedEffectHost, float intensity, ShowAnimationRunner callback) {
        this.host = animatedEffectHost;
        this.intensity = intensity;
    }

    public final void run() {
        LightEffectRenderer renderer = (LightEffectRenderer) this.host.rendererRef.get();
        if (renderer != null) {
            renderer.setIntensity(this.intensity);
        }
    }
}
