package mapper

import com.samsung.android.app.reminder.model.type.SpaceCategory
import java.util.function.Function

/** The space id of a category (Optional.map step). */
class SpaceCategoryIdMapper : Function<SpaceCategory, String?> {
    override fun apply(category: SpaceCategory): String? = category.spaceId
}
