/*
 * Converts SetUriNullableField objects to and from AppSearch GenericDocuments and builds their
 * schema. The conversion code is the same as SetUriField's: one nested Uri document under "value",
 * which may be absent. The schema type name and the cardinality constant are the only differences.
 * getSchema refers to the Uri schema type, and getDependencyDocumentClasses names that class. The
 * class keeps no state.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;

import helpers.CardinalityHelper;
import helpers.ClassListUtil;


public final class $$__AppSearch__SetUriNullableField implements DocumentClassFactory {
  /**
   * Namespace and id are copied from the metadata. The "value" document becomes a Uri via
   * documentClassMap, and an absent property leaves the field null.
   */
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    Uri value;
    GenericDocument propertyValue = genericDoc.getPropertyDocument("value");
    if (propertyValue != null) {
      value = (Uri) propertyValue.toDocumentClass(Uri.class, documentClassMap);
    } else {
      value = null;
    }
    SetUriNullableField result_ = new SetUriNullableField(namespace,id,value);
    return result_;
  }

  @Override
  public final GenericDocument toGenericDocument(Object object) throws AppSearchException {
    // Any object other than a SetUriNullableField makes this cast throw ClassCastException.
    SetUriNullableField dataClass = (SetUriNullableField) object;
    // This type string must match the name passed to AppSearchSchema in getSchema.
    GenericDocument.Builder builder_ = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.types.SetUriNullableField");
    Uri value_ = dataClass.getValue();
    // A null Uri is represented by leaving "value" out, which reads back as null.
    if (value_ != null) {
      GenericDocument value_converted = GenericDocument.fromDocumentClass(value_);
      builder_.setPropertyDocument("value", value_converted);
    }
    return builder_.build();
  }

  /**
   * Returns the schema defined by the data class.
   */
  @Override
  public final AppSearchSchema getSchema() {
    // parentTypes is never filled, so the schema has no parent types. addedPropertyNames rejects a
    // repeated property name.
    ArrayList<PropertyConfigParcel> properties = new ArrayList<>();
    LinkedHashSet<String> parentTypes = new LinkedHashSet<>();
    ArraySet<String> addedPropertyNames = new ArraySet<>(0);
    // Cardinality 2 must lie in the range 1 to 3 and match the value passed to PropertyConfigParcel
    // below; SetUriField uses 3 instead.
    ArraySet<String> restrictions = CardinalityHelper.create(
        0,
        "cardinality",
        2,
        1,
        3
            );
    PropertyConfigParcel.DocumentIndexingConfigParcel documentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(restrictions), false);
    PropertyConfigParcel propertyConfig = new PropertyConfigParcel("value", 6, 2,
        "com.google.android.appfunctions.schema.common.v1.types.Uri", null, documentConfig, null, null, null);
    String name = propertyConfig.name;
    if (!addedPropertyNames.add(name)) {
      throw new IllegalSchemaException("Property defined more than once: " + name);
    }
    properties.add(propertyConfig);
    return new AppSearchSchema("com.google.android.appfunctions.schema.common.v1.types.SetUriNullableField", properties,
        new ArrayList<>(parentTypes));
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // Uri is the schema type the "value" config refers to, so it is the only dependency.
    return ClassListUtil.listOf(Uri.class);
  }
}
