/*
 * Builds the alarm parsers, each preloaded with the shared parameter map (parameter name to its
 * list of string values) and the key it should read, so a caller only has to call parse()
 * afterwards. The map is passed by reference, so all parsers made from one map read the same
 * entries. Only the confirm parser depends on more than key and map: its concrete class is picked
 * from the bundle. The parse* functions are alias names that delegate to the matching create*
 * functions.
 */
package reminder.alarm.parser

import android.os.Bundle

import java.util.HashMap

object ParserFactory {
@JvmStatic
fun createMapParser(key: String, map: HashMap<String, List<String>>): BooleanParser {
    return BooleanParser().apply {
        params = map
        this.key = key
    }
}

@JvmStatic
fun createConfirmParser(map: HashMap<String, List<String>>, key: String, bundle: Bundle): DateTimeParser {
    // A bundle without an EditConfirm entry reads as false, so the create-reminder parser is the
    // default and only an explicit true yields the edit parser; both get the same map, key and
    // bundle.
    return if (bundle.getBoolean("EditConfirm", false)) {
        EditReminderDateTimeParser().apply {
            params = map
            paramKey = key
            this.bundle = bundle
        }
    } else {
        CreateReminderDateTimeParser().apply {
            params = map
            paramKey = key
            this.bundle = bundle
        }
    }
}

@JvmStatic
fun createFieldParser(key: String, map: HashMap<String, List<String>>): IntegerParser {
    return IntegerParser().apply {
        params = map
        this.key = key
    }
}

@JvmStatic
fun createDoubleParser(key: String, map: HashMap<String, List<String>>): DoubleParser {
    return DoubleParser().apply {
        params = map
        this.key = key
    }
}

@JvmStatic
fun createKeyParser(key: String, map: HashMap<String, List<String>>): LongParser {
    return LongParser().apply {
        params = map
        this.key = key
    }
}

@JvmStatic
fun createListParser(key: String, map: HashMap<String, List<String>>): OccasionParser {
    return OccasionParser().apply {
        params = map
        this.key = key
    }
}

@JvmStatic
fun createRepeatDayOfWeekParser(key: String, map: HashMap<String, List<String>>): RepeatDayOfWeekParser =
    RepeatDayOfWeekParser().apply {
        this.map = map
        this.key = key
    }

@JvmStatic
fun createStringParser(key: String, map: HashMap<String, List<String>>): StringParser =
    StringParser().apply {
        this.map = map
        this.key = key
    }

@JvmStatic
fun createTimeRepeatParser(key: String, map: HashMap<String, List<String>>): TimeRepeatParser =
    TimeRepeatParser().apply {
        this.map = map
        this.key = key
    }
/** Names the find-reminder handler uses for the same parsers. */
@JvmStatic
fun parseString(key: String, map: HashMap<String, List<String>>): StringParser = createStringParser(key, map)

@JvmStatic
fun parseInt(key: String, map: HashMap<String, List<String>>): IntegerParser = createFieldParser(key, map)

@JvmStatic
fun parseBoolean(key: String, map: HashMap<String, List<String>>): BooleanParser = createMapParser(key, map)
}
