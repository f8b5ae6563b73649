package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import document.ErrorMessages;
import document.GenericDocument2;
import document.SchemaBuilder;
import document.AppSearchSchema2;
import document.DocumentConverter;
import document.DocumentClassMap;
import document.GenericDocumentBuilder;

import builders.DependencyCollector;
import builders.StringPropertyBuilder;

import config.DocumentMetadata;
import config.DocumentPropertyConfig;
import config.IndexingConfig;
import config.PropertyConfig;

/**
 * Converts StPetWalkProgressDataDocument objects to and from generic documents; the property names
 * here must match those declared in getSchema.
 */
public final class $$__AppSearch__StPetWalkProgressDataDocument implements DocumentConverter {
    public static final String SCHEMA_NAME = "ContextualInsightData:StPetWalkProgress";

    @Override // document.DocumentConverter
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // progressImage nests the ImageResource schema, so that class is listed as a dependency.
        return StringPropertyBuilder.classList(ImageResourceDataDocument.class);
    }

    @Override // document.DocumentConverter
    public AppSearchSchema2 getSchema() throws AppSearchException {
        SchemaBuilder schemaBuilder = new SchemaBuilder(SCHEMA_NAME);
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
        if (propertyNames.add(schemaVersionName)) {
            // schemaVersion is added directly at this point, so the nested property list built for
            // progressImage below already includes it.
            schemaBuilder.properties.add(schemaVersionConfig);
            ValidationUtil.checkRange(2, 1, 3, "cardinality");
            // progress has type 3, which matches how it is read with getPropertyDouble and written
            // with setPropertyDouble below.
            PropertyConfig progressConfig = new PropertyConfig("progress", 3, 2, null, null, null, null, null, null);
            if (schemaBuilder.needsCopy) {
                schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
                schemaBuilder.orderedEntries = new LinkedHashSet<>(schemaBuilder.orderedEntries);
                schemaBuilder.needsCopy = false;
            }
            String progressName = progressConfig.name;
            // Each property name is registered in propertyNames before it is added; a name seen
            // before throws instead.
            if (propertyNames.add(progressName)) {
                // The nested property list for progressImage is taken from the builder's
                // properties together with progressConfig.
                ArraySet nestedProperties = DependencyCollector.collect(schemaBuilder.properties, progressConfig, 0);
                ValidationUtil.checkRange(2, 1, 3, "cardinality");
                DocumentPropertyConfig documentPropertyConfig = new DocumentPropertyConfig(new ArrayList(nestedProperties), false);
                PropertyConfig progressImageConfig = new PropertyConfig("progressImage", 6, 2, "ContextualInsightData:ImageResource", null, documentPropertyConfig, null, null, null);
                if (schemaBuilder.needsCopy) {
                    schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
                    schemaBuilder.orderedEntries = new LinkedHashSet<>(schemaBuilder.orderedEntries);
                    schemaBuilder.needsCopy = false;
                }
                String progressImageName = progressImageConfig.name;
                if (propertyNames.add(progressImageName)) {
                    // progressImage is the last property, so the schema is built right after it is
                    // added.
                    schemaBuilder.properties.add(progressImageConfig);
                    return schemaBuilder.build();
                }
                throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", progressImageName));
            }
            throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", progressName));
        }
        throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", schemaVersionName));
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // document.DocumentConverter
    public GenericDocument2 toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((StPetWalkProgressDataDocument) obj);
    }

    @Override // document.DocumentConverter
    public StPetWalkProgressDataDocument fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) throws AppSearchException {
        DocumentMetadata documentMetadata = genericDocument.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        long propertyLong = genericDocument.getPropertyLong("schemaVersion");
        // progress is a primitive double and is always written, so unlike the other fields it is
        // never null.
        double propertyDouble = genericDocument.getPropertyDouble("progress");
        GenericDocument2 propertyDocument = genericDocument.getPropertyDocument("progressImage");
        // When progressImage is absent, null is passed to the constructor.
        return new StPetWalkProgressDataDocument(namespace, id, propertyLong, propertyDouble, propertyDocument != null ? (ImageResourceDataDocument) propertyDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap) : null);
    }

    public GenericDocument2 toGenericDocument(StPetWalkProgressDataDocument stPetWalkProgressDataDocument) throws AppSearchException {
        GenericDocumentBuilder genericDocumentBuilder = new GenericDocumentBuilder(stPetWalkProgressDataDocument.getNamespace(), stPetWalkProgressDataDocument.getId(), SCHEMA_NAME);
        genericDocumentBuilder.setPropertyLong("schemaVersion", stPetWalkProgressDataDocument.getSchemaVersion());
        genericDocumentBuilder.setPropertyDouble("progress", stPetWalkProgressDataDocument.getProgress());
        ImageResourceDataDocument progressImage = stPetWalkProgressDataDocument.getProgressImage();
        // A null progressImage is left out entirely rather than being stored as an empty document.
        if (progressImage != null) {
            genericDocumentBuilder.setPropertyDocument("progressImage", GenericDocument2.fromDocumentClass(progressImage));
        }
        return genericDocumentBuilder.build();
    }
}
