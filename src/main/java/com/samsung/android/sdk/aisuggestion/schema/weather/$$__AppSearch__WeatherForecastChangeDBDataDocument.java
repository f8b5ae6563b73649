/*
 * Maps WeatherForecastChangeDBDataDocument objects to and from AppSearch GenericDocuments under
 * the type ContextualInsightData:WeatherForecastChangeDB. getSchema declares schemaVersion, code
 * and expireTime as optional longs and hands the names uuid, title and description to helper
 * calls. It guards each step with the same range, copy and duplicate-name checks used elsewhere.
 * toGenericDocument writes the six properties and fromGenericDocument reads them back in
 * constructor order.
 */
package com.samsung.android.sdk.aisuggestion.schema.weather;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.PropertyAdder;
import helpers.PropertyAdder;


/**
 * Holds no per-instance state; its only field is the schema name constant.
 */
public final class $$__AppSearch__WeatherForecastChangeDBDataDocument implements DocumentClassFactory {
    public static final String SCHEMA_NAME = "ContextualInsightData:WeatherForecastChangeDB";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Empty because no property read or written here is a nested document.
        return Collections.emptyList();
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Long type 2, optional cardinality 2 and integer indexing 0 (none), matching the
        // getPropertyLong and setPropertyLong calls below.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections before modifying a builder that has already been built
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // One name set for the whole schema; only properties and parentTypes are replaced by the
        // built guard.
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // schemaVersionConfig reaches the list through the helper together with the name uuid and
        // the values 2 and 0, and the result then goes to PropertyAdder.add.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "uuid", 2, 0), 0, 0, schemaBuilder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // code is an optional long; its config goes to the helper that also receives the name
        // title.
        PropertyConfigParcel codeConfig = new PropertyConfigParcel("code", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String codeName = codeConfig.name;
        if (!propertyNames.add(codeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + codeName);
        }
        // Adds the text properties title and description
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, codeConfig, "title", 2, 0), 0, 0, schemaBuilder, "description").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Optional long written unconditionally by toGenericDocument, so it always has a value, 0
        // if the object holds 0.
        PropertyConfigParcel expireTimeConfig = new PropertyConfigParcel("expireTime", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String expireTimeName = expireTimeConfig.name;
        if (!propertyNames.add(expireTimeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + expireTimeName);
        }
        // Last property, appended directly because no later call receives its config.
        schemaBuilder.properties.add(expireTimeConfig);
        return schemaBuilder.build();
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // Casts and delegates; another class fails with ClassCastException.
        return toGenericDocument((WeatherForecastChangeDBDataDocument) obj);
    }

    @Override
    public WeatherForecastChangeDBDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] uuidValues = genericDocument.getPropertyStringArray("uuid");
        // Starts as null and changes only when the description array has an element, giving the
        // same result as the ternary used for uuid and title.
        String description = null;
        String uuid = (uuidValues == null || uuidValues.length == 0) ? null : uuidValues[0];
        long code = genericDocument.getPropertyLong("code");
        String[] titleValues = genericDocument.getPropertyStringArray("title");
        String title = (titleValues == null || titleValues.length == 0) ? null : titleValues[0];
        String[] descriptionValues = genericDocument.getPropertyStringArray("description");
        // For example, ["rain"] sets description to "rain", while null or an empty array leaves it
        // null.
        if (!(descriptionValues == null || descriptionValues.length == 0)) {
            description = descriptionValues[0];
        }
        // expireTime is read inline as the last constructor argument; argument order must match
        // the constructor.
        return new WeatherForecastChangeDBDataDocument(namespace, id, schemaVersion, uuid, code, title, description, genericDocument.getPropertyLong("expireTime"));
    }

    /**
     * Writes the longs unconditionally and the strings only when non-null, so fromGenericDocument
     * maps the missing strings back to null.
     */
    public GenericDocument toGenericDocument(WeatherForecastChangeDBDataDocument weatherForecastChangeDBDataDocument) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(weatherForecastChangeDBDataDocument.getNamespace(), weatherForecastChangeDBDataDocument.getId(), SCHEMA_NAME);
        builder.setPropertyLong("schemaVersion", weatherForecastChangeDBDataDocument.getSchemaVersion());
        String uuid = weatherForecastChangeDBDataDocument.getUuid();
        if (uuid != null) {
            builder.setPropertyString("uuid", uuid);
        }
        // Always written, so a stored document carries code even when it is 0.
        builder.setPropertyLong("code", weatherForecastChangeDBDataDocument.getCode());
        String title = weatherForecastChangeDBDataDocument.getTitle();
        if (title != null) {
            builder.setPropertyString("title", title);
        }
        String description = weatherForecastChangeDBDataDocument.getDescription();
        if (description != null) {
            builder.setPropertyString("description", description);
        }
        builder.setPropertyLong("expireTime", weatherForecastChangeDBDataDocument.getExpireTime());
        // Builds the document with schema type SCHEMA_NAME and the object's namespace and id.
        return builder.build();
    }
}
