package app.widget.category

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.repository.IReminderRepository
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.android.view.SemWindowManager
import repository.ReminderRepository
import java.util.Calendar

/**
 * Reminder detail on the cover screen ("WidgetDetailCoverFragment" in the logs). Loads the reminder
 * of the "uuid" extra; ReminderBinder fills the views once it arrives, LoadFailCallback closes the
 * screen when it cannot be loaded, FoldStateHandler reopens it in the full add view on unfold.
 */
class ReminderDetailFragment : Fragment() {
    lateinit var mContext: Context
    lateinit var rootView: View
    lateinit var recyclerView: RecyclerView
    lateinit var presenter: ReminderCardAdapter
    lateinit var reminder: Reminder
    lateinit var dueCalendar: Calendar
    lateinit var restoreButton: View
    lateinit var completeButton: View
    lateinit var favoriteIcon: ImageView
    var uuid: String = ""

    /** Alert type of the alarm, kept when the loaded reminder has no alarm. */
    var selectedPosition = 0

    /** A delete asked for before the reminder loaded; ReminderBinder carries it out. */
    var deleteConfirmed = false

    /** Set on fold; the next unfold opens the reminder in the full add view. */
    var deleteRequested = false

    private val foldStateHandler = FoldStateHandler(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.widget_detail_cover_fragment, container, false)
        restoreButton = rootView.requireViewById(R.id.detail_restore_button)
        completeButton = rootView.requireViewById(R.id.detail_complete_button)
        favoriteIcon = rootView.requireViewById(R.id.favorite_icon)
        rootView.requireViewById<View>(R.id.detail_back_button).setOnClickListener(BackClickListener(this))
        uuid = arguments?.getString("uuid") ?: requireActivity().intent.getStringExtra("uuid") ?: ""
        Log.i("WidgetDetailCoverFragment", "onCreateView")
        (RepositoryHolder.INSTANCE.reminderRepository as IReminderRepository).getReminder(uuid, ReminderBinder(this), LoadFailCallback(this))
        SemWindowManager.getInstance().registerFoldStateListener(foldStateHandler, null)
        return rootView
    }

    override fun onDestroyView() {
        SemWindowManager.getInstance().unregisterFoldStateListener(foldStateHandler)
        super.onDestroyView()
    }

    /** Deletes the reminder, or remembers the request until the reminder has loaded. */
    fun deleteReminder() {
        if (!this::reminder.isInitialized) {
            deleteConfirmed = true
            return
        }
        deleteConfirmed = false
        (RepositoryHolder.INSTANCE.reminderRepository as ReminderRepository)
            .requestSyncForReminders(setOf(reminder), DeleteSuccessCallback(this), DeleteFailCallback())
    }

    /** The favorite icon shows the selected state while the reminder is a favorite (stored as 1). */
    fun updateFavoriteIcon() {
        favoriteIcon.isSelected = reminder.favorite == 1
    }

    /** Announces the favorite state of the icon to accessibility. */
    fun updateFavoriteDescription(isFavorite: Boolean) {
        favoriteIcon.contentDescription = getString(R.string.indicator_navigation_favorite)
        favoriteIcon.stateDescription = if (isFavorite) getString(R.string.indicator_navigation_favorite) else null
    }
}
