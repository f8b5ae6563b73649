/*
 * Wraps a Locale so that equality, hashing and toString all use its BCP 47 language tag. Two
 * locales with the same tag therefore count as the same key in maps and sets.
 */
package app.locale

import java.util.Locale

class LocaleTag(val locale: Locale) {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleTag) return false
        if (this === other) return true
        return this.locale.toLanguageTag() == (other as LocaleTag).locale.toLanguageTag()
    }

    override fun hashCode(): Int {
        return this.locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return this.locale.toLanguageTag()
    }
}
