/*
 * Maps a HealthExerciseWeeklyReportDataDocument to and from an AppSearch GenericDocument, and
 * builds the schema registered under SCHEMA_NAME. toGenericDocument writes single values, skipping
 * nulls, and writes four list fields as arrays. fromGenericDocument reads them back by the same
 * names. It takes the first element of each single-valued array and wraps the list arrays into
 * Lists, which are empty rather than null when a property is absent. getSchema declares the same
 * names, giving the list properties cardinality 1 where single values use 2.
 * getDependencyDocumentClasses names the nested classes, and the property-name strings are the
 * only link between these methods.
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
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;
import helpers.PropertyAdder;
import helpers.ClassListUtil;


/**
 * Converter for {@link HealthExerciseWeeklyReportDataDocument}.
 */
public final class $$__AppSearch__HealthExerciseWeeklyReportDataDocument implements DocumentClassFactory {
  /**
   * Schema type name of {@link HealthExerciseWeeklyReportDataDocument} class.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:HealthExerciseWeeklyReport";

  /**
   * Returns schema name for {@link HealthExerciseWeeklyReportDataDocument} class.
   */
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  /**
   * Called through the DocumentClassFactory interface. The cast throws ClassCastException for any
   * other type before the typed overload runs.
   */
  @Override
  public GenericDocument toGenericDocument(Object dataClass) throws AppSearchException {
    return toGenericDocument((HealthExerciseWeeklyReportDataDocument) dataClass);
  }

