/*
 * Lists exercise groups, each pairing a display title with an explicit integer code; the codes run
 * from 0 for OTHER to 66 for WALKING in declaration order. The companion turns a stored integer
 * code back into a group, and reduces free-text labels to a lowercase, letters-and-digits-only
 * key.
 */
package com.samsung.android.app.reminder.pde.item

/**
 * ordinalValue is the code that fromValue matches, not the Kotlin ordinal, so lookups depend only
 * on these numbers. Each code must stay unique, because find returns the first entry declared with
 * a given code.
 */
enum class ExerciseGroupType(val title: String, val ordinalValue: Int) {
    /**
     * OTHER also serves as the fallback that fromValue returns for any code that matches no entry.
     */
    OTHER("Other", 0),
    RUNNING("Running", 1),
    FITNESS("Fitness", 2),
    BASEBALL("Baseball", 3),
    SOFTBALL("Softball", 4),
    CRICKET("Cricket", 5),
    GOLF("Golf", 6),
    BOWLING("Bowling", 7),
    HOCKEY("Hockey", 8),
    RUGBY("Rugby", 9),
    BASKETBALL("Basketball", 10),
    SOCCER("Soccer", 11),
    HANDBALL("Handball", 12),
    FOOTBALL("Football", 13),
    VOLLEYBALL("Volleyball", 14),
    BEACH_VOLLEYBALL("Beach Volleyball", 15),
    SQUASH("Squash", 16),
    TENNIS("Tennis", 17),
    BADMINTON("Badminton", 18),
    TABLE_TENNIS("Table Tennis", 19),
    RACQUETBALL("Racquetball", 20),
    BOXING("Boxing", 21),
    MARTIAL_ARTS("Martial Arts", 22),
    BALLET("Ballet", 23),
    DANCING("Dancing", 24),
    BALLROOM_DANCING("Ballroom Dancing", 25),
    PILATES("Pilates", 26),
    YOGA("Yoga", 27),
    INLINE_SKATING("Inline Skating", 28),
    HANG_GLIDING("Hang Gliding", 29),
    ARCHERY("Archery", 30),
    HORSEBACK_RIDING("Horseback Riding", 31),
    BIKE("Bike", 32),
    FLYING_DISC("Flying Disc", 33),
    ROLLER_SKATING("Roller Skating", 34),
    AEROBICS("Aerobics", 35),
    HIKING("Hiking", 36),
    ROCK_CLIMBING("Rock Climbing", 37),
    BACKPACKING("Backpacking", 38),
    MOUNTAIN_BIKING("Mountain Biking", 39),
    ORIENTEERING("Orienteering", 40),
    SWIMMING("Swimming", 41),
    CANOEING("Canoeing", 42),
    SAILING("Sailing", 43),
    SCUBA_DIVING("Scuba Diving", 44),
    SNORKELING("Snorkeling", 45),
    KAYAKING("Kayaking", 46),
    KITESURFING("Kitesurfing", 47),
    RAFTING("Rafting", 48),
    ROWING("Rowing", 49),
    WINDSURFING("Windsurfing", 50),
    YACHTING("Yachting", 51),
    WATER_SKIING("Water Skiing", 52),
    CROSS_COUNTRY_SKIING("Cross Country Skiing", 53),
    SKIING("Skiing", 54),
    ICE_DANCING("Ice Dancing", 55),
    ICE_SKATING("Ice Skating", 56),
    ICE_HOCKEY("Ice Hockey", 57),
    SNOWBOARDING("Snowboarding", 58),
    ALPINE_SKIING("Alpine Skiing", 59),
    SNOWSHOEING("Snowshoeing", 60),
    TRIATHLON("Triathlon", 61),
    DUATHLON("Duathlon", 62),
    AQUATHLON("Aquathlon", 63),
    CROSS_TRIATHLON("Cross Triathlon", 64),
    CROSS_DUATHLON("Cross Duathlon", 65),
    WALKING("Walking", 66);

    companion object {
        /**
         * Scans entries in declaration order for the first matching ordinalValue. For example,
         * fromValue(41) gives SWIMMING, while an unknown code such as -1 or 67 yields OTHER rather
         * than null or an exception.
         */
        fun fromValue(value: Int): ExerciseGroupType =
            entries.find { it.ordinalValue == value } ?: OTHER

        /**
         * Form used to match a session label against a group: case, spaces and underscores are
         * ignored, so "Beach Volleyball", "beach_volleyball" and BEACH_VOLLEYBALL all match.
         */
        fun normalize(label: String): String =
            label.filter { it.isLetterOrDigit() }.lowercase()
    }
}
