/*
 * Converts SendEmailParams objects, which carry a single emailId string, to and from AppSearch
 * GenericDocuments and builds their schema type. getSchema skips AppSearchSchema.Builder and
 * assembles the AppSearchSchema directly from a fresh property list, an empty parent-type set and
 * a local name set.
 */
package com.google.android.appfunctions.schema.common.v1.email;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;


public final class $$__AppSearch__SendEmailParams implements DocumentClassFactory {

    @Override
    public final Object fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] propertyStrings = genericDocument.getPropertyStringArray("emailId");
        // Only the first stored emailId is used. A missing or empty property passes null to the
        // constructor.
        return new SendEmailParams(namespace, id, (propertyStrings == null || propertyStrings.length == 0) ? null : propertyStrings[0]);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // There are no nested documents, so there are no dependent schema types.
        return Collections.emptyList();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) {
        SendEmailParams sendEmailParams = (SendEmailParams) obj;
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(sendEmailParams.getNamespace(), sendEmailParams.getId(), "com.google.android.appfunctions.schema.common.v1.email.SendEmailParams");
        String emailId = sendEmailParams.getEmailId();
        if (emailId != null) {
            // A null emailId leaves the property unset on the document.
            genericDocumentBuilder.setPropertyString("emailId", emailId);
        }
        return genericDocumentBuilder.build();
    }

    @Override
    public final AppSearchSchema getSchema() {
        ArrayList arrayList = new ArrayList();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        // This local name set serves only the duplicate check below. It starts at capacity 0 and
        // grows as needed.
        ArraySet propertyNames = new ArraySet(0);
        // emailId is required (cardinality 3), untokenized and unindexed. The .config field takes
        // the underlying parcel out of the built StringPropertyConfig.
        PropertyConfigParcel propertyConfig = new StringPropertyConfig.Builder("emailId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build().config;
        String name = propertyConfig.name;
        if (!propertyNames.add(name)) {
            throw new IllegalSchemaException("Property defined more than once: " + name);
        }
        arrayList.add(propertyConfig);
        // The empty LinkedHashSet is copied into a list, so the schema gets no parent types.
        return new AppSearchSchema("com.google.android.appfunctions.schema.common.v1.email.SendEmailParams", arrayList, new ArrayList(linkedHashSet));
    }
}
