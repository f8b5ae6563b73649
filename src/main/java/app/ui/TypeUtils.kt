/*
 * Holds two unrelated groups of helpers. getCornerRadius measures the real display diagonal in
 * inches and converts a millimetre radius to pixels. areTypesEqual and areBoundsEqual call each
 * other to compare Kotlin type markers structurally. Rigid types are compared by constructor,
 * nullability and arguments. Each argument's type goes back through areBoundsEqual, which compares
 * flexible types by both of their bounds.
 */
package app.ui

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker
import kotlin.math.pow
import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeSystemContext

fun getCornerRadius(context: Context?): Int {
    var radius = 0
    // context must be non-null; the !! throws otherwise.
    val res = context!!.getResources()
    val wm = context.getSystemService("window") as WindowManager
    val dm = DisplayMetrics()
    val display = wm.getDefaultDisplay()
    display.getRealMetrics(dm)
    // Screen diagonal in inches
    val x = dm.widthPixels / dm.xdpi
    val y = dm.heightPixels / dm.ydpi
    val diagonalSize = Math.sqrt(x.pow(2.0f.toInt()).plus(y.pow(2.0f.toInt())).toDouble()).toFloat()
    // Example: 1080x2340 pixels at 450 dpi gives 2.4 by 5.2 inches, a diagonal of about 5.73, so
    // 25 mm. Diagonals above 6 get 22 mm, and a non-positive one leaves 0.
    if (diagonalSize > 0.0f && diagonalSize <= 6.0f) {
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 25.0f, res.getDisplayMetrics()).toInt()
    } else if (diagonalSize > 6.0f) {
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 22.0f, res.getDisplayMetrics()).toInt()
    }
    return radius
}

fun areTypesEqual(typeCheckerContext: ClassicTypeSystemContext, first: RigidTypeMarker, second: RigidTypeMarker): Boolean {
    // Cheap structural checks come first: any difference in argument count, nullability marker,
    // definitely-not-null form or constructor makes the types unequal.
    if (typeCheckerContext.argumentsCount(first) != typeCheckerContext.argumentsCount(second) || typeCheckerContext.isMarkedNullable(first) != typeCheckerContext.isMarkedNullable(second) || (typeCheckerContext.asDefinitelyNotNullType(first) == null) != (typeCheckerContext.asDefinitelyNotNullType(second) == null) || !typeCheckerContext.areEqualTypeConstructors(typeCheckerContext.typeConstructor(first), typeCheckerContext.typeConstructor(second))) {
        return false
    }
    // When identicalArguments holds, the per-argument walk is skipped.
    if (typeCheckerContext.identicalArguments(first, second)) {
        return true
    }
    val count = typeCheckerContext.argumentsCount(first)
    for (i in 0 until count) {
        val argument = typeCheckerContext.getArgument(first, i)
        val argument2 = typeCheckerContext.getArgument(second, i)
        // A star projection matches only another star; other arguments need the same variance and
        // recursively equal types.
        if (typeCheckerContext.isStarProjection(argument) != typeCheckerContext.isStarProjection(argument2)) {
            return false
        }
        if (!typeCheckerContext.isStarProjection(argument) && (typeCheckerContext.getVariance(argument) != typeCheckerContext.getVariance(argument2) || !areBoundsEqual(typeCheckerContext, typeCheckerContext.getType(argument)!!, typeCheckerContext.getType(argument2)!!))) {
            return false
        }
    }
    return true
}

fun areBoundsEqual(typeCheckerContext: ClassicTypeSystemContext, first: KotlinTypeMarker, second: KotlinTypeMarker): Boolean {
    if (first === second) {
        return true
    }
    val capturedFrom = typeCheckerContext.asRigidType(first)
    val capturedFrom2 = typeCheckerContext.asRigidType(second)
    // Two rigid types go to areTypesEqual; a rigid type paired with a flexible one fails in the
    // check below.
    if (capturedFrom != null && capturedFrom2 != null) {
        return areTypesEqual(typeCheckerContext, capturedFrom, capturedFrom2)
    }
    val asFlexibleType = typeCheckerContext.asFlexibleType(first)
    val asFlexibleType2 = typeCheckerContext.asFlexibleType(second)
    if (asFlexibleType == null || asFlexibleType2 == null || !areTypesEqual(typeCheckerContext, typeCheckerContext.lowerBound(asFlexibleType), typeCheckerContext.lowerBound(asFlexibleType2)) || !areTypesEqual(typeCheckerContext, typeCheckerContext.upperBound(asFlexibleType), typeCheckerContext.upperBound(asFlexibleType2))) {
        return false
    }
    return true
}
