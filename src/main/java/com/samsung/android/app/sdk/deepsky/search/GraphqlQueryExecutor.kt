package com.samsung.android.app.sdk.deepsky.search

/**
 * @suppress
 */
fun GraphqlQueryExecutor.executeBy(
    onResponse: (Response) -> Unit,
    onFailure: (Throwable) -> Unit,
): Cancelable {
    // Adapts two lambdas to the Callback interface; both are called on the executor's configured
    // dispatcher.
    return this.execute(object : GraphqlQueryExecutor.Callback {
        override fun onResponse(response: Response) = onResponse(response)
        override fun onFailure(e: Throwable) = onFailure(e)
    })
}
