/*
 * Converts SetUriField objects to and from AppSearch GenericDocuments and builds their schema.
 * There is one nested document property, "value", holding a Uri. The nested value is converted
 * through the document-class machinery in both directions. getSchema declares the property with
 * the Uri schema type, and getDependencyDocumentClasses names that class. The class is stateless.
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


public final class $$__AppSearch__SetUriField implements DocumentClassFactory {
  /**
   * Copies namespace and id from the document metadata. The nested "value" document becomes a Uri
   * through documentClassMap, and a missing property yields a null field.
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
    SetUriField result_ = new SetUriField(namespace,id,value);
    return result_;
  }

  @Override
  public final GenericDocument toGenericDocument(Object object) throws AppSearchException {
    // Any object other than a SetUriField makes this cast throw ClassCastException.
    SetUriField dataClass = (SetUriField) object;
    // This type name must be the same string given to AppSearchSchema in getSchema.
    GenericDocument.Builder builder_ = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.types.SetUriField");
    Uri value_ = dataClass.getValue();
    // A null Uri is stored by omitting "value", which fromGenericDocument reads back as null.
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
    // parentTypes is never filled, so the schema has no parents. addedPropertyNames stops a
    // property name from being added twice.
    ArrayList<PropertyConfigParcel> properties = new ArrayList<>();
    LinkedHashSet<String> parentTypes = new LinkedHashSet<>();
    ArraySet<String> addedPropertyNames = new ArraySet<>(0);
    // Cardinality 3 must lie in the range 1 to 3 and match the value passed to PropertyConfigParcel
    // below.
    ArraySet<String> restrictions = CardinalityHelper.create(
        0,
        "cardinality",
        3,
        1,
        3
            );
    PropertyConfigParcel.DocumentIndexingConfigParcel documentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(restrictions), false);
    PropertyConfigParcel propertyConfig = new PropertyConfigParcel("value", 6, 3,
        "com.google.android.appfunctions.schema.common.v1.types.Uri", null, documentConfig, null, null, null);
    String name = propertyConfig.name;
    if (!addedPropertyNames.add(name)) {
      throw new IllegalSchemaException("Property defined more than once: " + name);
    }
    properties.add(propertyConfig);
    return new AppSearchSchema("com.google.android.appfunctions.schema.common.v1.types.SetUriField", properties,
        new ArrayList<>(parentTypes));
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // Uri is the schema type named in the "value" property config.
    return ClassListUtil.listOf(Uri.class);
  }
}
