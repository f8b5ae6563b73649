package com.samsung.android.rubin.sdk.common

class AppVersion : Comparable<AppVersion> {
    private val major: Int
    private val minor: Int

    constructor(major: Int, minor: Int) {
        this.major = major
        this.minor = minor
    }

    private fun getVersionName(): String {
        return "$major.$minor"
    }

    /**
     * Takes the first two numeric parts of versionName,
     * e.g. 12.5.0X or 13.0.10-X. Falls back to 0.0 when none are found.
     *
     * @param versionName target versionName
     */
    constructor(versionName: String) {
        // Only the first "digits.digits" match counts, so "13.0.10-X" gives 13.0 and any later
        // parts are ignored.
        val parts = Regex("(\\d+)\\.(\\d+)").find(versionName)?.groupValues
        if (parts != null) {
            major = parts[1].toInt()
            minor = parts[2].toInt()
        } else {
            major = 0
            minor = 0
        }
    }

    override fun toString(): String {
        return getVersionName()
    }

    override fun compareTo(other: AppVersion): Int {
        // Subtraction is fine for version numbers but would overflow for values near Int limits.
        if (major - other.major != 0) {
            return major - other.major
        }
        return this.minor - other.minor
    }
}
