/*
 * Converts between WeatherIndexDataDocument objects and AppSearch GenericDocument records, and
 * declares the matching AppSearch schema so the typed class can be stored under
 * "ContextualInsightData:WeatherIndex". toGenericDocument copies the namespace, the id and 32
 * getter values into named properties. fromGenericDocument reads the same names back and passes
 * them, in the same order, to the WeatherIndexDataDocument constructor. getSchema registers each
 * property name in turn and rejects any name registered twice. The property names used by the
 * three methods must stay identical, and the class keeps no state between calls.
 */
package com.samsung.android.sdk.aisuggestion.schema.weather;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.PropertyAdder;
import helpers.PropertyListUtil;
import helpers.PropertyAdder;
import helpers.PropertyListUtil;


/**
 * Every method works only from its arguments and the constant below, so one instance can serve any
 * number of conversions.
 */
public final class $$__AppSearch__WeatherIndexDataDocument implements DocumentClassFactory {
  /**
   * Type name given to every GenericDocument this class writes; getSchema repeats the same text as
   * a literal, and the two must stay equal or stored documents will not match the declared schema.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:WeatherIndex";

  /**
   * Returns the schema name of the document class.
   */
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument toGenericDocument(Object document) throws AppSearchException {
    // Entry point used through the DocumentClassFactory interface; any object that is not a
    // WeatherIndexDataDocument fails here with a ClassCastException.
    return toGenericDocument((WeatherIndexDataDocument) document);
  }

  public GenericDocument toGenericDocument(WeatherIndexDataDocument typedDoc) throws AppSearchException {
    // The record takes its namespace and id from the typed document, and its type name from
    // SCHEMA_NAME rather than from the document.
    GenericDocument.Builder builder = new GenericDocument.Builder(typedDoc.getNamespace(), typedDoc.getId(), SCHEMA_NAME);

    // Primitive getters cannot return null, so each long and double value is written
    // unconditionally, and a zero is stored as a real value.
    long prop_field1 = typedDoc.getSchemaVersion();
    builder.setPropertyLong("schemaVersion",prop_field1);
    String prop_field2 = typedDoc.getTitle();
    // String values are stored only when non-null. For example, a null title adds no "title"
    // property, getPropertyStringArray then returns null on the way back, and the title is
    // restored as null, so null survives the round trip.
    if (prop_field2 != null) {
      builder.setPropertyString("title",prop_field2);
    }
    String prop_field3 = typedDoc.getPhrase();
    if (prop_field3 != null) {
      builder.setPropertyString("phrase",prop_field3);
    }
    long prop_field4 = typedDoc.getCode();
    builder.setPropertyLong("code",prop_field4);
    // Doubles go through setPropertyDouble, matching the double-typed entries that getSchema
    // declares without an integer indexing config.
    double prop_field5 = typedDoc.getValue();
    builder.setPropertyDouble("value",prop_field5);
    long prop_field6 = typedDoc.getValueInt();
    builder.setPropertyLong("valueInt",prop_field6);
    long prop_field7 = typedDoc.getMaxValue();
    builder.setPropertyLong("maxValue",prop_field7);
    String prop_field8 = typedDoc.getValuePhrase();
    if (prop_field8 != null) {
      builder.setPropertyString("valuePhrase",prop_field8);
    }
    String prop_field9 = typedDoc.getValueUnitPhrase();
    if (prop_field9 != null) {
      builder.setPropertyString("valueUnitPhrase",prop_field9);
    }
    // epochTime is stored as a plain long with no conversion, so it comes back exactly as written.
    long prop_field10 = typedDoc.getEpochTime();
    builder.setPropertyLong("epochTime",prop_field10);
    String prop_field11 = typedDoc.getTimeZone();
    if (prop_field11 != null) {
      builder.setPropertyString("timeZone",prop_field11);
    }
    long prop_field12 = typedDoc.getType();
    builder.setPropertyLong("type",prop_field12);
    double prop_field13 = typedDoc.getProbability();
    builder.setPropertyDouble("probability",prop_field13);
    String prop_field14 = typedDoc.getProbabilityPhrase();
    if (prop_field14 != null) {
      builder.setPropertyString("probabilityPhrase",prop_field14);
    }
    long prop_field15 = typedDoc.getProbabilityIcon();
    builder.setPropertyLong("probabilityIcon",prop_field15);
    double prop_field16 = typedDoc.getAmount();
    builder.setPropertyDouble("amount",prop_field16);
    String prop_field17 = typedDoc.getAmountPhrase();
    if (prop_field17 != null) {
      builder.setPropertyString("amountPhrase",prop_field17);
    }
    long prop_field18 = typedDoc.getAmountUnit();
    builder.setPropertyLong("amountUnit",prop_field18);
    double prop_field19 = typedDoc.getSpeed();
    builder.setPropertyDouble("speed",prop_field19);
    long prop_field20 = typedDoc.getSpeedInt();
    builder.setPropertyLong("speedInt",prop_field20);
    String prop_field21 = typedDoc.getSpeedPhrase();
    if (prop_field21 != null) {
      builder.setPropertyString("speedPhrase",prop_field21);
    }
    String prop_field22 = typedDoc.getDirection();
    if (prop_field22 != null) {
      builder.setPropertyString("direction",prop_field22);
    }
    String prop_field23 = typedDoc.getDescription();
    if (prop_field23 != null) {
      builder.setPropertyString("description",prop_field23);
    }
    long prop_field24 = typedDoc.getUnit();
    builder.setPropertyLong("unit",prop_field24);
    long prop_field25 = typedDoc.getArcticType();
    builder.setPropertyLong("arcticType",prop_field25);
    long prop_field26 = typedDoc.getLevel();
    builder.setPropertyLong("level",prop_field26);
    long prop_field27 = typedDoc.getLevelRange();
    builder.setPropertyLong("levelRange",prop_field27);
    String prop_field28 = typedDoc.getLevelText();
    if (prop_field28 != null) {
      builder.setPropertyString("levelText",prop_field28);
    }
    long prop_field29 = typedDoc.getScaleColor();
    builder.setPropertyLong("scaleColor",prop_field29);
    String prop_field30 = typedDoc.getCategory();
    if (prop_field30 != null) {
      builder.setPropertyString("category",prop_field30);
    }
    long prop_field31 = typedDoc.getMaxIndex();
    builder.setPropertyLong("maxIndex",prop_field31);
    String prop_field32 = typedDoc.getUrl();
    if (prop_field32 != null) {
      builder.setPropertyString("url",prop_field32);
    }
    // The built record holds only the properties set above; nothing from the typed document
    // outside these 32 values is carried over.
    return builder.build();
  }

