/*
 * Converts between a SetPersonEmailAddressField object and a GenericDocument holding one nested
 * PersonEmailAddress document under value, and supplies that schema. Reading converts the nested
 * document through documentClassMap, and writing uses GenericDocument.fromDocumentClass. getSchema
 * builds its property list and name set by hand, then calls the AppSearchSchema constructor
 * directly instead of using a builder.
 */
package com.google.android.appfunctions.schema.common.v1.persons;
import androidx.appsearch.exceptions.AppSearchException;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.appsearch.app.DocumentClassFactory;

import helpers.CardinalityHelper;
import helpers.ClassListUtil;


public final class $$__AppSearch__SetPersonEmailAddressField implements DocumentClassFactory {
  /**
   * A missing value document gives a null value. A present one is mapped to PersonEmailAddress,
   * and a failed mapping throws AppSearchException.
   */
  @Override
  public final Object fromGenericDocument(GenericDocument document, DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = document.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    PersonEmailAddress prop0;
    GenericDocument genericDocument = document.getPropertyDocument("value");
    if (genericDocument != null) {
      Object javaClass = genericDocument.toDocumentClass(PersonEmailAddress.class, documentClassMap);
      prop0 = (PersonEmailAddress) javaClass;
    } else {
      prop0 = (PersonEmailAddress) null;
    }
    return new SetPersonEmailAddressField(namespace, id, prop0);
  }

  /**
   * The only embedded class is PersonEmailAddress.
   */
  @Override
  public final List getDependencyDocumentClasses() {
    return ClassListUtil.listOf(PersonEmailAddress.class);
  }

  @Override
  public final AppSearchSchema getSchema() {
    // These local collections take the place of a builder's own. The dependencies set is never
    // filled, so the schema gets an empty third list.
    ArrayList<PropertyConfigParcel> properties = new ArrayList<>();
    LinkedHashSet<String> dependencies = new LinkedHashSet<>();
    ArraySet<String> definedProperties = new ArraySet<>(0);
    ArraySet valueNested = CardinalityHelper.create(0, "cardinality", 3, 1, 3);
    PropertyConfigParcel.DocumentIndexingConfigParcel valueConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(valueNested), false);
    // value is data type 6 (nested document), cardinality 3 (required), of the PersonEmailAddress
    // schema type, with the helper's set copied into the indexing config.
    PropertyConfigParcel prop0Property = new PropertyConfigParcel("value", 6, 3, "com.google.android.appfunctions.schema.common.v1.persons.PersonEmailAddress",
        null, valueConfig, null, null, null);
    String name0 = prop0Property.name;
    // The name set starts empty here, so the single value property is recorded and passes the
    // check.
    if (!definedProperties.add(name0)) {
      throw new IllegalSchemaException("Property defined more than once: " + name0);
    }
    properties.add(prop0Property);
    // The dependency set is copied into a new ArrayList before it is handed to the schema.
    AppSearchSchema finalSchema = new AppSearchSchema("com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressField", properties, new ArrayList<>(dependencies));
    return finalSchema;
  }

  @Override
  public final GenericDocument toGenericDocument(Object dataClass) throws AppSearchException {
    SetPersonEmailAddressField obj = (SetPersonEmailAddressField) dataClass;
    GenericDocument.Builder builder = new GenericDocument.Builder(obj.getNamespace(), obj.getId(), "com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressField");
    // A null value is skipped, leaving the property unset, and it reads back as null.
    if (obj.getValue() != null) {
      builder.setPropertyDocument("value", GenericDocument.fromDocumentClass(obj.getValue()));
    }
    return builder.build();
  }
}
