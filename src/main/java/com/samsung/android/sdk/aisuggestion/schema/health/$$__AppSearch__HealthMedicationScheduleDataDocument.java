/*
 * Maps health medication schedule documents to and from AppSearch GenericDocuments, and declares
 * the AppSearch schema they are stored under. getSchema declares the properties in order: a long
 * schemaVersion, a nested medicationImage document of type "ContextualInsightData:ImageResource",
 * then the medicationName and scheduledTimes strings. It rejects any name declared twice.
 * toGenericDocument writes the same property names that fromGenericDocument reads back, skipping
 * null values. getDependencyDocumentClasses names the nested image class so that its schema is
 * known alongside this one.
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

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DependencyCollector;


/**
 * Helper class for HealthMedicationScheduleDataDocument to be used by AppSearch.
 */
public final class $$__AppSearch__HealthMedicationScheduleDataDocument implements DocumentClassFactory {
  /** The Schema name for this converter. */
  public static final String SCHEMA_NAME = "ContextualInsightData:HealthMedicationSchedule";

  /**
   * Returns the document classes this document depends on through its document properties.
   */
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // Only one class is listed because medicationImage is the only document-valued property in
    // this schema; its class is also the one fromGenericDocument converts the nested document
    // into.
    return ClassListUtil.listOf(ImageResourceDataDocument.class);
  }

  /**
   * Returns the Schema for HealthMedicationScheduleDataDocument for use by AppSearch.
   */
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder schemaBuilder =
        new AppSearchSchema.Builder(
            "ContextualInsightData:HealthMedicationSchedule");
    // checkArgumentInRange throws IllegalArgumentException when the value falls outside the
    // inclusive range. The constant 2 lies within 1..3, so this passes, and the same 2 is the
    // cardinality given to the config below.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // The property config is built directly as a parcel, named "schemaVersion" and carrying an
    // integer indexing config of 0, the value the indexingType check above accepted.
    PropertyConfigParcel schemaVersionConfig =
        new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // Copy the collections if the builder was already built.
    if (schemaBuilder.built) {
      // Fresh copies keep any schema returned by an earlier build() from seeing properties or
      // parent types added after it.
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    ArraySet<String> propertyNames = schemaBuilder.propertyNames;
    String schemaVersionName = schemaVersionConfig.name;
    // propertyNames belongs to the builder, so every name is recorded as it is declared.
    // ArraySet.add returns false when the name is already there, so declaring "schemaVersion" a
    // second time aborts with IllegalSchemaException.
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + schemaVersionName);
    }
    // The builder's property list and schemaVersionConfig go to this helper, and
    // schemaVersionConfig is not appended to schemaBuilder.properties anywhere else in this
    // method. The returned set supplies the nested paths for medicationImage's indexing.
    ArraySet<String> medicationImageNested =
        DependencyCollector.collect(schemaBuilder.properties, schemaVersionConfig, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The nested-path set is copied into a new ArrayList, so later changes to medicationNested
    // cannot reach this config.
    PropertyConfigParcel.DocumentIndexingConfigParcel medicationImageIndexing =
        new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(medicationImageNested), false);
    PropertyConfigParcel medicationImageConfig =
        new PropertyConfigParcel("medicationImage", 6, 2, "ContextualInsightData:ImageResource", null,
            medicationImageIndexing, null, null, null);
    // The built check runs again before each new name is recorded, so a builder that was built in
    // the meantime is copied before it changes.
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String medicationImageName = medicationImageConfig.name;
    if (!propertyNames.add(medicationImageName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + medicationImageName);
    }
    // medicationImageConfig is handed to the helper together with the property list rather than
    // added here. The two string properties, "medicationName" and "scheduledTimes", each get
    // cardinality 2, and the finished config goes through addProperty.
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(
        ListBuilderHelper.addAndCreate(schemaBuilder.properties, medicationImageConfig,
            "medicationName", 2, 0), 0, 0, schemaBuilder, "scheduledTimes").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // Property order in the schema follows the order of declaration above.
    return schemaBuilder.build();
  }

  /** Returns the Schema name for HealthMedicationScheduleDataDocument for use by AppSearch. */
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  /**
   * Converts a HealthMedicationScheduleDataDocument into a GenericDocument.
   */
  @Override
  public GenericDocument toGenericDocument(Object dataClass) throws AppSearchException {
    return toGenericDocument((com.samsung.android.sdk.aisuggestion.schema.health.HealthMedicationScheduleDataDocument) dataClass);
  }

  /**
   * Creates and returns a HealthMedicationScheduleDataDocument from a GenericDocument.
   */
  @Override
  public com.samsung.android.sdk.aisuggestion.schema.health.HealthMedicationScheduleDataDocument fromGenericDocument(
      GenericDocument genericDoc, DocumentClassMappingContext documentClassMap)
      throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // getPropertyLong returns 0 when the property is absent, so a document stored without a
    // version reads back as version 0.
    long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    ImageResourceDataDocument medicationImage;
    GenericDocument medicationImageDoc = genericDoc.getPropertyDocument("medicationImage");
    // A missing nested image leaves the field null. A present one is converted with the same
    // mapping context, which lets its own nested documents resolve.
    if (medicationImageDoc != null) {
      medicationImage = (ImageResourceDataDocument) medicationImageDoc.toDocumentClass(
          ImageResourceDataDocument.class, documentClassMap);
    } else {
      medicationImage = null;
    }
    String[] medicationNameValues = genericDoc.getPropertyStringArray("medicationName");
    // Only the first value is kept: ["a", "b"] gives "a", and a missing or empty array gives null.
    String medicationName =
        medicationNameValues != null && medicationNameValues.length != 0 ? medicationNameValues[0] : null;
    String[] scheduledTimesValues = genericDoc.getPropertyStringArray("scheduledTimes");
    String scheduledTimes =
        scheduledTimesValues != null && scheduledTimesValues.length != 0 ? scheduledTimesValues[0] : null;
    HealthMedicationScheduleDataDocument _healthMedicationScheduleDataDocument =
        new HealthMedicationScheduleDataDocument(namespace, id, schemaVersion, medicationImage, medicationName, scheduledTimes);
    return _healthMedicationScheduleDataDocument;
  }

  public GenericDocument toGenericDocument(
      com.samsung.android.sdk.aisuggestion.schema.health.HealthMedicationScheduleDataDocument document)
      throws AppSearchException {
    // Namespace and id become the document's metadata, and SCHEMA_NAME ties the document to the
    // schema that getSchema declares.
    GenericDocument.Builder builder =
        new GenericDocument.Builder(
            document.getNamespace(),
            document.getId(),
            SCHEMA_NAME);
    builder.setPropertyLong("schemaVersion", document.getSchemaVersion());
    ImageResourceDataDocument  medicationImage =
      document.getMedicationImage();
    // A null field adds no property at all, and fromGenericDocument reads that absence back as
    // null.
    if (medicationImage != null) {
      builder.setPropertyDocument("medicationImage", 
          GenericDocument.fromDocumentClass(medicationImage));
    }
    String medicationName =
    document.getMedicationName();
    if (medicationName != null) {
      builder.setPropertyString("medicationName", medicationName);
    }
    String scheduledTimes =
    document.getScheduledTimes();
    if (scheduledTimes != null) {
      builder.setPropertyString("scheduledTimes", scheduledTimes);
    }
    // schemaVersion is written unconditionally, so it is the only property present in every
    // document this method builds.
    return builder.build();
  }

}