  @Override
  public WeatherIndexDataDocument fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
    // Namespace and id are read straight from the record's metadata parcel, not from its
    // properties.
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // If a record was written elsewhere without this property, getPropertyLong returns 0 instead
    // of failing, so missing numeric values read back as zero.
    long prop_field1 = genericDoc.getPropertyLong("schemaVersion");
    String[] prop_field2_array = genericDoc.getPropertyStringArray("title");
    String prop_field2;
    // A missing or empty array yields null. Otherwise only the first element is kept: an array
    // holding "A" and "B" yields "A", and "B" is dropped.
    if (prop_field2_array == null || prop_field2_array.length == 0) {
      prop_field2 = null;
    } else {
      prop_field2 = prop_field2_array[0];
    }
    String[] prop_field3_array = genericDoc.getPropertyStringArray("phrase");
    String prop_field3;
    if (prop_field3_array == null || prop_field3_array.length == 0) {
      prop_field3 = null;
    } else {
      prop_field3 = prop_field3_array[0];
    }
    long prop_field4 = genericDoc.getPropertyLong("code");
    // getPropertyDouble likewise gives 0.0 for an absent property.
    double prop_field5 = genericDoc.getPropertyDouble("value");
    long prop_field6 = genericDoc.getPropertyLong("valueInt");
    long prop_field7 = genericDoc.getPropertyLong("maxValue");
    String[] prop_field8_array = genericDoc.getPropertyStringArray("valuePhrase");
    String prop_field8;
    if (prop_field8_array == null || prop_field8_array.length == 0) {
      prop_field8 = null;
    } else {
      prop_field8 = prop_field8_array[0];
    }
    String[] prop_field9_array = genericDoc.getPropertyStringArray("valueUnitPhrase");
    String prop_field9;
    if (prop_field9_array == null || prop_field9_array.length == 0) {
      prop_field9 = null;
    } else {
      prop_field9 = prop_field9_array[0];
    }
    long prop_field10 = genericDoc.getPropertyLong("epochTime");
    String[] prop_field11_array = genericDoc.getPropertyStringArray("timeZone");
    String prop_field11;
    if (prop_field11_array == null || prop_field11_array.length == 0) {
      prop_field11 = null;
    } else {
      prop_field11 = prop_field11_array[0];
    }
    // The long and double reads in this method match the types used when writing. Reading a name
    // with a different type getter would not return the stored value.
    long prop_field12 = genericDoc.getPropertyLong("type");
    double prop_field13 = genericDoc.getPropertyDouble("probability");
    String[] prop_field14_array = genericDoc.getPropertyStringArray("probabilityPhrase");
    String prop_field14;
    if (prop_field14_array == null || prop_field14_array.length == 0) {
      prop_field14 = null;
    } else {
      prop_field14 = prop_field14_array[0];
    }
    long prop_field15 = genericDoc.getPropertyLong("probabilityIcon");
    double prop_field16 = genericDoc.getPropertyDouble("amount");
    String[] prop_field17_array = genericDoc.getPropertyStringArray("amountPhrase");
    String prop_field17;
    if (prop_field17_array == null || prop_field17_array.length == 0) {
      prop_field17 = null;
    } else {
      prop_field17 = prop_field17_array[0];
    }
    long prop_field18 = genericDoc.getPropertyLong("amountUnit");
    double prop_field19 = genericDoc.getPropertyDouble("speed");
    long prop_field20 = genericDoc.getPropertyLong("speedInt");
    String[] prop_field21_array = genericDoc.getPropertyStringArray("speedPhrase");
    String prop_field21;
    if (prop_field21_array == null || prop_field21_array.length == 0) {
      prop_field21 = null;
    } else {
      prop_field21 = prop_field21_array[0];
    }
    String[] prop_field22_array = genericDoc.getPropertyStringArray("direction");
    String prop_field22;
    if (prop_field22_array == null || prop_field22_array.length == 0) {
      prop_field22 = null;
    } else {
      prop_field22 = prop_field22_array[0];
    }
    String[] prop_field23_array = genericDoc.getPropertyStringArray("description");
    String prop_field23;
    if (prop_field23_array == null || prop_field23_array.length == 0) {
      prop_field23 = null;
    } else {
      prop_field23 = prop_field23_array[0];
    }
    // These four long reads follow the constructor's parameter order, so they can be kept next to
    // each other without reordering anything.
    long prop_field24 = genericDoc.getPropertyLong("unit");
    long prop_field25 = genericDoc.getPropertyLong("arcticType");
    long prop_field26 = genericDoc.getPropertyLong("level");
    long prop_field27 = genericDoc.getPropertyLong("levelRange");
    String[] prop_field28_array = genericDoc.getPropertyStringArray("levelText");
    String prop_field28;
    if (prop_field28_array == null || prop_field28_array.length == 0) {
      prop_field28 = null;
    } else {
      prop_field28 = prop_field28_array[0];
    }
    long prop_field29 = genericDoc.getPropertyLong("scaleColor");
    String[] prop_field30_array = genericDoc.getPropertyStringArray("category");
    String prop_field30;
    if (prop_field30_array == null || prop_field30_array.length == 0) {
      prop_field30 = null;
    } else {
      prop_field30 = prop_field30_array[0];
    }
    long prop_field31 = genericDoc.getPropertyLong("maxIndex");
    String[] prop_field32_array = genericDoc.getPropertyStringArray("url");
    String prop_field32;
    if (prop_field32_array == null || prop_field32_array.length == 0) {
      prop_field32 = null;
    } else {
      prop_field32 = prop_field32_array[0];
    }
    // The arguments are positional: namespace, id, then fields 1 to 32 in getter order. Many
    // neighbours share a type, such as code and valueInt, both long, so swapping two of them
    // compiles but silently exchanges their values.
    return new WeatherIndexDataDocument(namespace, id, prop_field1, prop_field2, prop_field3, prop_field4, prop_field5, prop_field6, prop_field7, prop_field8, prop_field9, prop_field10, prop_field11, prop_field12, prop_field13, prop_field14, prop_field15, prop_field16, prop_field17, prop_field18, prop_field19, prop_field20, prop_field21, prop_field22, prop_field23, prop_field24, prop_field25, prop_field26, prop_field27, prop_field28, prop_field29, prop_field30, prop_field31, prop_field32);
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // This literal is the same text as SCHEMA_NAME; renaming one without the other splits writing
    // and schema apart.
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:WeatherIndex");

