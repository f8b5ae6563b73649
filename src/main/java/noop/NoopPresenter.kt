package noop

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.ui.list.main.ViewHolderPreloader

/** The preloader of lists that create their rows on demand (search, or no context yet): preloads nothing. */
class NoopPresenter : ViewHolderPreloader {
    override fun preload(recyclerView: RecyclerView?) {}
}
