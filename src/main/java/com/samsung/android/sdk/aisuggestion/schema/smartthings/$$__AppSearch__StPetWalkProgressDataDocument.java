/*
 * Converts StPetWalkProgressDataDocument objects to and from AppSearch GenericDocuments of type
 * ContextualInsightData:StPetWalkProgress, and declares that schema. getSchema adds schemaVersion,
 * a numeric progress value and a nested progressImage document. It claims each name in
 * propertyNames before adding it, so a repeated name fails with IllegalSchemaException.
 * progressImage nests an ImageResource document, which is why ImageResourceDataDocument is the
 * declared dependency. toGenericDocument always writes schemaVersion and progress but writes
 * progressImage only when it is present, and fromGenericDocument defaults a missing number to zero
 * and a missing image to null.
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

import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.ClassListUtil;
import helpers.DependencyCollector;


public final class $$__AppSearch__StPetWalkProgressDataDocument implements DocumentClassFactory {
    /**
     * Type name shared by getSchema and toGenericDocument; the nested image is referenced by its
     * own type name, ContextualInsightData:ImageResource.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:StPetWalkProgress";

    @Override // DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // progressImage holds an ImageResourceDataDocument, so that class's schema must be set
        // alongside this one.
        return ClassListUtil.listOf(ImageResourceDataDocument.class);
    }

    @Override // DocumentClassFactory
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Confirms that the indexingType 0 given to schemaVersion's IntegerIndexingConfigParcel
        // lies in the 0–1 range.
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // copy the builder's collections before changing them
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // Every property follows the same order: claim the name in propertyNames, add the config
        // to properties, then prepare the next config. A failed claim skips to the matching throw.
        if (propertyNames.add(schemaVersionName)) {
            schemaBuilder.properties.add(schemaVersionConfig);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            // Only the name, type and cardinality are set for progress, and every other argument
            // is null; the methods below read and write it as a double.
            PropertyConfigParcel progressConfig = new PropertyConfigParcel("progress", 3, 2, null, null, null, null, null, null);
            if (schemaBuilder.built) {
                schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
                schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
                schemaBuilder.built = false;
            }
            String progressName = progressConfig.name;
            if (propertyNames.add(progressName)) {
                // The current property list and progressConfig go to DependencyCollector.collect,
                // and its result becomes the nested-property list of progressImage's document
                // indexing config.
                ArraySet nestedProperties = DependencyCollector.collect(schemaBuilder.properties, progressConfig, 0);
                Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
                PropertyConfigParcel.DocumentIndexingConfigParcel documentPropertyConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(nestedProperties), false);
                // progressImage names ContextualInsightData:ImageResource as its schema type,
                // which fromGenericDocument converts back with ImageResourceDataDocument.class.
                PropertyConfigParcel progressImageConfig = new PropertyConfigParcel("progressImage", 6, 2, "ContextualInsightData:ImageResource", null, documentPropertyConfig, null, null, null);
                if (schemaBuilder.built) {
                    schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
                    schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
                    schemaBuilder.built = false;
                }
                String progressImageName = progressImageConfig.name;
                if (propertyNames.add(progressImageName)) {
                    // progressImage is the last property, so the schema is built right after it is
                    // added.
                    schemaBuilder.properties.add(progressImageConfig);
                    return schemaBuilder.build();
                }
                // Thrown when progressImage was already claimed, so the schema is never built with
                // a duplicate name.
                throw new IllegalSchemaException("Property defined more than once: " + progressImageName);
            }
            throw new IllegalSchemaException("Property defined more than once: " + progressName);
        }
        throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // DocumentClassFactory
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((StPetWalkProgressDataDocument) obj);
    }

    @Override // DocumentClassFactory
    public StPetWalkProgressDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel documentMetadata = genericDocument.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        long propertyLong = genericDocument.getPropertyLong("schemaVersion");
        // getPropertyDouble gives 0.0 for a missing progress, so an absent value cannot be told
        // apart from zero progress.
        double propertyDouble = genericDocument.getPropertyDouble("progress");
        GenericDocument propertyDocument = genericDocument.getPropertyDocument("progressImage");
        // A missing progressImage becomes null; otherwise it is converted through documentClassMap
        // into an ImageResourceDataDocument.
        return new StPetWalkProgressDataDocument(namespace, id, propertyLong, propertyDouble, propertyDocument != null ? (ImageResourceDataDocument) propertyDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap) : null);
    }

    public GenericDocument toGenericDocument(StPetWalkProgressDataDocument stPetWalkProgressDataDocument) throws AppSearchException {
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(stPetWalkProgressDataDocument.getNamespace(), stPetWalkProgressDataDocument.getId(), SCHEMA_NAME);
        genericDocumentBuilder.setPropertyLong("schemaVersion", stPetWalkProgressDataDocument.getSchemaVersion());
        // progress is a primitive and is always written. progressImage is skipped when null, so
        // fromGenericDocument returns null for it.
        genericDocumentBuilder.setPropertyDouble("progress", stPetWalkProgressDataDocument.getProgress());
        ImageResourceDataDocument progressImage = stPetWalkProgressDataDocument.getProgressImage();
        if (progressImage != null) {
            genericDocumentBuilder.setPropertyDocument("progressImage", GenericDocument.fromDocumentClass(progressImage));
        }
        return genericDocumentBuilder.build();
    }
}
