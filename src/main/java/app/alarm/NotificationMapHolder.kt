/*
 * Carries the notification map as a RepositoryResult for the setup task's dispatch.
 */
package app.alarm

class NotificationMapHolder(val notificationMap: Map<*, *>) : RepositoryResult
