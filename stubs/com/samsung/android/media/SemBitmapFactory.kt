// Stand-in for the maker's framework class com.samsung.android.media.SemBitmapFactory: decodes with android.graphics.BitmapFactory.
package com.samsung.android.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.FileDescriptor

object SemBitmapFactory {
    @JvmStatic
    fun decodeFile(pathName: String, options: BitmapFactory.Options?): Bitmap? = BitmapFactory.decodeFile(pathName, options)

    @JvmStatic
    fun decodeFileDescriptor(fd: FileDescriptor, options: BitmapFactory.Options?): Bitmap? =
        BitmapFactory.decodeFileDescriptor(fd, null, options)
}
