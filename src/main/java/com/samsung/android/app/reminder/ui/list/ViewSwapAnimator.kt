/*
 * Runs a horizontal swap between two panes. slideForward pushes leftView out to the left while
 * rightView slides in. slideBackward brings leftView back while overlayView, which holds a bitmap
 * of rightView taken by snapshotToOverlay, slides away to the right. Each slide first cancels the
 * running AnimatorSet, then reports the swap through onSwapped and plays two ValueAnimators
 * together. Their listeners restore the views and report onSwapped(false) when they end or are
 * cancelled.
 */
package com.samsung.android.app.reminder.ui.list

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.animation.PathInterpolator
import com.samsung.android.app.reminder.ui.list.main.ShowBooleanSettingFunction
import app.log2.DisplayUtils

/**
 * 스와이프 슬라이드 애니메이션 전담 클래스
 */
class ViewSwapAnimator(val onSwapped: ShowBooleanSettingFunction) {

  var leftView: View? = null
  var rightView: View? = null
  /** rightView 상태 저장용 오버레이 */
  var overlayView: View? = null

  /**
   * Holds the set that is currently playing, so the next slide, cancel or reset can stop it.
   */
  var runningAnimators: AnimatorSet? = null

  /**
   * 순방향 스와이프: leftView slide-out, rightView slide-in
   */
  fun slideForward() {
    // Cancelling first runs the old animators' cancel listeners, so the views are back at
    // translation 0 before new distances are measured.
    runningAnimators?.cancel()
    runningAnimators = null

    // The running set is already cancelled here, so a missing view still stops any earlier slide.
    val left = leftView ?: return
    val right = rightView ?: return

    right.bringToFront()
    val baseDistance = left.width.toFloat() / 3
    val fallbackDistance = DisplayUtils.dpToPx(120).toFloat()
    // Travel is a third of leftView's width, but never less than dpToPx(120). A width of 900 gives
    // 300 unless dpToPx(120) is larger.
    val slideDistance = if (baseDistance < fallbackDistance) fallbackDistance else baseDistance
    val duration = 450L
    val interpolator = ENTER_INTERPOLATOR

    // leftView narrows and darkens as it leaves and is hidden at the end. rightView, drawn on top,
    // enters from leftView's width without clipping, and its end listener reports
    // onSwapped(false).
    val slideOutAnimator = createSlideOutAnimator(left, -slideDistance, duration, interpolator, clipEnabled = false, clipUpdateEnabled = true)
    val slideInAnimator = createSlideInAnimator(right, left.width.toFloat(), duration, interpolator, clipEnabled = true, clipUpdateEnabled = false)

    onSwapped(true)

    runningAnimators = AnimatorSet().apply {
      playTogether(slideOutAnimator, slideInAnimator)
      start()
    }
  }

  /**
   * 역방향 스와이프: leftView slide-in, overlayView slide-out
   */
  fun slideBackward() {
    runningAnimators?.cancel()
    runningAnimators = null

    val left = leftView ?: return
    val overlay = overlayView ?: return

    overlay.bringToFront()
    val maxVisibleLeft = maxOf(left.width.toFloat(), overlay.width.toFloat())
    val baseDistance = left.width.toFloat() / 3
    val fallbackDistance = DisplayUtils.dpToPx(120).toFloat()
    val slideDistance = if (baseDistance < fallbackDistance) fallbackDistance else baseDistance
    val duration = 400L
    val interpolator = EXIT_INTERPOLATOR

    // leftView returns from -slideDistance, widening and losing its tint. The overlay is made
    // opaque at start. At the end it is made transparent, rightView is hidden and onSwapped(false)
    // is reported.
    val slideInAnimator = createSlideInAnimator(left, -slideDistance, duration, interpolator, clipEnabled = false, clipUpdateEnabled = true)
    val slideOutAnimator = createSlideOutAnimator(overlay, maxVisibleLeft, duration, interpolator, clipEnabled = true, clipUpdateEnabled = false)

    onSwapped(false)

    runningAnimators = AnimatorSet().apply {
      playTogether(slideInAnimator, slideOutAnimator)
      start()
    }
  }

  /**
   * rightView의 비트맵을 overlayView의 background에 저장
   */
  fun snapshotToOverlay() {
    val right = rightView ?: return
    val overlay = overlayView ?: return

    // Bitmap.createBitmap rejects zero sizes, so no snapshot is taken until both views have been
    // laid out.
    if (right.width != 0 && right.height != 0 && overlay.width != 0 && overlay.height != 0) {
      val bitmap = Bitmap.createBitmap(right.width, right.height, Bitmap.Config.ARGB_8888)
      right.draw(Canvas(bitmap))
      // The overlay stays invisible until the slide-out listener in slideBackward sets its alpha
      // to 1.
      overlay.alpha = 0f
      overlay.foreground = null
      overlay.background = BitmapDrawable(overlay.resources, bitmap)
    }
  }

  /**
   * Stops a running slide. The animators' cancel listeners put the views back at translation 0.
   */
  fun cancel() {
    runningAnimators?.cancel()
    runningAnimators = null
  }

  /**
   * Lays both views flat at rest and drops the overlay snapshot, without changing which pane is
   * visible.
   */
  fun reset() {
    cancel()
    for (view in listOf(leftView, rightView)) {
      view?.translationX = 0f
      view?.clipBounds = null
      view?.foreground = null
    }
    overlayView?.let {
      it.alpha = 0f
      it.background = null
    }
  }

  private fun createSlideInAnimator(
    view: View,
    startX: Float,
    duration: Long,
    interpolator: PathInterpolator,
    clipEnabled: Boolean,
    clipUpdateEnabled: Boolean
  ): ValueAnimator {
    // Slide-in is paired with SlideOutAnimatorUpdateListener, using startX as the distance. The
    // view therefore regains its full width and loses its tint as the value reaches 0.
    return ValueAnimator.ofFloat(startX, 0f).apply {
      this.duration = duration
      this.interpolator = interpolator
      addUpdateListener(SlideOutAnimatorUpdateListener(view, clipUpdateEnabled, startX))
      addListener(SwipeAnimatorListener(view, clipEnabled, this@ViewSwapAnimator))
    }
  }

  private fun createSlideOutAnimator(
    view: View,
    endX: Float,
    duration: Long,
    interpolator: PathInterpolator,
    clipEnabled: Boolean,
    clipUpdateEnabled: Boolean
  ): ValueAnimator {
    // Slide-out is paired with SlideInAnimatorUpdateListener, using endX as the distance.
    return ValueAnimator.ofFloat(0f, endX).apply {
      this.duration = duration
      this.interpolator = interpolator
      addUpdateListener(SlideInAnimatorUpdateListener(view, clipUpdateEnabled, endX))
      addListener(SlideOutAnimatorListener(view, clipEnabled, this@ViewSwapAnimator))
    }
  }

  companion object {
    private val ENTER_INTERPOLATOR = PathInterpolator(0.22f, 0.25f, 0f, 1f)
    private val EXIT_INTERPOLATOR = PathInterpolator(0.22f, 0.25f, 0f, 1f)
  }
}
