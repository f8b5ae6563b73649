/*
 * Shows a confirmation dialog built entirely from arguments: theme, title, message, button labels
 * and a request key. Both buttons get null click listeners. The dialog, this fragment and the
 * request key are instead handed to a ConfirmShowListener that runs when the dialog shows. While
 * attached, a ConfirmLifecycleObserver watches the host activity's lifecycle.
 */
package app.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class ConfirmDialogFragment : DialogFragment() {

    var lifecycleObserver: ConfirmLifecycleObserver? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val observer = ConfirmLifecycleObserver(this)
        lifecycleObserver = observer
        // The observer is kept in lifecycleObserver so onDetach can remove this same instance.
        requireActivity().lifecycle.addObserver(observer)
    }

    override fun onDetach() {
        super.onDetach()
        lifecycleObserver?.let {
            requireActivity().lifecycle.removeObserver(it)
        }
        lifecycleObserver = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        // getInt returns 0 for a missing key, so theme is null only when there are no arguments at
        // all.
        val theme = args?.getInt("arg_theme")
        // If no request key was supplied, the class name is used as the key.
        val requestKey = args?.getString("arg_request_key") ?: "ConfirmDialogFragment"

        val builder = if (theme != null) AlertDialog.Builder(requireContext(), theme) else AlertDialog.Builder(requireContext())

        builder.setTitle(args?.getString("arg_title"))
        builder.setMessage(args?.getString("arg_message"))
        builder.setPositiveButton(args?.getString("arg_positive"), null)
        builder.setNegativeButton(args?.getString("arg_negative"), null)

        val alertDialog = builder.create()
        alertDialog.setOnShowListener(ConfirmShowListener(alertDialog, this, requestKey))
        return alertDialog
    }
}
