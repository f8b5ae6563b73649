/*
 * RecyclerView base that, after its children are drawn, paints SeslRoundedCorner corners over a
 * rectangle inset horizontally by padding. Nothing is painted until init() creates the corner
 * object, and setRoundedCorners before init is silently dropped, so init must come first.
 */
package app.ui.corner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.util.SeslRoundedCorner
import androidx.recyclerview.widget.RecyclerView

abstract class RoundedRecyclerView : RecyclerView {
  private var _seslRoundedCorner: SeslRoundedCorner? = null
  private var padding = 0

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
    context,
    attrs,
    defStyle
  )

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  override fun dispatchDraw(canvas: Canvas) {
    super.dispatchDraw(canvas)
    // Only left and right are inset: width 1080 with padding 24 gives Rect(24, 0, 1056, height).
    val rect = Rect(padding, 0, width - padding, height)
    if (_seslRoundedCorner != null) {
      _seslRoundedCorner!!.roundedCornerBounds.set(rect)
      _seslRoundedCorner!!.drawRoundedCorner(canvas)
    }
  }

  fun init() {
    if (_seslRoundedCorner == null) _seslRoundedCorner = SeslRoundedCorner(context, 0)
  }

  fun needRect(padding: Int = 0) {
    this.padding = padding
  }

  open fun setRoundedCorners(radius: Int) {
    if (_seslRoundedCorner != null) _seslRoundedCorner!!.setRoundedCorners(radius)
  }
}
