/*
 * Configures and drives the search field of the search list screen. Construction finds the tablet
 * or phone search view and its icons, styles and expands the view, wires the query listener and a
 * global-layout hook, then calls initViews; setupActions is called separately to attach touch and
 * click handlers and the overflow popup. The methods share the searchView and icon fields set once
 * in init and null-check them, so a layout lacking a view turns those steps into no-ops. Hint
 * styling flows through updateHintStyle, which picks the gradient of applyHintGradient or the
 * plain colors of resetTextStyle.
 */
package com.samsung.android.app.reminder.ui.list.search

import android.util.TypedValue
import app.log2.DisplayUtils
import android.app.SearchManager
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.PopupMenu
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.ui.common.utils.CoroutineUtils
import androidx.activity.result.contract.ActivityResultContracts
import seslcompat.*
import java.util.Locale
import java.util.Random

/**
 * Both parameters have the same activity type; activity serves as context, resource source and
 * view root, while the query listener reaches the presenter through searchListActivity.
 */
class SearchViewDelegate(@JvmField val activity: SearchListActivity, @JvmField val searchListActivity: SearchListActivity) {
    /**
     * Holds the flag last passed to setupActions; nothing in this class reads it.
     */
    var searchOpen: Boolean = false
    /**
     * Set once in init from the tablet or phone layout id, and null when the activity's layout
     * holds neither view.
     */
    @JvmField
    val searchView: SearchView?
    var leftIcon: ImageView? = null
    var clearIcon: ImageView? = null
    var voiceIcon: ImageView? = null
    /**
     * The view's own search button, hidden in init because the field is shown already expanded.
     */
    @JvmField
    var hiddenIcon: ImageView? = null
    /** A view laid over the results while typing; hidden on submit. The search layouts hold none, so it stays null. */
    @JvmField
    var overlayView: View? = null

    init {
        val queryTextListener = SearchQueryTextListener(this)
        val context: Context = activity
        this.searchView = if (FeatureUtils2.isTabletUi(context)) activity.findViewById<SearchView>(R.id.search_small_view_sl) else activity.findViewById<SearchView>(R.id.search_view_sl_custom)
        if (FeatureUtils2.isSupportedForCurrentRegion(context)) {
            val searchView2 = this.searchView
            if (searchView2 != null) {
                searchView2.setBackground(null)
            }
        } else {
            val searchView3 = this.searchView
            if (searchView3 != null) {
                searchView3.setBackground(activity.getDrawable(2131231764))
            }
        }
        val searchView4: View? = this.searchView
        if (searchView4 != null) {
            this.leftIcon = searchView4.findViewById<ImageView>(R.id.search_mag_icon)
            this.clearIcon = searchView4.findViewById<ImageView>(R.id.search_close_btn)
            this.voiceIcon = searchView4.findViewById<ImageView>(R.id.search_voice_btn)
            this.hiddenIcon = searchView4.findViewById<ImageView>(R.id.search_button)
        }
        val imageView = this.hiddenIcon
        if (imageView != null) {
            imageView.setVisibility(View.GONE)
        }
        val searchView5 = this.searchView
        if (searchView5 != null) {
            // The check's result reaches SearchViewBoolConsumer as a boolean where only true stays
            // true, so null and false both give false; failures go to SearchViewErrorConsumer
            // instead.
            CoroutineUtils.executeAndReturnCallable(java.util.concurrent.Callable { InitSearchViewCheck(this)() }, java.util.function.Consumer { SearchViewBoolConsumer(this).accept(it == true) }, SearchViewErrorConsumer(this))
            // An unbounded max width lets the view fill its parent, and expanding it while not
            // iconified shows the edit field open from the start.
            searchView5.setMaxWidth(Integer.MAX_VALUE)
            searchView5.onActionViewExpanded()
            searchView5.setIconified(false)
            if (FeatureUtils2.isSupportedForCurrentRegion(context)) {
                searchView5.setQueryHint(randomQueryHint())
            } else {
                searchView5.setQueryHint(activity.getString(2131953887))
            }
            searchView5.setOnQueryTextListener(queryTextListener)
            // The stock search view hides its end button whenever it updates its views (focus,
            // expand); the empty field's more-options button (updateHintStyle) is shown again.
            searchView5.viewTreeObserver.addOnGlobalLayoutListener {
                searchView5.findViewById<EditText>(R.id.search_src_text)?.let { updateHintStyle(it) }
            }
            val systemService = activity.getSystemService("search")
            searchView5.setSearchableInfo((systemService as SearchManager).getSearchableInfo(activity.getComponentName()))
        }
        // Must follow the lookups above, since initViews styles and wires the field and icons
        // found there.
        initViews()
    }

