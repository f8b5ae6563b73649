/*
 * Runs one show request on the controller. It logs the request, prepares the overlay and starts
 * the pulse when settings allow. It then cancels the host's animators, starts the animation chosen
 * by the show type and marks the controller shown. The type's ordinal is looked up in
 * ShowAnimationSwitchMap, the result picks one of six cases, and one ShowAnimationRunner for that
 * type is passed into every case.
 */
package app.quanolor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.sesl.visualeffect.lighteffects.guidinglight.AnimationFactory;
import com.samsung.android.sesl.visualeffect.lighteffects.guidinglight.GuidingLightEffect;

import kotlin.NoWhenBranchMatchedException;

import ui.view.RenderEffectBase;

public final class ShowEffectTask implements Runnable {

    public final QuanoLorController effect;
    public final GuidingLightEffect.ShowAnimationType showType;

    public ShowEffectTask(GuidingLightEffect.ShowAnimationType showAnimationType,
                          QuanoLorController quanoLorController) {
        this.showType = showAnimationType;
        this.effect   = quanoLorController;
    }

    @Override
    public void run() {
        GuidingLightEffect.ShowAnimationType type = showType;
        QuanoLorController ctl = effect;
        Log.i("GuidingLightEffect", "Show Guiding Light Effect: " + type);

        // Prepare overlay
        ctl.overlay.prepare();

        // Start the pulse for default movement unless animations are turned off in system settings
        if (ctl.params.movement == GuidingLightEffect.Movement.DEFAULT) {
            Context context = ctl.context;
            // The pulse starts only for DEFAULT movement, when remove_animations is not 1 and
            // animator_duration_scale is not 0. Missing settings read as 0 and 1.0, which allow
            // it; a scale of 0.5 still starts it.
            boolean reduceAnimations =
                    Settings.System.getInt(context.getContentResolver(), "remove_animations", 0) == 1;
            Log.i("DeviceSettingsUtil", "isBlockedByReduceAnimations: " + reduceAnimations);
            if (!reduceAnimations) {
                float durationScale =
                        Settings.System.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f);
                Log.i("DeviceSettingsUtil", "isBlockedByAnimatorDurationScale duration: " + durationScale);
                if (Float.compare(durationScale, 0.0f) != 0) {
                    ctl.pulse.start();
                }
            }
        }

        AnimatedEffectHost host = ctl.host;
        ShowAnimationRunner runner = new ShowAnimationRunner(type, ctl);
        Log.i("AnimationManager", "Show animation: " + type);

        // Cancel running animations before starting the requested one
        ValueAnimator[] animators = host.animators;
        // All existing animators are cancelled first so earlier ones do not keep running beside
        // the new ones; empty slots are skipped.
        for (ValueAnimator animator : animators) {
            if (animator != null) {
                animator.cancel();
            }
        }

        // A type mapped to 0, or to a number above 6, reaches the default branch and throws.
        switch (ShowAnimationSwitchMap.$SwitchMap$com$samsung$android$sesl$visualeffect$lighteffects$quanolor$GuidingLightEffect$ShowAnimationType[type.ordinal()]) {
            case 1: {
                AnimationConfig config = host.config;
                float primarySize = config.primarySize;
                float secondarySize = config.secondarySize;
                // Case 1 fills three slots: slots 0 and 1 hold the two size phases, both built
                // from the same primary and secondary sizes, and slot 2 holds the luminance show.
                // Only slots 0 and 2 start here; slot 1 is stored but not started in this method.
                animators[0] = javax.xml.bind.a_2.a(AnimationFactory.Companion.AnimationType.SHOW_SIZE_PHASE_1,
                        new SizePhaseOneUpdate(host, primarySize, secondarySize), new HostTask(host, 0),
                        new SizePhaseOneEnd(host, primarySize, secondarySize, runner), 36);
                AnimationFactory.Companion.AnimationType phaseTwo = AnimationFactory.Companion.AnimationType.SHOW_SIZE_PHASE_2;
                SizePhaseTwoUpdate phaseTwoUpdate = new SizePhaseTwoUpdate(host, primarySize, secondarySize);
                SizePhaseTwoEnd phaseTwoEnd = new SizePhaseTwoEnd(host, primarySize, secondarySize, runner);
                animators[1] = javax.xml.bind.a_2.a(phaseTwo, phaseTwoUpdate, new RunnerTask(runner, 0), phaseTwoEnd, 36);
                float luminance = config.luminance;
                animators[2] = javax.xml.bind.a_2.a(AnimationFactory.Companion.AnimationType.SHOW_LUMINANCE,
                        new LuminanceProgressUpdate(host, luminance), null, new LuminanceUpdateTask(host, luminance), 44);
                ValueAnimator sizeAnimator = animators[0];
                if (sizeAnimator != null) {
                    sizeAnimator.start();
                }
                ValueAnimator luminanceAnimator = animators[2];
                if (luminanceAnimator != null) {
                    luminanceAnimator.start();
                }
                break;
            }
            case 2:
                // Cases 2 and 3 differ only in the luminance type: normal or long.
                host.startAnimation(AnimationFactory.Companion.AnimationType.SHOW_LUMINANCE, runner);
                break;
            case 3:
                host.startAnimation(AnimationFactory.Companion.AnimationType.SHOW_LUMINANCE_LONG, runner);
                break;
            case 4:
                // Cases 4 and 5 share one call and differ only in the boolean passed.
                host.startCombinedAnimation(runner, false);
                break;
            case 5:
                host.startCombinedAnimation(runner, true);
                break;
            case 6: {
                // Case 6 starts no animator. It shows the renderer at once if the host's holder
                // still returns one, then calls the runner directly, which acts only for the now
                // bar shortcut type.
                RenderEffectBase renderer = (LightEffectRenderer) host.holder.get();
                if (renderer != null) {
                    renderer.setEffectVisible(true);
                }
                runner.onNowBarShortcut();
                break;
            }
            default:
                // Throwing here also skips setting the shown flag, so the controller is not marked
                // shown.
                throw new NoWhenBranchMatchedException();
        }

        // Mark overlay as visible
        ctl.shown = true;
    }
}
