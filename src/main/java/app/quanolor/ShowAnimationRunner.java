/*
 * Pairs a show type with its controller so ShowEffectTask can pass one callback to every show
 * path.
 */
package app.quanolor;

import com.samsung.android.sesl.visualeffect.lighteffects.guidinglight.GuidingLightEffect;

public final class ShowAnimationRunner {

    public final QuanoLorController effect;
    public final GuidingLightEffect.ShowAnimationType animationType;

    public ShowAnimationRunner(GuidingLightEffect.ShowAnimationType animationType,
                               QuanoLorController effect) {
        this.animationType = animationType;
        this.effect = effect;
    }

    public final void onNowBarShortcut() {
        // Only the now bar shortcut type acts here, releasing the overlay and then stopping the
        // pulse; other types do nothing.
        if (animationType == GuidingLightEffect.ShowAnimationType.NOW_BAR_SHORTCUT) {
            effect.overlay.release();
            effect.pulse.stop();
        }
    }
}
