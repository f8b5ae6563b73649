/*
 * Holds stateless helpers in a companion: attaching suppressed exceptions, turning a stack trace
 * into a string, and carry-less binary arithmetic on LongArray words. Multiplication runs through
 * multiplyAndReduce: multiplyGf splits each four-word operand into limbs and XORs multiplyTwoGf
 * partial products into an eight-word buffer, and reduceGf then folds that buffer down to four
 * words. squareRepeated alternates squareGf and reduceGf in the same way. No state is shared; each
 * call allocates its own scratch arrays. The abstract members are left for sheet subclasses.
 */
package ui.behavior

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import galois.GfOps
import java.io.PrintWriter
import java.io.StringWriter
import platform.SdkVersion
import reflect.ThrowableMethods

/** Sheet layout contract together with shared binary-field and throwable helpers. */
abstract class ThrowableUtils {
    companion object {
        /** Attach [exception] as suppressed child of [e] when the API supports it. */
        @JvmStatic
        fun addSuppressedSafely(
            e: Throwable,
            exception: Throwable,
        ) {
            // Throwable.addSuppressed throws IllegalArgumentException when an exception would
            // suppress itself, so that case returns early with nothing attached.
            if (e === exception) return
            val sdkInt = SdkVersion.sdkVersion
            // An unknown SDK version counts as new enough for the direct call. On older versions
            // the reflective method is used if present, and nothing happens if it is null.
            if (sdkInt == null || sdkInt >= 19) {
                e.addSuppressed(exception)
                return
            }
            ThrowableMethods.addSuppressedMethod?.invoke(e, exception)
        }

        @JvmStatic
        fun xorInto(
            x: LongArray,
            y: LongArray,
            dest: LongArray,
        ) {
            // Word-wise XOR adds the two values without carries. Only words 0 to 6 are read or
            // written, so each array needs at least seven words.
            dest[0] = x[0] xor y[0]
            dest[1] = x[1] xor y[1]
            dest[2] = x[2] xor y[2]
            dest[3] = x[3] xor y[3]
            dest[4] = x[4] xor y[4]
            dest[5] = x[5] xor y[5]
            dest[6] = x[6] xor y[6]
        }

        // ---- Binary field element ops ----

        @JvmStatic
        fun splitLimbs(
            src: LongArray,
            limbs: LongArray,
        ) {
            // Regroups four words into limbs that start at bits 0, 49, 98 and 147. For example,
            // limb 1 takes the top 15 bits of word 0 and the low 34 bits of word 1. The first
            // three limbs are masked to 49 bits; the last keeps whatever of words 2 and 3 fits in
            // 64 bits.
            val s0 = src[0]
            val s1 = src[1]
            val s2 = src[2]
            val s3 = src[3]
            limbs[0] = s0 and 0x1ffffffffffffL
            limbs[1] = ((s0 ushr 49) xor (s1 shl 15)) and 0x1ffffffffffffL
            limbs[2] = ((s1 ushr 34) xor (s2 shl 30)) and 0x1ffffffffffffL
            limbs[3] = (s2 ushr 19) xor (s3 shl 45)
        }

        @JvmStatic
        fun multiplyGf(
            x: LongArray,
            y: LongArray,
            dest: LongArray,
        ) {
            // dest needs eight words and must start at zero, because every partial product is
            // XORed into it rather than stored.
            val xObfs = LongArray(4)
            val yObfs = LongArray(4)
            splitLimbs(x, xObfs)
            splitLimbs(y, yObfs)
            val buffer = LongArray(8)
            // The four limb products land at dest offsets 0 to 3, each spanning two 49-bit
            // positions. The XOR loops and the products of combined limbs below add the cross
            // terms, so four limbs need nine multiplyTwoGf calls instead of sixteen.
            multiplyTwoGf(buffer, xObfs[0], yObfs[0], dest, 0)
            multiplyTwoGf(buffer, xObfs[1], yObfs[1], dest, 1)
            multiplyTwoGf(buffer, xObfs[2], yObfs[2], dest, 2)
            multiplyTwoGf(buffer, xObfs[3], yObfs[3], dest, 3)
            var i = 5
            while (i >= 1) {
                dest[i] = dest[i] xor dest[i - 1]
                i--
            }
            multiplyTwoGf(buffer, xObfs[0] xor xObfs[1], yObfs[0] xor yObfs[1], dest, 1)
            multiplyTwoGf(buffer, xObfs[2] xor xObfs[3], yObfs[2] xor yObfs[3], dest, 3)
            i = 7
            while (i >= 2) {
                dest[i] = dest[i] xor dest[i - 2]
                i--
            }
            multiplyTwoGf(
                buffer,
                xObfs[0] xor xObfs[2] xor xObfs[1] xor xObfs[3],
                yObfs[0] xor yObfs[2] xor yObfs[1] xor yObfs[3],
                dest,
                3,
            )
            // mid gathers the products of the combined pairs x0^x2 and x1^x3 over three positions.
            // Those three words are then XORed into words 2 to 5.
            val mid = LongArray(3)
            multiplyTwoGf(buffer, xObfs[0] xor xObfs[2], yObfs[0] xor yObfs[2], mid, 0)
            multiplyTwoGf(buffer, xObfs[1] xor xObfs[3], yObfs[1] xor yObfs[3], mid, 1)
            val midLow = mid[0]
            val midHigh = mid[1]
            val midOverflow = mid[2]
            dest[2] = dest[2] xor midLow
            dest[3] = dest[3] xor midLow xor midHigh
            dest[4] = dest[4] xor midHigh xor midOverflow
            dest[5] = dest[5] xor midOverflow
            val r0 = dest[0]
            val r1 = dest[1]
            val r2 = dest[2]
            val r3 = dest[3]
            val r4 = dest[4]
            val r5 = dest[5]
            val r6 = dest[6]
            val r7 = dest[7]
            // Repacks the eight 49-bit positions into 64-bit words, where position k starts at bit
            // 49k. For example, r2 (bit 98) enters word 1 at shift 34, and r5 (bit 245) enters
            // word 3 at shift 53. dest[7] ends as zero.
            dest[0] = r0 xor (r1 shl 49)
            dest[1] = (r1 ushr 15) xor (r2 shl 34)
            dest[2] = (r2 ushr 30) xor (r3 shl 19)
            dest[3] = (r3 ushr 45) xor (r4 shl 4) xor (r5 shl 53)
            dest[4] = (r4 ushr 60) xor (r6 shl 38) xor (r5 ushr 11)
            dest[5] = (r6 ushr 26) xor (r7 shl 23)
            dest[6] = r7 ushr 41
            dest[7] = 0L
        }

        @JvmStatic
        fun multiplyTwoGf(
            buffer: LongArray,
            xWord: Long,
            yWord: Long,
            dest: LongArray,
            byteOffset: Int,
        ) {
            // buffer becomes a table of yWord multiplied without carries by each 3-bit value. For
            // example, entry 3 is y xor 2y, and entry 6 is entry 3 shifted once. Entry 0 is never
            // written, so it relies on the array starting at zero.
            buffer[1] = yWord
            buffer[2] = yWord shl 1
            buffer[3] = yWord xor buffer[2]
            buffer[4] = yWord shl 2
            buffer[5] = yWord xor buffer[4]
            buffer[6] = buffer[3] shl 1
            buffer[7] = yWord xor buffer[6]
            val xByte0 = xWord.toInt()
            // The low six bits of xWord are handled here. The loop then takes 15 bits at a time
            // from bit offsets 36, 21 and 6, so bits 0 to 50 are used.
            var acc = (buffer[xByte0 and 7] xor (buffer[xByte0 ushr 3 and 7] shl 3)).toLong()
            var overflow = 0L
            var byteIndex = 36
            while (true) {
                val xByte = (xWord ushr byteIndex).toInt()
                val chunk =
                    buffer[xByte and 7] xor
                        (buffer[xByte ushr 3 and 7] shl 3) xor
                        (buffer[xByte ushr 6 and 7] shl 6) xor
                        (buffer[xByte ushr 9 and 7] shl 9) xor
                        (buffer[xByte ushr 12 and 7] shl 12)
                acc = acc xor (chunk shl byteIndex)
                // A negative shift count uses only its low six bits, so ushr -36 acts as ushr 28.
                // This keeps the bits that the shl above pushed past bit 63.
                overflow = overflow xor (chunk ushr -byteIndex)
                val next = byteIndex - 15
                byteIndex = next
                if (next <= 0) break
            }
            // The product is split at bit 49. The low part goes to dest[byteOffset], and the rest,
            // overflow included, goes to dest[byteOffset + 1]; both are XORed in.
            dest[byteOffset + 0] = dest[byteOffset + 0] xor (0x1ffffffffffffL and acc)
            dest[byteOffset + 1] = dest[byteOffset + 1] xor ((acc ushr 49) xor (overflow shl 15))
        }

        @JvmStatic
        fun squareGf(src: LongArray, dest: LongArray) {
            // Only bit 0 of src[3] is used, and it is written straight to dest[6]. The first three
            // words go through GfOps.interleave.
            GfOps.interleave(3, src, dest)
            dest[6] = src[3] and 1L
        }

        @JvmStatic
        fun reduceGf(src: LongArray, dest: LongArray) {
            // src needs seven words. Words 4 to 6 are folded into words 0 to 3 by shifted XORs.
            // dest[3] keeps only its lowest bit.
            val s0 = src[0]
            val s1 = src[1]
            val s2 = src[2]
            val s3 = src[3]
            val s4 = src[4]
            val s5 = src[5]
            val s6 = src[6]
            val d1 = s4 xor (s6 ushr 50)
            val d2 = s3 xor ((s6 ushr 1) xor (s6 shl 14)) xor (s5 ushr 50)
            val shifted = d2 ushr 1
            dest[0] = s0 xor (d1 shl 63) xor shifted xor (shifted shl 15)
            dest[1] = (d2 ushr 50) xor (s1 xor (s5 shl 63) xor ((d1 ushr 1) xor (d1 shl 14)))
            dest[2] = s2 xor (s6 shl 63) xor ((s5 ushr 1) xor (s5 shl 14)) xor (d1 ushr 50)
            dest[3] = d2 and 1L
        }

        /** Squares [src] [count] times into [dest], at least once. */
        @JvmStatic
        fun squareRepeated(count: Int, src: LongArray, dest: LongArray) {
            // A count of zero or less still squares once, because the check comes after the first
            // reduction. Count 3 runs square-then-reduce three times.
            var remaining = count
            val temp = LongArray(8)
            squareGf(src, temp)
            while (true) {
                reduceGf(temp, dest)
                if (--remaining <= 0) return
                squareGf(dest, temp)
            }
        }

        @JvmStatic
        fun multiplyAndReduce(x: LongArray, y: LongArray, dest: LongArray) {
            // The fresh buffer gives multiplyGf the zeroed eight-word destination it needs. dest
            // receives the reduced four words.
            val buffer = LongArray(8)
            multiplyGf(x, y, buffer)
            reduceGf(buffer, dest)
        }

        // ---- Exception utility ----

        @JvmStatic
        fun stackTraceToString(e: Throwable): String {
            // The flush ensures everything printed through the writer has reached the StringWriter
            // before it is read.
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            e.printStackTrace(pw)
            pw.flush()
            return sw.toString()
        }
    }

    /**
     * The abstract members hold no logic here. Subclasses answer the drag, fling and snap checks
     * and report the sheet's heights, offsets and margins.
     */
    abstract fun isDraggable(deltaY: Float): Boolean

    abstract fun isNestedScrollTarget(target: View): Boolean

    abstract fun isFlinging(
        velocityX: Float,
        velocityY: Float,
    ): Boolean

    abstract fun shouldSnap(
        target: View,
        velocityY: Float,
    ): Boolean

    abstract fun getScaleFactor(value: Int): Float

    abstract fun getParentHeight(parent: CoordinatorLayout): Int

    abstract fun getMarginStart(params: ViewGroup.MarginLayoutParams): Int

    abstract fun setMargins(
        params: ViewGroup.MarginLayoutParams,
        top: Int,
        bottom: Int,
    )

    abstract fun getOffset(): Int

    abstract fun getState(): Int

    abstract fun getMinHeight(): Int

    abstract fun getPeekHeight(): Int

    abstract fun getMaxHeight(): Int

    abstract fun getViewOffset(bottomSheet: View): Int
}
