/*
 * Converts CreateBookmarkParams to and from AppSearch GenericDocuments and supplies the matching
 * schema. Property names "name" and "url" and the schema type string must agree between getSchema,
 * toGenericDocument and fromGenericDocument, since documents written by one are read by the other.
 * The url value is stored as a nested Uri document, which is why Uri is listed as the single
 * dependency class.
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


public final class $$__AppSearch__CreateBookmarkParams implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id are taken from the document metadata, not from properties.
        GenericDocumentParcel metadata = genericDocument.metadata;
        String metadataNamespace = metadata.namespace;
        String metadataId = metadata.id;
        String[] nameArray = genericDocument.getPropertyStringArray("name");
        // A missing or empty name array gives null; otherwise only element 0 is used, so ["Home",
        // "Work"] yields "Home".
        String name = nameArray != null && nameArray.length != 0 ? nameArray[0] : null;
        Uri url = null;
        GenericDocument urlDoc = genericDocument.getPropertyDocument("url");
        if (urlDoc != null) {
            // Conversion of the nested document goes through the mapping context; without a stored
            // url the value stays null.
            url = (Uri) urlDoc.toDocumentClass(Uri.class, documentClassMap);
        }
        return new CreateBookmarkParams(metadataNamespace, metadataId, name, url);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // Lists the one nested document class that the url property refers to.
        return ClassListUtil.listOf(Uri.class);
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.browser.CreateBookmarkParams");
        // The name config is handed to a helper with the builder, and the returned set feeds url's
        // indexable nested property list.
        ArraySet nameIndexableNestedPropRefs = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, new StringPropertyConfig.Builder("name").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // Range check on the literal cardinality 3 for url; a value outside 1..3 would throw
        // IllegalArgumentException.
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel urlDocPropConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(nameIndexableNestedPropRefs), false);
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("url", 6, 3, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, urlDocPropConfig, null, null, null);
        // When build() has already run, fresh copies of the property list and parent types are
        // made first, so collections from that build are left unchanged by the add below.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String str = propertyConfig.name;
        // A duplicate url name makes add return false, which throws IllegalSchemaException naming
        // the property.
        if (!propertyNames.add(str)) {
            throw new IllegalSchemaException("Property defined more than once: " + str);
        }
        schemaBuilder.properties.add(propertyConfig);
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // Any other object type fails this cast with ClassCastException.
        CreateBookmarkParams createBookmarkParams = (CreateBookmarkParams) obj;
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(createBookmarkParams.getNamespace(), createBookmarkParams.getId(), "com.google.android.appfunctions.schema.common.v1.browser.CreateBookmarkParams");
        String str = createBookmarkParams.getName();
        // A null name is not written, so the property stays absent and fromGenericDocument turns
        // it back into null.
        if (str != null) {
            genericDocumentBuilder.setPropertyString("name", str);
        }
        Uri uri = createBookmarkParams.getUrl();
        if (uri != null) {
            // The Uri is turned into its own GenericDocument and nested under url; a null url is
            // skipped.
            genericDocumentBuilder.setPropertyDocument("url", GenericDocument.fromDocumentClass(uri));
        }
        return genericDocumentBuilder.build();
    }
}
