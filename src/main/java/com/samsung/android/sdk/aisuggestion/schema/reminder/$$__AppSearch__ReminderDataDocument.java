/*
 * Converts ReminderDataDocument objects to and from AppSearch GenericDocument records and declares
 * the matching schema. getSchema appends one property config after another, checking each name
 * against the builder's name set first. toGenericDocument writes the same property names from the
 * object's getters. fromGenericDocument reads them back and passes them by position to the
 * ReminderDataDocument constructor. The three action properties are nested documents converted
 * through PotentialActionDataDocument, which getDependencyDocumentClasses reports alongside this
 * class.
 */
package com.samsung.android.sdk.aisuggestion.schema.reminder;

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

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;


/**
 * Maps ReminderDataDocument to and from the generic GenericDocument form stored under the schema
 * "ContextualInsightData:Reminder", and builds that schema property by property.
 */
public final class $$__AppSearch__ReminderDataDocument implements DocumentClassFactory {
  /**
   * Holds the same literal that getSchemaName, getSchema and toGenericDocument each spell out for
   * themselves. None of them reads this constant, so renaming the schema means changing every
   * copy.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:Reminder";

  /**
   * Builds the schema by appending one PropertyConfigParcel per property to builder.properties in
   * the order of the sections below. A repeated name stops the whole build with
   * IllegalSchemaException.
   */
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:Reminder");
    // Each checkArgumentInRange call tests a constant, here 2 against 1..3 and, below, 0 against
    // 0..1, so it passes every time. It would throw IllegalArgumentException only if one of these
    // literals were edited out of range.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // Type code 2 is shared by schemaVersion, primaryTime and cardTypes, the three properties that
    // toGenericDocument writes with setPropertyLong. The integer indexing config gets the 0 that
    // the line above checked.
    PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // A builder that has already built a schema copies its collections before it is changed again
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // Captured once and reused for every duplicate check below. The copy-on-built blocks replace
    // properties and parentTypes but never this set, so the reference stays the builder's own.
    ArraySet<String> propertyNames = builder.propertyNames;
    String schemaVersionName = schemaVersionConfig.name;
    // ArraySet.add returns false when the name is already present. Because the check runs before
    // the config is appended, a rejected property never reaches the list.
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // Adds "schemaVersion", then defines and adds "uuid"
    ArraySet<String> showDetailActionNested = DocumentPropertyBuilder.build(
        ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "uuid", 2, 0), 0, 0, builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The set returned by DocumentPropertyBuilder.build is copied into a new ArrayList and becomes
    // the nested property list of showDetailAction's document indexing config. The false flag is
    // passed the same way for all three action properties.
    PropertyConfigParcel.DocumentIndexingConfigParcel showDetailActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(showDetailActionNested), false);
    // Type code 6 together with schema type ContextualInsightData:PotentialAction is the pairing
    // used for all three action properties. Their values are converted through
    // PotentialActionDataDocument in both conversion methods.
    PropertyConfigParcel showDetailActionConfig = new PropertyConfigParcel("showDetailAction", 6, 2, "ContextualInsightData:PotentialAction", null, showDetailActionIndexing, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String showDetailActionName = showDetailActionConfig.name;
    if (!propertyNames.add(showDetailActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + showDetailActionName);
    }
    // No line in this method appends showDetailActionConfig itself; it is passed to
    // DependencyCollector.collect along with the list. The set that call returns becomes
    // completeAction's nested property list.
    ArraySet<String> completeActionNested = DependencyCollector.collect(builder.properties, showDetailActionConfig, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel completeActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(completeActionNested), false);
    PropertyConfigParcel completeActionConfig = new PropertyConfigParcel("completeAction", 6, 2, "ContextualInsightData:PotentialAction", null, completeActionIndexing, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String completeActionName = completeActionConfig.name;
    if (!propertyNames.add(completeActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + completeActionName);
    }
    // Adds "completeAction", then defines and adds "primaryText"
    PropertyAdder.add(
        ListBuilderHelper.addAndCreate(builder.properties, completeActionConfig, "primaryText", 2, 0), 0, 0, builder);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // isCompleted and the seven properties after it share type code 4 and identical arguments.
    // toGenericDocument writes each one with setPropertyBoolean, and fromGenericDocument reads it
    // with getPropertyBoolean.
    PropertyConfigParcel isCompletedConfig = new PropertyConfigParcel("isCompleted", 4, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String isCompletedName = isCompletedConfig.name;
    if (!propertyNames.add(isCompletedName)) {
      throw new IllegalSchemaException("Property defined more than once: " + isCompletedName);
    }
    builder.properties.add(isCompletedConfig);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel isFavoriteConfig = new PropertyConfigParcel("isFavorite", 4, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String isFavoriteName = isFavoriteConfig.name;
    if (!propertyNames.add(isFavoriteName)) {
      throw new IllegalSchemaException("Property defined more than once: " + isFavoriteName);
    }
    builder.properties.add(isFavoriteConfig);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel hasRepeatConfig = new PropertyConfigParcel("hasRepeat", 4, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String hasRepeatName = hasRepeatConfig.name;
    if (!propertyNames.add(hasRepeatName)) {
      throw new IllegalSchemaException("Property defined more than once: " + hasRepeatName);
    }
    builder.properties.add(hasRepeatConfig);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel needHolidaySkipConfig = new PropertyConfigParcel("needHolidaySkip", 4, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String needHolidaySkipName = needHolidaySkipConfig.name;
    if (!propertyNames.add(needHolidaySkipName)) {
      throw new IllegalSchemaException("Property defined more than once: " + needHolidaySkipName);
    }
    builder.properties.add(needHolidaySkipConfig);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel hasPlaceConfig = new PropertyConfigParcel("hasPlace", 4, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String hasPlaceName = hasPlaceConfig.name;
    if (!propertyNames.add(hasPlaceName)) {
      throw new IllegalSchemaException("Property defined more than once: " + hasPlaceName);
    }
    builder.properties.add(hasPlaceConfig);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel hasUrlConfig = new PropertyConfigParcel("hasUrl", 4, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String hasUrlName = hasUrlConfig.name;
    if (!propertyNames.add(hasUrlName)) {
      throw new IllegalSchemaException("Property defined more than once: " + hasUrlName);
    }
    builder.properties.add(hasUrlConfig);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel hasImageConfig = new PropertyConfigParcel("hasImage", 4, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String hasImageName = hasImageConfig.name;
    if (!propertyNames.add(hasImageName)) {
      throw new IllegalSchemaException("Property defined more than once: " + hasImageName);
    }
    builder.properties.add(hasImageConfig);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel isAllDayConfig = new PropertyConfigParcel("isAllDay", 4, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String isAllDayName = isAllDayConfig.name;
    if (!propertyNames.add(isAllDayName)) {
      throw new IllegalSchemaException("Property defined more than once: " + isAllDayName);
    }
    builder.properties.add(isAllDayConfig);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // primaryTime uses the same long type and integer indexing config as schemaVersion. On the
    // object side it is optional, written only when getPrimaryTime() is non-null.
    PropertyConfigParcel primaryTimeConfig = new PropertyConfigParcel("primaryTime", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String primaryTimeName = primaryTimeConfig.name;
    if (!propertyNames.add(primaryTimeName)) {
      throw new IllegalSchemaException("Property defined more than once: " + primaryTimeName);
    }
    // As with showDetailAction, no line here appends primaryTimeConfig directly; it is handed to
    // DependencyCollector.collect. The set that call returns becomes imageAction's nested property
    // list.
    ArraySet<String> imageActionNested = DependencyCollector.collect(builder.properties, primaryTimeConfig, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel imageActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(imageActionNested), false);
    PropertyConfigParcel imageActionConfig = new PropertyConfigParcel("imageAction", 6, 2, "ContextualInsightData:PotentialAction", null, imageActionIndexing, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String imageActionName = imageActionConfig.name;
    if (!propertyNames.add(imageActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + imageActionName);
    }
    builder.properties.add(imageActionConfig);
    // cardTypes is the only property checked and built with 1 in the cardinality slot instead of
    // 2. It is also the one field both conversion methods carry as a whole list rather than a
    // single value.
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel cardTypesConfig = new PropertyConfigParcel("cardTypes", 2, 1, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String cardTypesName = cardTypesConfig.name;
    if (!propertyNames.add(cardTypesName)) {
      throw new IllegalSchemaException("Property defined more than once: " + cardTypesName);
    }
    builder.properties.add(cardTypesConfig);
    return builder.build();
  }

  /**
   * Returns the same literal that getSchema and toGenericDocument use, so documents built by this
   * class carry the type name the schema is built under.
   */
  public String getSchemaName() {
    return "ContextualInsightData:Reminder";
  }

  /**
   * The cast throws ClassCastException for any object that is not a ReminderDataDocument, before
   * any property is read.
   */
  @Override
  public GenericDocument toGenericDocument(Object document) throws AppSearchException {
    return toGenericDocument((ReminderDataDocument) document);
  }

  /**
   * Writes schemaVersion and the eight flags unconditionally, so a false or 0 is stored
   * explicitly. uuid, primaryText, primaryTime, the three actions and cardTypes are left out of
   * the document when their getter returns null.
   */
  public GenericDocument toGenericDocument(ReminderDataDocument dataClass) throws
      AppSearchException {
    GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), "ContextualInsightData:Reminder");
    // Long properties are set from arrays, so the single value is wrapped in a one-element array;
    // primaryTime below is stored the same way.
    long[] schemaVersionValues = new long[1];
    schemaVersionValues[0] = dataClass.getSchemaVersion();
    builder.setPropertyLong("schemaVersion", schemaVersionValues);
    if (dataClass.getUuid() != null) {
      builder.setPropertyString("uuid", dataClass.getUuid());
    }
    if (dataClass.getShowDetailAction() != null) {
      // The nested action object is turned into its own GenericDocument before being attached
      // under its property name.
      GenericDocument showDetailActionDocument = GenericDocument.fromDocumentClass(dataClass.getShowDetailAction());
      builder.setPropertyDocument("showDetailAction", showDetailActionDocument);
    }
    if (dataClass.getCompleteAction() != null) {
      GenericDocument completeActionDocument = GenericDocument.fromDocumentClass(dataClass.getCompleteAction());
      builder.setPropertyDocument("completeAction", completeActionDocument);
    }
    if (dataClass.getPrimaryText() != null) {
      builder.setPropertyString("primaryText", dataClass.getPrimaryText());
    }
    builder.setPropertyBoolean("isCompleted", dataClass.isCompleted() );
    builder.setPropertyBoolean("isFavorite", dataClass.isFavorite() );
    builder.setPropertyBoolean("hasRepeat", dataClass.getHasRepeat() );
    builder.setPropertyBoolean("needHolidaySkip", dataClass.getNeedHolidaySkip() );
    builder.setPropertyBoolean("hasPlace", dataClass.getHasPlace() );
    builder.setPropertyBoolean("hasUrl", dataClass.getHasUrl() );
    builder.setPropertyBoolean("hasImage", dataClass.getHasImage() );
    builder.setPropertyBoolean("isAllDay", dataClass.isAllDay() );
    if (dataClass.getPrimaryTime() != null) {
      long[] primaryTimeValues = new long[1];
      // The comparison with null shows getPrimaryTime() returns a reference type. It is unboxed
      // here only after that check, so a missing time is skipped rather than throwing
      // NullPointerException.
      primaryTimeValues[0] = dataClass.getPrimaryTime();
      builder.setPropertyLong("primaryTime", primaryTimeValues);
    }
    if (dataClass.getImageAction() != null) {
      GenericDocument imageActionDocument = GenericDocument.fromDocumentClass(dataClass.getImageAction());
      builder.setPropertyDocument("imageAction", imageActionDocument);
    }
    List<Long> cardTypes = dataClass.getCardTypes();
    if (cardTypes != null) {
      // Copies the list element by element with unboxing, so the list must hold no null elements.
      // An empty list yields an empty array, and a list of 3 and 7 becomes the array {3, 7}.
      long[] cardTypeValues = new long[cardTypes.size()];
      for (int index = 0; index < cardTypes.size(); ++index) {
        cardTypeValues[index] = cardTypes.get(index);
      }
      builder.setPropertyLong("cardTypes", cardTypeValues);
    }
    return builder.build();
  }

  @Override
  public ReminderDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    // namespace and id come from the document's metadata parcel rather than from properties. They
    // match the namespace and id that toGenericDocument passes to the builder constructor.
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // getPropertyLong returns 0 when schemaVersion is absent, so a document lacking it still
    // converts, with version 0.
    long propSchemaVersion = genericDoc.getPropertyLong("schemaVersion");
    String[] uuidValues = genericDoc.getPropertyStringArray("uuid");
    String propUuid;
    // A missing or empty string array maps to null, and only the first element is kept. Any extra
    // values stored under uuid are dropped; primaryText below follows the same rule.
    if (uuidValues == null || uuidValues.length == 0) {
      propUuid = null;
    } else {
      propUuid = uuidValues[0];
    }
    GenericDocument showDetailActionDocument = genericDoc.getPropertyDocument("showDetailAction");
    PotentialActionDataDocument propShowDetailAction;
    if (showDetailActionDocument != null) {
      propShowDetailAction = (PotentialActionDataDocument) showDetailActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      propShowDetailAction = null;
    }
    GenericDocument completeActionDocument = genericDoc.getPropertyDocument("completeAction");
    PotentialActionDataDocument propCompleteAction;
    if (completeActionDocument != null) {
      propCompleteAction = (PotentialActionDataDocument) completeActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      propCompleteAction = null;
    }
    String[] primaryTextValues = genericDoc.getPropertyStringArray("primaryText");
    String propPrimaryText;
    if (primaryTextValues == null || primaryTextValues.length == 0) {
      propPrimaryText = null;
    } else {
      propPrimaryText = primaryTextValues[0];
    }
    // getPropertyBoolean returns false for an absent property, so any flag missing from the stored
    // document reads back as false.
    boolean propIsCompleted = genericDoc.getPropertyBoolean("isCompleted");
    boolean propIsFavorite = genericDoc.getPropertyBoolean("isFavorite");
    boolean propHasRepeat = genericDoc.getPropertyBoolean("hasRepeat");
    boolean propNeedHolidaySkip = genericDoc.getPropertyBoolean("needHolidaySkip");
    boolean propHasPlace = genericDoc.getPropertyBoolean("hasPlace");
    boolean propHasUrl = genericDoc.getPropertyBoolean("hasUrl");
    boolean propHasImage = genericDoc.getPropertyBoolean("hasImage");
    boolean propIsAllDay = genericDoc.getPropertyBoolean("isAllDay");
    long[] primaryTimeValues = genericDoc.getPropertyLongArray("primaryTime");
    Long propPrimaryTime;
    // Same first-element rule as uuid. The boxed Long keeps an absent time distinguishable from a
    // stored 0.
    if (primaryTimeValues == null || primaryTimeValues.length == 0) {
      propPrimaryTime = null;
    } else {
      propPrimaryTime = primaryTimeValues[0];
    }
    GenericDocument imageActionDocument = genericDoc.getPropertyDocument("imageAction");
    PotentialActionDataDocument propImageAction;
    if (imageActionDocument != null) {
      propImageAction = (PotentialActionDataDocument) imageActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      propImageAction = null;
    }
    long[] cardTypeValues = genericDoc.getPropertyLongArray("cardTypes");
    // cardTypes stays null when the property is absent, while a stored empty array gives an empty
    // list. An array of 3 and 7 becomes a list of 3 and 7 in the same order.
    List<Long> propCardTypes = null;
    if (cardTypeValues != null) {
      propCardTypes = new ArrayList<Long>(cardTypeValues.length);
      for (int index = 0; index < cardTypeValues.length; ++index) {
        propCardTypes.add(cardTypeValues[index]);
      }
    }
    // Arguments are positional, and this order must match the ReminderDataDocument constructor.
    // The eight boolean values sit side by side, so swapping two of them still compiles and
    // silently exchanges those flags.
    ReminderDataDocument document = new ReminderDataDocument(
    namespace,
    id,
    propSchemaVersion,
    propUuid,
    propShowDetailAction,
    propCompleteAction,
    propPrimaryText,
    propIsCompleted,
    propIsFavorite,
    propHasRepeat,
    propNeedHolidaySkip,
    propHasPlace,
    propHasUrl,
    propHasImage,
    propIsAllDay,
    propPrimaryTime,
    propImageAction,
    propCardTypes);
    return document;
  }

  /**
   * Reports PotentialActionDataDocument because showDetailAction, completeAction and imageAction
   * are all nested documents that fromGenericDocument converts into that class.
   */
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    return ClassListUtil.listOf(PotentialActionDataDocument.class);
  }
}
