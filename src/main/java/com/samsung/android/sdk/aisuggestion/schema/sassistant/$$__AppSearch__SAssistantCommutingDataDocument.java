/*
 * Converts a commuting-insight document class to and from AppSearch's generic form under the
 * schema type "ContextualInsightData:SAssistantCommuting", and describes that schema. getSchema
 * adds string, long, boolean and double fields plus several nested
 * "ContextualInsightData:PotentialAction" document fields to one builder, checking each name
 * against the builder's shared name set so a repeated name throws. fromGenericDocument turns each
 * property back into one value: the first array element for scalars, or a nested document
 * converted through the mapping context. toGenericDocument writes only non-null values, so an
 * absent property and a null field map onto each other in both directions.
 */
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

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
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.PropertyAdder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;


/**
 * Holds no instance state, so one instance can serve any number of conversions. Every method works
 * only from its arguments and fixed property names.
 */
public final class $$__AppSearch__SAssistantCommutingDataDocument implements DocumentClassFactory {
  /**
   * Must stay identical to the literals in getSchemaName, getSchema and toGenericDocument. If they
   * differ, documents would be written under a type other than the one this schema declares.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:SAssistantCommuting";

  /**
   * Returns the same literal as SCHEMA_NAME, not a read of the constant, so a change to one needs
   * the same change to the other.
   */
  public String getSchemaName() {
    return "ContextualInsightData:SAssistantCommuting";
  }

