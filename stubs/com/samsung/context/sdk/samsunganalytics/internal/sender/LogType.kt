// Stand-in for the maker's Samsung Analytics SDK enum LogType (kind of a queued analytics log).
package com.samsung.context.sdk.samsunganalytics.internal.sender

/**
 * A device (status) log or a UI event log; LogSender.parseLogType picks one from the log's params.
 */
enum class LogType {
    DEVICE,
    UIX
}
