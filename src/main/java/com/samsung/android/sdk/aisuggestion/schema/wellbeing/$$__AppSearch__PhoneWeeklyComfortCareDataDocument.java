/*
 * Maps PhoneWeeklyComfortCareDataDocument objects to and from AppSearch GenericDocument and
 * declares the schema they are stored under. getSchema records each property name in the builder's
 * name set before its config is added, so a name can be declared only once. The names listed
 * there, the keys toGenericDocument writes and the keys fromGenericDocument reads are the same
 * nine strings, and they must stay in step. Reading goes field by field, passes part of the values
 * to the constructor and assigns the rest directly. Writing goes the other way and skips null
 * strings and a null nested action.
 */
package com.samsung.android.sdk.aisuggestion.schema.wellbeing;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;


/**
 * Converts PhoneWeeklyComfortCareDataDocument to and from GenericDocument under the schema name
 * below, which toGenericDocument also stamps on every document it writes.
 */
public final class $$__AppSearch__PhoneWeeklyComfortCareDataDocument implements DocumentClassFactory {
  /**
   * Used as the type name in getSchema and, through getSchemaName, stamped on each document that
   * toGenericDocument builds.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:PhoneWeeklyComfortCare";

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // PotentialActionDataDocument is the class that fromGenericDocument converts the nested
    // refreshDocumentAction value into, and getSchema names its type as
    // ContextualInsightData:PotentialAction.
    return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    final AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    builder.setDescription("");
    // The range checks run before each PropertyConfigParcel is built, so an out-of-range cardinality or
    // indexing type fails before anything is added to the builder.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // Integer property built with the values the two checks above just accepted: cardinality 2
    // lies within 1 to 3, and indexing type 0 lies within 0 to 1.
    PropertyConfigParcel schemaVersionProperty = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // Copy the collections shared with an already built schema before changing them
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // This is the builder's own name set, not a copy. Every later duplicate check adds to this
    // same set, so a name used twice anywhere in getSchema throws before its config reaches
    // builder.properties.
    ArraySet<String> propertyNames = builder.propertyNames;
    String schemaVersionName = schemaVersionProperty.name;
    // Set.add returns false when the name is already present, which turns a repeated property into
    // an IllegalSchemaException.
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // The helper chain receives builder.properties, the schemaVersion config and the names
    // reasonDescription and insightMessageTitle. The resulting StringPropertyConfig is built with
    // cardinality 2 and with tokenizer, indexing and joinable types 0, then passed to addProperty.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionProperty, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The name set returned here is the source of the nested-property list used by
    // refreshDocumentAction just below.
    ArraySet<String> nestedPropertyNames = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // Copies the set into a new ArrayList, so the config holds its own list and is not affected if
    // the returned set changes later.
    PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedPropertyNames), false);
    // Data type 6 comes paired with a nested schema type and a document indexing config. The
    // integer properties instead use data type 2 with an integer indexing config.
    PropertyConfigParcel refreshDocumentActionProperty = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshDocumentActionConfig, null, null,
        null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String refreshDocumentActionName = refreshDocumentActionProperty.name;
    if (!propertyNames.add(refreshDocumentActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
    }
    // The helper receives the list together with refreshDocumentAction and the name
    // contentCategory; this is the only place contentCategory is named in the schema.
    PropertyAdder.add(ListBuilderHelper.addAndCreate(builder.properties, refreshDocumentActionProperty, "contentCategory", 2, 0), 0, 0, builder);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel comfortCareTypeProperty = new PropertyConfigParcel("comfortCareType", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String comfortCareTypeName = comfortCareTypeProperty.name;
    if (!propertyNames.add(comfortCareTypeName)) {
      throw new IllegalSchemaException("Property defined more than once: " + comfortCareTypeName);
    }
    // Appended directly to the list because the duplicate check above has already recorded the
    // name.
    builder.properties.add(comfortCareTypeProperty);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel totalScreenTimeProperty = new PropertyConfigParcel("totalScreenTime", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String totalScreenTimeName = totalScreenTimeProperty.name;
    if (!propertyNames.add(totalScreenTimeName)) {
      throw new IllegalSchemaException("Property defined more than once: " + totalScreenTimeName);
    }
    builder.properties.add(totalScreenTimeProperty);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel totalActivityTimeProperty = new PropertyConfigParcel("totalActivityTime", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String totalActivityTimeName = totalActivityTimeProperty.name;
    if (!propertyNames.add(totalActivityTimeName)) {
      throw new IllegalSchemaException("Property defined more than once: " + totalActivityTimeName);
    }
    builder.properties.add(totalActivityTimeProperty);
    return builder.build();
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument toGenericDocument(Object dataClass) throws AppSearchException {
    // Casts and delegates to the typed overload. Passing any other object type throws
    // ClassCastException before a builder is created.
    return toGenericDocument((PhoneWeeklyComfortCareDataDocument) dataClass);
  }

  @Override
  public PhoneWeeklyComfortCareDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    // Namespace and id are taken from the document metadata rather than from properties, which is
    // why getSchema declares neither of them.
    final GenericDocumentParcel metadata = genericDoc.metadata;
    final String namespace = metadata.namespace;
    final String id = metadata.id;
    // getPropertyLong yields 0 when the property is absent, so a document without schemaVersion
    // reads back as version 0.
    final long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    String reasonDescription = null;
    String insightMessageTitle = null;
    String insightMessageDescription = null;
    Object refreshDocumentAction = null;
    String contentCategory = null;
    long comfortCareType = 0L;
    long totalScreenTime = 0L;
    long totalActivityTime = 0L;

    // Only the first element is kept, so ["a", "b"] gives "a". A missing property or an empty
    // array leaves the field null.
    String[] reasonDescriptionCopy = genericDoc.getPropertyStringArray("reasonDescription");
    if (reasonDescriptionCopy != null) {
      if (reasonDescriptionCopy.length != 0) {
        reasonDescription = reasonDescriptionCopy[0];
      }
    }

    String[] insightMessageTitleCopy = genericDoc.getPropertyStringArray("insightMessageTitle");
    if (insightMessageTitleCopy != null) {
      if (insightMessageTitleCopy.length != 0) {
        insightMessageTitle = insightMessageTitleCopy[0];
      }
    }

    String[] insightMessageDescriptionCopy = genericDoc.getPropertyStringArray("insightMessageDescription");
    if (insightMessageDescriptionCopy != null) {
      if (insightMessageDescriptionCopy.length != 0) {
        insightMessageDescription = insightMessageDescriptionCopy[0];
      }
    }

    // The nested document is converted through the mapping context passed in. When the property is
    // absent the field stays null.
    GenericDocument refreshDocumentActionCopy = genericDoc.getPropertyDocument("refreshDocumentAction");
    if (refreshDocumentActionCopy != null) {
      refreshDocumentAction = refreshDocumentActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    }

    String[] contentCategoryCopy = genericDoc.getPropertyStringArray("contentCategory");
    if (contentCategoryCopy != null) {
      if (contentCategoryCopy.length != 0) {
        contentCategory = contentCategoryCopy[0];
      }
    }

    // An absent value reads as 0, the same as a stored 0, so after reading the two cases cannot be
    // told apart.
    comfortCareType = genericDoc.getPropertyLong("comfortCareType");

    totalScreenTime = genericDoc.getPropertyLong("totalScreenTime");

    totalActivityTime = genericDoc.getPropertyLong("totalActivityTime");

    // The constructor takes the namespace, the three text fields and the three counters. The id,
    // schemaVersion, refreshDocumentAction and contentCategory are assigned afterwards as fields.
    final PhoneWeeklyComfortCareDataDocument _documentClass = new PhoneWeeklyComfortCareDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, comfortCareType, totalScreenTime, totalActivityTime);
    _documentClass.id = id;
    _documentClass.schemaVersion = schemaVersion;
    _documentClass.refreshDocumentAction = (PotentialActionDataDocument) refreshDocumentAction;
    _documentClass.contentCategory = contentCategory;
    return _documentClass;
  }

  public GenericDocument toGenericDocument(PhoneWeeklyComfortCareDataDocument document) throws AppSearchException {
    // Namespace and id go into the document metadata, and getSchemaName supplies the type name
    // that getSchema registers.
    final GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, getSchemaName());

    // Long fields are written without a null check, so a 0 value is stored rather than skipped.
    builder.setPropertyLong("schemaVersion", document.schemaVersion);
    // Null strings are left out, and fromGenericDocument reads an absent string back as null, so a
    // null value comes back as null after a round trip.
    if (document.reasonDescription != null) {
      builder.setPropertyString("reasonDescription", document.reasonDescription);
    }
    if (document.getInsightMessageTitle() != null) {
      builder.setPropertyString("insightMessageTitle", document.getInsightMessageTitle());
    }
    if (document.getInsightMessageDescription() != null) {
      builder.setPropertyString("insightMessageDescription", document.getInsightMessageDescription());
    }
    if (document.refreshDocumentAction != null) {
      // The nested action is converted with fromDocumentClass and stored under the property name
      // that getSchema declares with data type 6.
      builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(document.refreshDocumentAction));
    }
    if (document.contentCategory != null) {
      builder.setPropertyString("contentCategory", document.contentCategory);
    }
    // The three counters are always written, so every document carries them, even when their
    // values are 0.
    builder.setPropertyLong("comfortCareType", document.getComfortCareType());
    builder.setPropertyLong("totalScreenTime", document.getTotalScreenTime());
    builder.setPropertyLong("totalActivityTime", document.getTotalActivityTime());
    return builder.build();
  }
}
