/*
 * Suffix name transformer: transform appends the stored suffix a, and reverse removes it again,
 * returning null when the input does not end with it.
 */
package com.fasterxml.jackson.databind.util;

import common.FileNameUtils;

public final class y_2 extends NameTransformer
{
    public final String a;

    public y_2(String suffix) {
        super(0);
        a = suffix;
    }

    @Override
    public final String reverse(String s) {
        // For suffix "Id", reverse("userId") gives "user" and reverse("user") gives null.
        if (s.endsWith(a)) {
            return s.substring(0, s.length() - a.length());
        }
        return null;
    }

    @Override
    public final String toString() {
        return FileNameUtils.buildString(new StringBuilder("[SuffixTransformer('"), a, "')]");
    }

    @Override
    public final String transform(String s) {
        return new StringBuilder().append(s).append(a).toString();
    }
}
