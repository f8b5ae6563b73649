package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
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
import builders.PropertyListUtil;
import builders.StringPropertyBuilder;

import config.DocumentMetadata;
import config.DocumentPropertyConfig;
import config.IndexingConfig;
import config.PropertyConfig;

/**
 * Converts StProfileDataDocument objects to and from generic documents; the property names here
 * must match those declared in getSchema.
 */
public final class $$__AppSearch__StProfileDataDocument implements DocumentConverter {
    public static final String SCHEMA_NAME = "ContextualInsightData:StProfile";

    @Override // document.DocumentConverter
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // profileImage nests the ImageResource schema, so that class is listed as a dependency.
        return StringPropertyBuilder.classList(ImageResourceDataDocument.class);
    }

    @Override // document.DocumentConverter
    public AppSearchSchema2 getSchema() throws AppSearchException {
        SchemaBuilder schemaBuilder = new SchemaBuilder(SCHEMA_NAME);
        // Cardinality must lie between 1 and 3 and indexingType between 0 and 1; schemaVersion is
        // created with 2 and 0.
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
            // Collects the nested property list for profileImage after schemaVersion has been
            // recorded.
            ArraySet nestedProperties = DependencyCollector.collect(schemaBuilder.properties, schemaVersionConfig, 0);
            ValidationUtil.checkRange(2, 1, 3, "cardinality");
            DocumentPropertyConfig documentPropertyConfig = new DocumentPropertyConfig(new ArrayList(nestedProperties), false);
            // profileImage refers to the ContextualInsightData:ImageResource schema.
            PropertyConfig profileImageConfig = new PropertyConfig("profileImage", 6, 2, "ContextualInsightData:ImageResource", null, documentPropertyConfig, null, null, null);
            if (schemaBuilder.needsCopy) {
                schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
                schemaBuilder.orderedEntries = new LinkedHashSet<>(schemaBuilder.orderedEntries);
                schemaBuilder.needsCopy = false;
            }
            String profileImageName = profileImageConfig.name;
            // Only when profileImage is a new name is profileName appended and the schema built,
            // in that order.
            if (propertyNames.add(profileImageName)) {
                return PropertyListUtil.buildSchema(ListBuilderHelper.addAndCreate(schemaBuilder.properties, profileImageConfig, "profileName", 2, 0), 0, 0, schemaBuilder);
            }
            throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", profileImageName));
        }
        throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", schemaVersionName));
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // document.DocumentConverter
    public GenericDocument2 toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((StProfileDataDocument) obj);
    }

    @Override // document.DocumentConverter
    public StProfileDataDocument fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) throws AppSearchException {
        DocumentMetadata documentMetadata = genericDocument.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        long propertyLong = genericDocument.getPropertyLong("schemaVersion");
        GenericDocument2 propertyDocument = genericDocument.getPropertyDocument("profileImage");
        // A missing profileImage stays null.
        ImageResourceDataDocument imageResourceDataDocument = propertyDocument != null ? (ImageResourceDataDocument) propertyDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap) : null;
        String[] propertyStringArray = genericDocument.getPropertyStringArray("profileName");
        // profileName takes the first stored string, or null when none is stored.
        return new StProfileDataDocument(namespace, id, propertyLong, imageResourceDataDocument, (propertyStringArray == null || propertyStringArray.length == 0) ? null : propertyStringArray[0]);
    }

    public GenericDocument2 toGenericDocument(StProfileDataDocument stProfileDataDocument) throws AppSearchException {
        GenericDocumentBuilder genericDocumentBuilder = new GenericDocumentBuilder(stProfileDataDocument.getNamespace(), stProfileDataDocument.getId(), SCHEMA_NAME);
        genericDocumentBuilder.setPropertyLong("schemaVersion", stProfileDataDocument.getSchemaVersion());
        ImageResourceDataDocument profileImage = stProfileDataDocument.getProfileImage();
        // Null fields are omitted, so a round trip keeps them null.
        if (profileImage != null) {
            genericDocumentBuilder.setPropertyDocument("profileImage", GenericDocument2.fromDocumentClass(profileImage));
        }
        String profileName = stProfileDataDocument.getProfileName();
        if (profileName != null) {
            genericDocumentBuilder.setPropertyString("profileName", profileName);
        }
        return genericDocumentBuilder.build();
    }
}
