/*
 * Maps one delivery message to and from a GenericDocument and builds its AppSearch schema.
 * schemaVersion and timestamp are numeric properties, sender and snippet are read as strings, and
 * detailAction is a nested PotentialAction document. getSchema adds every name to the builder's
 * propertyNames set before adding it, so a repeated name throws IllegalSchemaException. Every
 * field goes through the constructor and getters, and both longs are always written, while the
 * strings and the nested action are written only when non-null.
 */
package com.samsung.android.sdk.aisuggestion.schema.message;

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

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;
import helpers.PropertyAdder;


/**
 * Converts DeliveryMessageDataDocument to and from GenericDocument. Its SCHEMA_NAME is the nested
 * type named by deliveryMessageList in the daily report schema.
 */
public final class $$__AppSearch__DeliveryMessageDataDocument implements DocumentClassFactory {
    /**
     * Must equal the nested type named by deliveryMessageList in the daily report schema, and is
     * the type given to every document toGenericDocument builds.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:DeliveryMessage";

    /**
     * Only PotentialActionDataDocument is listed, matching the one nested type detailAction names.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(PotentialActionDataDocument.class);
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // Adds schemaVersion, the sender string, timestamp, the snippet string and detailAction in
        // that order. Each step copies the builder's collections if it was already built and adds
        // the name to propertyNames first.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:DeliveryMessage");
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // An IntegerIndexingConfigParcel marks schemaVersion as numeric, matching the
        // getPropertyLong read below.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // A builder that was already built gets fresh copies before it changes
        if (schemaBuilder.built) {
            // Copies keep an already built schema unchanged; clearing built lets later guards skip
            // the copy.
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // A repeated name makes add return false and the build stop here.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // schemaVersionConfig and the name sender go to addAndCreate, and PropertyAdder.add takes
        // the result along with the builder; unlike the report classes, no string config is
        // finished inline here.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "sender", 2, 0),
                0, 0, schemaBuilder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // timestamp is numeric like schemaVersion and is read back with getPropertyLong, giving 0
        // when it is absent.
        PropertyConfigParcel timestampConfig = new PropertyConfigParcel("timestamp", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String timestampName = timestampConfig.name;
        if (!propertyNames.add(timestampName)) {
            throw new IllegalSchemaException("Property defined more than once: " + timestampName);
        }
        // timestampConfig and the name snippet go to addAndCreate. DocumentPropertyBuilder.build
        // returns the name set that becomes detailAction's nested index list.
        ArraySet<String> detailNestedProperties = DocumentPropertyBuilder.build(
                ListBuilderHelper.addAndCreate(schemaBuilder.properties, timestampConfig, "snippet", 2, 0),
                0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel detailIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(detailNestedProperties), false);
        // detailAction nests one ContextualInsightData:PotentialAction document, which
        // fromGenericDocument converts into PotentialActionDataDocument.
        PropertyConfigParcel detailConfig = new PropertyConfigParcel("detailAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, detailIndexingConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String detailName = detailConfig.name;
        if (!propertyNames.add(detailName)) {
            throw new IllegalSchemaException("Property defined more than once: " + detailName);
        }
        // Appended directly after its name check above, so no name reaches properties without
        // being added to propertyNames first.
        schemaBuilder.properties.add(detailConfig);
        return schemaBuilder.build();
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((DeliveryMessageDataDocument) obj);
    }

    /**
     * Strings take the first array element or null, both longs default to 0 when absent, and
     * detailAction is converted only when present.
     */
    @Override
    public DeliveryMessageDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] senders = genericDocument.getPropertyStringArray("sender");
        String sender = senders != null && senders.length != 0 ? senders[0] : null;
        long timestamp = genericDocument.getPropertyLong("timestamp");
        String[] snippets = genericDocument.getPropertyStringArray("snippet");
        String snippet = snippets != null && snippets.length != 0 ? snippets[0] : null;
        GenericDocument detailDocument = genericDocument.getPropertyDocument("detailAction");
        PotentialActionDataDocument detailAction = detailDocument != null
                ? (PotentialActionDataDocument) detailDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        // All values, including id and schemaVersion, go through the constructor, so nothing is
        // assigned after it.
        DeliveryMessageDataDocument deliveryMessageDataDocument = new DeliveryMessageDataDocument(
                namespace,
                id,
                schemaVersion,
                sender,
                timestamp,
                snippet,
                detailAction
        );
        return deliveryMessageDataDocument;
    }

    /**
     * Reads everything through getters. schemaVersion and timestamp are always written, so stored
     * documents always carry them, while sender, snippet and detailAction are skipped when null
     * and read back as null.
     */
    public GenericDocument toGenericDocument(DeliveryMessageDataDocument deliveryMessageDataDocument) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(deliveryMessageDataDocument.getNamespace(), deliveryMessageDataDocument.getId(), SCHEMA_NAME);
        builder.setPropertyLong("schemaVersion", deliveryMessageDataDocument.getSchemaVersion());
        String sender = deliveryMessageDataDocument.getSender();
        if (sender != null) {
            builder.setPropertyString("sender", sender);
        }
        builder.setPropertyLong("timestamp", deliveryMessageDataDocument.getTimestamp());
        String snippet = deliveryMessageDataDocument.getSnippet();
        if (snippet != null) {
            builder.setPropertyString("snippet", snippet);
        }
        PotentialActionDataDocument detailAction = deliveryMessageDataDocument.getDetailAction();
        if (detailAction != null) {
            builder.setPropertyDocument("detailAction", GenericDocument.fromDocumentClass(detailAction));
        }
        return builder.build();
    }
}
