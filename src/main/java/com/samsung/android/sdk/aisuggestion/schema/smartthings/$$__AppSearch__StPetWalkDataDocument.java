/*
 * Converts StPetWalkDataDocument objects to and from AppSearch GenericDocuments of type
 * ContextualInsightData:StPetWalk, and declares the schema for that type. The schema holds
 * schemaVersion followed by the strings walkTime and targetTime. No property nests another
 * document, so getDependencyDocumentClasses returns an empty list. toGenericDocument writes
 * schemaVersion and whichever strings are non-null. fromGenericDocument restores them, taking the
 * first value of each string array and turning a missing value into null.
 */
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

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



public final class $$__AppSearch__StPetWalkDataDocument implements DocumentClassFactory {
    /**
     * Type name used both for the schema builder and for stamping documents in toGenericDocument.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:StPetWalk";

    @Override // DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Nothing here nests another document class, so no other schema has to be set alongside
        // this one.
        return Collections.EMPTY_LIST;
    }

    @Override // DocumentClassFactory
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Confirms that the indexingType 0 passed to schemaVersion's IntegerIndexingConfigParcel
        // lies in the 0–1 range.
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // copy the builder's collections before changing them
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // schemaVersion is the only name this method claims itself in propertyNames; walkTime and
        // targetTime go to the helper chain.
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // If schemaVersion was already claimed, add returns false and the method falls through to
        // the IllegalSchemaException.
        if (propertyNames.add(schemaVersionName)) {
            // schemaVersionConfig and the names walkTime and targetTime pass through the helpers.
            // The returned builder gets cardinality 2 and tokenizer, indexing and joinable types
            // 0, and is added before the schema is built.
            schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "walkTime", 2, 0), 0, 0, schemaBuilder, "targetTime").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
            return schemaBuilder.build();
        }
        throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // DocumentClassFactory
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((StPetWalkDataDocument) obj);
    }

    @Override // DocumentClassFactory
    public StPetWalkDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel documentMetadata = genericDocument.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        // A document lacking schemaVersion reads as 0 here.
        long propertyLong = genericDocument.getPropertyLong("schemaVersion");
        String[] propertyStringArray = genericDocument.getPropertyStringArray("walkTime");
        // targetTime starts as null and is replaced only when the stored array holds at least one
        // value.
        String targetTime = null;
        // With walkTime stored as ["07:30"], the result is "07:30"; a missing property gives a
        // null array and so null.
        String walkTime = (propertyStringArray == null || propertyStringArray.length == 0) ? null : propertyStringArray[0];
        String[] propertyStringArray2 = genericDocument.getPropertyStringArray("targetTime");
        if (propertyStringArray2 != null && propertyStringArray2.length != 0) {
            targetTime = propertyStringArray2[0];
        }
        return new StPetWalkDataDocument(namespace, id, propertyLong, walkTime, targetTime);
    }

    public GenericDocument toGenericDocument(StPetWalkDataDocument stPetWalkDataDocument) throws AppSearchException {
        // namespace and id become document metadata, which fromGenericDocument reads back from
        // genericDocument.metadata.
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(stPetWalkDataDocument.getNamespace(), stPetWalkDataDocument.getId(), SCHEMA_NAME);
        genericDocumentBuilder.setPropertyLong("schemaVersion", stPetWalkDataDocument.getSchemaVersion());
        String walkTime = stPetWalkDataDocument.getWalkTime();
        // A null string is left out of the document, so reading it back yields null for the same
        // field.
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
