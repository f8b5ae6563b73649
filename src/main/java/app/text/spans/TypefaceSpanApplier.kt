/*
 * Sets a CustomTypefaceSpan over start..end of spannable when invoked with a K0_2 style and two
 * Int bounds. Four font parameters read from the style go to the fontFamilyResolver of
 * fontResolver's font state, and the span carries the typeface that resolver yields.
 */
package app.text.spans

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.text.K0_2
import androidx.compose.ui.text.font.E_2
import androidx.compose.ui.text.font.m_2
import androidx.compose.ui.text.font.s_2
import functions.TripleFunction
import textlayout.TextLayoutIntrinsics
import textlayout.TypefaceLink
import textstyle.CustomTypefaceSpan

class TypefaceSpanApplier(@JvmField val spannable: Spannable, @JvmField val fontResolver: TextLayoutIntrinsics) : TripleFunction {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val style = p1 as K0_2
        val start = p2 as Int
        val end = p3 as Int

        val fontFamily = style.f
        // A null weight defaults to s_2.c, and null d and e objects default to 0 and 65535.
        val fontWeight = style.c ?: s_2.c
        val styleObj = style.d
        val styleValue = if (styleObj != null) styleObj.a else 0
        val synthObj = style.e
        val synthValue = if (synthObj != null) synthObj.a else 65535

        val state = fontResolver.fontState
        val nf = (state.fontFamilyResolver as m_2).b(fontFamily, fontWeight, styleValue, synthValue)
        // A result that is not an E_2 is pushed as a new TypefaceLink onto resolvedTypefaces
        // before its value is read; an E_2 result supplies its a field directly.
        val typeface = if (nf !is E_2) {
            val s = state.resolvedTypefaces
            val s2 = TypefaceLink(nf, s)
            state.resolvedTypefaces = s2
            val obj = s2.value

            obj as Typeface
        } else {
            nf.a as Typeface
        }

        spannable.setSpan(CustomTypefaceSpan(typeface), start, end, 33)

        return Unit
    }
}
