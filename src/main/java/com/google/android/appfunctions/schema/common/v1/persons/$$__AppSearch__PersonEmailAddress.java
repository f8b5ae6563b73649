/*
 * Converts between a PersonEmailAddress object and a GenericDocument with three string properties,
 * emailAddress, type and customType, and supplies that schema. Each string is read as its first
 * stored value or null, and written only when non-null. The type has no nested documents, so its
 * dependency list is empty.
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
 * Has no fields; every call works only on its arguments.
 */
public final class $$__AppSearch__PersonEmailAddress implements DocumentClassFactory {
  /**
   * Rebuilds the object from stored strings. A stored type of ["home", "work"] yields "home"; a
   * missing or empty array yields null.
   */
  @Override
  public final Object fromGenericDocument(GenericDocument document, DocumentClassMappingContext documentClassMap) {
    GenericDocumentParcel metadata = document.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String prop0;
    String[] v0 = document.getPropertyStringArray("emailAddress");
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
    // Arguments go in the order namespace, id, emailAddress, type, customType.
    return new PersonEmailAddress(namespace, id, prop0, prop1, prop2);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    return Collections.<Class<?>>emptyList();
  }

  /**
   * emailAddress has cardinality 3 (required), with tokenizer, indexing and joinable types all 0
   * (none), so it is stored but not indexed for search.
   */
  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.persons.PersonEmailAddress");
    // Adds the string properties emailAddress, type and customType
    builder.addProperty(new StringPropertyConfig.Builder("emailAddress").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("type").setCardinality(3).setTokenizerType(0), 0, 0, builder, "customType").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    return builder.build();
  }

  /**
   * Each null field is left out of the document, so it reads back as null.
   */
  @Override
  public final GenericDocument toGenericDocument(Object dataClass) {
    PersonEmailAddress obj = (PersonEmailAddress) dataClass;
    GenericDocument.Builder builder = new GenericDocument.Builder(obj.getNamespace(), obj.getId(), "com.google.android.appfunctions.schema.common.v1.persons.PersonEmailAddress");
    if (obj.getEmailAddress() != null) {
      builder.setPropertyString("emailAddress", obj.getEmailAddress());
    }
    if (obj.getType() != null) {
      builder.setPropertyString("type", obj.getType());
    }
    // getLabel is stored under customType, the third value that fromGenericDocument passes to the
    // constructor.
    if (obj.getLabel() != null) {
      builder.setPropertyString("customType", obj.getLabel());
    }
    return builder.build();
  }
}
