package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import app.appsearch.util.ValidationUtil;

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

import document.ErrorMessages;
import document.GenericDocument2;
import document.SchemaBuilder;
import document.AppSearchSchema2;
import document.DocumentConverter;
import document.DocumentClassMap;
import document.GenericDocumentBuilder;

import config.DocumentMetadata;
import config.IndexingConfig;
import config.PropertyConfig;

/**
 * Converts StPetWalkDataDocument objects to and from generic documents; the property names here
 * must match those declared in getSchema.
 */
public final class $$__AppSearch__StPetWalkDataDocument implements DocumentConverter {
    public static final String SCHEMA_NAME = "ContextualInsightData:StPetWalk";

    @Override // document.DocumentConverter
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // This schema has no nested document properties, so it has no dependency classes.
        return Collections.EMPTY_LIST;
    }

    @Override // document.DocumentConverter
    public AppSearchSchema2 getSchema() throws AppSearchException {
        SchemaBuilder schemaBuilder = new SchemaBuilder(SCHEMA_NAME);
        // Cardinality must lie between 1 and 3 inclusive and indexingType between 0 and 1; the
        // values checked here are the ones used for schemaVersion.
        ValidationUtil.checkRange(2, 1, 3, "cardinality");
        ValidationUtil.checkRange(0, 0, 1, "indexingType");
        PropertyConfig schemaVersionConfig = new PropertyConfig("schemaVersion", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        // copy the builder's collections before changing them
        if (schemaBuilder.needsCopy) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.orderedEntries = new LinkedHashSet<>(schemaBuilder.orderedEntries);
            schemaBuilder.needsCopy = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // A duplicate property name makes add return false, which leads to the exception below.
        if (propertyNames.add(schemaVersionName)) {
            // After schemaVersion, walkTime and then targetTime are appended as properties.
            schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "walkTime", 2, 0), 0, 0, schemaBuilder, "targetTime").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
            return schemaBuilder.build();
        }
        throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", schemaVersionName));
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // document.DocumentConverter
    public GenericDocument2 toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((StPetWalkDataDocument) obj);
    }

    @Override // document.DocumentConverter
    public StPetWalkDataDocument fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) throws AppSearchException {
        DocumentMetadata documentMetadata = genericDocument.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        long propertyLong = genericDocument.getPropertyLong("schemaVersion");
        String[] propertyStringArray = genericDocument.getPropertyStringArray("walkTime");
        String targetTime = null;
        // Only the first walkTime string is used; a missing or empty array leaves it null.
        String walkTime = (propertyStringArray == null || propertyStringArray.length == 0) ? null : propertyStringArray[0];
        String[] propertyStringArray2 = genericDocument.getPropertyStringArray("targetTime");
        // targetTime keeps its null default unless at least one value is stored.
        if (propertyStringArray2 != null && propertyStringArray2.length != 0) {
            targetTime = propertyStringArray2[0];
        }
        return new StPetWalkDataDocument(namespace, id, propertyLong, walkTime, targetTime);
    }

    public GenericDocument2 toGenericDocument(StPetWalkDataDocument stPetWalkDataDocument) throws AppSearchException {
        GenericDocumentBuilder genericDocumentBuilder = new GenericDocumentBuilder(stPetWalkDataDocument.getNamespace(), stPetWalkDataDocument.getId(), SCHEMA_NAME);
        genericDocumentBuilder.setPropertyLong("schemaVersion", stPetWalkDataDocument.getSchemaVersion());
        String walkTime = stPetWalkDataDocument.getWalkTime();
        // Null strings are omitted from the document, so they read back as null.
        if (walkTime != null) {
            genericDocumentBuilder.setPropertyString("walkTime", walkTime);
        }
        String targetTime = stPetWalkDataDocument.getTargetTime();
        if (targetTime != null) {
            genericDocumentBuilder.setPropertyString("targetTime", targetTime);
        }
        return genericDocumentBuilder.build();
    }
}