    // Both checks test fixed literals: cardinality 2 lies within 1 to 3 and indexingType 0 within
    // 0 to 1, so they pass. Changing the numbers in the parcel below without changing these checks
    // would leave the checks testing the old values.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // A config built with an IntegerIndexingConfigParcel is used for every property that
    // toGenericDocument writes with setPropertyLong.
    PropertyConfigParcel prop_field1 = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // When the builder is marked built, properties and parentTypes are replaced with fresh copies
    // before anything is added, so the collections behind an earlier build are not changed.
    // propertyNames is not replaced here.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // The name set is read once and reused by every later block. This stays valid because the copy
    // steps replace properties and parentTypes but never propertyNames.
    ArraySet propertyNames = builder.propertyNames;
    String name1 = prop_field1.name;
    // add returns false for a name already present, so a repeated property name aborts schema
    // creation with IllegalSchemaException.
    if (!propertyNames.add(name1)) {
      throw new IllegalSchemaException("Property defined more than once: " + name1);
    }
    // Unlike the plain blocks below, prop_field1 is not added here directly. It is handed on
    // together with builder.properties and the name "title" with 2 and 0. The "phrase" config is
    // then completed through the setter chain, with the same 2 and 0 values, and added through
    // builder.addProperty.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, prop_field1, "title", 2, 0), 0, 0, builder, "phrase").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel prop_field2 = new PropertyConfigParcel("code", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name2 = prop_field2.name;
    if (!propertyNames.add(name2)) {
      throw new IllegalSchemaException("Property defined more than once: " + name2);
    }
    // Adding straight to builder.properties skips addProperty, so the name check just above is the
    // only guard against a duplicate for this entry.
    builder.properties.add(prop_field2);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The three-valued data type with no PropertyConfigParcel.IntegerIndexingConfigParcel makes this a double property. That matches
    // the setPropertyDouble call for "value". Only the cardinality is range-checked here.
    PropertyConfigParcel prop_field3 = new PropertyConfigParcel("value", 3, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name3 = prop_field3.name;
    if (!propertyNames.add(name3)) {
      throw new IllegalSchemaException("Property defined more than once: " + name3);
    }
    // value is added after code, keeping the declared order aligned with the order in which
    // toGenericDocument writes properties.
    builder.properties.add(prop_field3);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel prop_field4 = new PropertyConfigParcel("valueInt", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name4 = prop_field4.name;
    if (!propertyNames.add(name4)) {
      throw new IllegalSchemaException("Property defined more than once: " + name4);
    }
    // The plain-add pattern is used here because valueInt is not followed by a string property in
    // this block.
    builder.properties.add(prop_field4);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel prop_field5 = new PropertyConfigParcel("maxValue", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name5 = prop_field5.name;
    if (!propertyNames.add(name5)) {
      throw new IllegalSchemaException("Property defined more than once: " + name5);
    }
    // Same pattern as the title and phrase pair: maxValue is handed on with "valuePhrase", and
    // "valueUnitPhrase" is finished through the setter chain.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, prop_field5, "valuePhrase", 2, 0), 0, 0, builder, "valueUnitPhrase").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel prop_field6 = new PropertyConfigParcel("epochTime", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name6 = prop_field6.name;
    if (!propertyNames.add(name6)) {
      throw new IllegalSchemaException("Property defined more than once: " + name6);
    }
    // epochTime is handed on together with "timeZone" and the values 2 and 0, then passed with the
    // builder to PropertyAdder.add.
    PropertyAdder.add(ListBuilderHelper.addAndCreate(builder.properties, prop_field6, "timeZone", 2, 0), 0, 0, builder);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel prop_field7 = new PropertyConfigParcel("type", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name7 = prop_field7.name;
    if (!propertyNames.add(name7)) {
      throw new IllegalSchemaException("Property defined more than once: " + name7);
    }
    builder.properties.add(prop_field7);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // As with value, probability has no integer indexing config and only its cardinality literal
    // is checked above.
    PropertyConfigParcel prop_field8 = new PropertyConfigParcel("probability", 3, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name8 = prop_field8.name;
    if (!propertyNames.add(name8)) {
      throw new IllegalSchemaException("Property defined more than once: " + name8);
    }
    // probability, a double, is handed on with the string name "probabilityPhrase" in the same way
    // the long blocks pair with a following string.
    PropertyAdder.add(ListBuilderHelper.addAndCreate(builder.properties, prop_field8, "probabilityPhrase", 2, 0), 0, 0, builder);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel prop_field9 = new PropertyConfigParcel("probabilityIcon", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name9 = prop_field9.name;
    if (!propertyNames.add(name9)) {
      throw new IllegalSchemaException("Property defined more than once: " + name9);
    }
    builder.properties.add(prop_field9);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel prop_field10 = new PropertyConfigParcel("amount", 3, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name10 = prop_field10.name;
    if (!propertyNames.add(name10)) {
      throw new IllegalSchemaException("Property defined more than once: " + name10);
    }
    // amount is paired with "amountPhrase", following the order used in toGenericDocument.
    PropertyAdder.add(ListBuilderHelper.addAndCreate(builder.properties, prop_field10, "amountPhrase", 2, 0), 0, 0, builder);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel prop_field11 = new PropertyConfigParcel("amountUnit", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name11 = prop_field11.name;
    if (!propertyNames.add(name11)) {
      throw new IllegalSchemaException("Property defined more than once: " + name11);
    }
    // amountUnit is added on its own because the next written property, speed, is a double and
    // gets its own block.
    builder.properties.add(prop_field11);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel prop_field12 = new PropertyConfigParcel("speed", 3, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name12 = prop_field12.name;
    if (!propertyNames.add(name12)) {
      throw new IllegalSchemaException("Property defined more than once: " + name12);
    }
    builder.properties.add(prop_field12);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel prop_field13 = new PropertyConfigParcel("speedInt", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name13 = prop_field13.name;
    if (!propertyNames.add(name13)) {
      throw new IllegalSchemaException("Property defined more than once: " + name13);
    }
    // speedInt is handed on with "speedPhrase", and "direction" is completed through the setter
    // chain, so three property names are handled in this one statement.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, prop_field13, "speedPhrase", 2, 0), 0, 0, builder, "direction").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // description is built directly from StringPropertyConfig.Builder with cardinality 2 and
    // tokenizer type 0. Unlike the chain above, no indexing or joinable type is set on it here.
    PropertyAdder.add(new StringPropertyConfig.Builder("description").setCardinality(2).setTokenizerType(0), 0, 0, builder);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel prop_field14 = new PropertyConfigParcel("unit", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name14 = prop_field14.name;
    if (!propertyNames.add(name14)) {
      throw new IllegalSchemaException("Property defined more than once: " + name14);
    }
    builder.properties.add(prop_field14);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel prop_field15 = new PropertyConfigParcel("arcticType", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name15 = prop_field15.name;
    if (!propertyNames.add(name15)) {
      throw new IllegalSchemaException("Property defined more than once: " + name15);
    }
    builder.properties.add(prop_field15);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel prop_field16 = new PropertyConfigParcel("level", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name16 = prop_field16.name;
    if (!propertyNames.add(name16)) {
      throw new IllegalSchemaException("Property defined more than once: " + name16);
    }
    builder.properties.add(prop_field16);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel prop_field17 = new PropertyConfigParcel("levelRange", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name17 = prop_field17.name;
    if (!propertyNames.add(name17)) {
      throw new IllegalSchemaException("Property defined more than once: " + name17);
    }
    // levelRange is paired with "levelText", matching their neighbouring positions in
    // toGenericDocument.
    PropertyAdder.add(ListBuilderHelper.addAndCreate(builder.properties, prop_field17, "levelText", 2, 0), 0, 0, builder);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel prop_field18 = new PropertyConfigParcel("scaleColor", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name18 = prop_field18.name;
    if (!propertyNames.add(name18)) {
      throw new IllegalSchemaException("Property defined more than once: " + name18);
    }
    // scaleColor is paired with "category" in the same way.
    PropertyAdder.add(ListBuilderHelper.addAndCreate(builder.properties, prop_field18, "category", 2, 0), 0, 0, builder);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel prop_field19 = new PropertyConfigParcel("maxIndex", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name19 = prop_field19.name;
    if (!propertyNames.add(name19)) {
      throw new IllegalSchemaException("Property defined more than once: " + name19);
    }
    // url is the last property, and this single call both receives it and yields the returned
    // AppSearchSchema. Any new property must therefore be declared before this line.
    return PropertyListUtil.addAndBuild(ListBuilderHelper.addAndCreate(builder.properties, prop_field19, "url", 2, 0), 0, 0, builder);
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // No property refers to another document class, so the dependency list is empty.
    // Collections.emptyList is immutable, so callers cannot add to it.
    List<Class<?>> deps = Collections.emptyList();
    return deps;
  }
}
