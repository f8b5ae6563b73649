package app.autocomplete

/**
 * Listener an AutoCompleteProvider publishes its results (or its clearing) to: it carries the
 * adapter session whose handler receives each section as message 10000.
 */
class ListChangeDispatcher(@JvmField val owner: RequestSession)
