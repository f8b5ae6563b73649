// Stand-in for the maker's SCSP SDK class com.samsung.scsp.error.Result: a result code and message, sent as a Bundle ("rcode", "rmsg").
package com.samsung.scsp.error

import android.os.Bundle

class Result @JvmOverloads constructor(@JvmField val rcode: Int = SUCCESS, @JvmField val rmsg: String? = null) {

    fun bundle(): Bundle = Bundle().apply {
        putInt("rcode", rcode)
        putString("rmsg", rmsg)
    }

    override fun toString(): String = "Result(rcode=$rcode, rmsg=$rmsg)"

    companion object {
        const val SUCCESS = 0
        /** Code for a failure that carries no code of its own. */
        const val UNKNOWN_ERROR = 80000000

        /** The thrown exception's own public rcode (the SDK's exceptions carry one), else UNKNOWN_ERROR. */
        @JvmStatic
        fun of(t: Throwable): Result {
            val code = try {
                (t.javaClass.getField("rcode").get(t) as Number).toInt()
            } catch (e: Throwable) {
                UNKNOWN_ERROR
            }
            return Result(code, t.message ?: t.toString())
        }
    }
}
