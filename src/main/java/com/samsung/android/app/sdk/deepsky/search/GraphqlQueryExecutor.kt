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

/** A running request that can be cancelled; once cancelled it no longer calls back. */
interface Cancelable {
    fun cancel()

    fun isCanceled(): Boolean
}

/**
 * A GraphQL query to the DeepSky search service (GraphqlQueryExecutorImpl): execute runs it and
 * reports to the callback on the dispatcher, future runs it without cancel or dispatcher.
 */
interface GraphqlQueryExecutor : Cancelable {
    fun execute(callback: Callback): Cancelable

    fun future(): java.util.concurrent.Future<Response>

    fun dispatcher(dispatcher: java.util.concurrent.Executor): GraphqlQueryExecutor

    fun variable(variable: String): GraphqlQueryExecutor

    /** Receives the query's response, or the first error it reported. */
    interface Callback {
        fun onResponse(response: Response)

        fun onFailure(e: Throwable)
    }
}
