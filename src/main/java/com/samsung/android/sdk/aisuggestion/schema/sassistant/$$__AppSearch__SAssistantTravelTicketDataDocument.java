/*
 * Converts travel-ticket insight objects to and from AppSearch GenericDocuments, and declares the
 * AppSearch schema they are stored under. getSchema adds each property to one
 * AppSearchSchema.Builder. For each hand-built parcel, it first reserves the property name in the
 * builder's propertyNames set, so a repeated name fails with IllegalSchemaException.
 * toGenericDocument always writes schemaVersion and writes every other property only when it is
 * non-null. fromGenericDocument reads the same names back in the same order, taking the first
 * value of each and null when it is absent. The nested refreshDocumentAction goes through
 * PotentialActionDataDocument's own conversion, and that class is one of the two listed as
 * dependencies.
 */
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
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

import helpers.ClassListUtil;
import helpers.PropertyAdder;
import helpers.PropertyListUtil;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;
import helpers.PropertyListUtil;


/**
 * Describes the schema of {@link SAssistantTravelTicketDataDocument} and converts it to and from generic documents.
 */
public final class $$__AppSearch__SAssistantTravelTicketDataDocument implements DocumentClassFactory {
  /**
   * Used as the schema type in getSchema and as the schema type of every GenericDocument built in
   * toGenericDocument, so written documents match the declared schema.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:SAssistantTravelTicket";

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  /**
   * The listed classes are the document types this schema depends on; PotentialActionDataDocument
   * is the type behind the nested refreshDocumentAction property.
   */
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // All later steps change this one builder, either directly or by passing it to the helper
    // calls below, until the final helper call yields the returned schema.
    AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
    schemaBuilder.setDescription("");
    // The arguments are literals inside their ranges (2 lies in 1..3 and 0 lies in 0..1), so these
    // checks pass; they carry the same values the parcel below is given.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // schemaVersion is built as a raw parcel with an integer indexing config rather than through a
    // string builder; fromGenericDocument reads it back as a long.
    PropertyConfigParcel schemaVersion = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // Copy the collections before changing them once the builder has already produced a schema
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      // Clearing the flag lets later additions go straight into the fresh copies without copying
      // again, until the builder produces another schema.
      schemaBuilder.built = false;
    }
    // The copy step replaces properties and parentTypes but never propertyNames, so this local
    // keeps pointing at the live set for every duplicate check in the method.
    ArraySet<String> propertyNames = schemaBuilder.propertyNames;
    String schemaVersionName = schemaVersion.name;
    // ArraySet.add returns false when the name is already present, so a second property called
    // schemaVersion throws here, before its parcel reaches the properties list.
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // This one statement passes along the schemaVersion parcel with the current properties list,
    // then the names reasonDescription and insightMessageTitle; these names match those read back
    // in fromGenericDocument, so spelling and order must stay in step with both conversion
    // methods.
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersion, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // insightMessageDescription is finished by a helper that also receives the schema builder; the
    // name set it returns is what configures the nested indexing of refreshDocumentAction below.
    ArraySet<String> definedNames = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // new ArrayList copies the names, so later changes to definedNames do not reach this indexing
    // config.
    PropertyConfigParcel.DocumentIndexingConfigParcel documentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(definedNames), false);
    // The schema-type argument names the nested document type; it matches
    // PotentialActionDataDocument, which is listed as a dependency and used to decode this
    // property in fromGenericDocument.
    PropertyConfigParcel refreshDocumentAction = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, documentConfig, null, null,
        null);
    // The guard is repeated before each hand-made parcel, so it sees the builder's state at that
    // point rather than at the top of the method.
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String refreshDocumentActionName = refreshDocumentAction.name;
    // The refreshDocumentAction name is reserved by hand because its parcel goes into the list
    // through a helper and not through addProperty.
    if (!propertyNames.add(refreshDocumentActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
    }
    // The refreshDocumentAction parcel is passed with the properties list, followed by the
    // contentCategory and transport names, in the same order the conversion methods use.
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshDocumentAction, "contentCategory", 2, 0), 0, 0, schemaBuilder, "transport").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // Each statement in this run covers two string properties: the first as a configured
    // StringPropertyConfig.Builder, the second by name through ConfigLogHelper, whose result is
    // configured, built and added here.
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("cardArtColor").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "cardFontColor").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("title").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder,
        "departureDate").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("departureTime").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "fromName").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("toName").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "from").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("to").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "gate").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("terminal").setCardinality(2).setTokenizerType(0), 0,
        0, schemaBuilder, "transportationNumber").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("seat").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "klass").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // appCardId is finished inside PropertyAdder with the schema builder, so no addProperty call
    // appears for it here.
    PropertyAdder.add(new StringPropertyConfig.Builder("appCardId").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder);
    // The range checks come before each PropertyConfigParcel is built, so a bad cardinality or indexing
    // type fails early, before the builder is changed.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // Like schemaVersion, the start date is a raw parcel with integer indexing; both conversion
    // methods treat it as a nullable Long.
    PropertyConfigParcel estimatedOrActualStartDate = new PropertyConfigParcel("estimatedOrActualStartDate", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String startDateName = estimatedOrActualStartDate.name;
    if (!propertyNames.add(startDateName)) {
      throw new IllegalSchemaException("Property defined more than once: " + startDateName);
    }
    // This parcel goes straight into the properties list, past both addProperty and the helpers,
    // so the name reservation just above is its only duplicate check.
    schemaBuilder.properties.add(estimatedOrActualStartDate);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // The end date follows the same pattern as the start date: range checks, parcel, copy guard,
    // then name reservation.
    PropertyConfigParcel estimatedOrActualEndDate = new PropertyConfigParcel("estimatedOrActualEndDate", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String endDateName = estimatedOrActualEndDate.name;
    if (!propertyNames.add(endDateName)) {
      throw new IllegalSchemaException("Property defined more than once: " + endDateName);
    }
    // The end-date parcel goes in with the list, followed by the departTimezone and arriveTimezone
    // names.
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, estimatedOrActualEndDate, "departTimezone", 2, 0), 0, 0, schemaBuilder, "arriveTimezone").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The capturedDepartureDate builder and the departureCountryCode name are completed here, in
    // the same order as the conversion methods.
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("capturedDepartureDate").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "departureCountryCode").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("arrivalCountryCode").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "departureCity").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // arriveCity is the last property; the helper receives the builder, and its AppSearchSchema
    // result is returned, so the schema is finished only at this call.
    return PropertyListUtil.addAndBuild(new StringPropertyConfig.Builder("arriveCity").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder);
  }

  @Override
  public GenericDocument toGenericDocument(Object docInstance) throws AppSearchException {
    // The cast throws ClassCastException for any other type; valid input is handed to the typed
    // overload below.
    return toGenericDocument((SAssistantTravelTicketDataDocument) docInstance);
  }

  @Override
  public SAssistantTravelTicketDataDocument fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext map) throws AppSearchException {
    // The namespace and id come from the document metadata, not from properties, and are passed
    // back out separately.
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    // getPropertyLong returns 0 when the property is missing, so an absent version becomes 0
    // rather than null.
    long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    String[] reasonDescriptionValues = genericDoc.getPropertyStringArray("reasonDescription");
    String reasonDescription;
    // A null or empty array gives null, and only the first value is kept; for example, ["A", "B"]
    // gives "A". Every string property below follows this rule.
    if (reasonDescriptionValues != null && reasonDescriptionValues.length != 0) {
      reasonDescription = reasonDescriptionValues[0];
    }
    else {
      reasonDescription = null;
    }
    String[] insightMessageTitleValues = genericDoc.getPropertyStringArray("insightMessageTitle");
    String insightMessageTitle;
    if (insightMessageTitleValues != null && insightMessageTitleValues.length != 0) {
      insightMessageTitle = insightMessageTitleValues[0];
    }
    else {
      insightMessageTitle = null;
    }
    String[] insightMessageDescriptionValues = genericDoc.getPropertyStringArray("insightMessageDescription");
    String insightMessageDescription;
    if (insightMessageDescriptionValues != null && insightMessageDescriptionValues.length != 0) {
      insightMessageDescription = insightMessageDescriptionValues[0];
    }
    else {
      insightMessageDescription = null;
    }
    // The nested document is returned as a GenericDocument; absence gives null.
    GenericDocument refreshDocumentActionDoc = genericDoc.getPropertyDocument("refreshDocumentAction");
    PotentialActionDataDocument potentialActionDataDocument;
    if (refreshDocumentActionDoc != null) {
      // The mapping context is passed on so the nested value is converted with the same context as
      // the outer document.
      potentialActionDataDocument = (PotentialActionDataDocument) refreshDocumentActionDoc.toDocumentClass(PotentialActionDataDocument.class, map);
    }
    else {
      potentialActionDataDocument = null;
    }
    // contentCategory is read here in schema order but is set on the object after construction,
    // not passed to the constructor.
    String[] contentCategoryValues = genericDoc.getPropertyStringArray("contentCategory");
    String contentCategory;
    if (contentCategoryValues != null && contentCategoryValues.length != 0) {
      contentCategory = contentCategoryValues[0];
    }
    else {
      contentCategory = null;
    }
    // From transport onward, each string value is passed to the constructor in the order it is
    // read.
    String[] transportValues = genericDoc.getPropertyStringArray("transport");
    String transport;
    if (transportValues != null && transportValues.length != 0) {
      transport = transportValues[0];
    }
    else {
      transport = null;
    }
    String[] cardArtColorValues = genericDoc.getPropertyStringArray("cardArtColor");
    String cardArtColor;
    if (cardArtColorValues != null && cardArtColorValues.length != 0) {
      cardArtColor = cardArtColorValues[0];
    }
    else {
      cardArtColor = null;
    }
    String[] cardFontColorValues = genericDoc.getPropertyStringArray("cardFontColor");
    String cardFontColor;
    if (cardFontColorValues != null && cardFontColorValues.length != 0) {
      cardFontColor = cardFontColorValues[0];
    }
    else {
      cardFontColor = null;
    }
    String[] titleValues = genericDoc.getPropertyStringArray("title");
    String title;
    if (titleValues != null && titleValues.length != 0) {
      title = titleValues[0];
    }
    else {
      title = null;
    }
    String[] departureDateValues = genericDoc.getPropertyStringArray("departureDate");
    String departureDate;
    if (departureDateValues != null && departureDateValues.length != 0) {
      departureDate = departureDateValues[0];
    }
    else {
      departureDate = null;
    }
    String[] departureTimeValues = genericDoc.getPropertyStringArray("departureTime");
    String departureTime;
    if (departureTimeValues != null && departureTimeValues.length != 0) {
      departureTime = departureTimeValues[0];
    }
    else {
      departureTime = null;
    }
    String[] fromNameValues = genericDoc.getPropertyStringArray("fromName");
    String fromName;
    if (fromNameValues != null && fromNameValues.length != 0) {
      fromName = fromNameValues[0];
    }
    else {
      fromName = null;
    }
    String[] toNameValues = genericDoc.getPropertyStringArray("toName");
    String toName;
    if (toNameValues != null && toNameValues.length != 0) {
      toName = toNameValues[0];
    }
    else {
      toName = null;
    }
    String[] fromValues = genericDoc.getPropertyStringArray("from");
    String from;
    if (fromValues != null && fromValues.length != 0) {
      from = fromValues[0];
    }
    else {
      from = null;
    }
    String[] toValues = genericDoc.getPropertyStringArray("to");
    String to;
    if (toValues != null && toValues.length != 0) {
      to = toValues[0];
    }
    else {
      to = null;
    }
    String[] gateValues = genericDoc.getPropertyStringArray("gate");
    String gate;
    if (gateValues != null && gateValues.length != 0) {
      gate = gateValues[0];
    }
    else {
      gate = null;
    }
    String[] terminalValues = genericDoc.getPropertyStringArray("terminal");
    String terminal;
    if (terminalValues != null && terminalValues.length != 0) {
      terminal = terminalValues[0];
    }
    else {
      terminal = null;
    }
    String[] transportationNumberValues = genericDoc.getPropertyStringArray("transportationNumber");
    String transportationNumber;
    if (transportationNumberValues != null && transportationNumberValues.length != 0) {
      transportationNumber = transportationNumberValues[0];
    }
    else {
      transportationNumber = null;
    }
    String[] seatValues = genericDoc.getPropertyStringArray("seat");
    String seat;
    if (seatValues != null && seatValues.length != 0) {
      seat = seatValues[0];
    }
    else {
      seat = null;
    }
    String[] klassValues = genericDoc.getPropertyStringArray("klass");
    String klass;
    if (klassValues != null && klassValues.length != 0) {
      klass = klassValues[0];
    }
    else {
      klass = null;
    }
    String[] appCardIdValues = genericDoc.getPropertyStringArray("appCardId");
    String appCardId;
    if (appCardIdValues != null && appCardIdValues.length != 0) {
      appCardId = appCardIdValues[0];
    }
    else {
      appCardId = null;
    }
    // Long values use the boxed type so a missing value stays null; for example, [5, 9] gives 5
    // and an absent property gives null, unlike schemaVersion, which falls back to 0.
    long[] startDateValues = genericDoc.getPropertyLongArray("estimatedOrActualStartDate");
    Long estimatedOrActualStartDate;
    if (startDateValues != null && startDateValues.length != 0) {
      estimatedOrActualStartDate = startDateValues[0];
    }
    else {
      estimatedOrActualStartDate = null;
    }
    // The end date uses the same first-value-or-null rule as the start date.
    long[] endDateValues = genericDoc.getPropertyLongArray("estimatedOrActualEndDate");
    Long estimatedOrActualEndDate;
    if (endDateValues != null && endDateValues.length != 0) {
      estimatedOrActualEndDate = endDateValues[0];
    }
    else {
      estimatedOrActualEndDate = null;
    }
    // The timezone, country-code and city strings below follow the same first-value-or-null rule
    // as the earlier strings.
    String[] departTimezoneValues = genericDoc.getPropertyStringArray("departTimezone");
    String departTimezone;
    if (departTimezoneValues != null && departTimezoneValues.length != 0) {
      departTimezone = departTimezoneValues[0];
    }
    else {
      departTimezone = null;
    }
    String[] arriveTimezoneValues = genericDoc.getPropertyStringArray("arriveTimezone");
    String arriveTimezone;
    if (arriveTimezoneValues != null && arriveTimezoneValues.length != 0) {
      arriveTimezone = arriveTimezoneValues[0];
    }
    else {
      arriveTimezone = null;
    }
    String[] capturedDepartureDateValues = genericDoc.getPropertyStringArray("capturedDepartureDate");
    String capturedDepartureDate;
    if (capturedDepartureDateValues != null && capturedDepartureDateValues.length != 0) {
      capturedDepartureDate = capturedDepartureDateValues[0];
    }
    else {
      capturedDepartureDate = null;
    }
    String[] departureCountryCodeValues = genericDoc.getPropertyStringArray("departureCountryCode");
    String departureCountryCode;
    if (departureCountryCodeValues != null && departureCountryCodeValues.length != 0) {
      departureCountryCode = departureCountryCodeValues[0];
    }
    else {
      departureCountryCode = null;
    }
    String[] arrivalCountryCodeValues = genericDoc.getPropertyStringArray("arrivalCountryCode");
    String arrivalCountryCode;
    if (arrivalCountryCodeValues != null && arrivalCountryCodeValues.length != 0) {
      arrivalCountryCode = arrivalCountryCodeValues[0];
    }
    else {
      arrivalCountryCode = null;
    }
    String[] departureCityValues = genericDoc.getPropertyStringArray("departureCity");
    String departureCity;
    if (departureCityValues != null && departureCityValues.length != 0) {
      departureCity = departureCityValues[0];
    }
    else {
      departureCity = null;
    }
    // arriveCity is the last property read, which matches its place at the end of getSchema and
    // toGenericDocument.
    String[] arriveCityValues = genericDoc.getPropertyStringArray("arriveCity");
    String arriveCity;
    if (arriveCityValues != null && arriveCityValues.length != 0) {
      arriveCity = arriveCityValues[0];
    }
    else {
      arriveCity = null;
    }
    // The constructor takes the namespace and most values in schema order; schemaVersion, id,
    // refreshDocumentAction and contentCategory are not among its arguments.
    SAssistantTravelTicketDataDocument doc = new SAssistantTravelTicketDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, transport, cardArtColor, cardFontColor, title, departureDate, departureTime, fromName, toName, from, to, gate, terminal, transportationNumber, seat, klass, appCardId, estimatedOrActualStartDate, estimatedOrActualEndDate, departTimezone, arriveTimezone, capturedDepartureDate, departureCountryCode, arrivalCountryCode, departureCity, arriveCity);
    // These four values are assigned as fields after construction because the constructor call
    // does not take them.
    doc.schemaVersion = schemaVersion;
    doc.id = id;
    doc.refreshDocumentAction = potentialActionDataDocument;
    doc.contentCategory = contentCategory;
    return doc;
  }

  public GenericDocument toGenericDocument(SAssistantTravelTicketDataDocument data) throws AppSearchException {
    // SCHEMA_NAME links the document to the schema declared in getSchema, and namespace and id go
    // into the metadata that fromGenericDocument reads back.
    GenericDocument.Builder documentBuilder = new GenericDocument.Builder(data.namespace, data.id, SCHEMA_NAME);
    // schemaVersion is written without a null check, so every document carries it; a version of 0
    // round-trips as 0.
    documentBuilder.setPropertyLong("schemaVersion",data.schemaVersion);
    String reasonDescription = data.reasonDescription;
    // A null value leaves the property unset, so fromGenericDocument gives null for it again and
    // null survives the round trip.
    if(reasonDescription!=null) {
      documentBuilder.setPropertyString("reasonDescription",reasonDescription);
    }
    String insightMessageTitle = data.insightMessageTitle;
    if(insightMessageTitle!=null) {
      documentBuilder.setPropertyString("insightMessageTitle",insightMessageTitle);
    }
    String insightMessageDescription = data.insightMessageDescription;
    if(insightMessageDescription!=null) {
      documentBuilder.setPropertyString("insightMessageDescription",insightMessageDescription);
    }
    PotentialActionDataDocument refreshDocumentAction = data.refreshDocumentAction;
    if(refreshDocumentAction!=null) {
      // The nested object is converted through GenericDocument.fromDocumentClass, so its layout is
      // decided by PotentialActionDataDocument's own conversion.
      documentBuilder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
    }
    // Fields up to contentCategory are read directly; from transport onward, values come through
    // getters.
    String contentCategory = data.contentCategory;
    if(contentCategory!=null) {
      documentBuilder.setPropertyString("contentCategory",contentCategory);
    }
    String transport = data.getTransport();
    if(transport!=null) {
      documentBuilder.setPropertyString("transport",transport);
    }
    String cardArtColor = data.getCardArtColor();
    if(cardArtColor!=null) {
      documentBuilder.setPropertyString("cardArtColor",cardArtColor);
    }
    String cardFontColor = data.getCardFontColor();
    if(cardFontColor!=null) {
      documentBuilder.setPropertyString("cardFontColor",cardFontColor);
    }
    String title = data.getTitle();
    if(title!=null) {
      documentBuilder.setPropertyString("title",title);
    }
    String departureDate = data.getDepartureDate();
    if(departureDate!=null) {
      documentBuilder.setPropertyString("departureDate",departureDate);
    }
    String departureTime = data.getDepartureTime();
    if(departureTime!=null) {
      documentBuilder.setPropertyString("departureTime",departureTime);
    }
    String fromName = data.getFromName();
    if(fromName!=null) {
      documentBuilder.setPropertyString("fromName",fromName);
    }
    String toName = data.getToName();
    if(toName!=null) {
      documentBuilder.setPropertyString("toName",toName);
    }
    String from = data.getFrom();
    if(from!=null) {
      documentBuilder.setPropertyString("from",from);
    }
    String to = data.getTo();
    if(to!=null) {
      documentBuilder.setPropertyString("to",to);
    }
    String gate = data.getGate();
    if(gate!=null) {
      documentBuilder.setPropertyString("gate",gate);
    }
    String terminal = data.getTerminal();
    if(terminal!=null) {
      documentBuilder.setPropertyString("terminal",terminal);
    }
    String transportationNumber = data.getTransportationNumber();
    if(transportationNumber!=null) {
      documentBuilder.setPropertyString("transportationNumber",transportationNumber);
    }
    String seat = data.getSeat();
    if(seat!=null) {
      documentBuilder.setPropertyString("seat",seat);
    }
    String klass = data.getKlass();
    if(klass!=null) {
      documentBuilder.setPropertyString("klass",klass);
    }
    String appCardId = data.getAppCardId();
    if(appCardId!=null) {
      documentBuilder.setPropertyString("appCardId",appCardId);
    }
    // The Long is unboxed when it is passed to setPropertyLong, so the null check first also
    // avoids a NullPointerException.
    Long estimatedOrActualStartDate = data.getEstimatedOrActualStartDate();
    if(estimatedOrActualStartDate!=null) {
      documentBuilder.setPropertyLong("estimatedOrActualStartDate",estimatedOrActualStartDate);
    }
    Long estimatedOrActualEndDate = data.getEstimatedOrActualEndDate();
    if(estimatedOrActualEndDate!=null) {
      documentBuilder.setPropertyLong("estimatedOrActualEndDate",estimatedOrActualEndDate);
    }
    // The remaining string properties are written in the same order as getSchema declares them.
    String departTimezone = data.getDepartTimezone();
    if(departTimezone!=null) {
      documentBuilder.setPropertyString("departTimezone",departTimezone);
    }
    String arriveTimezone = data.getArriveTimezone();
    if(arriveTimezone!=null) {
      documentBuilder.setPropertyString("arriveTimezone",arriveTimezone);
    }
    String capturedDepartureDate = data.getCapturedDepartureDate();
    if(capturedDepartureDate!=null) {
      documentBuilder.setPropertyString("capturedDepartureDate",capturedDepartureDate);
    }
    String departureCountryCode = data.getDepartureCountryCode();
    if(departureCountryCode!=null) {
      documentBuilder.setPropertyString("departureCountryCode",departureCountryCode);
    }
    String arrivalCountryCode = data.getArrivalCountryCode();
    if(arrivalCountryCode!=null) {
      documentBuilder.setPropertyString("arrivalCountryCode",arrivalCountryCode);
    }
    String departureCity = data.getDepartureCity();
    if(departureCity!=null) {
      documentBuilder.setPropertyString("departureCity",departureCity);
    }
    String arriveCity = data.getArriveCity();
    if(arriveCity!=null) {
      documentBuilder.setPropertyString("arriveCity",arriveCity);
    }
    // Each property holds at most one value, which matches fromGenericDocument keeping only the
    // first element.
    return documentBuilder.build();
  }
}
