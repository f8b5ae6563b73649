/*
 * Declares arithmetic for an element whose value is exposed as a BigInteger and whose width is
 * fieldSize bits. add, multiply, invert, sqrt and the other core operations are left abstract.
 * Helpers such as fused multiply-add, repeated squaring, parity and a fixed-width byte encoding
 * are built from them and from toBigInteger. The companion object holds separate static helpers:
 * path builders under the app's files directory and a copier from a compat RemoteCollectionItems
 * into RemoteViews.
 */
package app.glance.widget

import android.content.Context
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.widget.RemoteViewsCompat.RemoteCollectionItems
import org.bouncycastle.math.ec.ECConstants
import java.math.BigInteger

abstract class FieldElement : ECConstants {
    /**
     * Always 1, so toString always takes the hexadecimal branch.
     */
    val kind: Int = 1

    abstract fun add(other: FieldElement): FieldElement

    abstract fun divide(other: FieldElement): FieldElement

    abstract val fieldSize: Int

    open fun isOne(): Boolean {
        // Among non-negative values only 1 has a bit length of exactly 1, so this tests for one
        // without building a BigInteger constant.
        return bitLength2 == 1
    }

    open fun isZero(): Boolean {
        return toBigInteger().signum() == 0
    }

    abstract fun negate(): FieldElement

    abstract fun multiply(other: FieldElement): FieldElement

    /**
     * Computes this·given − other·outer using two multiplies and one subtract; subclasses may
     * override it.
     */
    open fun multiplySubtract(given: FieldElement, other: FieldElement, outer: FieldElement): FieldElement {
        return multiply(given).subtract(other.multiply(outer))
    }

    open fun multiplyAdd(given: FieldElement, other: FieldElement, outer: FieldElement): FieldElement {
        return multiply(given).add(other.multiply(outer))
    }

    abstract fun halve(): FieldElement

    abstract fun sqrt(): FieldElement?

    abstract fun square(): FieldElement

    open fun squareAdd(given: FieldElement, other: FieldElement): FieldElement {
        return square().add(given.multiply(other))
    }

    /**
     * Squares count times, which gives this^(2^count). For example, count 3 gives this^8, and a
     * count of 0 or less returns this unchanged.
     */
    open fun squareTimes(count: Int): FieldElement {
        var result: FieldElement = this
        for (i in 0 until count) {
            result = result.square()
        }
        return result
    }

    abstract fun subtract(other: FieldElement): FieldElement

    abstract fun invert(): FieldElement

    abstract fun toBigInteger(): BigInteger

    open fun isOdd(): Boolean {
        return toBigInteger().testBit(0)
    }

    open fun toByteArray(): ByteArray {
        // Pads to ceil(fieldSize/8) bytes, so all elements with the same fieldSize encode to the
        // same length. For example, fieldSize 233 gives (233+7)/8 = 30 bytes.
        return org.bouncycastle.util.BigIntegers.asUnsignedByteArray((fieldSize + 7) / 8, toBigInteger())
    }

    open val bitLength2
        get() = toBigInteger().bitLength()

    override fun toString(): String {
        when (kind) {
            1 -> return toBigInteger().toString(16)
        }
        return super.toString()
    }

    companion object {
        @JvmStatic
        fun getBaseDirectory(context: Context?, frabicId: String?): String? {
            return if (context == null || TextUtils.isEmpty(frabicId)) {
                null
            } else {
                context.applicationContext.filesDir.path + "/ppmt/" + frabicId
            }
        }

        @JvmStatic
        fun getImageDirectory(context: Context?, fabricId: String?): String? {
            return if (context == null || TextUtils.isEmpty(fabricId)) {
                null
            } else {
                getBaseDirectory(context, fabricId) + "/img"
            }
        }

        @JvmStatic
        fun getTextDirectory(context: Context?, fabricId: String?): String? {
            return if (context == null || TextUtils.isEmpty(fabricId)) {
                null
            } else {
                getBaseDirectory(context, fabricId) + "/txt" + "/text.txt"
            }
        }

        @JvmStatic
        fun setCollectionItems(
                views: RemoteViews,
                appWidgetId: Context,
                viewId: Int,
                sizeInfo: String,
                items: RemoteCollectionItems
        ) {
            // Item ids and views are paired by index.
            views.setRemoteAdapter(
                    viewId,
                    RemoteViews.RemoteCollectionItems.Builder()
                            .setHasStableIds(items.hasStableIds())
                            .setViewTypeCount(items.viewTypeCount)
                            .apply {
                                for (index in 0 until items.itemCount) {
                                    addItem(items.getItemId(index), items.getItemView(index))
                                }
                            }
                            .build()
            )
        }
    }
}
