package com.samsung.android.app.reminder.data.provider

// Strips whitespace and quotes from a selection argument and collects its comma-separated values
internal class SelectionArgCollector(private val selectedArgs: HashSet<String>) : (String) -> Unit {
    /**
     * For " 'a', 'b' ," the result is a and b; trailing empty parts are dropped, but empty middle
     * parts remain.
     */
    override fun invoke(selectionArg: String) {
        val parts: Array<String> = selectionArg
            .replace(Regex("\\s+"), "")
            .replace(Regex("'"), "")
            .split(Regex(","))
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()

        selectedArgs.addAll(listOf(*parts))
    }
}
