/*
 * Maps Bookmark objects to and from AppSearch GenericDocuments and declares the schema that both
 * directions rely on. The schema type name and the property names "name" and "url" recur in
 * getSchema, toGenericDocument and fromGenericDocument, and must stay identical across all three
 * or stored documents stop mapping back. The url value is a nested Uri document, read back through
 * the mapping context and written with GenericDocument.fromDocumentClass.
 */
package com.google.android.appfunctions.schema.common.v1.browser;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.Uri;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;


public final class $$__AppSearch__Bookmark implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from the document metadata rather than from properties, and pass
        // straight to the Bookmark constructor.
        GenericDocumentParcel metadata = genericDocument.metadata;
        String metadataNamespace = metadata.namespace;
        String metadataId = metadata.id;
        String[] nameArray = genericDocument.getPropertyStringArray("name");
        // Only the first stored name is kept, and a missing or empty array yields null; for
        // example ["Docs", "Mail"] gives "Docs".
        String name = nameArray != null && nameArray.length != 0 ? nameArray[0] : null;
        Uri url = null;
        GenericDocument urlDoc = genericDocument.getPropertyDocument("url");
        if (urlDoc != null) {
            // The nested document becomes a Uri through the mapping context; when no url property
            // is stored, url stays null.
            url = (Uri) urlDoc.toDocumentClass(Uri.class, documentClassMap);
        }
        return new Bookmark(metadataNamespace, metadataId, name, url);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // Uri is named here because url holds a nested Uri document.
        return ClassListUtil.listOf(Uri.class);
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.browser.Bookmark");
        // The name config goes to a helper together with the builder, and the set it returns
        // becomes the indexable nested property list of url below.
        ArraySet nameIndexableNestedPropRefs = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, new StringPropertyConfig.Builder("name").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // Checks that the literal cardinality 3 used for url lies in 1..3; a value outside that
        // range would throw IllegalArgumentException.
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel urlDocPropConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(nameIndexableNestedPropRefs), false);
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("url", 6, 3, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, urlDocPropConfig, null, null, null);
        // If build() already ran, the property list and parent types are replaced with copies
        // before adding, so the collections used by that earlier build are not changed.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String str = propertyConfig.name;
        // A name already in propertyNames makes add return false, so declaring url twice throws
        // IllegalSchemaException with "Property defined more than once: url".
        if (!propertyNames.add(str)) {
            throw new IllegalSchemaException("Property defined more than once: " + str);
        }
        schemaBuilder.properties.add(propertyConfig);
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // A non-Bookmark argument fails this cast with ClassCastException.
        Bookmark bookmark = (Bookmark) obj;
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(bookmark.getNamespace(), bookmark.getId(), "com.google.android.appfunctions.schema.common.v1.browser.Bookmark");
        String str = bookmark.getName();
        // Null fields are skipped, leaving the property unset so fromGenericDocument reads it back
        // as null.
        if (str != null) {
            genericDocumentBuilder.setPropertyString("name", str);
        }
        Uri uri = bookmark.getUrl();
        if (uri != null) {
            genericDocumentBuilder.setPropertyDocument("url", GenericDocument.fromDocumentClass(uri));
        }
        return genericDocumentBuilder.build();
    }
}
