/*
 * Converts between a PersonPhoneNumber object and a GenericDocument with three string properties,
 * phoneNumber, type and customType, and supplies that schema. Reading keeps the first stored value
 * of each property or null; writing stores only the non-null fields. No nested document types are
 * involved.
 */
package com.google.android.appfunctions.schema.common.v1.persons;

import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;

import java.util.Collections;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.app.DocumentClassFactory;


/**
 * Has no fields, so one instance serves every conversion.
 */
public final class $$__AppSearch__PersonPhoneNumber implements DocumentClassFactory {
  /**
   * Rebuilds the object from stored strings. A stored type of ["mobile", "home"] gives "mobile"; a
   * missing or empty array gives null.
   */
  @Override
  public final Object fromGenericDocument(GenericDocument document, DocumentClassMappingContext documentClassMap) {
    GenericDocumentParcel metadata = document.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String prop0;
    String[] v0 = document.getPropertyStringArray("phoneNumber");
    if (v0 == null || v0.length == 0) {
      prop0 = (String) null;
    } else {
      prop0 = (String) v0[0];
    }
    String prop1;
    String[] v1 = document.getPropertyStringArray("type");
    if (v1 == null || v1.length == 0) {
      prop1 = (String) null;
    } else {
      prop1 = (String) v1[0];
    }
    String prop2;
    String[] v2 = document.getPropertyStringArray("customType");
    if (v2 == null || v2.length == 0) {
      prop2 = (String) null;
    } else {
      prop2 = (String) v2[0];
    }
    // Arguments go in the order namespace, id, phoneNumber, type, customType.
    return new PersonPhoneNumber(namespace, id, prop0, prop1, prop2);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    return Collections.<Class<?>>emptyList();
  }

  /**
   * phoneNumber has cardinality 3 (required), with tokenizer, indexing and joinable types 0
   * (none), so its value is stored but not indexed.
   */
  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.persons.PersonPhoneNumber");
    // Adds the string properties phoneNumber, type and customType
    builder.addProperty(new StringPropertyConfig.Builder("phoneNumber").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("type").setCardinality(3).setTokenizerType(0), 0, 0, builder, "customType").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    return builder.build();
  }

  /**
   * A null field is omitted from the document and so reads back as null.
   */
  @Override
  public final GenericDocument toGenericDocument(Object dataClass) {
    PersonPhoneNumber obj = (PersonPhoneNumber) dataClass;
    GenericDocument.Builder builder = new GenericDocument.Builder(obj.getNamespace(), obj.getId(), "com.google.android.appfunctions.schema.common.v1.persons.PersonPhoneNumber");
    if (obj.getPhoneNumber() != null) {
      builder.setPropertyString("phoneNumber", obj.getPhoneNumber());
    }
    if (obj.getType() != null) {
      builder.setPropertyString("type", obj.getType());
    }
    // getLabel is written under customType, which fromGenericDocument reads as the third string.
    if (obj.getLabel() != null) {
      builder.setPropertyString("customType", obj.getLabel());
    }
    return builder.build();
  }
}
