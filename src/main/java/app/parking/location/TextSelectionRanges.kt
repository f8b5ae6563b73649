package app.parking.location

import android.graphics.PointF

import androidx.compose.foundation.text.L_2
import androidx.compose.foundation.text.input.internal.t0_2
import androidx.compose.ui.layout.z_2
import androidx.compose.ui.platform.l1_2
import androidx.compose.ui.text.O0_2
import androidx.compose.ui.text.S0_2
import androidx.compose.ui.text.W0_2
import androidx.compose.ui.text.X0_2
import androidx.compose.ui.text.t_2

import app.geometry.FloatRect
import app.geometry.Offset
import app.geometry.OffsetFactory

import kotlin.math.max
import kotlin.math.min

// Grows a packed range over breakable whitespace next to it when the other side is whitespace or punctuation.
fun extendWordBoundary(range: Long, sequence: CharSequence): Long {
  // At either end of the text the missing neighbour reads as '\n'. That counts as whitespace for
  // the opposite side but never as a breakable space.
  val default = '\n'.code
  // The range is packed with start in the upper 32 bits and end in the lower 32.
  var start = (range shr 32).toInt()
  var end = (range and 0xffffffffL).toInt()
  var cp_before =
      if (start > 0) {
        Character.codePointBefore(
            sequence,
            start,
          )
      } else {
        default
      }
  var cp_after =
      if (end < sequence.length) {
        Character.codePointAt(
            sequence,
            end,
          )
      } else {
        default
      }
  when {
    // Case 1 applies when the space sits before the range and whitespace or punctuation follows
    // it. The start then moves back over the whole run of breakable spaces. For "a  ." with range
    // (3,4) the result is (1,4).
    isBreakableSpace(cp_before) && (isWhitespaceOrNbsp(cp_after) || isPunctuation(cp_after)) -> {
      // This loop always takes at least one step, because cp_before was already found breakable.
      // It stops at 0 without reading before the text start.
      while (true) {
        start -= Character.charCount(cp_before)
        if (start == 0) break
        cp_before = Character.codePointBefore(sequence, start)
        if (!isBreakableSpace(cp_before)) break
      }
      return X0_2.a(start, end)
    }
    isBreakableSpace(cp_after) && (isWhitespaceOrNbsp(cp_before) || isPunctuation(cp_before)) -> {
      do {
        end += Character.charCount(cp_after)
        if (end == sequence.length) break
        cp_after = Character.codePointAt(sequence, end)
      } while (isBreakableSpace(cp_after))

      return X0_2.a(start, end)
    }
    else -> {
      return range
    }
  }
}

fun isWhitespaceOrNbsp(codePoint: Int): Boolean {
  return Character.isWhitespace(codePoint) || codePoint == '\u00A0'.code
}

fun isBreakableSpace(codePoint: Int): Boolean {
  // '\n' and the line and paragraph separator categories end the space run. Other whitespace such
  // as tab, and NBSP, stay breakable.
  return isWhitespaceOrNbsp(codePoint) &&
      when (Character.getType(codePoint)) {
        Character.PARAGRAPH_SEPARATOR.toInt(),
        Character.LINE_SEPARATOR.toInt() -> false
          else -> codePoint != '\n'.code
      }
}

fun isPunctuation(codePoint : Int) : Boolean {
  return when (Character.getType(codePoint)) {
     Character.CONNECTOR_PUNCTUATION.toInt(),
     Character.DASH_PUNCTUATION.toInt(),
     Character.END_PUNCTUATION.toInt(),
     Character.FINAL_QUOTE_PUNCTUATION.toInt(),
     Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
     Character.OTHER_PUNCTUATION.toInt(),
     Character.START_PUNCTUATION.toInt() -> true
     else -> false
  }
}

// Packed range of the whitespace run around the given offset.
fun getWordRangeAt(offset: Int, sequence: CharSequence): Long {
  // The result is empty at offset when no whitespace touches it. For "a  b", offset 2 gives (1,3).
  var start = offset
  while (start > 0) {
    val cp = Character.codePointBefore(sequence, start)
    if (!isWhitespaceOrNbsp(cp)) break
    start -= Character.charCount(cp)
  }
  var end = offset
  while (end < sequence.length) {
    val cp = Character.codePointAt(sequence, end)
    if (!isWhitespaceOrNbsp(cp)) break
    end += Character.charCount(cp)
  }
  return X0_2.a(start, end)
}

fun PointF.toOffset(): Long {
  return OffsetFactory.create(this.x, this.y)
}

fun getLineIndexNearPoint(
  textLayout: t_2,
  point: Long, // Offset
  viewConfig: l1_2?,
): Int {
  val extra = viewConfig?.g() ?: 0f
  val line = textLayout.c(Offset.y(point))

  // The line counts only if the point lies within its vertical band and the horizontal extent,
  // each widened by the tolerance from viewConfig. With no config the tolerance is 0.
  if (
    Offset.y(point) < textLayout.d(line) - extra ||
    Offset.y(point) > textLayout.b(line) + extra ||
    Offset.x(point) < -extra ||
    Offset.x(point) > textLayout.d + extra
  ) {
    return -1
  }

  return line
}

