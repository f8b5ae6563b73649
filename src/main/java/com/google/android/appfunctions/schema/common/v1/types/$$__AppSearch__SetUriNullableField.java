package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.AppSearchSchema2;
import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;

import helper.StringPropertyBuilder;

import property.DocumentPropertyConfig;
import property.PropertyConfig;

import restriction.PropertyRestrictions;

/**
 * Converts between SetUriNullableField and its stored form, whose optional "value" property is a
 * nested Uri document.
 */
public final class $$__AppSearch__SetUriNullableField implements DocumentConverter {
  @Override
  public final Object fromGenericDocument(GenericDocument2 genericDoc,
      DocumentClassMap documentClassMap) {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    Uri value;
    GenericDocument2 propertyValue = genericDoc.getPropertyDocument("value");
    // A missing property becomes null, which is how an unset value is read back.
    if (propertyValue != null) {
      value = (Uri) propertyValue.toDocumentClass(Uri.class, documentClassMap);
    } else {
      value = null;
    }
    SetUriNullableField result_ = new SetUriNullableField(namespace,id,value);
    return result_;
  }

  @Override
  public final GenericDocument2 toGenericDocument(Object object) {
    SetUriNullableField dataClass = (SetUriNullableField) object;
    // The schema type string must match the one in getSchema.
    GenericDocumentBuilder builder_ = new GenericDocumentBuilder(dataClass.namespace, dataClass.id, "com.google.android.appfunctions.schema.common.v1.types.SetUriNullableField");
    Uri value_ = dataClass.value;
    // A null value writes no property, so the round trip keeps the null.
    if (value_ != null) {
      GenericDocument2 value_converted = GenericDocument2.fromDocumentClass(value_);
      builder_.setPropertyDocument("value", value_converted);
    }
    return builder_.build();
  }

  /**
   * Returns the schema defined by the data class.
   */
  @Override
  public final AppSearchSchema2 getSchema() {
    ArrayList<PropertyConfig> properties = new ArrayList<>();
    LinkedHashSet<String> parentTypes = new LinkedHashSet<>();
    ArraySet<String> addedPropertyNames = new ArraySet<>(0);
    // Cardinality 2 must lie in the range 1 to 3 and match the value passed to PropertyConfig
    // below; SetUriField uses 3 instead.
    ArraySet<String> restrictions = PropertyRestrictions.create(
        0,
        "cardinality",
        2,
        1,
        3
            );
    DocumentPropertyConfig documentConfig = new DocumentPropertyConfig(new ArrayList<>(restrictions), false);
    PropertyConfig propertyConfig = new PropertyConfig("value", 6, 2,
        "com.google.android.appfunctions.schema.common.v1.types.Uri", null, documentConfig, null, null, null);
    String name = propertyConfig.name;
    // With one property a duplicate cannot occur; the check guards edits that add more.
    if (!addedPropertyNames.add(name)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name));
    }
    properties.add(propertyConfig);
    return new AppSearchSchema2("com.google.android.appfunctions.schema.common.v1.types.SetUriNullableField", properties,
        new ArrayList<>(parentTypes));
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // Uri is listed because "value" nests that document type.
    return StringPropertyBuilder.listOf(Uri.class);
  }
}
