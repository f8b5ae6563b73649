/*
 * Holds a date string with a label and a note, both nullable.
 */
package app.calendar2

class DateInfo(
    val date: String,
    val label: String?,
    val note: String?
)
