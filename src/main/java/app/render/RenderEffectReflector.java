/*
 * Resolves an optional platform image-filter class by name, creates one instance through its
 * no-argument constructor, and looks up its declared methods one at a time, each with exact
 * parameter types. Each step runs in its own try block. A thrown Throwable becomes a Kotlin
 * Result.Failure marker, which is then turned into null, so a missing class or method leaves only
 * that value null and construction goes on. Every lookup reads renderEffectClass, so the class
 * must be resolved first. When it is null, each lookup skips getDeclaredMethod and yields null
 * without throwing, so callers must null-check every public field before use.
 */
package app.render;

import android.graphics.Bitmap;

import java.lang.reflect.Method;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Looks up the platform RenderEffectImageFilter class and its methods by reflection;
 * anything that cannot be found stays null.
 */
public final class RenderEffectReflector {
    /**
     * Holds setBlurRadius(float), or null if the class or that exact signature is absent. Like the
     * other Method fields it has been made accessible, so a non-public declaration can still be
     * invoked reflectively.
     */
    public final Method setBlurRadiusMethod;
    /**
     * setSize(int, int) matches only when both parameters are primitive int, so an overload with
     * other parameter types does not satisfy the lookup.
     */
    public final Method setSizeMethod;
    /**
     * Holds the zero-parameter build(), or null.
     */
    public final Method buildMethod;
    /**
     * Holds the zero-parameter clear(), or null.
     */
    public final Method clearMethod;
    /**
     * The class resolved by name, or null; every later step branches on it.
     */
    public final Class renderEffectClass;
    /**
     * Object built by the class's no-argument constructor; null when the class is missing or
     * construction throws an Exception.
     */
    public final Object renderEffectInstance;

