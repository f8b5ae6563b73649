/*
 * Applies a text style to one text view in a RemoteViews, covering max lines, size, decoration,
 * weight and family, alignment, color and shadow. Strikethrough, underline and some typefaces
 * become spans laid over the whole string, which is set once after they are collected. Weight and
 * family pick a fixed text appearance, added as a span before SDK 36 and otherwise passed to a
 * hidden RemoteViews method found by reflection. Reflection failures are logged and styling
 * continues.
 */
package widget.style

import android.util.Log
import P.e_2
import android.os.Build
import android.text.ParcelableSpan
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.Gravity
import android.widget.RemoteViews
import androidx.compose.ui.graphics.toArgb
import androidx.core.widget.u_2
import androidx.glance.appwidget.e1_2
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.text.i_2
import color.provider.FixedColorProvider
import color.provider.ResourceColorProvider
import density.t_2
import logging.LogSink

internal fun applyTextStyle(
  views: RemoteViews,
  context: e1_2,
  id: Int,
  text: String,
  style: i_2?,
  maxLines: Int,
  gravity: Int,
) {
  // Integer.MAX_VALUE stands for no limit, so setMaxLines is only sent when a real cap is given.
  if (maxLines != Integer.MAX_VALUE) {
    views.setInt(id, "setMaxLines", maxLines)
  }
  // With no style only the plain text is set; size, color, gravity and spans stay untouched.
  if (style == null) {
    views.setTextViewText(id, text)
    return
  }
  val fontWeight = style.c
  val fontFamily = style.f_2
  val spannable = SpannableString(text)
  val textLength = spannable.length

  // A size in any other unit fails the require with IllegalArgumentException, so the later style
  // steps never run.
  style.b?.let { fontSize ->
    // The upper bits of the packed value hold the unit type; only Sp is accepted
    require((fontSize.a and 0xff00000000L) == 0x100000000L) {
      "Only Sp is currently supported for font sizes"
    }
    views.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_SP, t_2.c(fontSize.a))
  }

  // Runs after the Sp size, so when both are present this is the last size set on the view.
  style.i?.let { sizeValue ->
    views.setTextViewTextSize(id, style.j_3, sizeValue.toFloat())
  }

  val spans = mutableListOf<ParcelableSpan>()

  style.e?.let { decoration ->
    val mask = decoration.a
    // Bit 2: line-through, bit 1: underline
    if ((mask or 2) == mask) {
      // Each check holds only when that bit is already set: a mask of 3 adds both spans, 2 only
      // strikethrough, 0 neither.
      spans.add(StrikethroughSpan())
    }
    if ((mask or 1) == mask) {
      spans.add(UnderlineSpan())
    }
  }

  // Create a corresponding TextAppearance if fontWeight or fontFamily is available
  if (fontWeight != null || fontFamily != null) {
    val textWeight = if (fontWeight != null) {
      fontWeight.a
    } else {
      400
    }

    val textFamily = fontFamily?.a

    // Pair equality compares weight and family together; a null or unlisted family falls to the
    // weight-only branch, so weight 500 with no family gives 2132017659 and weight 300 with "sec"
    // gives 2132017660.
    val textAppearance = when (Pair(FontWeight(textWeight), textFamily)) {
      Pair(FontWeight(400), "sec") -> 2132017670
      Pair(FontWeight(500), "sec") -> 2132017666
      Pair(FontWeight(600), "sec") -> 2132017674
      Pair(FontWeight(700), "sec") -> 2132017662
      Pair(FontWeight(400), "sec-num") -> 2132017671
      Pair(FontWeight(500), "sec-num") -> 2132017667
      Pair(FontWeight(600), "sec-num") -> 2132017675
      Pair(FontWeight(700), "sec-num") -> 2132017663
      Pair(FontWeight(400), "sec-num-fixed") -> 2132017672
      Pair(FontWeight(500), "sec-num-fixed") -> 2132017668
      Pair(FontWeight(600), "sec-num-fixed") -> 2132017676
      Pair(FontWeight(700), "sec-num-fixed") -> 2132017664
      else -> when (textWeight) {
        500 -> 2132017659
        600 -> 2132017674
        700 -> 2132017657
        else -> 2132017660
      }
    }

    // Below SDK 36 the appearance joins the span list; from 36 on it goes to the whole view and no
    // span is added for it.
    if (Build.VERSION.SDK_INT < 36) {
      spans.add(TextAppearanceSpan(context.a, textAppearance))
    } else {
      // Hidden platform method, looked up by reflection
      val args = arrayOf<Any>(id, textAppearance)
      val expectedParameterTypes = emptyList<Class<*>>()
      try {
        // first throws when no method has this name, and that, like a failing invoke, is caught
        // and only logged; with the empty type list the first name match is used whatever its
        // parameters.
        views.javaClass.declaredMethods.first { method ->
          method.isAccessible = true
          method.name == "hidden_semSetTextAppearance" &&
              (expectedParameterTypes.isEmpty() ||
                  method.parameterTypes.toList() == expectedParameterTypes)
        }.invoke(views, *args)
      } catch (e: Exception) {
        Log.e("GWT:" + "SeslRemoteViewsExtension", "${LogSink.instance} hidden_semSetTextAppearance 2 isn't supported. $e")
      }
    }

    // Create a TypefaceSpan if a custom
    // fontFamily is provided but fontWeight isn't
    if (fontWeight == null && fontFamily != null) {
      // When a weight is present the family reaches the view only through the appearance lookup.
      spans.add(TypefaceSpan(fontFamily.a))
    }
  }

  style.d?.let { alignment ->
    val horizontal = when (alignment) {
      TextAlign.Left -> Gravity.LEFT
      TextAlign.Right -> Gravity.RIGHT
      TextAlign.Start -> Gravity.START
      TextAlign.End -> Gravity.END
      else -> Gravity.CENTER_HORIZONTAL
    }
    // The horizontal flag is OR-ed with the caller's gravity bits; TextAlign.Center and any other
    // value map to CENTER_HORIZONTAL.
    views.setInt(id, "setGravity", horizontal or gravity)
  }

  // Text is the only element in a span so the full length can always be used.
  spans.forEach { span ->
    spannable.setSpan(span, 0, textLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
  }
  views.setTextViewText(id, spannable)

  // Any other color provider is only logged, and the view keeps its current text color.
  style.a.let { colorProvider ->
    when (colorProvider) {
      is FixedColorProvider -> {
        views.setTextColor(id, colorProvider.color.toArgb())
      }

      is ResourceColorProvider -> {
        u_2.g(views, id, "setTextColor", colorProvider.resId)
      }

      else -> Log.e("GWT:" + "GlanceAppWidget", "${LogSink.instance} Unexpected text color: $colorProvider")
    }
  }

  // Five arguments are passed: id, shadow.c, the two values derived from shadow.b, and the ARGB
  // color.
  style.h?.let { shadow ->
    // Hidden platform method, looked up by reflection
    val args = arrayOf<Any>(
      id,
      shadow.c,
      e_2.f(shadow.b),
      e_2.g(shadow.b),
      shadow.a.toArgb()
    )
    val expectedParameterTypes = emptyList<Class<*>>()
    try {
      views.javaClass.declaredMethods.first { method ->
        method.isAccessible = true
        method.name == "hidden_semSetTextViewShadow" &&
            (expectedParameterTypes.isEmpty() ||
                method.parameterTypes.toList() == expectedParameterTypes)
      }.invoke(views, *args)
    } catch (e: Exception) {
      Log.e("GWT:" + "SeslRemoteViewsExtension", "${LogSink.instance} hidden_semSetTextViewShadow 5 isn't supported. $e")
    }
  }

  // A nonzero style.k goes through the same hidden call on every SDK level; zero skips it.
  if (style.k != 0) {
    val args = arrayOf<Any>(id, style.k)
    val expectedParameterTypes = emptyList<Class<*>>()
    try {
      views.javaClass.declaredMethods.first { method ->
        method.isAccessible = true
        method.name == "hidden_semSetTextAppearance" &&
            (expectedParameterTypes.isEmpty() ||
                method.parameterTypes.toList() == expectedParameterTypes)
      }.invoke(views, *args)
    } catch (e: Exception) {
      Log.e("GWT:" + "SeslRemoteViewsExtension", "${LogSink.instance} hidden_semSetTextAppearance 2 isn't supported. $e")
    }
  }
}
