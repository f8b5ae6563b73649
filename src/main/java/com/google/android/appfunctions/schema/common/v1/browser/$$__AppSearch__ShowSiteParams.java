/*
 * Converts ShowSiteParams to and from AppSearch GenericDocuments and builds a schema with a nested
 * Uri document under url and a boolean shouldShowInNewTab. The value from getNewTab is stored as
 * shouldShowInNewTab, so property names and the schema type string must match between getSchema,
 * toGenericDocument and fromGenericDocument. Uri is the single dependency class because url nests
 * it.
 */
package com.google.android.appfunctions.schema.common.v1.browser;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import com.google.android.appfunctions.schema.common.v1.types.Uri;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.CardinalityHelper;
import helpers.ClassListUtil;


public final class $$__AppSearch__ShowSiteParams implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from the document metadata rather than from properties.
        GenericDocumentParcel metadata = genericDocument.metadata;
        String metadataNamespace = metadata.namespace;
        String metadataId = metadata.id;
        Uri url = null;
        GenericDocument urlDoc = genericDocument.getPropertyDocument("url");
        if (urlDoc != null) {
            // The nested document becomes a Uri through the mapping context; without a stored url
            // it stays null.
            url = (Uri) urlDoc.toDocumentClass(Uri.class, documentClassMap);
        }
        // The boolean is passed directly as the last constructor argument, after namespace, id and
        // url.
        return new ShowSiteParams(metadataNamespace, metadataId, url, genericDocument.getPropertyBoolean("shouldShowInNewTab"));
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // Lists Uri, the class nested under the url property.
        return ClassListUtil.listOf(Uri.class);
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.browser.ShowSiteParams");
        // A helper given 0, "cardinality", 3, 1 and 3 returns the set used as url's indexable
        // nested property list.
        ArraySet urlIndexableNestedPropRefs = CardinalityHelper.create(0, "cardinality", 3, 1, 3);
        PropertyConfigParcel.DocumentIndexingConfigParcel urlDocPropConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(urlIndexableNestedPropRefs), false);
        // url has cardinality 3 and refers to the Uri schema type by its full name.
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("url", 6, 3, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, urlDocPropConfig, null, null, null);
        // If build() has run, the collections are replaced with copies first, so the earlier
        // build's lists are not changed by the add.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String str = propertyConfig.name;
        // A name already in propertyNames makes add return false, so declaring url twice throws
        // IllegalSchemaException.
        if (!propertyNames.add(str)) {
            throw new IllegalSchemaException("Property defined more than once: " + str);
        }
        schemaBuilder.properties.add(propertyConfig);
        // Checks that the literal cardinality 3 for shouldShowInNewTab lies in 1..3, otherwise
        // IllegalArgumentException.
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        // The boolean config passes null for every nested, string and integer indexing setting.
        PropertyConfigParcel propertyConfig2 = new PropertyConfigParcel("shouldShowInNewTab", 4, 3, null, null, null, null, null, null);
        // Same copy step, repeated because each add must not touch collections from a previous
        // build.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String str2 = propertyConfig2.name;
        // A repeated shouldShowInNewTab name throws IllegalSchemaException.
        if (!propertyNames.add(str2)) {
            throw new IllegalSchemaException("Property defined more than once: " + str2);
        }
        schemaBuilder.properties.add(propertyConfig2);
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // A non-ShowSiteParams argument fails this cast with ClassCastException.
        ShowSiteParams showSiteParams = (ShowSiteParams) obj;
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(showSiteParams.getNamespace(), showSiteParams.getId(), "com.google.android.appfunctions.schema.common.v1.browser.ShowSiteParams");
        Uri uri = showSiteParams.getUrl();
        if (uri != null) {
            // A null url is skipped, leaving the property unset so it reads back as null.
            genericDocumentBuilder.setPropertyDocument("url", GenericDocument.fromDocumentClass(uri));
        }
        // The flag is written unconditionally from getNewTab, unlike url.
        genericDocumentBuilder.setPropertyBoolean("shouldShowInNewTab", showSiteParams.getNewTab());
        return genericDocumentBuilder.build();
    }
}