  /**
   * Builds the schema in a fixed property order. Scalar properties go through the helpers, while
   * document-typed properties are created here as PropertyConfigParcel objects with a nested
   * indexing config. Any repeated property name stops the build with IllegalSchemaException
   * instead of returning a schema.
   */
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:SAssistantCommuting");
    builder.setDescription("");
    // Each cardinality argument is checked against the range 1 to 3, and each indexingType
    // argument against 0 to 1, before its PropertyConfigParcel is created. An out-of-range value throws
    // here instead of producing a bad config.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // Created only after the two range checks above pass. Its integer-indexing config carries the
    // same 0 that was just checked as indexingType.
    PropertyConfigParcel schemaVersionProperty = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // Runs before each direct append. If the builder has already been built, its property list and
    // parent-type set are replaced by new copies and the flag is cleared. Later appends then land
    // in new list objects, not in the ones an earlier build already used.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // Taken once and reused for every duplicate check below. The builder is also handed to the
    // helpers, so all property names pass through this one set.
    ArraySet<String> propertyNames = builder.propertyNames;
    String schemaVersionName = schemaVersionProperty.name;
    // add returns false when the name is already present. For example, a second property named
    // "schemaVersion" would throw here before anything reached builder.properties.
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // Each chained helper adds the pending property and begins the next named one.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionProperty, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The ArraySet it returns is not a property. It becomes the nested-property list in
    // refreshDocumentAction's indexing config on the next lines.
    ArraySet<String> refreshDocumentActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // Copies the set into a new ArrayList, so the config holds its own list rather than the
    // ArraySet. The false is passed unchanged as the config's flag.
    PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshDocumentActionNested), false);
    // Document-typed property: its schema type names the nested document, and the indexing config
    // from the previous line fills the document slot. The integer-indexing slot stays null.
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
    // Passes the finished refreshDocumentAction config to the list helper along with the next
    // name, "contentCategory". Its duplicate check has already passed on the lines above.
    PropertyAdder.add(ListBuilderHelper.addAndCreate(builder.properties, refreshDocumentActionProperty, "contentCategory", 2, 0), 0, 0, builder);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // Built like schemaVersion, with the same data type, cardinality and integer-indexing 0.
    // fromGenericDocument reads it back as a long array.
    PropertyConfigParcel directionProperty = new PropertyConfigParcel("direction", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String directionName = directionProperty.name;
    if (!propertyNames.add(directionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + directionName);
    }
    // Continues the chain from direction through commutingType to duration. Each string property
    // gets cardinality 2 and the 0 settings for tokenizer, indexing and joinable value.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, directionProperty, "commutingType", 2, 0), 0, 0, builder, "duration").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // Starts a fresh chain, not one fed by a previous PropertyConfigParcel. It goes from distance
    // to homePlace with the same string settings.
    builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("distance").setCardinality(2).setTokenizerType(0), 0, 0, builder, "homePlace").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // Last string property before the boolean. It only gets a builder and the two zeros, with no
    // chained next name.
    PropertyAdder.add(new StringPropertyConfig.Builder("workPlace").setCardinality(2).setTokenizerType(0), 0, 0, builder);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // Only cardinality is checked beforehand, because every indexing slot after the cardinality is
    // null. fromGenericDocument reads this property as a boolean array.
    PropertyConfigParcel isNoDrivingDayProperty = new PropertyConfigParcel("isNoDrivingDay", 4, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String isNoDrivingDayName = isNoDrivingDayProperty.name;
    if (!propertyNames.add(isNoDrivingDayName)) {
      throw new IllegalSchemaException("Property defined more than once: " + isNoDrivingDayName);
    }
    // Hands the isNoDrivingDay config to the list helper together with the next name, "limitCode".
    PropertyAdder.add(ListBuilderHelper.addAndCreate(builder.properties, isNoDrivingDayProperty, "limitCode", 2, 0), 0, 0, builder);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The data type 3 here is shared by all four coordinate properties, and fromGenericDocument
    // reads each of them as a double array. No indexing config is attached to any of them.
    PropertyConfigParcel homeLatitudeProperty = new PropertyConfigParcel("homeLatitude", 3, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String homeLatitudeName = homeLatitudeProperty.name;
    if (!propertyNames.add(homeLatitudeName)) {
      throw new IllegalSchemaException("Property defined more than once: " + homeLatitudeName);
    }
    // Appended straight to the list once the duplicate check passes, with no helper in between.
    // The same holds for homeLongitude and workLatitude below.
    builder.properties.add(homeLatitudeProperty);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel homeLongitudeProperty = new PropertyConfigParcel("homeLongitude", 3, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String homeLongitudeName = homeLongitudeProperty.name;
    if (!propertyNames.add(homeLongitudeName)) {
      throw new IllegalSchemaException("Property defined more than once: " + homeLongitudeName);
    }
    builder.properties.add(homeLongitudeProperty);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // Third of the four coordinate properties. Its setup and direct append match homeLatitude.
    PropertyConfigParcel workLatitudeProperty = new PropertyConfigParcel("workLatitude", 3, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String workLatitudeName = workLatitudeProperty.name;
    if (!propertyNames.add(workLatitudeName)) {
      throw new IllegalSchemaException("Property defined more than once: " + workLatitudeName);
    }
    builder.properties.add(workLatitudeProperty);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // Last coordinate property. Unlike the three before it, it goes to the helper on the next
    // numbered statement instead of a direct append.
    PropertyConfigParcel workLongitudeProperty = new PropertyConfigParcel("workLongitude", 3, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String workLongitudeName = workLongitudeProperty.name;
    if (!propertyNames.add(workLongitudeName)) {
      throw new IllegalSchemaException("Property defined more than once: " + workLongitudeName);
    }
    // Starts a run of document properties. Each DependencyCollector.collect call takes the
    // previous property and the builder's list, and returns the set used as the next document
    // property's nested list: workLongitude feeds settingsAction, settingsAction feeds
    // turnOnAction, and so on up to taxiAction.
    ArraySet<String> settingsActionNested = DependencyCollector.collect(builder.properties, workLongitudeProperty, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel settingsActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(settingsActionNested), false);
    // Every action property repeats this shape: data type 6, cardinality 2 and the PotentialAction
    // schema type. Only the name and the nested list differ.
    PropertyConfigParcel settingsActionProperty = new PropertyConfigParcel("settingsAction", 6, 2, "ContextualInsightData:PotentialAction", null, settingsActionConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String settingsActionName = settingsActionProperty.name;
    if (!propertyNames.add(settingsActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + settingsActionName);
    }
    // The set for turnOnAction comes from handing over settingsAction, which was checked for
    // duplicates just above.
    ArraySet<String> turnOnActionNested = DependencyCollector.collect(builder.properties, settingsActionProperty, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel turnOnActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(turnOnActionNested), false);
    PropertyConfigParcel turnOnActionProperty = new PropertyConfigParcel("turnOnAction", 6, 2, "ContextualInsightData:PotentialAction", null, turnOnActionConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String turnOnActionName = turnOnActionProperty.name;
    if (!propertyNames.add(turnOnActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + turnOnActionName);
    }
    ArraySet<String> homeActionNested = DependencyCollector.collect(builder.properties, turnOnActionProperty, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel homeActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(homeActionNested), false);
    PropertyConfigParcel homeActionProperty = new PropertyConfigParcel("homeAction", 6, 2, "ContextualInsightData:PotentialAction", null, homeActionConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String homeActionName = homeActionProperty.name;
    if (!propertyNames.add(homeActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + homeActionName);
    }
    // Continues the chain. The homeAction config produces the nested list for companyAction.
    ArraySet<String> companyActionNested = DependencyCollector.collect(builder.properties, homeActionProperty, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel companyActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(companyActionNested), false);
    PropertyConfigParcel companyActionProperty = new PropertyConfigParcel("companyAction", 6, 2, "ContextualInsightData:PotentialAction", null, companyActionConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String companyActionName = companyActionProperty.name;
    if (!propertyNames.add(companyActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + companyActionName);
    }
    ArraySet<String> drivingNaviNested = DependencyCollector.collect(builder.properties, companyActionProperty, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel drivingNaviConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(drivingNaviNested), false);
    PropertyConfigParcel drivingNaviProperty = new PropertyConfigParcel("drivingNavi", 6, 2, "ContextualInsightData:PotentialAction", null, drivingNaviConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String drivingNaviName = drivingNaviProperty.name;
    if (!propertyNames.add(drivingNaviName)) {
      throw new IllegalSchemaException("Property defined more than once: " + drivingNaviName);
    }
    // drivingNavi produces the nested list for busAction. The range check, copy guard and
    // duplicate check then repeat as before.
    ArraySet<String> busActionNested = DependencyCollector.collect(builder.properties, drivingNaviProperty, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel busActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(busActionNested), false);
    PropertyConfigParcel busActionProperty = new PropertyConfigParcel("busAction", 6, 2, "ContextualInsightData:PotentialAction", null, busActionConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String busActionName = busActionProperty.name;
    if (!propertyNames.add(busActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + busActionName);
    }
    ArraySet<String> busQRCodeNested = DependencyCollector.collect(builder.properties, busActionProperty, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel busQRCodeConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(busQRCodeNested), false);
    PropertyConfigParcel busQRCodeProperty = new PropertyConfigParcel("busQRCode", 6, 2, "ContextualInsightData:PotentialAction", null, busQRCodeConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String busQRCodeName = busQRCodeProperty.name;
    if (!propertyNames.add(busQRCodeName)) {
      throw new IllegalSchemaException("Property defined more than once: " + busQRCodeName);
    }
    // busQRCode produces the nested list for taxiAction, the last document property in the schema.
    ArraySet<String> taxiActionNested = DependencyCollector.collect(builder.properties, busQRCodeProperty, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel taxiActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(taxiActionNested), false);
    PropertyConfigParcel taxiActionProperty = new PropertyConfigParcel("taxiAction", 6, 2, "ContextualInsightData:PotentialAction", null, taxiActionConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String taxiActionName = taxiActionProperty.name;
    if (!propertyNames.add(taxiActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + taxiActionName);
    }
    // taxiAction has no successor to pass it along, so it is appended directly. Without this line
    // the schema would lack it, even though it passed the duplicate check.
    builder.properties.add(taxiActionProperty);
    // Produces the schema from everything added above. Later calls to getSchema start with a new
    // builder, so nothing carries over between them.
    return builder.build();
  }

  /**
   * Lists the document classes this factory depends on. PotentialActionDataDocument is the class
   * that the nested action properties convert to and from.
   */
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    return ClassListUtil.listOf(
        AppDomainDataDocument.class,
        PotentialActionDataDocument.class);
  }

  /**
   * Casts and delegates to the typed overload. An argument of any other class fails with
   * ClassCastException before any property is read.
   */
  @Override
  public GenericDocument toGenericDocument(Object document) throws AppSearchException {
    return toGenericDocument((SAssistantCommutingDataDocument) document);
  }

  /**
   * Rebuilds the document class from a generic document. Single-valued properties take the first
   * array element, and nested documents are converted through the caller's mapping context. A
   * property that is missing or has an empty array becomes null.
   */
  @Override
  public SAssistantCommutingDataDocument fromGenericDocument(
      GenericDocument genericDoc, DocumentClassMappingContext documentClassMap)
      throws AppSearchException {
    // Namespace and id come from the document's metadata, not from its properties, because
    // toGenericDocument passes them to the builder constructor.
    GenericDocumentParcel metadata = genericDoc.metadata;
    String _namespace = metadata.namespace;
    String _id = metadata.id;
    // Read as one long, without the null-or-empty check used for every other field. The result
    // stays a primitive and is assigned after construction.
    long _schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    String[] reasonDescriptionCopy = genericDoc.getPropertyStringArray("reasonDescription");
    String _reasonDescription;
    // Takes only element 0. A stored array such as ["a", "b"] yields "a", and a missing or
    // zero-length array yields null.
    if (reasonDescriptionCopy != null && reasonDescriptionCopy.length != 0) {
      _reasonDescription = reasonDescriptionCopy[0];
    } else {
      _reasonDescription = null;
    }
    String[] insightMessageTitleCopy = genericDoc.getPropertyStringArray("insightMessageTitle");
    String _insightMessageTitle;
    if (insightMessageTitleCopy != null && insightMessageTitleCopy.length != 0) {
      _insightMessageTitle = insightMessageTitleCopy[0];
    } else {
      _insightMessageTitle = null;
    }
    String[] insightMessageDescriptionCopy = genericDoc.getPropertyStringArray("insightMessageDescription");
    String _insightMessageDescription;
    if (insightMessageDescriptionCopy != null && insightMessageDescriptionCopy.length != 0) {
      _insightMessageDescription = insightMessageDescriptionCopy[0];
    } else {
      _insightMessageDescription = null;
    }
    // Nested documents come back as GenericDocument, so a present value still needs the conversion
    // in the branch below.
    GenericDocument refreshDocumentActionCopy = genericDoc.getPropertyDocument("refreshDocumentAction");
    PotentialActionDataDocument _refreshDocumentAction;
    if (refreshDocumentActionCopy != null) {
      // Converts through documentClassMap, which the caller supplies, into the class named here.
      _refreshDocumentAction = refreshDocumentActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      _refreshDocumentAction = null;
    }
    String[] contentCategoryCopy = genericDoc.getPropertyStringArray("contentCategory");
    String _contentCategory;
    if (contentCategoryCopy != null && contentCategoryCopy.length != 0) {
      _contentCategory = contentCategoryCopy[0];
    } else {
      _contentCategory = null;
    }
    // Unboxed long arrays are boxed into Long, so that a missing value can be null rather than 0.
    long[] directionCopy = genericDoc.getPropertyLongArray("direction");
    Long _direction;
    if (directionCopy != null && directionCopy.length != 0) {
      _direction = directionCopy[0];
    } else {
      _direction = null;
    }
    String[] commutingTypeCopy = genericDoc.getPropertyStringArray("commutingType");
    String _commutingType;
    if (commutingTypeCopy != null && commutingTypeCopy.length != 0) {
      _commutingType = commutingTypeCopy[0];
    } else {
      _commutingType = null;
    }
    String[] durationCopy = genericDoc.getPropertyStringArray("duration");
    String _duration;
    if (durationCopy != null && durationCopy.length != 0) {
      _duration = durationCopy[0];
    } else {
      _duration = null;
    }
    String[] distanceCopy = genericDoc.getPropertyStringArray("distance");
    String _distance;
    if (distanceCopy != null && distanceCopy.length != 0) {
      _distance = distanceCopy[0];
    } else {
      _distance = null;
    }
    String[] homePlaceCopy = genericDoc.getPropertyStringArray("homePlace");
    String _homePlace;
    if (homePlaceCopy != null && homePlaceCopy.length != 0) {
      _homePlace = homePlaceCopy[0];
    } else {
      _homePlace = null;
    }
    String[] workPlaceCopy = genericDoc.getPropertyStringArray("workPlace");
    String _workPlace;
    if (workPlaceCopy != null && workPlaceCopy.length != 0) {
      _workPlace = workPlaceCopy[0];
    } else {
      _workPlace = null;
    }
    // Boolean follows the same first-element rule. An absent isNoDrivingDay becomes null, not
    // false.
    boolean[] isNoDrivingDayCopy = genericDoc.getPropertyBooleanArray("isNoDrivingDay");
    Boolean _isNoDrivingDay;
    if (isNoDrivingDayCopy != null && isNoDrivingDayCopy.length != 0) {
      _isNoDrivingDay = isNoDrivingDayCopy[0];
    } else {
      _isNoDrivingDay = null;
    }
    String[] limitCodeCopy = genericDoc.getPropertyStringArray("limitCode");
    String _limitCode;
    if (limitCodeCopy != null && limitCodeCopy.length != 0) {
      _limitCode = limitCodeCopy[0];
    } else {
      _limitCode = null;
    }
    // Double arrays give boxed Double values for all four coordinates. Each coordinate is read
    // independently, so one can be null while another is set.
    double[] homeLatitudeCopy = genericDoc.getPropertyDoubleArray("homeLatitude");
    Double _homeLatitude;
    if (homeLatitudeCopy != null && homeLatitudeCopy.length != 0) {
      _homeLatitude = homeLatitudeCopy[0];
    } else {
      _homeLatitude = null;
    }
    double[] homeLongitudeCopy = genericDoc.getPropertyDoubleArray("homeLongitude");
    Double _homeLongitude;
    if (homeLongitudeCopy != null && homeLongitudeCopy.length != 0) {
      _homeLongitude = homeLongitudeCopy[0];
    } else {
      _homeLongitude = null;
    }
    double[] workLatitudeCopy = genericDoc.getPropertyDoubleArray("workLatitude");
    Double _workLatitude;
    if (workLatitudeCopy != null && workLatitudeCopy.length != 0) {
      _workLatitude = workLatitudeCopy[0];
    } else {
      _workLatitude = null;
    }
    double[] workLongitudeCopy = genericDoc.getPropertyDoubleArray("workLongitude");
    Double _workLongitude;
    if (workLongitudeCopy != null && workLongitudeCopy.length != 0) {
      _workLongitude = workLongitudeCopy[0];
    } else {
      _workLongitude = null;
    }
    // Each action property is converted on its own through the same mapping context. A missing
    // action leaves only that field null.
    GenericDocument settingsActionCopy = genericDoc.getPropertyDocument("settingsAction");
    PotentialActionDataDocument _settingsAction;
    if (settingsActionCopy != null) {
      _settingsAction = settingsActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      _settingsAction = null;
    }
    GenericDocument turnOnActionCopy = genericDoc.getPropertyDocument("turnOnAction");
    PotentialActionDataDocument _turnOnAction;
    if (turnOnActionCopy != null) {
      _turnOnAction = turnOnActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      _turnOnAction = null;
    }
    GenericDocument homeActionCopy = genericDoc.getPropertyDocument("homeAction");
    PotentialActionDataDocument _homeAction;
    if (homeActionCopy != null) {
      _homeAction = homeActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      _homeAction = null;
    }
    GenericDocument companyActionCopy = genericDoc.getPropertyDocument("companyAction");
    PotentialActionDataDocument _companyAction;
    if (companyActionCopy != null) {
      _companyAction = companyActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      _companyAction = null;
    }
    GenericDocument drivingNaviCopy = genericDoc.getPropertyDocument("drivingNavi");
    PotentialActionDataDocument _drivingNavi;
    if (drivingNaviCopy != null) {
      _drivingNavi = drivingNaviCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      _drivingNavi = null;
    }
    GenericDocument busActionCopy = genericDoc.getPropertyDocument("busAction");
    PotentialActionDataDocument _busAction;
    if (busActionCopy != null) {
      _busAction = busActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      _busAction = null;
    }
    GenericDocument busQRCodeCopy = genericDoc.getPropertyDocument("busQRCode");
    PotentialActionDataDocument _busQRCode;
    if (busQRCodeCopy != null) {
      _busQRCode = busQRCodeCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      _busQRCode = null;
    }
    GenericDocument taxiActionCopy = genericDoc.getPropertyDocument("taxiAction");
    PotentialActionDataDocument _taxiAction;
    if (taxiActionCopy != null) {
      _taxiAction = taxiActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      _taxiAction = null;
    }
    // The constructor receives the namespace and most fields. The id, schemaVersion,
    // refreshDocumentAction and contentCategory are not among its arguments and are set directly
    // on the next lines.
    SAssistantCommutingDataDocument _documentObject = new SAssistantCommutingDataDocument(_namespace, _reasonDescription, _insightMessageTitle, _insightMessageDescription, _direction, _commutingType, _duration, _distance, _homePlace, _workPlace, _isNoDrivingDay, _limitCode, _homeLatitude, _homeLongitude, _workLatitude, _workLongitude, _settingsAction, _turnOnAction, _homeAction, _companyAction, _drivingNavi, _busAction, _busQRCode, _taxiAction);
    // Set after construction, so the constructor does not receive the id. The same goes for the
    // three fields below.
    _documentObject.id = _id;
    _documentObject.schemaVersion = _schemaVersion;
    _documentObject.refreshDocumentAction = _refreshDocumentAction;
    _documentObject.contentCategory = _contentCategory;
    return _documentObject;
  }

  /**
   * Mirror of fromGenericDocument. Some fields are read directly and others through getters, and
   * each non-null value is written under the same name that fromGenericDocument reads.
   */
  public GenericDocument toGenericDocument(SAssistantCommutingDataDocument dataClass)
      throws AppSearchException {
    // The type passed here must equal the schema name from getSchema, or the document would not
    // match the schema built above.
    GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.namespace, dataClass.id, "ContextualInsightData:SAssistantCommuting");
    // Always written, even at 0, unlike every other property, which matches the unconditional read
    // in fromGenericDocument.
    builder.setPropertyLong("schemaVersion", dataClass.schemaVersion);
    String reasonDescriptionCopy1 = dataClass.reasonDescription;
    // Null fields are skipped, so the property is absent in the stored document and reads back as
    // null.
    if (reasonDescriptionCopy1 != null) {
      builder.setPropertyString("reasonDescription", reasonDescriptionCopy1);
    }
    String insightMessageTitleCopy1 = dataClass.insightMessageTitle;
    if (insightMessageTitleCopy1 != null) {
      builder.setPropertyString("insightMessageTitle", insightMessageTitleCopy1);
    }
    String insightMessageDescriptionCopy1 = dataClass.insightMessageDescription;
    if (insightMessageDescriptionCopy1 != null) {
      builder.setPropertyString("insightMessageDescription", insightMessageDescriptionCopy1);
    }
    PotentialActionDataDocument refreshDocumentActionCopy1 = dataClass.refreshDocumentAction;
    if (refreshDocumentActionCopy1 != null) {
      // A nested document class is first turned into its own GenericDocument, and that result is
      // stored under the property name.
      builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentActionCopy1));
    }
    String contentCategoryCopy1 = dataClass.contentCategory;
    if (contentCategoryCopy1 != null) {
      builder.setPropertyString("contentCategory", contentCategoryCopy1);
    }
    // A boxed Long is passed to setPropertyLong, so it is unboxed only after the null check, and a
    // null never reaches the unboxing.
    Long directionCopy1 = dataClass.getDirection();
    if (directionCopy1 != null) {
      builder.setPropertyLong("direction", directionCopy1);
    }
    String commutingTypeCopy1 = dataClass.getCommutingType();
    if (commutingTypeCopy1 != null) {
      builder.setPropertyString("commutingType", commutingTypeCopy1);
    }
    String durationCopy1 = dataClass.getDuration();
    if (durationCopy1 != null) {
      builder.setPropertyString("duration", durationCopy1);
    }
    String distanceCopy1 = dataClass.getDistance();
    if (distanceCopy1 != null) {
      builder.setPropertyString("distance", distanceCopy1);
    }
    String homePlaceCopy1 = dataClass.getHomePlace();
    if (homePlaceCopy1 != null) {
      builder.setPropertyString("homePlace", homePlaceCopy1);
    }
    String workPlaceCopy1 = dataClass.getWorkPlace();
    if (workPlaceCopy1 != null) {
      builder.setPropertyString("workPlace", workPlaceCopy1);
    }
    // Written only when the field is non-null, so an unset flag stays distinguishable from false
    // after a round trip.
    Boolean isNoDrivingDayCopy1 = dataClass.isNoDrivingDay();
    if (isNoDrivingDayCopy1 != null) {
      builder.setPropertyBoolean("isNoDrivingDay", isNoDrivingDayCopy1);
    }
    String limitCodeCopy1 = dataClass.getLimitCode();
    if (limitCodeCopy1 != null) {
      builder.setPropertyString("limitCode", limitCodeCopy1);
    }
    Double homeLatitudeCopy1 = dataClass.getHomeLatitude();
    if (homeLatitudeCopy1 != null) {
      builder.setPropertyDouble("homeLatitude", homeLatitudeCopy1);
    }
    Double homeLongitudeCopy1 = dataClass.getHomeLongitude();
    if (homeLongitudeCopy1 != null) {
      builder.setPropertyDouble("homeLongitude", homeLongitudeCopy1);
    }
    Double workLatitudeCopy1 = dataClass.getWorkLatitude();
    if (workLatitudeCopy1 != null) {
      builder.setPropertyDouble("workLatitude", workLatitudeCopy1);
    }
    Double workLongitudeCopy1 = dataClass.getWorkLongitude();
    if (workLongitudeCopy1 != null) {
      builder.setPropertyDouble("workLongitude", workLongitudeCopy1);
    }
    // Each action goes through fromDocumentClass on its own. A null action simply leaves that
    // property out.
    PotentialActionDataDocument settingsActionCopy1 = dataClass.getSettingsAction();
    if (settingsActionCopy1 != null) {
      builder.setPropertyDocument("settingsAction", GenericDocument.fromDocumentClass(settingsActionCopy1));
    }
    PotentialActionDataDocument turnOnActionCopy1 = dataClass.getTurnOnAction();
    if (turnOnActionCopy1 != null) {
      builder.setPropertyDocument("turnOnAction", GenericDocument.fromDocumentClass(turnOnActionCopy1));
    }
    PotentialActionDataDocument homeActionCopy1 = dataClass.getHomeAction();
    if (homeActionCopy1 != null) {
      builder.setPropertyDocument("homeAction", GenericDocument.fromDocumentClass(homeActionCopy1));
    }
    PotentialActionDataDocument companyActionCopy1 = dataClass.getCompanyAction();
    if (companyActionCopy1 != null) {
      builder.setPropertyDocument("companyAction", GenericDocument.fromDocumentClass(companyActionCopy1));
    }
    PotentialActionDataDocument drivingNaviCopy1 = dataClass.getDrivingNavi();
    if (drivingNaviCopy1 != null) {
      builder.setPropertyDocument("drivingNavi", GenericDocument.fromDocumentClass(drivingNaviCopy1));
    }
    PotentialActionDataDocument busActionCopy1 = dataClass.getBusAction();
    if (busActionCopy1 != null) {
      builder.setPropertyDocument("busAction", GenericDocument.fromDocumentClass(busActionCopy1));
    }
    PotentialActionDataDocument busQRCodeCopy1 = dataClass.getBusQRCode();
    if (busQRCodeCopy1 != null) {
      builder.setPropertyDocument("busQRCode", GenericDocument.fromDocumentClass(busQRCodeCopy1));
    }
    PotentialActionDataDocument taxiActionCopy1 = dataClass.getTaxiAction();
    if (taxiActionCopy1 != null) {
      builder.setPropertyDocument("taxiAction", GenericDocument.fromDocumentClass(taxiActionCopy1));
    }
    // Every property added above is part of the result. The document carries the namespace, id and
    // schema type given to the builder constructor.
    return builder.build();
  }
}
