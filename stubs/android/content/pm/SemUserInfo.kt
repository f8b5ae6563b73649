// Stand-in for the maker's framework class android.content.pm.SemUserInfo (a user's id and flag bits).
package android.content.pm

class SemUserInfo(@JvmField val id: Int, @JvmField val flags: Int) {
    fun hasFlags(mask: Int): Boolean = (flags and mask) == mask
}
