/*
 * Converts SetUriListField objects to and from AppSearch GenericDocuments and builds their schema.
 * The single property, "value", is an array of nested Uri documents. Both directions walk the
 * elements in order, so positions are preserved. Each element goes through the document-class
 * machinery. getSchema declares the property with the Uri schema type, and
 * getDependencyDocumentClasses lists that class. Nothing is shared between calls.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;

import helpers.CardinalityHelper;
import helpers.ClassListUtil;


public final class $$__AppSearch__SetUriListField implements DocumentClassFactory {
  /**
   * Rebuilds the list from the "value" document array, converting each entry via documentClassMap.
   * Namespace and id come from the metadata.
   */
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    // The default is an empty list, not null, so a document lacking "value" produces an object
    // with an empty list.
    List<Uri> value = Collections.emptyList();
    GenericDocument[] propertyValues = genericDoc.getPropertyDocumentArray("value");
    if (propertyValues != null) {
      // The list is presized to the array length, and array index i maps to list index i.
      List<Uri> value_nested = new ArrayList<>(propertyValues.length);
      for (int i = 0; i < propertyValues.length; i++) {
        value_nested.add(
            (Uri) propertyValues[i].toDocumentClass(Uri.class, documentClassMap));
        }
      value = value_nested;
    }
    SetUriListField result_ = new SetUriListField(namespace,id,value);
    return result_;
  }

  @Override
  public final GenericDocument toGenericDocument(Object object) throws AppSearchException {
    // The cast throws ClassCastException for any other object type.
    SetUriListField dataClass = (SetUriListField) object;
    GenericDocument.Builder builder_ = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.types.SetUriListField");
    List<Uri> value_ = dataClass.getValue();
    // Only a null list omits the property. An empty list writes a zero-length array.
    if (value_ != null) {
      // The array gets one slot per element, filled in iteration order. For example, two Uri
      // values land in slots 0 and 1, leaving i at 2.
      GenericDocument[] value_converted = new GenericDocument[value_.size()];
      int i = 0;
      for (Uri element : value_) {
        value_converted[i++] = GenericDocument.fromDocumentClass(element);
      }
      builder_.setPropertyDocument("value", value_converted);
    }
    return builder_.build();
  }

  /**
   * Returns the schema defined by the data class.
   */
  @Override
  public final AppSearchSchema getSchema() {
    // parentTypes stays empty, so no parent types are declared.
    ArrayList<PropertyConfigParcel> properties = new ArrayList<>();
    LinkedHashSet<String> parentTypes = new LinkedHashSet<>();
    ArraySet<String> addedPropertyNames = new ArraySet<>(0);
    // Cardinality 1 marks the repeated property; it must lie in the range 1 to 3 and match the
    // value passed to PropertyConfigParcel below.
    ArraySet<String> restrictions = CardinalityHelper.create(
        0,
        "cardinality",
        1,
        1,
        3
            );
    PropertyConfigParcel.DocumentIndexingConfigParcel documentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(restrictions), false);
    PropertyConfigParcel propertyConfig = new PropertyConfigParcel("value", 6, 1,
        "com.google.android.appfunctions.schema.common.v1.types.Uri", null, documentConfig, null, null, null);
    String name = propertyConfig.name;
    if (!addedPropertyNames.add(name)) {
      throw new IllegalSchemaException("Property defined more than once: " + name);
    }
    properties.add(propertyConfig);
    return new AppSearchSchema("com.google.android.appfunctions.schema.common.v1.types.SetUriListField", properties,
        new ArrayList<>(parentTypes));
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // Uri is the element type named in the "value" property config.
    return ClassListUtil.listOf(Uri.class);
  }
}