fun getOffsetAtPosition(
  textLayout: t_2,
  point: Long, // Offset
  mapper: z_2?,
  viewConfig: l1_2?,
): Int {
  if (mapper == null) {
    return -1
  }
  val offset = mapper.o(point)
  val lineIndex = getLineIndexNearPoint(textLayout, offset, viewConfig)

  if (lineIndex != -1) {
    val top = textLayout.d(lineIndex)
    val bottom = textLayout.b(lineIndex)
    // The y value is moved to the line's vertical centre, so a point near a line edge cannot
    // resolve to the neighbouring line.
    val position = Offset.copy(offset, (bottom + top) / 2.0f, 1)
    return textLayout.e(position)
  }
  return -1
}

fun getLineSelectionRange(
  textLayoutResult: S0_2?,
  positionA: Long, // Offset
  positionB: Long, // Offset
  mapper: z_2?,
  viewConfig: l1_2?,
): Long {
  if (textLayoutResult == null) {
    return W0_2.b
  }
  val textLayout = textLayoutResult.b

  if (mapper == null) {
    return W0_2.b
  }
  val mappedPositionA = mapper.o(positionA)
  val mappedPositionB = mapper.o(positionB)

  val lineIndexA = getLineIndexNearPoint(textLayout, mappedPositionA, viewConfig)
  val lineIndexB = getLineIndexNearPoint(textLayout, mappedPositionB, viewConfig)

  // When both points hit a line, the smaller index wins. When only one hits, its line is used, and
  // when neither hits, the result is empty.
  val selectionLineIndex = when {
    lineIndexA == -1 ->
      if (lineIndexB == -1) return W0_2.b else lineIndexB
    lineIndexB == -1 -> lineIndexA
    else -> min(lineIndexA, lineIndexB)
  }

  val top = textLayout.d(selectionLineIndex)
  val bottom = textLayout.b(selectionLineIndex)
  val y = (top + bottom) / 2f
  // The query band is 0.2 px tall at the line centre. With top 10 and bottom 30 it spans 19.9 to
  // 20.1, which keeps it to one line.
  val verticalPadding = 0.1f

  val selectionRect = FloatRect(
    min(Offset.x(mappedPositionA), Offset.x(mappedPositionB)),
    y - verticalPadding,
    max(Offset.x(mappedPositionA), Offset.x(mappedPositionB)),
    y + verticalPadding
  )

  return textLayout.f(selectionRect, 0, O0_2.a)
}

fun getTextRangeInLayout(
  state: L_2,
  rect: FloatRect,
  granularity: Int,
): Long {
  val textLayout = state.d()?.a?.b
  val coordinateMapper = state.c()
  if (textLayout == null || coordinateMapper == null) return W0_2.b
  return textLayout.f(
    rect.translate(coordinateMapper.o(0L)),
    granularity,
    O0_2.b,
  )
}

fun getRangeBetweenPoints(
  state: L_2,
  rect1: FloatRect,
  rect2: FloatRect,
  granularity: Int,
): Long {
  val startRange = getTextRangeInLayout(state, rect1, granularity)
  // Cancel if rect1 didn't have any range.
  if (W0_2.c(startRange)) return W0_2.b
  val endRange = getTextRangeInLayout(state, rect2, granularity)
  // Cancel if rect2 didn't have any range.
  if (W0_2.c(endRange)) return W0_2.b
  // The start comes from the first rect and the end from the second. When rect2 lies before rect1
  // the packed range is reversed.
  val selectionStart = (startRange shr 32).toInt()
  val selectionEnd = (endRange and 0xffffffffL).toInt()
  return X0_2.a(selectionStart, selectionEnd)
}

fun getTextRangeInField(
  state: t0_2,
  rect: FloatRect,
  granularity: Int,
): Long {
  val textLayout = state.b()?.b
  val coordinateMapper = state.d()
  if (textLayout == null || coordinateMapper == null) return W0_2.b
  return textLayout.f(
    rect.translate(coordinateMapper.o(0L)),
    granularity,
    O0_2.b,
  )
}

fun getRangeBetweenPointsInField(
  state: t0_2,
  rect1: FloatRect,
  rect2: FloatRect,
  granularity: Int,
): Long {
  val startRange = getTextRangeInField(state, rect1, granularity)
  // Cancel if rect1 didn't have any range.
  if (W0_2.c(startRange)) return W0_2.b
  val endRange = getTextRangeInField(state, rect2, granularity)
  // Cancel if rect2 didn't have any range.
  if (W0_2.c(endRange)) return W0_2.b
  val selectionStart = (startRange shr 32).toInt()
  val selectionEnd = (endRange and 0xffffffffL).toInt()
  return X0_2.a(selectionStart, selectionEnd)
}

fun isBoundaryAt(textLayout: S0_2, position: Int): Boolean {
  val currLineNum = textLayout.f(position)
  if (
    position == textLayout.i(currLineNum) ||
      position == textLayout.e(currLineNum, false)
  ) {
    return textLayout.j(position) != textLayout.a(position)
  } else {
    // Inside a line, a boundary is where a(position) differs from the value one character earlier.
    // Line ends compare j and a at the same offset instead.
    return textLayout.a(position) != textLayout.a(position - 1)
  }
}
