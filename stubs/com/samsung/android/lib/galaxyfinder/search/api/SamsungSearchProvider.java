// Stand-in for the maker's device-search library (galaxyfinder) base provider
// com.samsung.android.lib.galaxyfinder.search.api.SamsungSearchProvider. Only the members the app's
// DeviceSearchProvider overrides or calls are here. A query through the content resolver is
// answered from getSearchResult: each entry of the result's "entries" list becomes one row, its
// public fields (or getters) becoming the columns.
package com.samsung.android.lib.galaxyfinder.search.api;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.CancellationSignal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public abstract class SamsungSearchProvider extends ContentProvider {
    private static final int DEFAULT_LIMIT = 50;

    /** Returns the matches of query, at most limit of them. */
    public abstract Object getSearchResult(String query, int limit, CancellationSignal cancellationSignal);

    /** The intent that opens the app itself. */
    public abstract Intent makeAppLaunchIntent();

    /** The intent that opens the app's own search screen. */
    public abstract Intent makeInAppSearchIntent();

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return query(uri, projection, selection, selectionArgs, sortOrder, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder,
                        CancellationSignal cancellationSignal) {
        String query = selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0] : selection;
        if (query == null) {
            query = uri.getQueryParameter("query");
        }
        if (query == null) {
            query = uri.getLastPathSegment();
        }
        int limit = DEFAULT_LIMIT;
        String limitParam = uri.getQueryParameter("limit");
        if (limitParam != null) {
            try {
                limit = Integer.parseInt(limitParam);
            } catch (NumberFormatException ignored) {
                // keeps the default limit
            }
        }
        Object result = query == null ? null : getSearchResult(query, limit, cancellationSignal);
        return toCursor(entriesOf(result));
    }

    private static List<?> entriesOf(Object result) {
        if (result == null) {
            return new ArrayList<>();
        }
        if (result instanceof List) {
            return (List<?>) result;
        }
        try {
            Object entries = result.getClass().getField("entries").get(result);
            if (entries instanceof List) {
                return (List<?>) entries;
            }
        } catch (ReflectiveOperationException ignored) {
            // a result without entries has no rows
        }
        return new ArrayList<>();
    }

    private static Cursor toCursor(List<?> entries) {
        List<Field> fields = new ArrayList<>();
        if (!entries.isEmpty() && entries.get(0) != null) {
            for (Field field : entries.get(0).getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        String[] columns = new String[fields.size()];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = fields.get(i).getName();
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object entry : entries) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                try {
                    Object value = fields.get(i).get(entry);
                    row[i] = value == null || value instanceof Number || value instanceof byte[] ? value : value.toString();
                } catch (IllegalAccessException e) {
                    row[i] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("search provider is read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("search provider is read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("search provider is read-only");
    }
}
