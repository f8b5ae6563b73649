// Stands in for the maker's context-awareness (rubin) contract class
// com.samsung.android.rubin.contracts.persona.CalendarEventContract: only its Recommendation.AM_PM
// answer type (whether an hour of 12 or less is meant as AM or PM; ND = not decided).
package com.samsung.android.rubin.contracts.persona;

public final class CalendarEventContract {
    private CalendarEventContract() {
    }

    public static final class Recommendation {
        private Recommendation() {
        }

        public enum AM_PM {
            AM,
            PM,
            ND;

            /** The value of that name (case ignored); ND for null or an unknown name. */
            public static AM_PM fromString(String name) {
                if (name != null) {
                    for (AM_PM value : values()) {
                        if (value.name().equalsIgnoreCase(name)) {
                            return value;
                        }
                    }
                }
                return ND;
            }
        }
    }
}
