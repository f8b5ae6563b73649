/*
 * Maps HealthBloodPressureDataDocument objects to and from AppSearch GenericDocuments under the
 * schema name ContextualInsightData:HealthBloodPressure, and builds the schema for that type.
 * getSchema adds properties one at a time to a single AppSearchSchema.Builder, and each name is
 * checked against the builder's shared propertyNames set, so a name given twice is rejected.
 * toGenericDocument writes each field under a property name, and fromGenericDocument reads it back
 * by the same name, so a rename must be made in getSchema and in both mapping methods. The nested
 * refreshDocumentAction is converted through GenericDocument using PotentialActionDataDocument.
 */
package com.samsung.android.sdk.aisuggestion.schema.health;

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

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyListUtil;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyListUtil;


public final class $$__AppSearch__HealthBloodPressureDataDocument implements DocumentClassFactory {
  /**
   * The same constant is the schema type name returned by getSchemaName and the schema type of
   * every GenericDocument that toGenericDocument builds, so written documents always match this
   * schema.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:HealthBloodPressure";

  /**
   * Builds the schema step by step on one builder. Each property config is created, guarded,
   * checked for a duplicate name and then handed on. The final addAndBuild call returns the
   * finished AppSearchSchema, so any property added after it would not be in the schema.
   */
  @Override
  public AppSearchSchema getSchema()
      throws AppSearchException {
    AppSearchSchema.Builder __builder = new AppSearchSchema.Builder(getSchemaName());
    
    __builder.setDescription("");
    // Both range checks use constant arguments: 2 lies in 1..3 and 0 lies in 0..1, so they pass as
    // written. Changing the cardinality or indexing value outside these bounds makes Preconditions
    // throw IllegalArgumentException here, before any property is added.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // schemaVersion is declared as type 2 with cardinality 2, and indexing type 0 in its
    // PropertyConfigParcel.IntegerIndexingConfigParcel.
    PropertyConfigParcel __config_schemaVersion = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
        new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // Copy the collections if the builder has already built a schema.
    if (__builder.built) {
      // The lists are replaced with fresh copies, so anything still holding the old properties and
      // parentTypes collections is not changed by the additions below. Clearing built makes later
      // guards skip the copy.
      __builder.properties = new ArrayList<>(__builder.properties);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    // This is the builder's own name set, and the copy block above does not replace it. Names
    // therefore accumulate across every duplicate check in this method.
    ArraySet<String> __propertyNames = __builder.propertyNames;
    String __name_schemaVersion = __config_schemaVersion.name;
    // ArraySet.add returns false when the name is already present, for example a second
    // schemaVersion. That aborts the whole schema with IllegalSchemaException naming the property.
    if (!__propertyNames.add(__name_schemaVersion)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + __name_schemaVersion);
    }
    // The helpers receive the builder's property list, the schemaVersion config and the names
    // reasonDescription and insightMessageTitle. The StringPropertyConfig builder they return gets
    // cardinality 2 and zero tokenizer, indexing and joinable settings before addProperty.
    __builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(__builder.properties,
        __config_schemaVersion, "reasonDescription", 2, 0), 0, 0, __builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The name set returned here becomes the nested property list for refreshDocumentAction. It is
    // copied into a new ArrayList below, so later changes to the set do not reach the config.
    ArraySet<String> __nested_refreshDocumentAction = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, __builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel __documentConfig_refreshDocumentAction = new PropertyConfigParcel.DocumentIndexingConfigParcel(
        new ArrayList<>(__nested_refreshDocumentAction), false);
    // refreshDocumentAction refers to the ContextualInsightData:PotentialAction schema.
    // fromGenericDocument reads it back as a PotentialActionDataDocument.
    PropertyConfigParcel __config_refreshDocumentAction = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
        "ContextualInsightData:PotentialAction", null, __documentConfig_refreshDocumentAction, null, null, null);
    // The copy guard is repeated before each new property, so it applies no matter which step
    // first finds built set.
    if (__builder.built) {
      __builder.properties = new ArrayList<>(__builder.properties);
      __builder.parentTypes = new LinkedHashSet<>(__builder.parentTypes);
      __builder.built = false;
    }
    String __name_refreshDocumentAction = __config_refreshDocumentAction.name;
    if (!__propertyNames.add(__name_refreshDocumentAction)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + __name_refreshDocumentAction);
    }
    // The refreshDocumentAction config goes through the same helper chain, together with
    // contentCategory and latestBloodPressureValue as the next property names.
    __builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(__builder.properties,
        __config_refreshDocumentAction, "contentCategory", 2, 0), 0, 0, __builder, "latestBloodPressureValue").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    __builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("minMaxSystolic").setCardinality(2).setTokenizerType(0), 0, 0, __builder, "minMaxDiastolic").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // bloodPressureUnit is the last property. addAndBuild returns the finished schema, so a new
    // property has to be added before this return.
    return PropertyListUtil.addAndBuild(new StringPropertyConfig.Builder("bloodPressureUnit").setCardinality(2).setTokenizerType(0), 0, 0, __builder);
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  /**
   * This is the interface entry point. A value that is not a HealthBloodPressureDataDocument fails
   * the cast with ClassCastException.
   */
  @Override
  public GenericDocument toGenericDocument(Object obj
  ) throws AppSearchException {
    return toGenericDocument((HealthBloodPressureDataDocument) obj);
  }

  /**
   * Copies namespace and id into the document, then sets each field that has a value. Null strings
   * and a null action are left out, so fromGenericDocument reads them back as null.
   */
  public GenericDocument toGenericDocument(HealthBloodPressureDataDocument document
  ) throws AppSearchException {
    GenericDocument.Builder __builder = new GenericDocument.Builder(document.namespace, document.id, SCHEMA_NAME );

    // schemaVersion is written unconditionally; only the string and document properties are
    // null-checked.
    __builder.setPropertyLong("schemaVersion", document.schemaVersion);
    if (document.reasonDescription != null) {
      __builder.setPropertyString("reasonDescription", document.reasonDescription);
    }
    if (document.insightMessageTitle != null) {
      __builder.setPropertyString("insightMessageTitle", document.insightMessageTitle);
    }
    if (document.insightMessageDescription != null) {
      __builder.setPropertyString("insightMessageDescription", document.insightMessageDescription);
    }
    if (document.refreshDocumentAction != null) {
      __builder.setPropertyDocument(
        "refreshDocumentAction", GenericDocument.fromDocumentClass(document.refreshDocumentAction));
    }
    if (document.contentCategory != null) {
      __builder.setPropertyString("contentCategory", document.contentCategory);
    }
    {
      // The four measurement strings are read through getters rather than fields. Each block
      // scopes its own __dataFieldValue, so the same name can be reused.
      String __dataFieldValue = document.getLatestBloodPressureValue();
      if (__dataFieldValue != null) {
        __builder.setPropertyString("latestBloodPressureValue", __dataFieldValue);
      }
    }
    {
      String __dataFieldValue = document.getMinMaxSystolic();
      if (__dataFieldValue != null) {
        __builder.setPropertyString("minMaxSystolic", __dataFieldValue);
      }
    }
    {
      String __dataFieldValue = document.getMinMaxDiastolic();
      if (__dataFieldValue != null) {
        __builder.setPropertyString("minMaxDiastolic", __dataFieldValue);
      }
    }
    {
      String __dataFieldValue = document.getBloodPressureUnit();
      if (__dataFieldValue != null) {
        __builder.setPropertyString("bloodPressureUnit", __dataFieldValue);
      }
    }
    return __builder.build();
  }

  /**
   * Reverses toGenericDocument. Namespace and id come from the metadata parcel, each string
   * property yields its first value or null, and the nested action is converted back to its
   * document class.
   */
  @Override
  public HealthBloodPressureDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel __metadata = genericDoc.metadata;
    String __namespace = __metadata.namespace;
    String __id = __metadata.id;
    // getLong is used with no presence check; how a missing value comes back depends on
    // GenericDocument.
    long __schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    String __reasonDescription = null;
    // Single-value read: a null or empty array leaves the field null. Otherwise element 0 is used,
    // so ["a", "b"] gives "a" and "b" is dropped.
    String[] __reasonDescriptionArray = genericDoc.getPropertyStringArray("reasonDescription");
    if (__reasonDescriptionArray != null && __reasonDescriptionArray.length != 0) {
      __reasonDescription = __reasonDescriptionArray[0];
    }
    String __insightMessageTitle = null;
    String[] __insightMessageTitleArray = genericDoc.getPropertyStringArray("insightMessageTitle");
    if (__insightMessageTitleArray != null && __insightMessageTitleArray.length != 0) {
      __insightMessageTitle = __insightMessageTitleArray[0];
    }
    String __insightMessageDescription = null;
    String[] __insightMessageDescriptionArray = genericDoc.getPropertyStringArray("insightMessageDescription");
    if (__insightMessageDescriptionArray != null && __insightMessageDescriptionArray.length != 0) {
      __insightMessageDescription = __insightMessageDescriptionArray[0];
    }
    PotentialActionDataDocument __refreshDocumentAction = null;
    // A missing nested document leaves the action null. Otherwise documentClassMap is passed on so
    // the nested conversion can map its class.
    GenericDocument __refreshDocumentActionGenericDocument = genericDoc.getPropertyDocument("refreshDocumentAction");
    if (__refreshDocumentActionGenericDocument != null) {
      __refreshDocumentAction = (PotentialActionDataDocument) __refreshDocumentActionGenericDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    }
    String __contentCategory = null;
    String[] __contentCategoryArray = genericDoc.getPropertyStringArray("contentCategory");
    if (__contentCategoryArray != null && __contentCategoryArray.length != 0) {
      __contentCategory = __contentCategoryArray[0];
    }
    String __latestBloodPressureValue = null;
    String[] __latestBloodPressureValueArray = genericDoc.getPropertyStringArray("latestBloodPressureValue");
    if (__latestBloodPressureValueArray != null && __latestBloodPressureValueArray.length != 0) {
      __latestBloodPressureValue = __latestBloodPressureValueArray[0];
    }
    String __minMaxSystolic = null;
    String[] __minMaxSystolicArray = genericDoc.getPropertyStringArray("minMaxSystolic");
    if (__minMaxSystolicArray != null && __minMaxSystolicArray.length != 0) {
      __minMaxSystolic = __minMaxSystolicArray[0];
    }
    String __minMaxDiastolic = null;
    String[] __minMaxDiastolicArray = genericDoc.getPropertyStringArray("minMaxDiastolic");
    if (__minMaxDiastolicArray != null && __minMaxDiastolicArray.length != 0) {
      __minMaxDiastolic = __minMaxDiastolicArray[0];
    }
    String __bloodPressureUnit = null;
    String[] __bloodPressureUnitArray = genericDoc.getPropertyStringArray("bloodPressureUnit");
    if (__bloodPressureUnitArray != null && __bloodPressureUnitArray.length != 0) {
      __bloodPressureUnit = __bloodPressureUnitArray[0];
    }
    // The constructor takes the namespace and the seven strings other than contentCategory. id,
    // schemaVersion, refreshDocumentAction and contentCategory are assigned afterwards, so the
    // constructor body cannot see them.
    HealthBloodPressureDataDocument __instance = new HealthBloodPressureDataDocument(__namespace, __reasonDescription, __insightMessageTitle, __insightMessageDescription, __latestBloodPressureValue, __minMaxSystolic, __minMaxDiastolic, __bloodPressureUnit);
    __instance.id = __id;
    __instance.schemaVersion = __schemaVersion;
    __instance.refreshDocumentAction = __refreshDocumentAction;
    __instance.contentCategory = __contentCategory;
    return __instance;
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // PotentialActionDataDocument covers the nested refreshDocumentAction property;
    // AppDomainDataDocument is listed alongside it.
    return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
  }
}
