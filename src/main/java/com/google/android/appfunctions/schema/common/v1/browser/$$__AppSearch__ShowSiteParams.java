package com.google.android.appfunctions.schema.common.v1.browser;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import app.appsearch.util.ValidationUtil;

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

import builders.StringPropertyBuilder;

import properties.DocumentMetadata;
import properties.DocumentPropertyConfig;
import properties.PropertyConfig;

import util.CheckedSets;

/**
 * Converts ShowSiteParams to and from generic documents with a nested url and a shouldShowInNewTab
 * flag.
 */
public final class $$__AppSearch__ShowSiteParams implements DocumentConverter {
    @Override
    public final Object fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDocument.metadata;
        String metadataNamespace = metadata.namespace;
        String metadataId = metadata.id;
        Uri url = null;
        GenericDocument2 urlDoc = genericDocument.getPropertyDocument("url");
        // url is converted only when present; otherwise it stays null.
        if (urlDoc != null) {
            url = (Uri) urlDoc.toDocumentClass(Uri.class, documentClassMap);
        }
        // The flag is read as a boolean, matching type 4 in the schema.
        return new ShowSiteParams(metadataNamespace, metadataId, url, genericDocument.getPropertyBoolean("shouldShowInNewTab"));
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // Uri is needed to resolve the nested "url" document.
        return StringPropertyBuilder.listOf(Uri.class);
    }

    @Override
    public final AppSearchSchema2 getSchema() {
        SchemaBuilder schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.browser.ShowSiteParams");
        // Checks cardinality 3 against 1..3 and returns an empty set for url's nested references.
        ArraySet urlIndexableNestedPropRefs = CheckedSets.newSetAfterCheck(0, "cardinality", 3, 1, 3);
        DocumentPropertyConfig urlDocPropConfig = new DocumentPropertyConfig(new ArrayList(urlIndexableNestedPropRefs), false);
        PropertyConfig propertyConfig = new PropertyConfig("url", 6, 3, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, urlDocPropConfig, null, null, null);
        // Copies lists shared by an earlier build before editing the builder.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String str = propertyConfig.name;
        // propertyNames is reused below, so "shouldShowInNewTab" is also checked against "url".
        if (!propertyNames.add(str)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", str));
        }
        schemaBuilder.properties.add(propertyConfig);
        // The flag property uses cardinality 3, which must lie in 1..3.
        ValidationUtil.checkArgumentInRange(3, 1, 3, "cardinality");
        // Type 4 is a boolean property with no indexing or nested config.
        PropertyConfig propertyConfig2 = new PropertyConfig("shouldShowInNewTab", 4, 3, null, null, null, null, null, null);
        // Checked again because the builder could have been built between the two properties.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String str2 = propertyConfig2.name;
        if (!propertyNames.add(str2)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", str2));
        }
        schemaBuilder.properties.add(propertyConfig2);
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument2 toGenericDocument(Object obj) {
        ShowSiteParams showSiteParams = (ShowSiteParams) obj;
        GenericDocumentBuilder genericDocumentBuilder = new GenericDocumentBuilder(showSiteParams.namespace, showSiteParams.id, "com.google.android.appfunctions.schema.common.v1.browser.ShowSiteParams");
        Uri uri = showSiteParams.url;
        if (uri != null) {
            genericDocumentBuilder.setPropertyDocument("url", GenericDocument2.fromDocumentClass(uri));
        }
        // The flag is always written, so it reads back even when false.
        genericDocumentBuilder.setPropertyBoolean("shouldShowInNewTab", showSiteParams.newTab);
        return genericDocumentBuilder.build();
    }
}
