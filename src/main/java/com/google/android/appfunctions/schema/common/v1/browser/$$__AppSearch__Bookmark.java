package com.google.android.appfunctions.schema.common.v1.browser;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.Uri;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import document.DocumentClassMap;
import document.ErrorMessages;
import document.AppSearchSchema2;
import document.DocumentConverter;
import document.GenericDocument2;
import document.GenericDocumentBuilder;
import document.SchemaBuilder;

import builders.BooleanPropertyBuilder;
import builders.StringPropertyBuilder;

import properties.DocumentMetadata;
import properties.DocumentPropertyConfig;
import properties.PropertyConfig;

/**
 * Converts between Bookmark objects and generic documents, and declares their schema.
 */
public final class $$__AppSearch__Bookmark implements DocumentConverter {
    @Override
    public final Object fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDocument.metadata;
        String metadataNamespace = metadata.namespace;
        String metadataId = metadata.id;
        String[] nameArray = genericDocument.getPropertyStringArray("name");
        // A missing or empty "name" array yields null, and only the first value is kept if several
        // are stored.
        String name = nameArray != null && nameArray.length != 0 ? nameArray[0] : null;
        Uri url = null;
        GenericDocument2 urlDoc = genericDocument.getPropertyDocument("url");
        if (urlDoc != null) {
            // The nested "url" document is converted with the same class map, so Uri must be
            // listed in the dependency classes.
            url = (Uri) urlDoc.toDocumentClass(Uri.class, documentClassMap);
        }
        return new Bookmark(metadataNamespace, metadataId, name, url);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // Lists Uri because the schema nests a document of that type under "url".
        return StringPropertyBuilder.listOf(Uri.class);
    }

    @Override
    public final AppSearchSchema2 getSchema() {
        SchemaBuilder schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.browser.Bookmark");
        ArraySet nameIndexableNestedPropRefs = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, new StringPropertyConfig.Builder("name").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // Cardinality 3 must lie in 1..3; an out-of-range value would fail here before the
        // property is built.
        ValidationUtil.checkArgumentInRange(3, 1, 3, "cardinality");
        DocumentPropertyConfig urlDocPropConfig = new DocumentPropertyConfig(new ArrayList(nameIndexableNestedPropRefs), false);
        // Property type 6 is a nested document of the Uri schema type; cardinality 3 matches the
        // check above.
        PropertyConfig propertyConfig = new PropertyConfig("url", 6, 3, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, urlDocPropConfig, null, null, null);
        // A builder that already built has shared its lists, so fresh copies are made before
        // further edits.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String str = propertyConfig.name;
        // Adding a name already present returns false, which rejects a duplicate property name.
        if (!propertyNames.add(str)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", str));
        }
        schemaBuilder.properties.add(propertyConfig);
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument2 toGenericDocument(Object obj) {
        Bookmark bookmark = (Bookmark) obj;
        GenericDocumentBuilder genericDocumentBuilder = new GenericDocumentBuilder(bookmark.namespace, bookmark.id, "com.google.android.appfunctions.schema.common.v1.browser.Bookmark");
        String str = bookmark.name;
        // Null fields are left out of the document, which reads back as null.
        if (str != null) {
            genericDocumentBuilder.setPropertyString("name", str);
        }
        Uri uri = bookmark.url;
        if (uri != null) {
            genericDocumentBuilder.setPropertyDocument("url", GenericDocument2.fromDocumentClass(uri));
        }
        return genericDocumentBuilder.build();
    }
}
