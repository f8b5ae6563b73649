/*
 * Labels search result kinds with readable strings rather than numbers, "Keyword", "Semantic" and
 * "KeywordEtc", which value() returns.
 */
package com.samsung.android.libcalendar.common.utils;

    public enum SALoggingUtils$SearchItemClickDimensionValue$SearchResultType {
        KEYWORD("Keyword"), SEMANTIC("Semantic"), KEYWORD_ETC("KeywordEtc");

        private final String value;

        SALoggingUtils$SearchItemClickDimensionValue$SearchResultType(final String text) {
            this.value = text;
        }

        public String value() { return value; }
    }
