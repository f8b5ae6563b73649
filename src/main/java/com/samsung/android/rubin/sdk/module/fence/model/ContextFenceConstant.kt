/*
 * Gathers the names and codes shared with the fence provider. These are the authority, the method
 * names and Bundle extra keys used with ContentResolver.call, the result and status integers, and
 * a broadcast action string.
 */
package com.samsung.android.rubin.sdk.module.fence.model

import android.net.Uri

import com.samsung.android.rubin.fence.ContextFenceContract

class ContextFenceConstant {

    object Authority {
        const val AUTHORITY = "com.samsung.android.rubin.fence"
        /**
         * uri is taken from ContextFenceContract rather than parsed from AUTHORITY, so editing
         * AUTHORITY leaves uri unchanged.
         */
        val uri: Uri = ContextFenceContract.Authority.uri
    }

    object Method {
        const val METHOD_ADD_CONTEXT_FENCE = "add_context_fence"
        /**
         * V30ContextFenceRemoval sends this as the method name, with the fence key as the arg
         * string.
         */
        const val METHOD_REMOVE_CONTEXT_FENCE = "remove_context_fence"
        const val METHOD_GET_CONTEXT_FENCE_STATUS = "get_context_fence_status"
        const val METHOD_GET_REGISTERED_CONTEXT_FENCES = "get_registered_context_fences"
    }

    object Extra {
        const val EXTRA_KEY_REQUEST = "request"
        const val EXTRA_CONTEXT_FENCE_KEY = "context_fence_key"
        const val EXTRA_CONTEXT_FENCE_STATUS = "context_fence_status"
        const val EXTRA_CONTEXT_FENCE_EXPIRATION_TIME = "context_fence_expiration_time"
        const val EXTRA_REGISTERED_CONTEXT_FENCES = "registered_context_fences"

        /**
         * The removal call reads its outcome from the returned Bundle under this key.
         */
        const val EXTRA_KEY_RESULT = "result"
    }

    object Result {
        const val CONTEXT_FENCE_OPERATION_COMPLETED = 1
        const val CONTEXT_FENCE_OPERATION_FAILED = 2
        /**
         * The removal path uses -1 when the provider returns no Bundle at all, and uses 2 when the
         * Bundle lacks a result.
         */
        const val CONTEXT_FENCE_IS_NOT_WORKING = -1
        const val CONTEXT_FENCE_INVALID_ARGUMENT = 3
        const val CONTEXT_FENCE_NON_EXISTENT_KEY = 4
        const val CONTEXT_FENCE_TOO_FEW_CONDITIONS = 5
        const val CONTEXT_FENCE_TOO_MANY_CONDITIONS = 6
        const val CONTEXT_FENCE_TOO_MANY_CONTEXT_FENCES = 7
        const val CONTEXT_FENCE_ALREADY_USED_KEY = 8
        const val CONTEXT_FENCE_CONTAINS_UNSUPPORTED_CONDITIONS = 9
    }

    object Status {
        const val CONTEXT_FENCE_OUT = 0
        const val CONTEXT_FENCE_IN = 1
        const val CONTEXT_FENCE_STOP = -1
    }

    object Intent {
        const val ACTION_CONTEXT_FENCE_STATUS_CHANGED = "com.samsung.android.rubin.fence.CONTEXT_FENCE_STATUS_CHANGED"
    }
}
