package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

// Block run in the undispatched context: hands the collector to the operator's own collection.
internal fun <T> ChannelFlowOperator<T>.collectWithContextUndispatched(): suspend (FlowCollector<T>) -> Unit =
    { collector -> k(collector) }
