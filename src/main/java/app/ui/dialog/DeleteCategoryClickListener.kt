/*
 * Turns the confirm click into a fragment result on the parent fragment manager. The space ids go
 * under key "spaceId" and request key "DeleteCategoryDialog". A listener registered for that
 * request key receives them.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import java.util.ArrayList

class DeleteCategoryClickListener(val fragment: DeleteCategoryDialogFragment, val spaceIds: List<String>) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val bundle = Bundle()
        // The ids are copied into an ArrayList because putStringArrayList requires that type.
        bundle.putStringArrayList("spaceId", ArrayList(spaceIds))
        fragment.parentFragmentManager.setFragmentResult("DeleteCategoryDialog", bundle)
    }
}
