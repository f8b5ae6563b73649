/*
 * Holds one row of a repeat picker list and swaps an options panel into the row's container for
 * the chosen repeat mode. The constructor wires the row's edit text and layout to listeners that
 * receive this holder. showOptions inflates and binds a months, weeks or years layout, stores the
 * binder and hands it the binding together with the repeat data and base date. setCountText splits
 * a plural string around its %d so that the edit text sits between subtitle and title, and
 * getSummaryText joins those three back together. updateMarginStart sets the container's
 * visibility and derives the divider's start margin from repeatType.
 */
package app.repeat.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.calendar.binding.RepeatListItemBinding
import app.calendar.binding.RepeatOnMonthsBinding
import app.calendar.binding.RepeatTypeBinding
import app.calendar.binding.RepeatWeeksBinding
import app.keyguard.ViewVisibility
import app.text.locale.LocaleUtils

import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity
import com.samsung.android.libcalendar.picker.repeat.view.viewholder.RepeatWeeksButtonView

import java.util.Calendar
import java.util.Locale

/**
 * The activity is kept typed as RepeatHost, so the RepeatActivity passed in must be a RepeatHost.
 */
class RepeatItemViewHolder(
    val binding: RepeatListItemBinding,
    activity: RepeatActivity
) : RecyclerView.ViewHolder(binding.root) {

    @JvmField
    val activity: RepeatHost = activity
    /**
     * Taken from the row's root view and used by updateMarginStart to look up dimensions.
     */
    val context: Context = binding.root.context

    /**
     * Set by showOptions; it stays null until the first panel is shown.
     */
    var callback: RepeatOptionBinder? = null
    @JvmField
    var count = 0
    /**
     * Selects the plural resource in setCountText and, for values 3 and 4, the divider margin in
     * updateMarginStart; nothing in this class assigns it.
     */
    var repeatType = 0

    init {
        // Adds IME_FLAG_NO_FULLSCREEN so the keyboard does not switch to a full-screen editor for
        // this field.
        binding.editText.imeOptions =
            binding.editText.imeOptions or EditorInfo.IME_FLAG_NO_FULLSCREEN
        // Each listener receives this holder, which gives it access to the binding, callback and
        // counters.
        binding.editText.addTextChangedListener(RepeatTextWatcher(this))
        binding.editText.onFocusChangeListener = RepeatFocusListener(this)
        binding.itemLayout.setOnClickListener(RepeatClickListener(this))
    }

    fun showOptions(tag: String, callback: RepeatOptionBinder, repeatData: RepeatData, baseDate: Calendar) {
        val container = binding.container
        // If a panel with this tag is already in the container, the method returns early, so the
        // existing views, binder and bound data are kept rather than rebuilt.
        if (container.findViewWithTag<View>(tag) != null) return

        // Any other panel is removed first, so the container holds at most one panel at a time.
        container.removeAllViews()
        var viewBinding: ViewBinding? = null
        when (tag) {
            "repeatOnMonths" -> {
                // Inflated with attachToRoot false so the container supplies the layout params;
                // the view is added explicitly further down.
                val root = LayoutInflater.from(itemView.context).inflate(2131559555, container, false)
                // Id of the child being looked up, reported if it is missing.
                var id = 2131363844
                // A failed lookup returns null from the block, and id still holds the missing
                // view's id for the error message; for example, if the third lookup fails, the
                // message names the id set just before it.
                viewBinding = run bind@{
                    val optionLayout = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@bind null
                    id = 2131363845
                    val option1 = ViewBindings.findChildViewById<RadioButton>(root, id) ?: return@bind null
                    id = 2131363846
                    val option2 = ViewBindings.findChildViewById<RadioButton>(root, id) ?: return@bind null
                    id = 2131363847
                    val option3 = ViewBindings.findChildViewById<RadioButton>(root, id) ?: return@bind null
                    id = 2131363848
                    val option4 = ViewBindings.findChildViewById<RadioButton>(root, id) ?: return@bind null
                    id = 2131363849
                    val option5 = ViewBindings.findChildViewById<RadioButton>(root, id) ?: return@bind null
                    id = 2131363850
                    val optionGroup = ViewBindings.findChildViewById<RadioGroup>(root, id) ?: return@bind null
                    RepeatOnMonthsBinding(
                        root as RelativeLayout, optionLayout, option1, option2, option3, option4,
                        option5, optionGroup
                    )
                } ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
            "repeatOnWeeks" -> {
                val root = LayoutInflater.from(itemView.context).inflate(2131559564, container, false)
                    ?: throw NullPointerException("rootView")
                // The root of this layout is itself the button view, so it fills both constructor
                // slots.
                val weeksView = root as RepeatWeeksButtonView
                viewBinding = RepeatWeeksBinding(weeksView, weeksView)
            }
            "repeatOnYears" -> {
                val root = LayoutInflater.from(itemView.context).inflate(2131559565, container, false)
                // Id of the child being looked up, reported if it is missing.
                var id = 2131363853
                viewBinding = run bind@{
                    val optionGroup = ViewBindings.findChildViewById<RadioGroup>(root, id) ?: return@bind null
                    // The cast comes after the first lookup, so a missing group is reported before
                    // a wrong root type can fail.
                    val rootLayout = root as RelativeLayout
                    id = 2131363865
                    val option1 = ViewBindings.findChildViewById<RadioButton>(root, id) ?: return@bind null
                    id = 2131363866
                    val option2 = ViewBindings.findChildViewById<RadioButton>(root, id) ?: return@bind null
                    id = 2131363867
                    val option3 = ViewBindings.findChildViewById<RadioButton>(root, id) ?: return@bind null
                    id = 2131363868
                    val option4 = ViewBindings.findChildViewById<RadioButton>(root, id) ?: return@bind null
                    id = 2131363869
                    val option5 = ViewBindings.findChildViewById<RadioButton>(root, id) ?: return@bind null
                    id = 2131363870
                    val optionLayout = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@bind null
                    id = 2131363871
                    val option6 = ViewBindings.findChildViewById<RadioButton>(root, id) ?: return@bind null
                    RepeatTypeBinding(
                        rootLayout, optionGroup, option1, option2, option3, option4, option5,
                        optionLayout, option6
                    )
                } ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
        }
        // The tag set here is what the findViewWithTag check matches on the next call.
        if (viewBinding != null) {
            viewBinding.root.tag = tag
            viewBinding.root.visibility = View.VISIBLE
        }
        container.addView(viewBinding?.root)
        this.callback = callback
        callback.bindView(viewBinding, repeatData, baseDate)
    }

    fun getSummaryText(repeatOption: Int): String {
        var middle: CharSequence = binding.editText.text
        if (repeatOption == 0) middle = " "
        val sb = StringBuilder()
        sb.append(binding.subtitleView.text)
        sb.append(middle)
        sb.append(binding.titleView.text)
        return sb.toString()
    }

    /**
     * Splits the plural string for count at its %d placeholder. The text before it, trimmed, goes
     * to subtitleView and the text after it goes to titleView, so the edit text shown between them
     * reads as the number.
     */
    fun setCountText(count: Int) {
        val isEditVisible = binding.editText.visibility == View.VISIBLE
        val context = itemView.context
        // Without a context the plural is empty, so the else branch below leaves both labels
        // blank.
        val plural = if (context == null) {
            ""
        } else {
            val res = context.resources
            // Plural resource for the current repeat type.
            var pluralId = -1
            // -1 and 0 share one resource. Any value outside -1 to 5 leaves pluralId at -1, which
            // getQuantityString rejects by throwing.
            when (this.repeatType) {
                -1, 0 -> pluralId = 2131820560
                1 -> pluralId = 2131820559
                2 -> pluralId = 2131820558
                3 -> pluralId = 2131820562
                4 -> pluralId = 2131820561
                5 -> pluralId = 2131820563
            }
            res.getQuantityString(pluralId, count)
        }

        // Only the first %d counts; for example, "Every %d weeks" gives the subtitle "Every" and
        // the tail "weeks".
        val idx = plural.indexOf("%d")
        if (idx >= 0) {
            val end = idx + 2
            val subtitle = plural.substring(0, idx)
            var start = 0
            var endIdx = subtitle.length - 1
            var started = false
            // Trims characters at or below a space from both ends, as String.trim does. It first
            // advances start past leading ones, then, once a non-space is found, moves endIdx back
            // over trailing ones.
            while (start <= endIdx) {
                val pick = if (started) endIdx else start
                val isSpace = subtitle[pick] <= ' '
                if (!started) {
                    if (isSpace) start++ else started = true
                } else if (isSpace) endIdx-- else break
            }
            binding.subtitleView.text = subtitle.subSequence(start, endIdx + 1).toString()

            // The tail gets a leading space unless LocaleUtils.getLanguage2() equals the Chinese
            // language code and the edit text is hidden; in English this gives " weeks".
            val spacePadded = LocaleUtils.getLanguage2() != Locale.CHINA.language || isEditVisible
            var tail = plural.substring(end).trim()
            if (spacePadded) {
                tail = " " + tail
            }
            binding.titleView.text = tail
        } else {
            // With no placeholder, the whole string becomes the subtitle and the title is cleared.
            binding.subtitleView.text = plural
            binding.titleView.text = ""
        }
    }

    /**
     * The same value is handed to ViewVisibility for the container and compared with 0, which
     * equals View.VISIBLE, to decide whether the row counts as visible.
     */
    fun updateMarginStart(margin: Int) {
        ViewVisibility.setVisibilityIfChanged(binding.container, margin)
        val visible = margin == 0
        val m: Int
        // The second dimension applies only when repeatType is 3 or 4 and the value is 0; every
        // other case uses the first.
        if (repeatType != 3 && repeatType != 4 || !visible) {
            m = context.resources.getDimensionPixelSize(2131167495)
        } else {
            m = context.resources.getDimensionPixelSize(2131167496)
        }
        // The margin is written into the existing layout params object, so the divider picks it up
        // on its next layout pass.
        val marginLayoutParams = binding.divider.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.marginStart = m
    }
}
