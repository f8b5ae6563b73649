package searchsession

import android.app.appsearch.AppSearchResult
import android.app.appsearch.AppSearchSession
import android.app.appsearch.SearchSpec
import android.app.appsearch.SetSchemaResponse
import android.content.Context
import androidx.appsearch.app.DocumentClassFactoryRegistry
import androidx.appsearch.exceptions.AppSearchException
import androidx.concurrent.futures.ResolvableFuture
import kotlinx.coroutines.guava.await
import searchcontext.SearchSessionExecutorContext
import java.io.Closeable
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.function.Consumer

/** A framework AppSearch session with the context and executor it was opened with. */
class SearchSession(
    @JvmField val platformSession: AppSearchSession,
    private val executorContext: SearchSessionExecutorContext,
) : Closeable {
    val context: Context get() = executorContext.context

    val executor: Executor get() = executorContext.executor

    /** Removes every document of the schema types of [documentClasses] and waits for the store. */
    suspend fun removeDocuments(documentClasses: List<Class<*>>) {
        val schemaTypes = documentClasses.map { DocumentClassFactoryRegistry.getDocumentClassFactory(it).getSchemaName() }
        val future = ResolvableFuture.create<Any>()
        val spec = SearchSpec.Builder().addFilterSchemas(schemaTypes).build()
        platformSession.remove("", spec, executor, SetSchemaCallback(future))
        future.await()
    }

    override fun close() {
        platformSession.close()
    }
}

/** The single-thread executor the AppSearch sessions of this process run on. */
object SessionExecutors {
    @JvmField
    val executor: Executor = Executors.newSingleThreadExecutor()
}

/** Completes [future] with the opened session, or with the store's error. */
class SessionCreatedCallback(
    private val future: ResolvableFuture<SearchSession>,
    private val executorContext: SearchSessionExecutorContext,
) : Consumer<AppSearchResult<AppSearchSession>> {
    override fun accept(result: AppSearchResult<AppSearchSession>) {
        if (result.isSuccess) {
            future.set(SearchSession(result.resultValue!!, executorContext))
        } else {
            future.setException(AppSearchException(result.resultCode, result.errorMessage))
        }
    }
}

/** Completes [future] with the value of a store call (a schema change, a query removal), or with its error. */
class SetSchemaCallback<T>(private val future: ResolvableFuture<Any>) : Consumer<AppSearchResult<T>> {
    override fun accept(result: AppSearchResult<T>) {
        if (result.isSuccess) {
            future.set(result.resultValue ?: Unit)
        } else {
            future.setException(AppSearchException(result.resultCode, result.errorMessage))
        }
    }
}
