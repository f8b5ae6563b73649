/*
 * Maps AddToBlocklistParams to an AppSearch GenericDocument and back, and supplies its schema.
 * Reading fills type, phoneNumber and contactId, each null when missing, and hands them with the
 * namespace and id to the constructor. Writing sets only the strings that are non-null.
 */
package com.google.android.appfunctions.schema.common.v1.phone;

import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;

import java.util.Collections;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;


/**
 * Converts AddToBlocklistParams to and from a GenericDocument; all three properties are single
 * strings taken from the first array element.
 */
public final class $$__AppSearch__AddToBlocklistParams implements DocumentClassFactory {
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String type_ = null;
    // A missing or empty array leaves type null; for a stored ["a", "b"], only "a" is kept.
    String[] type_array = genericDoc.getPropertyStringArray("type");
    if (type_array != null && type_array.length != 0) {
      type_ = type_array[0];
    }
    String type = type_;
    String phoneNumber_ = null;
    String[] phoneNumber_array = genericDoc.getPropertyStringArray("phoneNumber");
    if (phoneNumber_array != null && phoneNumber_array.length != 0) {
      phoneNumber_ = phoneNumber_array[0];
    }
    String phoneNumber = phoneNumber_;
    String contactId_ = null;
    String[] contactId_array = genericDoc.getPropertyStringArray("contactId");
    if (contactId_array != null && contactId_array.length != 0) {
      contactId_ = contactId_array[0];
    }
    String contactId = contactId_;
    // The constructor arguments are positional Strings, so their order must match
    // AddToBlocklistParams exactly, or values land in the wrong fields with no compile error.
    return new AddToBlocklistParams(
      namespace,
      id,
      type,
      phoneNumber,
      contactId);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // The schema has no document-typed properties, so the list of dependency classes is empty.
    return Collections.emptyList();
  }

  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.phone.AddToBlocklistParams");
    // type is configured with cardinality 3 and with tokenizer, indexing and joinable types all 0,
    // then added directly.
    schemaBuilder.addProperty(new StringPropertyConfig.Builder("type").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The phoneNumber builder is passed, along with schemaBuilder and the name contactId, to
    // ConfigLogHelper.createConfigured. The builder it returns is given cardinality 2 and zero
    // tokenizer, indexing and joinable types before addProperty, so what gets added depends on
    // that helper's result.
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("phoneNumber").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "contactId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    return schemaBuilder.build();
  }

  @Override
  public final GenericDocument toGenericDocument(Object dataClass) {
    AddToBlocklistParams document = (AddToBlocklistParams)dataClass;
    GenericDocument.Builder builder = new GenericDocument.Builder(document.getNamespace(), document.getId(), "com.google.android.appfunctions.schema.common.v1.phone.AddToBlocklistParams");
    // Null getters are skipped, so absent values read back as null rather than as empty strings.
    if (document.getType() != null) {
      builder.setPropertyString("type", document.getType());
    }
    if (document.getPhoneNumber() != null) {
      builder.setPropertyString("phoneNumber", document.getPhoneNumber());
    }
    if (document.getContactName() != null) {
      builder.setPropertyString("contactId", document.getContactName());
    }
    return builder.build();
  }
}
