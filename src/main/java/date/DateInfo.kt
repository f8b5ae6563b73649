package date

/**
 * A calendar date made of year, month and day of month.
 */
interface DateInfo {
    val year: Int

    val month: Int

    val day: Int
}
