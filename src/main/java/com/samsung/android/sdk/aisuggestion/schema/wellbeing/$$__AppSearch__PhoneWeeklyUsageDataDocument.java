/*
 * Maps PhoneWeeklyUsageDataDocument objects to and from AppSearch GenericDocument and declares the
 * schema they are stored under. getSchema records each property name in the builder's name set
 * before its config goes into the property list, so a name can be declared only once. The eight
 * names declared there, the keys toGenericDocument writes and the keys fromGenericDocument reads
 * must stay identical. Two of these properties hold per-day long lists, and these are converted
 * between List<Long> and long[] in both directions. Reading fills the constructor first and then
 * the leftover fields; writing skips null strings, a null nested action and null lists.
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
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;


/**
 * Converts PhoneWeeklyUsageDataDocument to and from GenericDocument; the shared fields match the
 * comfort-care converter, and daily lists are added.
 */
public final class $$__AppSearch__PhoneWeeklyUsageDataDocument implements DocumentClassFactory {
  /**
   * Used as the type name in getSchema and, through getSchemaName, stamped on each document that
   * toGenericDocument builds.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:PhoneWeeklyUsage";

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // PotentialActionDataDocument is the class that the nested refreshDocumentAction value is
    // converted into when reading.
    return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    final AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    builder.setDescription("");
    // The range checks come before each PropertyConfigParcel is built, so an out-of-range value fails
    // before the builder is changed.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // Integer config with cardinality 2 and indexing type 0, the values the two range checks above
    // accepted.
    PropertyConfigParcel schemaVersionProperty = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // Copy the collections shared with an already built schema before changing them
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // This is the builder's own set. Each later check adds to this same set, so a name declared
    // twice throws IllegalSchemaException before its config is appended.
    ArraySet<String> propertyNames = builder.propertyNames;
    String schemaVersionName = schemaVersionProperty.name;
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // The helper chain receives the property list, the schemaVersion config and the names
    // reasonDescription and insightMessageTitle. The final string config is built with cardinality
    // 2 and with types 0, then passed to addProperty.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionProperty, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The returned names become the nested-property list of the refreshDocumentAction config.
    ArraySet<String> nestedPropertyNames = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The new ArrayList gives the config its own copy of the names.
    PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedPropertyNames), false);
    // Data type 6 is paired with the nested type ContextualInsightData:PotentialAction and a
    // document indexing config, not with an integer config.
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
    // The helper receives the list with refreshDocumentAction and the name contentCategory, the
    // only place contentCategory appears in this schema.
    PropertyAdder.add(ListBuilderHelper.addAndCreate(builder.properties, refreshDocumentActionProperty, "contentCategory", 2, 0), 0, 0, builder);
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
    // Appended directly, because the duplicate check above has already recorded the name.
    builder.properties.add(totalScreenTimeProperty);
    // The per-day lists use cardinality 1 instead of the 2 used by the single-valued fields. They
    // are also the only properties that both conversion methods handle as long arrays.
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // This config matches the totalScreenTime config in every value except the cardinality.
    PropertyConfigParcel dailyScreenTimeProperty = new PropertyConfigParcel("dailyScreenTime", 2, 1, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String dailyScreenTimeName = dailyScreenTimeProperty.name;
    if (!propertyNames.add(dailyScreenTimeName)) {
      throw new IllegalSchemaException("Property defined more than once: " + dailyScreenTimeName);
    }
    builder.properties.add(dailyScreenTimeProperty);
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel dailyGoalStatusProperty = new PropertyConfigParcel("dailyGoalStatus", 2, 1, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String dailyGoalStatusName = dailyGoalStatusProperty.name;
    if (!propertyNames.add(dailyGoalStatusName)) {
      throw new IllegalSchemaException("Property defined more than once: " + dailyGoalStatusName);
    }
    builder.properties.add(dailyGoalStatusProperty);
    return builder.build();
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument toGenericDocument(Object dataClass) throws AppSearchException {
    // Casts and delegates to the typed overload; an object of another type throws
    // ClassCastException.
    return toGenericDocument((PhoneWeeklyUsageDataDocument) dataClass);
  }

  @Override
  public PhoneWeeklyUsageDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    // Namespace and id come from the metadata, not from properties, so getSchema does not declare
    // them.
    final GenericDocumentParcel metadata = genericDoc.metadata;
    final String namespace = metadata.namespace;
    final String id = metadata.id;
    // getPropertyLong yields 0 for an absent property, so a missing schemaVersion reads as 0.
    final long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    String reasonDescription = null;
    String insightMessageTitle = null;
    String insightMessageDescription = null;
    Object refreshDocumentAction = null;
    String contentCategory = null;
    long totalScreenTime = 0L;
    final List<Long> dailyScreenTime;
    final List<Long> dailyGoalStatus;

    // Keeps only the first element, so ["a", "b"] gives "a". A missing property or an empty array
    // leaves null.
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

    // Converted through the mapping context passed in. When the property is absent the field stays
    // null.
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

    // An absent totalScreenTime reads as 0, which cannot be told apart from a stored 0.
    totalScreenTime = genericDoc.getPropertyLong("totalScreenTime");

    // A missing property becomes Collections.emptyList(), which rejects add. A present array is
    // boxed into a growable ArrayList, so {120, 95} becomes [120, 95].
    final long[] dailyScreenTimeCopy = genericDoc.getPropertyLongArray("dailyScreenTime");
    if (dailyScreenTimeCopy == null) {
      dailyScreenTime = Collections.emptyList();
    } else {
      dailyScreenTime = new ArrayList<>(dailyScreenTimeCopy.length);
      for (int i = 0; i < dailyScreenTimeCopy.length; i++) {
        dailyScreenTime.add(Long.valueOf(dailyScreenTimeCopy[i]));
      }
    }

    // Same conversion as dailyScreenTime: a missing property gives an immutable empty list, and an
    // array gives a boxed copy of the same length.
    final long[] dailyGoalStatusCopy = genericDoc.getPropertyLongArray("dailyGoalStatus");
    if (dailyGoalStatusCopy == null) {
      dailyGoalStatus = Collections.emptyList();
    } else {
      dailyGoalStatus = new ArrayList<>(dailyGoalStatusCopy.length);
      for (int i = 0; i < dailyGoalStatusCopy.length; i++) {
        dailyGoalStatus.add(Long.valueOf(dailyGoalStatusCopy[i]));
      }
    }

    // The constructor takes the namespace, the text fields, totalScreenTime and both lists. The
    // id, schemaVersion, refreshDocumentAction and contentCategory are assigned afterwards.
    final PhoneWeeklyUsageDataDocument _documentClass = new PhoneWeeklyUsageDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, totalScreenTime, dailyScreenTime, dailyGoalStatus);
    _documentClass.id = id;
    _documentClass.schemaVersion = schemaVersion;
    _documentClass.refreshDocumentAction = (PotentialActionDataDocument) refreshDocumentAction;
    _documentClass.contentCategory = contentCategory;
    return _documentClass;
  }

  public GenericDocument toGenericDocument(PhoneWeeklyUsageDataDocument document) throws AppSearchException {
    // Namespace and id go into the metadata, and getSchemaName supplies the type name registered
    // by getSchema.
    final GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, getSchemaName());

    builder.setPropertyLong("schemaVersion", document.schemaVersion);
    // Null strings are not written, and they read back as null, so null comes back unchanged after
    // a round trip.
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
      // The nested action is converted with fromDocumentClass and stored under the name declared
      // with data type 6.
      builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(document.refreshDocumentAction));
    }
    if (document.contentCategory != null) {
      builder.setPropertyString("contentCategory", document.contentCategory);
    }
    // Always written, so a 0 is stored rather than skipped.
    builder.setPropertyLong("totalScreenTime", document.getTotalScreenTime());
    // A null list writes nothing and reads back as an empty list, so null does not come back as
    // null after a round trip. An empty list writes a zero-length array.
    final List<Long> dailyScreenTime = document.getDailyScreenTime();
    if (dailyScreenTime != null) {
      long[] dailyScreenTimeArray = new long[dailyScreenTime.size()];
      for (int i = 0; i < dailyScreenTime.size(); ++i) {
        // Each element is auto-unboxed here, so a null entry throws NullPointerException and no
        // document is built.
        dailyScreenTimeArray[i] = dailyScreenTime.get(i);
      }
      builder.setPropertyLong("dailyScreenTime", dailyScreenTimeArray);
    }
    final List<Long> dailyGoalStatus = document.getDailyGoalStatus();
    // Handled like dailyScreenTime: a null list is skipped, otherwise each element is unboxed into
    // an array of the same size.
    if (dailyGoalStatus != null) {
      long[] dailyGoalStatusArray = new long[dailyGoalStatus.size()];
      for (int i = 0; i < dailyGoalStatus.size(); ++i) {
        dailyGoalStatusArray[i] = dailyGoalStatus.get(i);
      }
      builder.setPropertyLong("dailyGoalStatus", dailyGoalStatusArray);
    }
    // The per-day arrays are stored as given, with the same length and order as the lists they
    // came from.
    return builder.build();
  }
}
