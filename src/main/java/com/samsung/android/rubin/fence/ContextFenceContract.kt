package com.samsung.android.rubin.fence

import android.net.Uri

class ContextFenceContract {
    object Authority {
        const val AUTHORITY: String = "com.samsung.android.rubin.fence"
        /**
         * Content URI built on AUTHORITY; the two must stay equal.
         */
        val uri: Uri = Uri.parse("content://" + "com.samsung.android.rubin.fence")
    }

    /**
     * Method names passed to the provider's call interface.
     */
    object Method {
        const val METHOD_ADD_CONTEXT_FENCE: String = "add_context_fence"
        const val METHOD_GET_REGISTERED_CONTEXT_FENCES: String = "get_registered_context_fences"
        const val METHOD_GET_CONTEXT_FENCE_STATUS: String = "get_context_fence_status"
        const val METHOD_REMOVE_CONTEXT_FENCE: String = "remove_context_fence"
    }

    /**
     * Bundle keys used by those calls and their results.
     */
    object Extra {
        const val EXTRA_KEY_REQUEST: String = "request"

        const val EXTRA_CONTEXT_FENCE_EXPIRATION_TIME: String = "context_fence_expiration_time"
        const val EXTRA_KEY_RESULT: String = "result"
        const val EXTRA_REGISTERED_CONTEXT_FENCES: String = "registered_context_fences"
        const val EXTRA_CONTEXT_FENCE_STATUS: String = "context_fence_status"
        const val EXTRA_CONTEXT_FENCE_KEY: String = "context_fence_key"
    }

    /**
     * Status codes for a fence: stopped, outside or inside.
     */
    object Status {
        const val CONTEXT_FENCE_STOP: Int = -1
        const val CONTEXT_FENCE_OUT: Int = 0
        const val CONTEXT_FENCE_IN: Int = 1
    }

    object Result {
        /**
         * Returned when the fence service cannot run; success is 1 and failures are 2 to 9.
         */
        const val CONTEXT_FENCE_IS_NOT_WORKING: Int = -1
        /**
         * Context Fence related APIs result code
         *
         * This operation has been completed successfully.
         */
        const val CONTEXT_FENCE_OPERATION_COMPLETED: Int = 1

        /** The operation has failed.  */
        const val CONTEXT_FENCE_OPERATION_FAILED: Int = 2

        /** The operation has failed because invalid parameters were input.  */
        const val CONTEXT_FENCE_INVALID_ARGUMENT: Int = 3

        /**
         * The operation has failed because non-existent keys were input.
         */
        const val CONTEXT_FENCE_NON_EXISTENT_KEY: Int = 4

        /**
         * The operation has failed because the number of context fence conditions is too few.
         */
        const val CONTEXT_FENCE_TOO_FEW_CONDITIONS: Int = 5

        /**
         * The operation has failed because the number of context fence conditions is too large.
         */
        const val CONTEXT_FENCE_TOO_MANY_CONDITIONS: Int = 6

        /**
         * The operation has failed because the number of context fences is too large.
         */
        const val CONTEXT_FENCE_TOO_MANY_CONTEXT_FENCES: Int = 7

        /** The operation has failed because a designated key already exists. */
        const val CONTEXT_FENCE_ALREADY_USED_KEY: Int = 8

        /**
         * The operation has failed because the specified condition includes one or more unsupported condition types.
         */
        const val CONTEXT_FENCE_CONTAINS_UNSUPPORTED_CONDITIONS: Int = 9
    }

    /**
     * Broadcast sent when a registered fence changes status.
     */
    object Intent {

        const val ACTION_CONTEXT_FENCE_STATUS_CHANGED: String =
            "com.samsung.android.rubin.fence.CONTEXT_FENCE_STATUS_CHANGED"
    }

}
