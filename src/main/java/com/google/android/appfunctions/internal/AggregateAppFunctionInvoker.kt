package com.google.android.appfunctions.internal

/**
 * Runs a function through the generated invoker that supports its id. (Library part missing from
 * the tree's copy of AppFunctions.)
 */
public class AggregateAppFunctionInvoker(private val invokers: List<AppFunctionInvoker>) : AppFunctionInvoker {
    override fun getSupportedFunctions(): Set<*> = invokers.flatMapTo(LinkedHashSet()) { it.supportedFunctions }

    override suspend fun invoke(
        alarmIntentFactory: AppFunctionInvocationContext,
        string: String,
        map: MutableMap<Any?, Any?>,
    ): Any? {
        val invoker = invokers.firstOrNull { string in it.supportedFunctions }
            ?: throw IllegalArgumentException("No invoker supports the function [$string]")
        return invoker.invoke(alarmIntentFactory, string, map)
    }
}
