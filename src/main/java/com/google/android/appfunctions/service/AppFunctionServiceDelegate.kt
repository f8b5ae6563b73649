/*
 * Turns an incoming AppFunction request into a call on the aggregate invoker, then wraps the
 * returned value in a response document. The caller first gets metadata with findMetadata, then
 * builds arguments with buildParameterMap, then runs invokeFunctionInternal with both. Metadata is
 * read from the inventory once and kept in a lazy per-instance cache. The job and scope are shared
 * with the hosting service, which launches each execution in the scope and cancels the job when it
 * is destroyed.
 */
package com.google.android.appfunctions.service

import android.content.Context
import android.util.Log
import com.google.android.appfunctions.AppFunctionDataTypeMetadata
import com.google.android.appfunctions.AppFunctionDocument
import com.google.android.appfunctions.AppFunctionMetadata
import com.google.android.appfunctions.AppFunctionParameterMetadata
import com.google.android.appfunctions.AppFunctionResponse
import com.google.android.appfunctions.ExecuteAppFunctionRequest
import com.google.android.appfunctions.internal.AggregateAppFunctionInventory
import com.google.android.appfunctions.internal.AggregateAppFunctionInvoker
import com.google.android.appfunctions.internal.AppFunctionInventory
import com.google.android.appfunctions.internal.AppFunctionInvocationContext
import com.google.android.appfunctions.internal.AppFunctionInvoker
import com.google.android.appfunctions.internal.utils.AppFunctionDocumentUtils.unsafeBuildListResultDocumentByType as buildListResultDocument
import com.google.android.appfunctions.internal.utils.AppFunctionDocumentUtils.readListProperty
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/** Delegates AppFunctionService calls to the AppFunctionInvoker. */
internal class AppFunctionServiceDelegate(
  context: Context,
  workerCoroutineContext: CoroutineContext,
  private val mainCoroutineContext: CoroutineContext,
  appFunctionInvoker: AggregateAppFunctionInvoker,
  appFunctionInventory: AggregateAppFunctionInventory,
) {
  /**
   * The aggregate constructor arguments are kept only through their interface types.
   */
  private val appFunctionInvoker: AppFunctionInvoker = appFunctionInvoker
  private val appFunctionInventory: AppFunctionInventory = appFunctionInventory
  /**
   * A SupervisorJob means one failed execution does not cancel the other executions running in the
   * same scope.
   */
  internal val job = SupervisorJob()
  internal val scope = CoroutineScope(workerCoroutineContext + job)
  /**
   * The application context is what each invocation context receives.
   */
  private val appContext = context.applicationContext

  // Cache the map of metadata for easy lookup by function ID
  private val metadataCacheMap = lazy {
    // The map is built on the first lookup and reused afterwards. Inventory entries that are not
    // AppFunctionMetadata are dropped, and when two entries share an id, associateBy keeps the
    // later one.
    this.appFunctionInventory.getInventory().values.filterIsInstance<AppFunctionMetadata>().associateBy { it.id }
  }

  /**
   * Returns null for an id that is not in the inventory.
   */
  internal fun findMetadata(request: ExecuteAppFunctionRequest) =
    metadataCacheMap.value[request.functionIdentifier]

  /**
   * Produces one entry per declared parameter. Each value is read by parameter id but stored under
   * the parameter name, which is the key the invoker receives.
   */
  internal fun buildParameterMap(
    request: ExecuteAppFunctionRequest,
    metadata: AppFunctionMetadata,
  ): Map<String, Any?> =
    metadata.parameters.associate { parameter ->
      val parameterName = parameter.name
      val parameterValue = parameter.parameterType.resolveParameterValue(request, parameter)
      parameterName to parameterValue
    }

  private fun AppFunctionDataTypeMetadata.resolveParameterValue(
    request: ExecuteAppFunctionRequest,
    parameter: AppFunctionParameterMetadata,
  ): Any? {
    // A list parameter keeps the whole list read. A single-valued parameter must hold exactly one
    // element, which is unwrapped; for example, [5] becomes 5, while [5, 6] throws
    // IllegalArgumentException.
    val values =
      if (isList) {
        readListProperty(
          request.functionParameters,
          parameter.id,
          dataType,
          resolveParameterClass(parameter),
        )
      } else {
        readListProperty(
            request.functionParameters,
            parameter.id,
            dataType,
            resolveParameterClass(parameter),
          )
          ?.let { properties ->
            require(properties.size == 1) {
              "Properties under [${parameter.id}] contains more than one element"
            }
            properties.single()
          }
      }

    // A missing value is allowed only for nullable parameters. Otherwise require throws
    // IllegalArgumentException.
    require(isNullable || values != null) { "Parameter [${parameter.name}] cannot be null" }
    return values
  }

  /**
   * Returns null both for types that are not documents and for class names that cannot be loaded.
   * A load failure is only logged as a warning.
   */
  private fun resolveParameterClass(parameter: AppFunctionParameterMetadata): Class<*>? {
    val parameterType = parameter.parameterType
    // Only document parameters (data type 3) resolve to a java class
    if (parameterType.dataType != 3) return null

    val documentType =
      checkNotNull(parameterType.documentType) {
        "Document parameter must have document type"
      }

    return try {
      Class.forName(documentType)
    } catch (e: ClassNotFoundException) {
      Log.w("AppFunction", "Unable to resolve java class for [${parameterType.documentType}]", e)
      null
    }
  }

  internal suspend fun invokeFunctionInternal(
    executeAppFunctionRequest: ExecuteAppFunctionRequest,
    callingPackageName: String,
    metadata: AppFunctionMetadata,
    paramList: Map<String, Any?>,
  ): AppFunctionResponse {
    // The worker coroutine suspends here until the invoker returns on the main context.
    val appFunctionResult =
      withContext(mainCoroutineContext) {
        // Invoke the guest code on the main thread
        appFunctionInvoker.invoke(
          AppFunctionInvocationContext(appContext, callingPackageName),
          executeAppFunctionRequest.functionIdentifier,
          paramList,
        )
      }

    val returnType = metadata.returnType
    val functionId = metadata.id

    val document: AppFunctionDocument =
      if (returnType.isList) {
        // A null result passes this check; the nullability check below decides whether it is
        // allowed.
        require(appFunctionResult == null || appFunctionResult is List<*>) {
          "[$functionId] is specified to return a List. " +
            "But [${appFunctionResult?.javaClass}] is returned"
        }
        require(returnType.isNullable || appFunctionResult != null) {
          "[$functionId] is specified to return non-null List. " + "But result is null"
        }
        // as? turns a null result into a null list for the builder.
        buildListResultDocument(returnType.dataType, appFunctionResult as? List<*>)
      } else {
        require(returnType.isNullable || appFunctionResult != null) {
          "[$functionId] is specified to return non-null. " + "But null is returned"
        }
        // A single value is wrapped as a one-element list so that the same builder can be reused.
        // A null result from a nullable function becomes AppFunctionDocument.EMPTY.
        appFunctionResult?.let { buildListResultDocument(returnType.dataType, listOf(it)) }
          ?: AppFunctionDocument.EMPTY
      }
    return AppFunctionResponse(document)
  }
}
