/*
 * Converts Uri objects to and from AppSearch GenericDocuments, storing the single string field
 * under the property "uri". Its schema is a single string property, built with
 * StringPropertyConfig.Builder and unwrapped to its PropertyConfigParcel. No other document
 * classes are involved, so there are no dependencies.
 */
package com.google.android.appfunctions.schema.common.v1.types;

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
import androidx.appsearch.safeparcel.PropertyConfigParcel;


public final class $$__AppSearch__Uri implements DocumentClassFactory {
  /**
   * Copies namespace and id from the metadata and takes the uri string from the "uri" property.
   */
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    String uri;
    String[] propertyValues = genericDoc.getPropertyStringArray("uri");
    // Only the first element is used. For example, ["a", "b"] gives "a", and both a missing and an
    // empty array give null.
    if (propertyValues != null && propertyValues.length != 0) {
      uri = propertyValues[0];
    } else {
      uri = null;
    }
    Uri result_ = new Uri(namespace,id,uri);
    return result_;
  }

  @Override
  public final GenericDocument toGenericDocument(Object object) {
    // Any object other than a Uri fails this cast with a ClassCastException.
    Uri dataClass = (Uri) object;
    GenericDocument.Builder builder_ = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.types.Uri");
    String uri_ = dataClass.getUri();
    // A null uri leaves the property out, which fromGenericDocument reads back as null.
    if (uri_ != null) {
      builder_.setPropertyString("uri", uri_);
    }
    return builder_.build();
  }

  /**
   * Returns the schema defined by the data class.
   */
  @Override
  public final AppSearchSchema getSchema() {
    ArrayList<PropertyConfigParcel> properties = new ArrayList<>();
    LinkedHashSet<String> parentTypes = new LinkedHashSet<>();
    ArraySet<String> addedPropertyNames = new ArraySet<>(0);
    // The builder chain produces a StringPropertyConfig, and .config takes out the
    // PropertyConfigParcel that the schema list stores.
    PropertyConfigParcel propertyConfig = new StringPropertyConfig.Builder("uri").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build().config;
    String name = propertyConfig.name;
    // A property name registered twice triggers an IllegalSchemaException.
    if (!addedPropertyNames.add(name)) {
      throw new IllegalSchemaException("Property defined more than once: " + name);
    }
    properties.add(propertyConfig);
    return new AppSearchSchema("com.google.android.appfunctions.schema.common.v1.types.Uri", properties,
        new ArrayList<>(parentTypes));
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // "uri" is a plain string, so no nested document classes are needed.
    return Collections.emptyList();
  }
}
