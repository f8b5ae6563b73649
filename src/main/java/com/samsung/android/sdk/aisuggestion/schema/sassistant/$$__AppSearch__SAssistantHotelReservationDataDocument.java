/*
 * Declares the AppSearch schema for one document type and converts
 * SAssistantHotelReservationDataDocument objects to and from GenericDocument. getSchema adds
 * properties to a single AppSearchSchema.Builder in a fixed sequence and records each hand-built
 * property name in the builder's name set, so a repeated name stops the build. Three of those
 * properties nest documents of type ContextualInsightData:PotentialAction. toGenericDocument
 * writes each field under its property name and skips null strings and null nested objects.
 * fromGenericDocument reads the same names back, keeping only the first value of each string
 * array, so both methods must stay in step with the names used in getSchema.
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
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;


/**
 * Keeps no instance state, so one instance can serve every conversion; each method builds its
 * result from its arguments alone.
 */
public final class $$__AppSearch__SAssistantHotelReservationDataDocument implements DocumentClassFactory {
    /**
     * Holds the same literal that getSchema passes to the builder, that toGenericDocument uses as
     * the schema type and that getSchemaName returns, so changing the name means changing all
     * four.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:SAssistantHotelReservation";

    /**
     * Names the document classes this schema depends on; PotentialActionDataDocument backs the
     * three nested action properties built in getSchema.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // Every property below is appended to this one builder, and the schema keeps them in the
        // order they are added here.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:SAssistantHotelReservation");
        schemaBuilder.setDescription("");
        // Checks the literal cardinality 2 against the accepted range 1 to 3, so with these
        // constants the check passes; the next line checks indexing type 0 against 0 to 1 the same
        // way.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Builds the schemaVersion property parcel directly with cardinality 2 and an integer
        // indexing config of 0, instead of going through a typed property builder.
        PropertyConfigParcel schemaVersionProperty = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections before changing a builder that has already built
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // Shared name set for the whole method: each hand-built parcel below is registered here
        // before it is added, so a second property with the same name throws
        // IllegalSchemaException.
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionProperty.name;
        // Set.add returns false when the name is already present, which is how a duplicate is
        // detected, for example a second schemaVersion.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // Passes the builder's property list, the schemaVersion parcel and the name
        // reasonDescription to ListBuilderHelper.addAndCreate. The result goes with
        // insightMessageTitle through ConfigLogHelper.createConfigured, and the returned builder
        // is given cardinality 2 and zero tokenizer, indexing and joinable settings before being
        // added.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionProperty, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Starts a string builder for insightMessageDescription with cardinality 2 and tokenizer 0
        // and hands it to DocumentPropertyBuilder.build. The returned set becomes the indexable
        // nested property list for refreshDocumentAction on the next lines.
        ArraySet refreshActionNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Copies the returned set into a new ArrayList for the document indexing config; the false
        // flag is the second constructor argument of DocumentIndexingConfigParcel.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshActionDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(refreshActionNestedProperties), false);
        // Declares refreshDocumentAction as a nested document of schema type
        // ContextualInsightData:PotentialAction. That type must match the schema of
        // PotentialActionDataDocument, which getDependencyDocumentClasses lists.
        PropertyConfigParcel refreshDocumentActionProperty = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshActionDocumentConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionProperty.name;
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
        }
        // Same chain as for reasonDescription: the refreshDocumentAction parcel goes with
        // contentCategory through addAndCreate, then reservationNumber goes through
        // createConfigured, and the finished builder is added.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshDocumentActionProperty, "contentCategory", 2, 0), 0, 0, schemaBuilder, "reservationNumber").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Starts from a fresh StringPropertyConfig builder for hotelName rather than a parcel,
        // then passes it with hotelAddress through createConfigured and adds the result.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("hotelName").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "hotelAddress").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // checkInDate is built like schemaVersion, with the same type code, cardinality 2 and
        // integer indexing config 0.
        PropertyConfigParcel checkInDateProperty = new PropertyConfigParcel("checkInDate", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String checkInDateName = checkInDateProperty.name;
        if (!propertyNames.add(checkInDateName)) {
            throw new IllegalSchemaException("Property defined more than once: " + checkInDateName);
        }
        // Appends the parcel straight to the builder's property list, after the name check above
        // has registered it.
        schemaBuilder.properties.add(checkInDateProperty);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel checkOutDateProperty = new PropertyConfigParcel("checkOutDate", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String checkOutDateName = checkOutDateProperty.name;
        if (!propertyNames.add(checkOutDateName)) {
            throw new IllegalSchemaException("Property defined more than once: " + checkOutDateName);
        }
        // The checkOutDate parcel goes with hotelPhoneNumber through addAndCreate, then
        // numberOfRoom goes through createConfigured before the result is added.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, checkOutDateProperty, "hotelPhoneNumber", 2, 0), 0, 0, schemaBuilder, "numberOfRoom").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Same fresh-builder pattern as hotelName, this time for roomType and then stayDays.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("roomType").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "stayDays").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // isOversea uses type code 4 and passes null for every indexing config, unlike the long
        // properties, which carry an integer indexing config.
        PropertyConfigParcel isOverseaProperty = new PropertyConfigParcel("isOversea", 4, 2, null, null, null, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String isOverseaName = isOverseaProperty.name;
        if (!propertyNames.add(isOverseaName)) {
            throw new IllegalSchemaException("Property defined more than once: " + isOverseaName);
        }
        // Passes the isOversea parcel with cityName through addAndCreate and then
        // DocumentPropertyBuilder.build. The returned set becomes the nested property list for
        // navigationAction.
        ArraySet navigationActionNestedProperties = DocumentPropertyBuilder.build(ListBuilderHelper.addAndCreate(schemaBuilder.properties, isOverseaProperty, "cityName", 2, 0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel navigationActionDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(navigationActionNestedProperties), false);
        // Second nested action property, with the same type code, cardinality and schema type as
        // refreshDocumentAction but its own indexing config.
        PropertyConfigParcel navigationActionProperty = new PropertyConfigParcel("navigationAction", 6, 2, "ContextualInsightData:PotentialAction", null, navigationActionDocumentConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String navigationActionName = navigationActionProperty.name;
        if (!propertyNames.add(navigationActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + navigationActionName);
        }
        // DependencyCollector.collect receives the property list and the navigationAction parcel,
        // and the set it returns supplies the nested property list for phoneAction.
        ArraySet phoneActionNestedProperties = DependencyCollector.collect(schemaBuilder.properties, navigationActionProperty, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel phoneActionDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(phoneActionNestedProperties), false);
        PropertyConfigParcel phoneActionProperty = new PropertyConfigParcel("phoneAction", 6, 2, "ContextualInsightData:PotentialAction", null, phoneActionDocumentConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String phoneActionName = phoneActionProperty.name;
        if (!propertyNames.add(phoneActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + phoneActionName);
        }
        // phoneAction is the last property. It is appended directly after its name check, like
        // checkInDate.
        schemaBuilder.properties.add(phoneActionProperty);
        // Any IllegalSchemaException thrown above leaves this line unreached, so no partial schema
        // is returned.
        return schemaBuilder.build();
    }

    /**
     * Untyped entry point required by DocumentClassFactory; the cast throws ClassCastException
     * when the argument is not an SAssistantHotelReservationDataDocument.
     */
    @Override // DocumentClassFactory
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((SAssistantHotelReservationDataDocument) obj);
    }

    /**
     * Writes properties in the same order as getSchema. Reference-typed fields that are null are
     * left unset rather than written as empty values, so they read back as null in
     * fromGenericDocument.
     */
    public GenericDocument toGenericDocument(SAssistantHotelReservationDataDocument document) throws AppSearchException {
        // The namespace and id come from the object. If either is null, the result depends on
        // GenericDocument.Builder.
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(document.namespace, document.id, "ContextualInsightData:SAssistantHotelReservation");
        // schemaVersion is a primitive long, so it is always written, even when it is 0.
        genericDocumentBuilder.setPropertyLong("schemaVersion", document.schemaVersion);
        String reasonDescription = document.reasonDescription;
        if(reasonDescription != null) {
            genericDocumentBuilder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = document.insightMessageTitle;
        if(insightMessageTitle != null) {
            genericDocumentBuilder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = document.insightMessageDescription;
        if(insightMessageDescription != null) {
            genericDocumentBuilder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        // The nested action is converted through its own document class with
        // GenericDocument.fromDocumentClass, so its property layout comes from
        // PotentialActionDataDocument.
        PotentialActionDataDocument refreshDocumentAction = document.refreshDocumentAction;
        if(refreshDocumentAction != null) {
            genericDocumentBuilder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = document.contentCategory;
        if(contentCategory != null) {
            genericDocumentBuilder.setPropertyString("contentCategory", contentCategory);
        }
        // From reservationNumber on, values are read through getters, while the earlier fields are
        // read directly from the object.
        String reservationNumber = document.getReservationNumber();
        if(reservationNumber != null) {
            genericDocumentBuilder.setPropertyString("reservationNumber", reservationNumber);
        }
        String hotelName = document.getHotelName();
        if(hotelName != null) {
            genericDocumentBuilder.setPropertyString("hotelName", hotelName);
        }
        String hotelAddress = document.getHotelAddress();
        if(hotelAddress != null) {
            genericDocumentBuilder.setPropertyString("hotelAddress", hotelAddress);
        }
        // The check-in and check-out dates are primitive longs and are always written; this method
        // applies no ordering between them.
        genericDocumentBuilder.setPropertyLong("checkInDate", document.getCheckInDate());
        genericDocumentBuilder.setPropertyLong("checkOutDate", document.getCheckOutDate());
        String hotelPhoneNumber = document.getHotelPhoneNumber();
        if(hotelPhoneNumber != null) {
            genericDocumentBuilder.setPropertyString("hotelPhoneNumber", hotelPhoneNumber);
        }
        String numberOfRoom = document.getNumberOfRoom();
        if(numberOfRoom != null) {
            genericDocumentBuilder.setPropertyString("numberOfRoom", numberOfRoom);
        }
        String roomType = document.getRoomType();
        if(roomType != null) {
            genericDocumentBuilder.setPropertyString("roomType", roomType);
        }
        String stayDays = document.getStayDays();
        if(stayDays != null) {
            genericDocumentBuilder.setPropertyString("stayDays", stayDays);
        }
        // isOversea is a primitive boolean and is always written, so false is stored explicitly
        // rather than omitted.
        genericDocumentBuilder.setPropertyBoolean("isOversea", document.isOversea());
        String cityName = document.getCityName();
        if(cityName != null) {
            genericDocumentBuilder.setPropertyString("cityName", cityName);
        }
        PotentialActionDataDocument navigationAction = document.getNavigationAction();
        if(navigationAction != null) {
            genericDocumentBuilder.setPropertyDocument("navigationAction", GenericDocument.fromDocumentClass(navigationAction));
        }
        PotentialActionDataDocument phoneAction = document.getPhoneAction();
        if(phoneAction != null) {
            genericDocumentBuilder.setPropertyDocument("phoneAction", GenericDocument.fromDocumentClass(phoneAction));
        }
        // The generic document carries the object's namespace and id, the schema name and only the
        // properties set above.
        return genericDocumentBuilder.build();
    }

    /**
     * Reads the properties written by toGenericDocument back into a new object. Missing string and
     * document properties become null, while longs and the boolean take the GenericDocument
     * defaults for absent values.
     */
    @Override // DocumentClassFactory
    public SAssistantHotelReservationDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        String[] stayDaysValues;
        // Namespace and id are read from the document metadata rather than from properties,
        // matching the builder arguments used in toGenericDocument.
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // Under the AppSearch GenericDocument API, an absent long property reads as 0, so a
        // document without schemaVersion yields 0 here.
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] reasonDescriptionValues = genericDocument.getPropertyStringArray("reasonDescription");
        // Keeps only the first string. For example, values of {"a", "b"} give "a", while a null or
        // empty array gives null; the same rule applies to every string property below.
        String reasonDescription = reasonDescriptionValues == null || reasonDescriptionValues.length == 0 ? null : reasonDescriptionValues[0];
        String[] insightMessageTitleValues = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = insightMessageTitleValues == null || insightMessageTitleValues.length == 0 ? null : insightMessageTitleValues[0];
        String[] insightMessageDescriptionValues = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = insightMessageDescriptionValues == null || insightMessageDescriptionValues.length == 0 ? null : insightMessageDescriptionValues[0];
        GenericDocument refreshDocumentActionDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        // A present nested document is converted with the caller's mapping context; when it is
        // absent the field stays null.
        PotentialActionDataDocument refreshDocumentAction = refreshDocumentActionDocument == null ? null : ((PotentialActionDataDocument)refreshDocumentActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap));
        String[] contentCategoryValues = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = contentCategoryValues == null || contentCategoryValues.length == 0 ? null : contentCategoryValues[0];
        String[] reservationNumberValues = genericDocument.getPropertyStringArray("reservationNumber");
        String reservationNumber = reservationNumberValues == null || reservationNumberValues.length == 0 ? null : reservationNumberValues[0];
        String[] hotelNameValues = genericDocument.getPropertyStringArray("hotelName");
        String hotelName = hotelNameValues == null || hotelNameValues.length == 0 ? null : hotelNameValues[0];
        String[] hotelAddressValues = genericDocument.getPropertyStringArray("hotelAddress");
        String hotelAddress = hotelAddressValues == null || hotelAddressValues.length == 0 ? null : hotelAddressValues[0];
        // Both dates fall back to 0 when absent, so a reader cannot tell a stored 0 from a missing
        // date.
        long checkInDate = genericDocument.getPropertyLong("checkInDate");
        long checkOutDate = genericDocument.getPropertyLong("checkOutDate");
        String[] hotelPhoneNumberValues = genericDocument.getPropertyStringArray("hotelPhoneNumber");
        String hotelPhoneNumber = hotelPhoneNumberValues == null || hotelPhoneNumberValues.length == 0 ? null : hotelPhoneNumberValues[0];
        String[] numberOfRoomValues = genericDocument.getPropertyStringArray("numberOfRoom");
        String numberOfRoom = numberOfRoomValues == null || numberOfRoomValues.length == 0 ? null : numberOfRoomValues[0];
        String[] roomTypeValues = genericDocument.getPropertyStringArray("roomType");
        String roomType = roomTypeValues == null || roomTypeValues.length == 0 ? null : roomTypeValues[0];
        stayDaysValues = genericDocument.getPropertyStringArray("stayDays");
        String stayDays = stayDaysValues == null || stayDaysValues.length == 0 ? null : stayDaysValues[0];
        // An absent boolean reads as false, matching the value toGenericDocument writes for a
        // false field.
        boolean isOversea = genericDocument.getPropertyBoolean("isOversea");
        String[] cityNameValues = genericDocument.getPropertyStringArray("cityName");
        String cityName = cityNameValues == null || cityNameValues.length == 0 ? null : cityNameValues[0];
        GenericDocument navigationActionDocument = genericDocument.getPropertyDocument("navigationAction");
        PotentialActionDataDocument navigationAction = navigationActionDocument == null ? null : ((PotentialActionDataDocument)navigationActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap));
        GenericDocument phoneActionDocument = genericDocument.getPropertyDocument("phoneAction");
        PotentialActionDataDocument phoneAction = phoneActionDocument == null ? null : ((PotentialActionDataDocument)phoneActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap));
        // The constructor receives namespace and fifteen property values but not id,
        // schemaVersion, refreshDocumentAction or contentCategory, so those four are set as fields
        // afterwards.
        SAssistantHotelReservationDataDocument document = new SAssistantHotelReservationDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, reservationNumber, hotelName, hotelAddress, checkInDate, checkOutDate, hotelPhoneNumber, numberOfRoom, roomType, stayDays, isOversea, cityName, navigationAction, phoneAction);
        // Without these assignments the four values read above would be lost, even though
        // toGenericDocument writes each of them.
        document.id = id;
        document.schemaVersion = schemaVersion;
        document.refreshDocumentAction = refreshDocumentAction;
        document.contentCategory = contentCategory;
        return document;
    }

    /**
     * Returns the same schema name as SCHEMA_NAME and the builder in getSchema.
     */
    public String getSchemaName() {
        return "ContextualInsightData:SAssistantHotelReservation";
    }
}
