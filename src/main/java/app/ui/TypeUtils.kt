package app.ui

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import cf.b_2
import cf.c_2
import kotlin.math.pow
import kotlin.reflect.jvm.internal.impl.types.checker.d_2

fun getCornerRadius(context: Context?): Int {
    var radius = 0
    val res = context!!.getResources()
    val wm = context.getSystemService("window") as WindowManager
    val dm = DisplayMetrics()
    val display = wm.getDefaultDisplay()
    display.getRealMetrics(dm)
    // Screen diagonal in inches
    val x = dm.widthPixels / dm.xdpi
    val y = dm.heightPixels / dm.ydpi
    // The Int exponent 2 squares each side, giving the diagonal in inches by Pythagoras.
    val diagonalSize = Math.sqrt(x.pow(2.0f.toInt()).plus(y.pow(2.0f.toInt())).toDouble()).toFloat()
    // Radius is given in millimetres (unit 5): 25 up to 6 inches, 22 above; a non-positive
    // diagonal gives 0.
    if (diagonalSize > 0.0f && diagonalSize <= 6.0f) {
        radius = TypedValue.applyDimension(5, 25.0f, res.getDisplayMetrics()).toInt()
    } else if (diagonalSize > 6.0f) {
        radius = TypedValue.applyDimension(5, 22.0f, res.getDisplayMetrics()).toInt()
    }
    return radius
}

fun areTypesEqual(typeCheckerContext: d_2, first: c_2, second: c_2): Boolean {
    // Cheap checks on argument count and shape come first, so the per-argument loop runs only on
    // matching structures.
    if (typeCheckerContext.n0(first) != typeCheckerContext.n0(second) || typeCheckerContext.F(first) != typeCheckerContext.F(second) || typeCheckerContext.i0(first) != typeCheckerContext.i0(second) || !typeCheckerContext.S(typeCheckerContext.k0(first), typeCheckerContext.k0(second))) {
        return false
    }
    // A true result here ends the check before the arguments are compared.
    if (typeCheckerContext.E(first, second)) {
        return true
    }
    val count = typeCheckerContext.n0(first)
    for (i in 0 until count) {
        val argument = typeCheckerContext.d(first, i)
        val argument2 = typeCheckerContext.d(second, i)
        if (typeCheckerContext.k(argument) != typeCheckerContext.k(argument2)) {
            return false
        }
        // When k is false for an argument, its j values must match and its bounds are compared
        // recursively; k being true skips this.
        if (!typeCheckerContext.k(argument) && (typeCheckerContext.j(argument) != typeCheckerContext.j(argument2) || !areBoundsEqual(typeCheckerContext, typeCheckerContext.N(argument)!!, typeCheckerContext.N(argument2)!!))) {
            return false
        }
    }
    return true
}

fun areBoundsEqual(typeCheckerContext: d_2, first: b_2, second: b_2): Boolean {
    // Identity short-circuits, which also stops the mutual recursion on shared bounds.
    if (first === second) {
        return true
    }
    val capturedFrom = typeCheckerContext.j0(first)
    val capturedFrom2 = typeCheckerContext.j0(second)
    if (capturedFrom != null && capturedFrom2 != null) {
        return areTypesEqual(typeCheckerContext, capturedFrom, capturedFrom2)
    }
    val asFlexibleType = typeCheckerContext.z(first)
    val asFlexibleType2 = typeCheckerContext.z(second)
    // Both the i and u projections must be equal; if either side lacks a z result the bounds are
    // unequal.
    if (asFlexibleType == null || asFlexibleType2 == null || !areTypesEqual(typeCheckerContext, typeCheckerContext.i(asFlexibleType), typeCheckerContext.i(asFlexibleType2)) || !areTypesEqual(typeCheckerContext, typeCheckerContext.u(asFlexibleType), typeCheckerContext.u(asFlexibleType2))) {
        return false
    }
    return true
}
