// Stand-in for the maker's framework class com.samsung.android.graphics.SemGfxImageFilter (blur of an image view); it only carries the values.
package com.samsung.android.graphics

class SemGfxImageFilter {
    var blurRadius: Float = 0f
    var blurQuality: Float = 0f
}