    /**
     * Registered while the delegate is built, because the activity-result API accepts registration
     * only before the activity is started; VoiceSearchResultCallback receives the result.
     */
    val resultLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VoiceSearchResultCallback(this))

    companion object {
        // Four color stops for the four hint colors built in updateHintStyle; LinearGradient needs
        // the positions and colors arrays to have equal length.
        @JvmField
        val GRADIENT_POSITIONS = floatArrayOf(0.0f, 0.4f, 0.8f, 1.0f)

        // The gradient runs across the hint width, starting from the side the text starts on
        @JvmStatic
        fun applyHintGradient(editText: EditText, colors: IntArray) {
            val displayName = Locale.getDefault().getDisplayName()
            var start = 0
            // Text direction is taken from the first character of the default locale's display
            // name, not from the view's layout direction.
            val directionality = Character.getDirectionality(displayName[0])
            val end: Int
            // Left-to-right runs the gradient from x 0 to the hint's width, e.g. a hint measuring
            // 240 px gives 0 to 240; right-to-left swaps this to 240 to 0, so the first color sits
            // where the text begins. With no paint the width counts as 0.
            if (directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT && directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                val paint: Paint? = editText.getPaint()
                end = if (paint != null) paint.measureText(editText.getHint().toString()).toInt() else 0
            } else {
                val paint2: Paint? = editText.getPaint()
                start = if (paint2 != null) paint2.measureText(editText.getHint().toString()).toInt() else 0
                end = 0
            }
            val paint3: Paint? = editText.getPaint()
            if (paint3 != null) {
                // The shader is set on the view's text paint, so typed text is painted with it too
                // until resetTextStyle clears it; CLAMP repeats the end colors past the hint
                // width.
                paint3.setShader(LinearGradient(start.toFloat(), 0.0f, end.toFloat(), 0.0f, colors, GRADIENT_POSITIONS, Shader.TileMode.CLAMP))
            }
        }
    }

    /**
     * Clipping is switched off on the parent so nothing the icon draws outside its bounds is cut,
     * and the same foreground drawable is set on each icon passed in.
     */
    fun configureIcon(imageView: ImageView) {
        val parent = imageView.getParent()
        val viewGroup = if (parent is ViewGroup) parent else null
        if (viewGroup != null) {
            viewGroup.setClipChildren(false)
            viewGroup.setClipToPadding(false)
            viewGroup.setClipToOutline(false)
        }
        imageView.setForeground(this.activity.getDrawable(2131231785))
    }

    /**
     * Undoes applyHintGradient by removing the shader, then picks a solid text color by region.
     */
    fun resetTextStyle(editText: EditText) {
        val paint: Paint? = editText.getPaint()
        if (paint != null) {
            paint.setShader(null)
        }
        val context: Context = this.activity
        if (FeatureUtils2.isSupportedForCurrentRegion(context)) {
            editText.setTextColor(context.getColor(2131101830))
            return
        }
        editText.setTextColor(context.getColor(2131101544))
    }

    /**
     * nextInt(4) gives 0 to 3 from a new Random per call; 0, 1 and 2 pick their own string and 3
     * falls into the third branch, so each of the four hints is equally likely.
     */
    fun randomQueryHint(): String {
        val string: String
        val iNextInt = Random().nextInt(4)
        val context: Context = this.activity
        if (iNextInt == 0) {
            string = context.getString(2131952526)
        } else if (iNextInt == 1) {
            string = context.getString(2131952524)
        } else if (iNextInt != 2) {
            string = context.getString(2131952527)
        } else {
            string = context.getString(2131952525)
        }
        return string
    }

    /**
     * A missing search view yields the four-character text "null", since the null query is
     * converted with toString.
     */
    fun getQueryText(): String {
        val searchView = this.searchView
        return (if (searchView != null) searchView.getQuery() else null).toString()
    }

    /**
     * Runs from init once the views are found: sets the text size to 15 sp, attaches the text
     * watcher and editor-action listener, styles the hint for the current text, then configures
     * the three visible icons.
     */
    fun initViews() {
        val searchView1: View? = this.searchView
        if (searchView1 != null) {
            val textView = searchView1.findViewById<EditText>(2131363967)
            if (textView != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
            }
        }
        val searchView2: View? = this.searchView
        if (searchView2 != null) {
            val editText = searchView2.findViewById<EditText>(2131363967)
            if (editText != null) {
                editText.addTextChangedListener(SearchTextWatcher(editText, this))
                editText.setOnEditorActionListener(SearchEditorActionListener(editText, this))
                updateHintStyle(editText)
            }
        }
        val imageView2 = this.leftIcon
        if (imageView2 != null) {
            configureIcon(imageView2)
        }
        val imageView3 = this.clearIcon
        if (imageView3 != null) {
            configureIcon(imageView3)
        }
        val imageView4 = this.voiceIcon
        if (imageView4 != null) {
            configureIcon(imageView4)
        }
        val searchView3 = this.searchView
        if (searchView3 != null) {
            val searchAutoComplete = searchView3.findViewById<EditText>(R.id.search_src_text)
            if (searchAutoComplete != null) {
                searchAutoComplete.setOnClickListener(SearchDialogClickListener(this))
                // setFilters replaces any filter already on the field, leaving MaxLengthFilter as
                // the only one.
                searchAutoComplete.setFilters(arrayOf<InputFilter>(MaxLengthFilter(this)))
                searchAutoComplete.setHintTextColor(this.activity.getColor(2131101551))
            }
        }
        val searchView4 = this.searchView
        if (searchView4 != null) {
            // The back button is hidden here, though setupActions still attaches a finish listener
            // to it.
            val view = searchView4.seslGetBackButton()
            if (view != null) {
                view.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Stores the open flag and wires the icons: the voice and left icons share one touch listener,
     * the voice icon gets a region-specific drawable with its tint cleared, and the left icon's
     * click listener receives the same flag.
     */
    fun setupActions(open: Boolean) {
        this.searchOpen = open
        val searchView = this.searchView
        if (searchView != null) {
            val searchDialogFinishListener = SearchDialogFinishListener(this)
            val view: View? = searchView.seslGetBackButton()
            if (view != null) {
                view.setOnClickListener(searchDialogFinishListener)
            }
        }
        val searchButtonTouchListener = SearchButtonTouchListener(this)
        val imageView2: View? = this.voiceIcon
        if (imageView2 != null) {
            imageView2.setOnTouchListener(searchButtonTouchListener)
        }
        val context: SearchListActivity = this.activity
        val imageView3 = this.voiceIcon
        if (imageView3 != null) {
            imageView3.setImageDrawable(context.getDrawable(if (FeatureUtils2.isSupportedForCurrentRegion(context)) 2131231759 else 2131231758))
        }
        val imageView5 = this.voiceIcon
        if (imageView5 != null) {
            imageView5.setColorFilter(null)
        }
        val imageView6: View? = this.leftIcon
        if (imageView6 != null) {
            imageView6.setOnTouchListener(searchButtonTouchListener)
        }
        val searchView2: View? = this.searchView
        if (searchView2 != null) {
            // The popup anchors on the whole search view, shows item icons and overlaps its
            // anchor; it opens only through the clear icon's click listener set below.
            val popup = PopupMenu(context, searchView2)
            popup.menuInflater.inflate(2131689493, popup.menu)
            popup.setOnMenuItemClickListener(SearchListHolder(this))
            val menuPopupHelper: PopupMenu? = popup
            if (menuPopupHelper != null) {
                menuPopupHelper.setForceShowIcon(true)
            }
            if (menuPopupHelper != null) {
                menuPopupHelper.seslSetOverlapAnchor(true)
            }
            // Both layout directions set a horizontal offset of 0, so only the 2 dp vertical
            // offset moves the popup.
            val iDpToPx = DisplayUtils.dpToPx(2)
            if (searchView2.getLayoutDirection() == 1) {
                popup.seslSetHorizontalOffset(0)
            } else {
                popup.seslSetHorizontalOffset(0)
            }
            popup.seslSetVerticalOffset(iDpToPx)
            val imageView7: View? = this.clearIcon
            if (imageView7 != null) {
                imageView7.setOnClickListener(MenuAnchorClickListener(this, popup))
                imageView7.contentDescription = context.getString(R.string.abc_action_menu_overflow_description) // the stock view calls it "Clear query"; here it opens the menu
            }
        }
        val imageView8: View? = this.leftIcon
        if (imageView8 != null) {
            imageView8.setOnClickListener(VoiceSearchClickListener(open, this))
        }
    }

    /**
     * Runs on every global layout as well as from initViews, so each call must leave the same
     * state for the same text. With text present the plain style returns and the clear icon is
     * hidden; an empty field gets the gradient hint on supported regions, plain elsewhere, and the
     * clear icon, which opens the menu, is shown.
     */
    fun updateHintStyle(editText: EditText) {
        val text: CharSequence? = editText.getText()
        val context: Context = this.activity
        if (text != null && text.length > 0) {
            resetTextStyle(editText)
            val imageView2: View? = this.clearIcon
            if (imageView2 != null) {
                imageView2.setVisibility(View.GONE)
            }
        } else {
            if (FeatureUtils2.isSupportedForCurrentRegion(context)) {
                val colors = intArrayOf(context.getColor(2131101826), context.getColor(2131101827), context.getColor(2131101828), context.getColor(2131101829))
                if (editText.getMeasuredWidth() != 0) {
                    applyHintGradient(editText, colors)
                } else {
                    // The hint can only be measured once the view has been laid out
                    editText.post(EditTextUpdateRunnable(this, editText, colors))
                }
            } else {
                resetTextStyle(editText)
            }
            val imageView: View? = this.clearIcon
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE)
            }
        }
        // On supported regions the clear and left icons are tinted on every call, whatever the
        // text.
        if (FeatureUtils2.isSupportedForCurrentRegion(context)) {
            val imageView3 = this.clearIcon
            if (imageView3 != null) {
                imageView3.setColorFilter(context.getColor(2131101825))
            }
            val imageView4 = this.leftIcon
            if (imageView4 != null) {
                imageView4.setColorFilter(context.getColor(2131101825))
            }
        }
    }
}
