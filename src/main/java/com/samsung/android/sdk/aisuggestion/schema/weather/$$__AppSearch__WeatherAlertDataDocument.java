/*
 * Maps WeatherAlertDataDocument objects to and from AppSearch GenericDocuments under the schema
 * type ContextualInsightData:WeatherAlert. getSchema declares three long properties,
 * schemaVersion, severityCode and expireTime, with string properties between and after them. Each
 * long's name is checked against the builder's propertyNames set. The converters read and write
 * the same names: strings only when non-null, longs always. There are no nested documents, so the
 * dependency list is empty.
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
import helpers.PropertyListUtil;


public final class $$__AppSearch__WeatherAlertDataDocument implements DocumentClassFactory {
    /**
     * getSchema starts its builder with the same literal, and toGenericDocument uses this constant
     * for every document it builds, so the two must match.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:WeatherAlert";

    @Override // DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Returns the shared empty list; no property here refers to another document class.
        return Collections.EMPTY_LIST;
    }

    @Override // DocumentClassFactory
    public AppSearchSchema getSchema() throws AppSearchException {
        // The schema type repeats the SCHEMA_NAME literal, so both must change together.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:WeatherAlert");
        // Each long property checks cardinality 2 against 1..3 and indexing type 0 against 0..1
        // before its PropertyConfigParcel is built with those values.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Detach the shared collections before the builder is modified again
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // This set is reused by the severityCode and expireTime checks, so all three long names
        // share one duplicate check; ArraySet.add returning false throws IllegalSchemaException
        // before anything is appended.
        ArraySet props = schemaBuilder.propertyNames;
        String propertyName = schemaVersionConfig.name;
        if (!props.add(propertyName)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName);
        }
        // The schemaVersion parcel goes into ListBuilderHelper.addAndCreate with the property list
        // and the name key, then ConfigLogHelper.createConfigured continues with detailKey, whose
        // builder is finished and added.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "key", 2, 0), 0, 0, schemaBuilder, "detailKey").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // description is added through PropertyAdder.add with the same cardinality and tokenizer
        // settings as the other strings.
        PropertyAdder.add(new StringPropertyConfig.Builder("description").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel severityCodeConfig = new PropertyConfigParcel("severityCode", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String propertyName2 = severityCodeConfig.name;
        if (!props.add(propertyName2)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName2);
        }
        // severityCode is appended straight to the property list, so its only duplicate guard is
        // the explicit check just above.
        schemaBuilder.properties.add(severityCodeConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel expireTimeConfig = new PropertyConfigParcel("expireTime", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String propertyName3 = expireTimeConfig.name;
        if (!props.add(propertyName3)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName3);
        }
        // expireTime follows the same helper chain as schemaVersion, this time with issueTime and
        // issueTimeZone.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, expireTimeConfig, "issueTime", 2, 0), 0, 0, schemaBuilder, "issueTimeZone").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The final string property, linkURL, is added and the finished schema is built and
        // returned in this one call.
        return PropertyListUtil.addAndBuild(new StringPropertyConfig.Builder("linkURL").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // DocumentClassFactory
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // Casts without checking, so an object of any other class fails with ClassCastException.
        return toGenericDocument((WeatherAlertDataDocument) obj);
    }

    @Override // DocumentClassFactory
    public WeatherAlertDataDocument fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyLong yields 0 for an absent property, so a missing schemaVersion reads as 0.
        long longProperty = genericDoc.getPropertyLong("schemaVersion");
        String[] keyParts = genericDoc.getPropertyStringArray("key");
        String key = null;
        // Each string property keeps only its first value and becomes null when absent or empty;
        // for example, a stored array of "x" and "y" gives "x".
        if (keyParts != null && keyParts.length != 0) {
            key = keyParts[0];
        }
        String[] detailKeyParts = genericDoc.getPropertyStringArray("detailKey");
        String detailKey = null;
        if (detailKeyParts != null && detailKeyParts.length != 0) {
            detailKey = detailKeyParts[0];
        }
        String[] descriptionParts = genericDoc.getPropertyStringArray("description");
        String description = null;
        if (descriptionParts != null && descriptionParts.length != 0) {
            description = descriptionParts[0];
        }
        // Like schemaVersion, severityCode and expireTime fall back to 0 when absent.
        long longProperty2 = genericDoc.getPropertyLong("severityCode");
        long longProperty3 = genericDoc.getPropertyLong("expireTime");
        String[] issueTimeParts = genericDoc.getPropertyStringArray("issueTime");
        String issueTime = null;
        if (issueTimeParts != null && issueTimeParts.length != 0) {
            issueTime = issueTimeParts[0];
        }
        String[] issueTimeZoneParts = genericDoc.getPropertyStringArray("issueTimeZone");
        String issueTimeZone = null;
        if (issueTimeZoneParts != null && issueTimeZoneParts.length != 0) {
            issueTimeZone = issueTimeZoneParts[0];
        }
        String[] linkURLParts = genericDoc.getPropertyStringArray("linkURL");
        String linkURL = null;
        if (linkURLParts != null && linkURLParts.length != 0) {
            linkURL = linkURLParts[0];
        }
        // All values, including id and schemaVersion, pass through the constructor, so its
        // argument order must match this list.
        return new WeatherAlertDataDocument(namespace, id, longProperty, key, detailKey, description, longProperty2, longProperty3, issueTime, issueTimeZone, linkURL);
    }

    public GenericDocument toGenericDocument(WeatherAlertDataDocument document) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(document.getNamespace(), document.getId(), SCHEMA_NAME);
        // schemaVersion, severityCode and expireTime are always written, so a value of 0 is stored
        // and read back as 0.
        builder.setPropertyLong("schemaVersion", document.getSchemaVersion());
        // Null strings are skipped, and fromGenericDocument maps their absence back to null, so a
        // round trip keeps them null.
        if (document.getKey() != null) {
            builder.setPropertyString("key", document.getKey());
        }
        if (document.getDetailKey() != null) {
            builder.setPropertyString("detailKey", document.getDetailKey());
        }
        if (document.getDescription() != null) {
            builder.setPropertyString("description", document.getDescription());
        }
        builder.setPropertyLong("severityCode", document.getSeverityCode());
        builder.setPropertyLong("expireTime", document.getExpireTime());
        if (document.getIssueTime() != null) {
            builder.setPropertyString("issueTime", document.getIssueTime());
        }
        if (document.getIssueTimeZone() != null) {
            builder.setPropertyString("issueTimeZone", document.getIssueTimeZone());
        }
        if (document.getLinkURL() != null) {
            builder.setPropertyString("linkURL", document.getLinkURL());
        }
        return builder.build();
    }
}