  /**
   * Converts a {@link HealthExerciseWeeklyReportDataDocument} into a {@link GenericDocument}.
   */
  @SuppressWarnings("UnnecessaryLocalVariable")
  public GenericDocument toGenericDocument(HealthExerciseWeeklyReportDataDocument document) throws AppSearchException {
    // Namespace and id become the GenericDocument's identity rather than properties.
    // fromGenericDocument reads them back from the metadata.
    GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, SCHEMA_NAME);
    // schemaVersion is always written, even when it is 0, because a primitive has no null state.
    builder.setPropertyLong("schemaVersion", document.schemaVersion);
    // A null string is left out. The reader maps an absent property back to null, so the null
    // survives a round trip.
    if (document.reasonDescription != null) {
      builder.setPropertyString("reasonDescription", document.reasonDescription);
    }
    if (document.insightMessageTitle != null) {
      builder.setPropertyString("insightMessageTitle", document.insightMessageTitle);
    }
    if (document.insightMessageDescription != null) {
      builder.setPropertyString("insightMessageDescription", document.insightMessageDescription);
    }
    // The nested action is converted only when it is non-null. fromDocumentClass turns it into a
    // child GenericDocument.
    if (document.refreshDocumentAction != null) {
      builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(document.refreshDocumentAction));
    }
    if (document.contentCategory != null) {
      builder.setPropertyString("contentCategory", document.contentCategory);
    }
    String cardTitle = document.getCardTitle();
    if (cardTitle != null) {
      builder.setPropertyString("cardTitle", cardTitle);
    }
    String weekDate = document.getWeekDate();
    if (weekDate != null) {
      builder.setPropertyString("weekDate", weekDate);
    }
    // totalDuration is a boxed Long, so unlike workoutItemCount it can be null, and it is then
    // left out. The reader maps the absent array back to null.
    Long totalDuration = document.getTotalDuration();
    if (totalDuration != null) {
      builder.setPropertyLong("totalDuration", totalDuration);
    }
    String totalSessions = document.getTotalSessions();
    if (totalSessions != null) {
      builder.setPropertyString("totalSessions", totalSessions);
    }
    String totalCalories = document.getTotalCalories();
    if (totalCalories != null) {
      builder.setPropertyString("totalCalories", totalCalories);
    }
    String topWorkoutsText = document.getTopWorkoutsText();
    if (topWorkoutsText != null) {
      builder.setPropertyString("topWorkoutsText", topWorkoutsText);
    }
    // workoutItemCount is a primitive and is always written. A count of 0 is stored as 0.
    builder.setPropertyLong("workoutItemCount", document.getWorkoutItemCount());
    // String lists are copied into arrays, and a null list is left out. Both a null list and an
    // empty one read back as an empty list, because the reader turns an absent or empty array into
    // an empty List.
    List<String> workoutName = document.getWorkoutName();
    if (workoutName != null) {
      builder.setPropertyString("workoutName", workoutName.toArray(new String[0]));
    }
    List<String> workoutSessions = document.getWorkoutSessions();
    if (workoutSessions != null) {
      builder.setPropertyString("workoutSessions", workoutSessions.toArray(new String[0]));
    }
    List<String> workoutCalories = document.getWorkoutCalories();
    if (workoutCalories != null) {
      builder.setPropertyString("workoutCalories", workoutCalories.toArray(new String[0]));
    }
    List<Long> workoutDurationList = document.getWorkoutDuration();
    if (workoutDurationList != null) {
      // Each element is unboxed into a long array, so the list must not hold nulls. For example,
      // [30, 45] becomes {30, 45}.
      long[] workoutDurationArray = new long[workoutDurationList.size()];
      for (int i = 0; i < workoutDurationList.size(); i++) {
        workoutDurationArray[i] = workoutDurationList.get(i);
      }
      builder.setPropertyLong("workoutDuration", workoutDurationArray);
    }
    return builder.build();
  }

  /**
   * Builds a {@link HealthExerciseWeeklyReportDataDocument} from a {@link GenericDocument}.
   */
  @SuppressWarnings("UnnecessaryLocalVariable")
  @Override
  public HealthExerciseWeeklyReportDataDocument fromGenericDocument(
      GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws
      AppSearchException {
    // Namespace and id come from the document metadata, matching the values toGenericDocument
    // passed to the builder constructor.
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // getPropertyLong returns 0 for an absent property, so a missing schemaVersion becomes 0.
    long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    // A null or empty array gives null; otherwise only the first element is kept, so ["a", "b"]
    // becomes "a". The same rule applies to every single-valued string below.
    String[] reasonDescriptionArray = genericDoc.getPropertyStringArray("reasonDescription");
    String reasonDescription;
    if (reasonDescriptionArray == null || reasonDescriptionArray.length == 0) {
      reasonDescription = null;
    } else {
      reasonDescription = reasonDescriptionArray[0];
    }
    String[] insightMessageTitleArray = genericDoc.getPropertyStringArray("insightMessageTitle");
    String insightMessageTitle;
    if (insightMessageTitleArray == null || insightMessageTitleArray.length == 0) {
      insightMessageTitle = null;
    } else {
      insightMessageTitle = insightMessageTitleArray[0];
    }
    String[] insightMessageDescriptionArray = genericDoc.getPropertyStringArray("insightMessageDescription");
    String insightMessageDescription;
    if (insightMessageDescriptionArray == null || insightMessageDescriptionArray.length == 0) {
      insightMessageDescription = null;
    } else {
      insightMessageDescription = insightMessageDescriptionArray[0];
    }
    // The nested action is rebuilt through documentClassMap only when the child document exists;
    // otherwise it stays null.
    PotentialActionDataDocument refreshDocumentActionCopy = null;
    GenericDocument refreshDocumentActionDoc = genericDoc.getPropertyDocument("refreshDocumentAction");
    if (refreshDocumentActionDoc != null) {
      refreshDocumentActionCopy = refreshDocumentActionDoc.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    }
    String[] contentCategoryArray = genericDoc.getPropertyStringArray("contentCategory");
    String contentCategory;
    if (contentCategoryArray == null || contentCategoryArray.length == 0) {
      contentCategory = null;
    } else {
      contentCategory = contentCategoryArray[0];
    }
    String[] cardTitleArray = genericDoc.getPropertyStringArray("cardTitle");
    String cardTitle;
    if (cardTitleArray == null || cardTitleArray.length == 0) {
      cardTitle = null;
    } else {
      cardTitle = cardTitleArray[0];
    }
    String[] weekDateArray = genericDoc.getPropertyStringArray("weekDate");
    String weekDate;
    if (weekDateArray == null || weekDateArray.length == 0) {
      weekDate = null;
    } else {
      weekDate = weekDateArray[0];
    }
    // totalDuration is read as a long array rather than with getPropertyLong. This lets an absent
    // value become null instead of 0: null or empty gives null, otherwise the first value.
    long[] totalDurationArray = genericDoc.getPropertyLongArray("totalDuration");
    Long totalDuration;
    if (totalDurationArray == null || totalDurationArray.length == 0) {
      totalDuration = null;
    } else {
      totalDuration = totalDurationArray[0];
    }
    String[] totalSessionsArray = genericDoc.getPropertyStringArray("totalSessions");
    String totalSessions;
    if (totalSessionsArray == null || totalSessionsArray.length == 0) {
      totalSessions = null;
    } else {
      totalSessions = totalSessionsArray[0];
    }
    String[] totalCaloriesArray = genericDoc.getPropertyStringArray("totalCalories");
    String totalCalories;
    if (totalCaloriesArray == null || totalCaloriesArray.length == 0) {
      totalCalories = null;
    } else {
      totalCalories = totalCaloriesArray[0];
    }
    String[] topWorkoutsTextArray = genericDoc.getPropertyStringArray("topWorkoutsText");
    String topWorkoutsText;
    if (topWorkoutsTextArray == null || topWorkoutsTextArray.length == 0) {
      topWorkoutsText = null;
    } else {
      topWorkoutsText = topWorkoutsTextArray[0];
    }
    // No null state here, so an absent workoutItemCount reads as 0.
    long workoutItemCount = genericDoc.getPropertyLong("workoutItemCount");
    String[] workoutNameArray = genericDoc.getPropertyStringArray("workoutName");
    List<String> workoutName;
    // Arrays.asList wraps the returned array in a fixed-size list, so add and remove throw
    // UnsupportedOperationException. The absent case uses Collections.emptyList(), which cannot be
    // modified either.
    if (workoutNameArray != null) {
      workoutName = Arrays.asList(workoutNameArray);
    } else {
      workoutName = Collections.emptyList();
    }
    String[] workoutSessionsArray = genericDoc.getPropertyStringArray("workoutSessions");
    List<String> workoutSessions;
    if (workoutSessionsArray != null) {
      workoutSessions = Arrays.asList(workoutSessionsArray);
    } else {
      workoutSessions = Collections.emptyList();
    }
    String[] workoutCaloriesArray = genericDoc.getPropertyStringArray("workoutCalories");
    List<String> workoutCalories;
    if (workoutCaloriesArray != null) {
      workoutCalories = Arrays.asList(workoutCaloriesArray);
    } else {
      workoutCalories = Collections.emptyList();
    }
    long[] workoutDurationArray = genericDoc.getPropertyLongArray("workoutDuration");
    List<Long> workoutDuration;
    if (workoutDurationArray != null) {
      // The longs are boxed one by one into an ArrayList sized to the array, so {30, 45} becomes
      // [30, 45]. An absent property gives an empty list.
      workoutDuration = new ArrayList<>(workoutDurationArray.length);
      for (int i = 0; i < workoutDurationArray.length; i++) {
        workoutDuration.add(workoutDurationArray[i]);
      }
    } else {
      workoutDuration = Collections.emptyList();
    }
    // The constructor does not take id, schemaVersion, refreshDocumentAction or contentCategory,
    // so those four are assigned on the new object right after construction.
    HealthExerciseWeeklyReportDataDocument document = new HealthExerciseWeeklyReportDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, cardTitle,
        weekDate, totalDuration, totalSessions, totalCalories, topWorkoutsText, workoutItemCount, workoutName, workoutSessions, workoutCalories, workoutDuration);
    document.id = id;
    document.schemaVersion = schemaVersion;
    document.refreshDocumentAction = refreshDocumentActionCopy;
    document.contentCategory = contentCategory;
    return document;
  }

  /**
   * Creates the {@link AppSearchSchema} from the {@link HealthExerciseWeeklyReportDataDocument} class.
   */
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // Each property is preceded by range checks on its constants, a copy of the builder's
    // collections if it was already built, and a duplicate-name check against the shared name set.
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    builder.setDescription("");
    // These checks pass only while the literal cardinality stays within 1 to 3 and the indexing
    // type within 0 to 1.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // An already built builder gets fresh copies of its collections before it is changed.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // The name set is captured once and used for every property below. Defining any name a second
    // time throws IllegalSchemaException.
    ArraySet<String> propertyNames = builder.propertyNames;
    String schemaVersionName = schemaVersionConfig.name;
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // The schemaVersion config and the next two string property names go through the helper chain.
    // The resulting config is added with builder.addProperty, so these names must match the
    // converters.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The set returned here is copied into a new ArrayList as the nested-property list of the
    // refresh action's document indexing config.
    ArraySet<String> refreshNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel refreshIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshNestedProperties), false);
    // The nested property names its child schema only by this type name, so a schema with that
    // name must be in the same schema set.
    PropertyConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshIndexingConfig, null, null,
        null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String refreshDocumentActionName = refreshDocumentActionConfig.name;
    if (!propertyNames.add(refreshDocumentActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
    }
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0, builder, "cardTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // weekDate is configured here with cardinality 2 and handed, together with the schema builder,
    // to PropertyAdder.add rather than to builder.addProperty.
    PropertyAdder.add(new StringPropertyConfig.Builder("weekDate").setCardinality(2).setTokenizerType(0), 0, 0, builder);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel totalDurationConfig = new PropertyConfigParcel("totalDuration", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String totalDurationName = totalDurationConfig.name;
    if (!propertyNames.add(totalDurationName)) {
      throw new IllegalSchemaException("Property defined more than once: " + totalDurationName);
    }
    // The totalDuration config and the totalSessions and totalCalories names go through the helper
    // chain, and its result is added to the builder.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, totalDurationConfig, "totalSessions", 2, 0), 0, 0, builder, "totalCalories").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    PropertyAdder.add(new StringPropertyConfig.Builder("topWorkoutsText").setCardinality(2).setTokenizerType(0), 0, 0, builder);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel workoutItemCountConfig = new PropertyConfigParcel("workoutItemCount", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String workoutItemCountName = workoutItemCountConfig.name;
    if (!propertyNames.add(workoutItemCountName)) {
      throw new IllegalSchemaException("Property defined more than once: " + workoutItemCountName);
    }
    // From workoutName on, the string properties use cardinality 1, while every single-valued
    // string above uses 2. These are the fields that toGenericDocument writes as arrays.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, workoutItemCountConfig, "workoutName", 1, 0), 0, 0, builder, "workoutSessions").setCardinality(1).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // workoutCalories follows the same path as weekDate but with cardinality 1.
    PropertyAdder.add(new StringPropertyConfig.Builder("workoutCalories").setCardinality(1).setTokenizerType(0), 0, 0, builder);
    // The value checked here, 1, is the same one passed to the workoutDuration config below.
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // workoutDuration is the only long property declared with cardinality 1, while the single
    // longs use 2.
    PropertyConfigParcel workoutDurationConfig = new PropertyConfigParcel("workoutDuration", 2, 1, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String workoutDurationName = workoutDurationConfig.name;
    if (!propertyNames.add(workoutDurationName)) {
      throw new IllegalSchemaException("Property defined more than once: " + workoutDurationName);
    }
    // Appended straight to the property list after the duplicate check, without going through
    // builder.addProperty.
    builder.properties.add(workoutDurationConfig);
    return builder.build();
  }

  /**
   * Returns dependency document class of the current document.
   */
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // Lists the document classes this schema depends on, including PotentialActionDataDocument,
    // the type of the nested refreshDocumentAction property.
    return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
  }
}
