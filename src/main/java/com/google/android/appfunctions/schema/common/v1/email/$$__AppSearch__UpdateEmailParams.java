package com.google.android.appfunctions.schema.common.v1.email;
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

import com.google.android.appfunctions.schema.common.v1.types.SetBooleanField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringListField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;


public final class $$__AppSearch__UpdateEmailParams implements DocumentClassFactory {

    @Override
    public final Object fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] propertyStrings = genericDocument.getPropertyStringArray("emailId");
        // This is declared ahead of the other fields and assigned only when isRead is present, so
        // an absent property gives null like the other nested fields.
        SetBooleanField setBooleanField = null;
        // Only the first emailId value is kept; a missing or empty property gives null.
        String emailId = (propertyStrings == null || propertyStrings.length == 0) ? null : propertyStrings[0];
        GenericDocument propertyDocument = genericDocument.getPropertyDocument("subject");
        // Each nested property is converted back through documentClassMap. A conversion failure
        // surfaces as AppSearchException from this method.
        SetStringNullableField setStringNullableField = (SetStringNullableField) (propertyDocument != null ? propertyDocument.toDocumentClass(SetStringNullableField.class, documentClassMap) : null);
        GenericDocument propertyDocument2 = genericDocument.getPropertyDocument("message");
        SetStringNullableField setStringNullableField2 = (SetStringNullableField) (propertyDocument2 != null ? propertyDocument2.toDocumentClass(SetStringNullableField.class, documentClassMap) : null);
        GenericDocument propertyDocument3 = genericDocument.getPropertyDocument("recipientIds");
        SetStringListField setStringListField = (SetStringListField) (propertyDocument3 != null ? propertyDocument3.toDocumentClass(SetStringListField.class, documentClassMap) : null);
        GenericDocument propertyDocument4 = genericDocument.getPropertyDocument("ccRecipientIds");
        SetStringListField setStringListField2 = (SetStringListField) (propertyDocument4 != null ? propertyDocument4.toDocumentClass(SetStringListField.class, documentClassMap) : null);
        GenericDocument propertyDocument5 = genericDocument.getPropertyDocument("bccRecipientIds");
        SetStringListField setStringListField3 = (SetStringListField) (propertyDocument5 != null ? propertyDocument5.toDocumentClass(SetStringListField.class, documentClassMap) : null);
        GenericDocument propertyDocument6 = genericDocument.getPropertyDocument("isRead");
        if (propertyDocument6 != null) {
            setBooleanField = (SetBooleanField) propertyDocument6.toDocumentClass(SetBooleanField.class, documentClassMap);
        }
        return new UpdateEmailParams(namespace, id, emailId, setStringNullableField, setStringNullableField2, setStringListField, setStringListField2, setStringListField3, setBooleanField);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // There is one entry per wrapper class. subject and message share SetStringNullableField,
        // and the three recipient lists share SetStringListField.
        return ClassListUtil.listOf(SetStringNullableField.class, SetStringListField.class, SetBooleanField.class);
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        UpdateEmailParams updateEmailParams = (UpdateEmailParams) obj;
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(updateEmailParams.getNamespace(), updateEmailParams.getId(), "com.google.android.appfunctions.schema.common.v1.email.UpdateEmailParams");
        String emailId = updateEmailParams.getEmailId();
        if (emailId != null) {
            // emailId is left out when null, even though the schema marks it cardinality 3.
            genericDocumentBuilder.setPropertyString("emailId", emailId);
        }
        SetStringNullableField setStringNullableField = updateEmailParams.getSubject();
        if (setStringNullableField != null) {
            genericDocumentBuilder.setPropertyDocument("subject", GenericDocument.fromDocumentClass(setStringNullableField));
        }
        SetStringNullableField setStringNullableField2 = updateEmailParams.getBody();
        if (setStringNullableField2 != null) {
            // getBody() is stored under "message", which fromGenericDocument passes as the fifth
            // constructor value.
            genericDocumentBuilder.setPropertyDocument("message", GenericDocument.fromDocumentClass(setStringNullableField2));
        }
        SetStringListField setStringListField = updateEmailParams.getRecipientIds();
        if (setStringListField != null) {
            genericDocumentBuilder.setPropertyDocument("recipientIds", GenericDocument.fromDocumentClass(setStringListField));
        }
        SetStringListField setStringListField2 = updateEmailParams.getCcRecipientIds();
        if (setStringListField2 != null) {
            genericDocumentBuilder.setPropertyDocument("ccRecipientIds", GenericDocument.fromDocumentClass(setStringListField2));
        }
        SetStringListField setStringListField3 = updateEmailParams.getBccRecipientIds();
        if (setStringListField3 != null) {
            genericDocumentBuilder.setPropertyDocument("bccRecipientIds", GenericDocument.fromDocumentClass(setStringListField3));
        }
        SetBooleanField setBooleanField = updateEmailParams.isRead();
        if (setBooleanField != null) {
            // isRead() is wrapped as a nested document under the "isRead" property.
            genericDocumentBuilder.setPropertyDocument("isRead", GenericDocument.fromDocumentClass(setBooleanField));
        }
        return genericDocumentBuilder.build();
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.email.UpdateEmailParams");
        // emailId is declared with cardinality 3 and no tokenizing or indexing. Its config goes to
        // a helper with the builder, and the ArraySet returned becomes subject's nested-property
        // list.
        ArraySet addPropertyNames = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, new StringPropertyConfig.Builder("emailId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Each nested property here has data type 6 (document), cardinality 2 (optional), its
        // wrapper type name and a nested indexing flag of false. new ArrayList gives the config
        // its own copy of the set.
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("subject", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField", null, new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(addPropertyNames), false), null, null, null);
        // Copy the shared collections before changing a builder that was already built
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String name = propertyConfig.name;
        // A repeated name throws IllegalSchemaException before the helper sees this config.
        if (!propertyNames.add(name)) {
            throw new IllegalSchemaException("Property defined more than once: " + name);
        }
        // From subject to bccRecipientIds the pattern repeats. After the name check, the property
        // list and config go to the helper, and the set it returns becomes the next property's
        // nested-property list. This gives the chain subject, message, recipientIds,
        // ccRecipientIds, bccRecipientIds, isRead.
        ArraySet collect = DependencyCollector.collect(schemaBuilder.properties, propertyConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel propertyConfig2 = new PropertyConfigParcel("message", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField", null, new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(collect), false), null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String name2 = propertyConfig2.name;
        if (!propertyNames.add(name2)) {
            throw new IllegalSchemaException("Property defined more than once: " + name2);
        }
        ArraySet collect2 = DependencyCollector.collect(schemaBuilder.properties, propertyConfig2, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // recipientIds, ccRecipientIds and bccRecipientIds all point at the SetStringListField
        // type.
        PropertyConfigParcel propertyConfig3 = new PropertyConfigParcel("recipientIds", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.SetStringListField", null, new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(collect2), false), null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String name3 = propertyConfig3.name;
        if (!propertyNames.add(name3)) {
            throw new IllegalSchemaException("Property defined more than once: " + name3);
        }
        ArraySet collect3 = DependencyCollector.collect(schemaBuilder.properties, propertyConfig3, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel propertyConfig4 = new PropertyConfigParcel("ccRecipientIds", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.SetStringListField", null, new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(collect3), false), null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String name4 = propertyConfig4.name;
        if (!propertyNames.add(name4)) {
            throw new IllegalSchemaException("Property defined more than once: " + name4);
        }
        ArraySet collect4 = DependencyCollector.collect(schemaBuilder.properties, propertyConfig4, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel propertyConfig5 = new PropertyConfigParcel("bccRecipientIds", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.SetStringListField", null, new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(collect4), false), null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String name5 = propertyConfig5.name;
        if (!propertyNames.add(name5)) {
            throw new IllegalSchemaException("Property defined more than once: " + name5);
        }
        ArraySet collect5 = DependencyCollector.collect(schemaBuilder.properties, propertyConfig5, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // isRead, last in the chain, points at SetBooleanField.
        PropertyConfigParcel propertyConfig6 = new PropertyConfigParcel("isRead", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.SetBooleanField", null, new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(collect5), false), null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String name6 = propertyConfig6.name;
        if (!propertyNames.add(name6)) {
            throw new IllegalSchemaException("Property defined more than once: " + name6);
        }
        // isRead is appended directly instead of through the helper.
        schemaBuilder.properties.add(propertyConfig6);
        // The built schema carries the same type name that toGenericDocument uses.
        return schemaBuilder.build();
    }
}