    public RenderEffectReflector() {
        // Holds either the looked-up value or a Result.Failure wrapping the thrown Throwable; the
        // two are told apart with instanceof rather than by catching again.
        Object result;
        try {
            // Class.forName also runs the class's static initializer. Catching Throwable covers
            // ClassNotFoundException as well as linkage and initializer errors.
            result = Class.forName("com.samsung.android.graphics.RenderEffectImageFilter");
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        // Class.forName never returns null, so result is either a Class or a Failure, and the cast
        // only sees a real Class. Example: on a device without this class, forName throws, result
        // becomes a Failure, and renderEffectClass is set to null.
        renderEffectClass = (Class) ((result instanceof Result.Failure) ? null : result);

        Object instance;
        if (renderEffectClass != null) {
            try {
                // Only Exception is caught here, so an Error thrown while constructing escapes
                // this constructor, unlike the Throwable catches around the lookups.
                instance = renderEffectClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                instance = null;
            }
        } else {
            instance = null;
        }
        renderEffectInstance = instance;

        // method is reused by every lookup below. Each block overwrites it before reading it, so a
        // value from one lookup never carries into the next.
        Object method;
        try {
            Method getRenderNodeMethod = null;
            Class effectClass = renderEffectClass;
            if (effectClass != null) {
                // getDeclaredMethod searches only methods declared on this class itself, not
                // inherited ones. When the signature does not match, it throws
                // NoSuchMethodException instead of returning null, and that exception lands in the
                // catch below.
                getRenderNodeMethod = effectClass.getDeclaredMethod("getRenderNode", Bitmap.class);
                if (getRenderNodeMethod != null) {
                    // setAccessible lets a private or package-private method be invoked later. It
                    // can itself throw, and that is caught the same way.
                    getRenderNodeMethod.setAccessible(true);
                }
            }
            method = getRenderNodeMethod;
        } catch (Throwable throwable) {
            method = ResultKt.createFailure(throwable);
        }
        // Same Failure-to-null step as for the class; a value that is already null because the
        // class is missing passes through unchanged.
        Method getRenderNodeMethod = (Method) ((method instanceof Result.Failure) ? null : method);

        try {
            Method setBlurRadiusMethod = null;
            Class effectClass = renderEffectClass;
            if (effectClass != null) {
                // Float.TYPE is the primitive float, so a declaration taking a boxed Float would
                // not match.
                setBlurRadiusMethod = effectClass.getDeclaredMethod("setBlurRadius", Float.TYPE);
                if (setBlurRadiusMethod != null) {
                    setBlurRadiusMethod.setAccessible(true);
                }
            }
            method = setBlurRadiusMethod;
        } catch (Throwable throwable) {
            method = ResultKt.createFailure(throwable);
        }
        setBlurRadiusMethod = (Method) ((method instanceof Result.Failure) ? null : method);

        try {
            Method setSaturationMethod = null;
            Class effectClass = renderEffectClass;
            if (effectClass != null) {
                setSaturationMethod = effectClass.getDeclaredMethod("setProportionalSaturation", Float.TYPE);
                if (setSaturationMethod != null) {
                    setSaturationMethod.setAccessible(true);
                }
            }
            method = setSaturationMethod;
        } catch (Throwable throwable) {
            method = ResultKt.createFailure(throwable);
        }
        Method setProportionalSaturationMethod = (Method) ((method instanceof Result.Failure) ? null : method);

        try {
            Method setCurveLevelMethod = null;
            Class effectClass = renderEffectClass;
            if (effectClass != null) {
                setCurveLevelMethod = effectClass.getDeclaredMethod("setCurveLevel", Float.TYPE);
                if (setCurveLevelMethod != null) {
                    setCurveLevelMethod.setAccessible(true);
                }
            }
            method = setCurveLevelMethod;
        } catch (Throwable throwable) {
            method = ResultKt.createFailure(throwable);
        }
        Method setCurveLevelMethod = (Method) ((method instanceof Result.Failure) ? null : method);

        try {
            Method setCurveMaxXMethod = null;
            Class effectClass = renderEffectClass;
            if (effectClass != null) {
                setCurveMaxXMethod = effectClass.getDeclaredMethod("setCurveMaxX", Float.TYPE);
                if (setCurveMaxXMethod != null) {
                    setCurveMaxXMethod.setAccessible(true);
                }
            }
            method = setCurveMaxXMethod;
        } catch (Throwable throwable) {
            method = ResultKt.createFailure(throwable);
        }
        Method setCurveMaxXMethod = (Method) ((method instanceof Result.Failure) ? null : method);

        try {
            Method setCurveMinXMethod = null;
            Class effectClass = renderEffectClass;
            if (effectClass != null) {
                setCurveMinXMethod = effectClass.getDeclaredMethod("setCurveMinX", Float.TYPE);
                if (setCurveMinXMethod != null) {
                    setCurveMinXMethod.setAccessible(true);
                }
            }
            method = setCurveMinXMethod;
        } catch (Throwable throwable) {
            method = ResultKt.createFailure(throwable);
        }
        Method setCurveMinXMethod = (Method) ((method instanceof Result.Failure) ? null : method);

        try {
            Method setCurveMaxYMethod = null;
            Class effectClass = renderEffectClass;
            if (effectClass != null) {
                setCurveMaxYMethod = effectClass.getDeclaredMethod("setCurveMaxY", Float.TYPE);
                if (setCurveMaxYMethod != null) {
                    setCurveMaxYMethod.setAccessible(true);
                }
            }
            method = setCurveMaxYMethod;
        } catch (Throwable throwable) {
            method = ResultKt.createFailure(throwable);
        }
        Method setCurveMaxYMethod = (Method) ((method instanceof Result.Failure) ? null : method);

        try {
            Method setCurveMinYMethod = null;
            Class effectClass = renderEffectClass;
            if (effectClass != null) {
                setCurveMinYMethod = effectClass.getDeclaredMethod("setCurveMinY", Float.TYPE);
                if (setCurveMinYMethod != null) {
                    setCurveMinYMethod.setAccessible(true);
                }
            }
            method = setCurveMinYMethod;
        } catch (Throwable throwable) {
            method = ResultKt.createFailure(throwable);
        }
        Method setCurveMinYMethod = (Method) ((method instanceof Result.Failure) ? null : method);

        try {
            Method setDitherMethod = null;
            Class effectClass = renderEffectClass;
            if (effectClass != null) {
                // Boolean.TYPE matches only a primitive boolean parameter.
                setDitherMethod = effectClass.getDeclaredMethod("setDither", Boolean.TYPE);
                if (setDitherMethod != null) {
                    setDitherMethod.setAccessible(true);
                }
            }
            method = setDitherMethod;
        } catch (Throwable throwable) {
            method = ResultKt.createFailure(throwable);
        }
        Method setDitherMethod = (Method) ((method instanceof Result.Failure) ? null : method);

        try {
            Method setBlurPresetMethod = null;
            Class effectClass = renderEffectClass;
            if (effectClass != null) {
                setBlurPresetMethod = effectClass.getDeclaredMethod("setBlurPreset", Integer.TYPE);
                if (setBlurPresetMethod != null) {
                    setBlurPresetMethod.setAccessible(true);
                }
            }
            method = setBlurPresetMethod;
        } catch (Throwable throwable) {
            method = ResultKt.createFailure(throwable);
        }
        Method setBlurPresetMethod = (Method) ((method instanceof Result.Failure) ? null : method);

        try {
            Method setSizeMethod = null;
            Class effectClass = renderEffectClass;
            if (effectClass != null) {
                setSizeMethod = effectClass.getDeclaredMethod("setSize", Integer.TYPE, Integer.TYPE);
                if (setSizeMethod != null) {
                    setSizeMethod.setAccessible(true);
                }
            }
            method = setSizeMethod;
        } catch (Throwable throwable) {
            method = ResultKt.createFailure(throwable);
        }
        // Assigns the final field. Java's definite-assignment rule holds because both the try path
        // and the catch path above leave method set.
        setSizeMethod = (Method) ((method instanceof Result.Failure) ? null : method);

        try {
            Method buildMethod = null;
            Class effectClass = renderEffectClass;
            if (effectClass != null) {
                // An empty Class array is the empty parameter list, so only a zero-argument
                // build() matches.
                buildMethod = effectClass.getDeclaredMethod("build", new Class[0]);
                if (buildMethod != null) {
                    buildMethod.setAccessible(true);
                }
            }
            method = buildMethod;
        } catch (Throwable throwable) {
            method = ResultKt.createFailure(throwable);
        }
        buildMethod = (Method) ((method instanceof Result.Failure) ? null : method);

        try {
            Method clearMethod = null;
            Class effectClass = renderEffectClass;
            if (effectClass != null) {
                clearMethod = effectClass.getDeclaredMethod("clear", new Class[0]);
                if (clearMethod != null) {
                    clearMethod.setAccessible(true);
                }
            }
            method = clearMethod;
        } catch (Throwable throwable) {
            method = ResultKt.createFailure(throwable);
        }
        clearMethod = (Method) ((method instanceof Result.Failure) ? null : method);

        try {
            Method toStringMethod = null;
            Class effectClass = renderEffectClass;
            if (effectClass != null) {
                // Because only declared methods are searched, this finds toString only if the
                // class itself overrides it. The inherited Object version is not returned, and the
                // result is null.
                toStringMethod = effectClass.getDeclaredMethod("toString", new Class[0]);
                if (toStringMethod != null) {
                    toStringMethod.setAccessible(true);
                }
            }
            method = toStringMethod;
        } catch (Throwable throwable) {
            method = ResultKt.createFailure(throwable);
        }
        Method toStringMethod = (Method) ((method instanceof Result.Failure) ? null : method);

        try {
            Method printParamsMethod = null;
            Class effectClass = renderEffectClass;
            if (effectClass != null) {
                printParamsMethod = effectClass.getDeclaredMethod("printParams", new Class[0]);
                if (printParamsMethod != null) {
                    printParamsMethod.setAccessible(true);
                }
            }
            method = printParamsMethod;
        } catch (Throwable throwable) {
            method = ResultKt.createFailure(throwable);
        }
        Method printParamsMethod = (Method) ((method instanceof Result.Failure) ? null : method);

        try {
            Method setGradientBlurMethod = null;
            Class effectClass = renderEffectClass;
            if (effectClass != null) {
                // Parameter types must match in this order: three primitive floats, then an int.
                setGradientBlurMethod = effectClass.getDeclaredMethod("setGradientBlur", Float.TYPE, Float.TYPE, Float.TYPE, Integer.TYPE);
                if (setGradientBlurMethod != null) {
                    setGradientBlurMethod.setAccessible(true);
                }
            }
            method = setGradientBlurMethod;
        } catch (Throwable throwable) {
            method = ResultKt.createFailure(throwable);
        }
        Method setGradientBlurMethod = (Method) ((method instanceof Result.Failure) ? null : method);
    }
}
