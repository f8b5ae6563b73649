// Stand-in for the maker's SCSP SDK class com.samsung.scsp.common.PushVo: one push message (category and data).
package com.samsung.scsp.common

class PushVo @JvmOverloads constructor(@JvmField var category: String? = null, @JvmField var data: String? = null)
