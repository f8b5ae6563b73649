/*
 * Rebuilds one of three parcelable types, picked by the type code fixed at construction: 0 gives a
 * Bundle-backed stat option wrapper, 1 passes the parcel to c_2's constructor, and any other value
 * fills a SavedStateHolder field by field. newArray branches on the same code, so arrays match
 * what createFromParcel returns.
 */
package app.elberen.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.preference.c_2
import com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search.ElberenSearchContentStatOptionBundleWrapper
import java.util.Locale
import savedstate.SavedStateHolder

class MultiTypeStatOptionCreator(val type: Int) : Parcelable.Creator<Any>
{
    override fun createFromParcel(source: Parcel): Any
    {
        return when (type)
        {
            0 -> ElberenSearchContentStatOptionBundleWrapper(source.readBundle(ElberenSearchContentStatOptionBundleWrapper::class.java.classLoader))
            1 -> c_2(source)
            else ->
                {
                // defaults first, then every value is read back in parcel order
                val create = SavedStateHolder(0); create.alpha = 255 ; create.number = -2  ; create.maxCharacterCount = -2 ; create.maxNumber = -2 ; create.visible = true
                // A Parcel stores no field names, so these reads must keep the exact order and
                // kinds the parcel was written with; one missing or swapped read shifts every
                // later value and can make a cast fail with ClassCastException.
                create.resId = source.readInt()
                // readSerializable can return null, so these properties are Int? rather than
                // filled by readInt as resId and alpha are; a null stored for backgroundColor
                // comes back as null here.
                create.backgroundColor = source.readSerializable() as Int?
                create.textColor = source.readSerializable() as Int?
                create.textAppearanceResId = source.readSerializable() as Int?
                create.shapeAppearanceResId = source.readSerializable() as Int?
                create.shapeAppearanceOverlayResId = source.readSerializable() as Int?
                create.textShapeAppearanceResId = source.readSerializable() as Int?
                create.textShapeAppearanceOverlayResId = source.readSerializable() as Int?
                create.alpha = source.readInt()
                create.text = source.readString()
                create.number = source.readInt()
                create.maxCharacterCount = source.readInt()
                create.maxNumber = source.readInt()
                create.contentDescriptionForText = source.readString()
                create.contentDescriptionNumberless = source.readString()
                create.contentDescriptionQuantityStrings = source.readInt()
                // From here to fixedEdge every value is boxed and nullable, visible and
                // autoAdjustToWithinGrandparentBounds included, so a null in the parcel replaces
                // the default set above.
                create.gravity = source.readSerializable() as Int?
                create.horizontalPadding = source.readSerializable() as Int?
                create.verticalPadding = source.readSerializable() as Int?
                create.horizontalOffsetWithoutText = source.readSerializable() as Int?
                create.verticalOffsetWithoutText = source.readSerializable() as Int?
                create.horizontalOffsetWithText = source.readSerializable() as Int?
                create.verticalOffsetWithText = source.readSerializable() as Int?
                create.largeFontVerticalOffsetAdjustment = source.readSerializable() as Int?
                create.additionalHorizontalOffset = source.readSerializable() as Int?
                create.additionalVerticalOffset = source.readSerializable() as Int?
                create.visible = source.readSerializable() as Boolean?
                create.locale = source.readSerializable() as Locale?
                create.autoAdjustToWithinGrandparentBounds = source.readSerializable() as Boolean?
                create.fixedEdge = source.readSerializable() as Int?
                create }
        }
    }

    override fun newArray(size: Int): Array<Any?>
    {
        return when (type)
        {
            // The cast only changes the static type; type 0 with size 3 yields three nulls in an
            // array that accepts only ElberenSearchContentStatOptionBundleWrapper.
            0 -> arrayOfNulls<ElberenSearchContentStatOptionBundleWrapper>(size) as Array<Any?>
            1 -> arrayOfNulls<c_2>(size) as Array<Any?>
            else -> arrayOfNulls<SavedStateHolder>(size) as Array<Any?>
        }
    }
}
