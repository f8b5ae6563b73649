/*
 * Converts StProfileDataDocument objects to and from AppSearch GenericDocuments of type
 * ContextualInsightData:StProfile, and declares that schema. The schema holds schemaVersion, a
 * nested profileImage of type ContextualInsightData:ImageResource and a profileName string, so
 * ImageResourceDataDocument is listed as a dependency. getSchema claims schemaVersion and
 * profileImage in propertyNames and throws IllegalSchemaException on a repeat. It then hands the
 * rest to PropertyListUtil.addAndBuild and returns that result as the schema. toGenericDocument
 * writes the non-null fields, and fromGenericDocument reads them back with null or zero for
 * anything missing.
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

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.PropertyListUtil;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.PropertyListUtil;


public final class $$__AppSearch__StProfileDataDocument implements DocumentClassFactory {
    /**
     * Type name stamped on documents by toGenericDocument and used to name the schema in
     * getSchema.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:StProfile";

    @Override // DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // profileImage nests an ImageResourceDataDocument, so that class's schema is declared as a
        // dependency.
        return ClassListUtil.listOf(ImageResourceDataDocument.class);
    }

    @Override // DocumentClassFactory
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
        // Confirms that the cardinality 2 passed to the PropertyConfigParcels below lies in the
        // 1–3 range.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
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
        // A fresh claim of schemaVersion lets the build continue; a repeat jumps to the exception
        // at the end.
        if (propertyNames.add(schemaVersionName)) {
            // DependencyCollector.collect receives the property list and schemaVersionConfig, and
            // its returned set becomes profileImage's nested-property list.
            ArraySet nestedProperties = DependencyCollector.collect(schemaBuilder.properties, schemaVersionConfig, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfigParcel.DocumentIndexingConfigParcel documentPropertyConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(nestedProperties), false);
            // profileImage's schema type ties it to ImageResourceDataDocument, the class
            // fromGenericDocument converts it into.
            PropertyConfigParcel profileImageConfig = new PropertyConfigParcel("profileImage", 6, 2, "ContextualInsightData:ImageResource", null, documentPropertyConfig, null, null, null);
            if (schemaBuilder.built) {
                schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
                schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
                schemaBuilder.built = false;
            }
            String profileImageName = profileImageConfig.name;
            if (propertyNames.add(profileImageName)) {
                // The schema returned is whatever PropertyListUtil.addAndBuild produces from the
                // builder, after profileImage's config and the name profileName pass through
                // addAndCreate. No separate build call follows here.
                return PropertyListUtil.addAndBuild(ListBuilderHelper.addAndCreate(schemaBuilder.properties, profileImageConfig, "profileName", 2, 0), 0, 0, schemaBuilder);
            }
            // Reached when profileImage was already claimed in propertyNames.
            throw new IllegalSchemaException("Property defined more than once: " + profileImageName);
        }
        throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // DocumentClassFactory
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((StProfileDataDocument) obj);
    }

    @Override // DocumentClassFactory
    public StProfileDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel documentMetadata = genericDocument.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        // A document without schemaVersion reads as 0.
        long propertyLong = genericDocument.getPropertyLong("schemaVersion");
        GenericDocument propertyDocument = genericDocument.getPropertyDocument("profileImage");
        ImageResourceDataDocument imageResourceDataDocument = propertyDocument != null ? (ImageResourceDataDocument) propertyDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap) : null;
        String[] propertyStringArray = genericDocument.getPropertyStringArray("profileName");
        // profileName keeps only the first stored value: ["Profile 1"] gives "Profile 1", while a
        // missing or empty array gives null.
        return new StProfileDataDocument(namespace, id, propertyLong, imageResourceDataDocument, (propertyStringArray == null || propertyStringArray.length == 0) ? null : propertyStringArray[0]);
    }

    public GenericDocument toGenericDocument(StProfileDataDocument stProfileDataDocument) throws AppSearchException {
        // namespace and id go into metadata rather than properties; fromGenericDocument reads them
        // from genericDocument.metadata.
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(stProfileDataDocument.getNamespace(), stProfileDataDocument.getId(), SCHEMA_NAME);
        genericDocumentBuilder.setPropertyLong("schemaVersion", stProfileDataDocument.getSchemaVersion());
        ImageResourceDataDocument profileImage = stProfileDataDocument.getProfileImage();
        // Null fields are omitted, so a round trip restores them as null.
        if (profileImage != null) {
            genericDocumentBuilder.setPropertyDocument("profileImage", GenericDocument.fromDocumentClass(profileImage));
        }
        String profileName = stProfileDataDocument.getProfileName();
        if (profileName != null) {
            genericDocumentBuilder.setPropertyString("profileName", profileName);
        }
        return genericDocumentBuilder.build();
    }
}
