/*
 * Stores and deletes GenericDocuments in one local AppSearch database, and all of the work runs
 * asynchronously through callbacks. Each public call opens its own search session on a new
 * single-thread executor and returns true at once. The session and executor are closed by release
 * when the last callback in the chain runs; if no session is obtained, only the executor is shut
 * down. Storing a document first starts a separate pass that deletes the oldest documents, then
 * sets the schema and puts the document. These two chains run on different executors, and nothing
 * orders one against the other.
 */
package com.samsung.android.app.sdk.deepsky.common

import android.app.appsearch.AppSearchManager
import android.app.appsearch.AppSearchResult
import android.app.appsearch.AppSearchSchema
import android.app.appsearch.AppSearchSession
import android.app.appsearch.GenericDocument
import android.app.appsearch.PutDocumentsRequest
import android.app.appsearch.RemoveByDocumentIdRequest
import android.app.appsearch.SearchResult
import android.app.appsearch.SearchResults
import android.app.appsearch.SearchSpec
import android.app.appsearch.SetSchemaRequest
import android.content.Context
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Implements AppSearch on the platform AppSearchManager and holds only the Context, so calls share
 * no other state.
 */
class AppSearchImpl(
    private val context: Context
) : AppSearch {

    override fun putDocument(
        appSearchSchema: AppSearchSchema,
        document: GenericDocument,
        permissions: List<Int>
    ): Boolean {
        // Starts the cleanup of the oldest documents and does not wait for it, so it may finish
        // before or after the put below.
        removeOldDocument()
        val manager: AppSearchManager = context.getSystemService(AppSearchManager::class.java)
        // A new executor is made for each call, and release shuts it down at the end of the
        // callback chain.
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        val searchContext: AppSearchManager.SearchContext = AppSearchManager.SearchContext.Builder(
            DATABASE_NAME
        ).build()
        // Force override lets this schema replace the stored one even when the two are
        // incompatible.
        val setSchemaRequest: SetSchemaRequest =
                SetSchemaRequest.Builder().addSchemas(appSearchSchema).setForceOverride(true)
                    .addRequiredPermissionsForSchemaTypeVisibility(
                        appSearchSchema.schemaType,
                        permissions.toSet()
                    )
                    .build()
        val putDocumentsRequest: PutDocumentsRequest = PutDocumentsRequest.Builder()
                .addGenericDocuments(document)
                .build()
        manager.createSearchSession(searchContext, executor
        ) { result: AppSearchResult<AppSearchSession> ->
            val session: AppSearchSession = result.resultValue
                ?: run { executor.shutdown(); return@createSearchSession }
            // setSchema and put are both sent to the single-thread executor; put is issued once
            // the setSchema result arrives.
            session.setSchema(setSchemaRequest, executor, executor) {
                // put is sent whatever result setSchema returns, and the session and executor are
                // released once put reports back.
                session.put(putDocumentsRequest, executor) { release(session, executor) }
            }
        }
        // Returned before any of the asynchronous work finishes, so it carries no sign of success.
        return true
    }

    override fun removeDocument(id: String): Boolean {
        val manager: AppSearchManager = context.getSystemService(AppSearchManager::class.java)
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        val searchContext: AppSearchManager.SearchContext = AppSearchManager.SearchContext.Builder(
            DATABASE_NAME
        ).build()
        // Ids are removed only within the namespace named after the calling package.
        val removeByDocumentIdRequest: RemoveByDocumentIdRequest =
                RemoveByDocumentIdRequest.Builder(context.packageName).addIds(id).build()

        manager.createSearchSession(searchContext, executor
        ) { result: AppSearchResult<AppSearchSession> ->
            val session: AppSearchSession = result.resultValue
                ?: run { executor.shutdown(); return@createSearchSession }
            session.remove(removeByDocumentIdRequest, executor) { release(session, executor) }
        }
        return true
    }

    companion object {
        private const val DATABASE_NAME: String = "app-search-db"
        /**
         * Most documents deleted by each cleanup pass, taken oldest first.
         */
        private const val MAX_SIZE: Int = 15
        private const val TAG: String = "AppSearch"
    }

    /**
     * Reads documents oldest first and deletes up to MAX_SIZE of them. For example, with 20 stored
     * documents the 15 oldest are removed, and with 4 stored documents all 4 are removed.
     */
    private fun removeOldDocument() {
        val manager: AppSearchManager = context.getSystemService(AppSearchManager::class.java)
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        val searchContext: AppSearchManager.SearchContext = AppSearchManager.SearchContext.Builder(
            DATABASE_NAME
        ).build()
        // The empty query matches all documents; ranking by creation timestamp in ascending order
        // puts the oldest first, and only one page of up to 10000 results is read.
        val searchSpec: SearchSpec = SearchSpec.Builder().setResultCountPerPage(10000)
                .setRankingStrategy(
                    SearchSpec.RANKING_STRATEGY_CREATION_TIMESTAMP
                ).setOrder(SearchSpec.ORDER_ASCENDING).build()
        manager.createSearchSession(searchContext, executor
        ) { result: AppSearchResult<AppSearchSession> ->
            val session: AppSearchSession? = result.resultValue
            if (session == null) {
                executor.shutdown()
                return@createSearchSession
            }
            val searchResults: SearchResults = session.search("", searchSpec)
            searchResults.getNextPage(executor
            ) { res: AppSearchResult<MutableList<SearchResult>?> ->
                val list: MutableList<SearchResult>? = res.resultValue
                // The page has already been delivered, so the SearchResults handle is closed
                // before the list is used.
                searchResults.close()
                // A failed page read still releases the session and the executor.
                if (list == null) { release(session, executor); return@getNextPage }
                // When there are no ids, the elvis branch calls release directly, because no
                // remove callback will run to do it.
                list.take(MAX_SIZE).map { it.genericDocument.id }.takeIf { it.isNotEmpty() }
                        ?.let { ids ->
                            val request: RemoveByDocumentIdRequest =
                                    RemoveByDocumentIdRequest.Builder(context.packageName)
                                        .addIds(ids)
                                        .build()
                            session.remove(request, executor) { release(session, executor) }
                        } ?: release(session, executor)
            }
        }
    }

    /**
     * Closes the session and then shuts down the executor, which lets tasks already queued finish
     * but accepts no new ones.
     */
    private fun release(session: AppSearchSession, executor: ExecutorService) {
        session.close()
        executor.shutdown()
    }
}
