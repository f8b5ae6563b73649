package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.AppSearchSchema2;
import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.SchemaBuilder;

import schemahelper.BooleanPropertyBuilder;
import schemahelper.DependencyCollector;
import schemahelper.DocumentPropertyBuilder;
import schemahelper.PropertyAdder;

import util.ClassListCollector;

import parcel.DocumentMetadata;
import parcel.DocumentPropertyConfig;
import parcel.IndexingConfig;
import parcel.PropertyConfig;

import app.appsearch.util.ValidationUtil;

/**
 * Converts SAssistantMovieReservationDataDocument to and from GenericDocument2 under the schema
 * named by SCHEMA_NAME, and builds that schema with property names that must match the ones read
 * and written below.
 */
public final class $$__AppSearch__SAssistantMovieReservationDataDocument implements DocumentConverter {
    public static final String SCHEMA_NAME = "ContextualInsightData:SAssistantMovieReservation";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // These are the classes whose schemas the nested document properties point to:
        // PotentialAction for the action properties and ImageResource for posterImage.
        return ClassListCollector.collect(AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
    }

    @Override
    public AppSearchSchema2 getSchema() throws AppSearchException {
        SchemaBuilder builder = new SchemaBuilder("ContextualInsightData:SAssistantMovieReservation");
        builder.begin();
        // The same range checks run before each property. The literal 2 has to stay within 1..3 or
        // the check fails before any property is added.
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        // The first property is schemaVersion. It is built with type 2 and IndexingConfig(0), and
        // eventStartTime uses the same settings.
        PropertyConfig schemaVersionConfig = new PropertyConfig("schemaVersion", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        // copy the collections if the builder was already built
        if (builder.built) {
            // If the builder was already built, the lists are copied before new properties are
            // added, so a schema built earlier does not see later additions.
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // propertyNames holds every name added so far. Adding a name that is already present
        // returns false, and the code then throws IllegalSchemaException instead of defining the
        // property twice.
        ArraySet propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", schemaVersionName));
        }
        // adds the preceding property and the string properties up to the next document property
        builder.addProperty(ConfigLogHelper.chain(ListBuilderHelper.addThenBegin(builder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet refreshNestedProperties = DocumentPropertyBuilder.finish(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new list so the config does not share storage with the set the
        // helper returned.
        DocumentPropertyConfig refreshIndexingConfig = new DocumentPropertyConfig(new ArrayList<>(refreshNestedProperties), false);
        // A type 6 property holds a nested document of the named schema. That schema name must
        // match a class listed in getDependencyDocumentClasses.
        PropertyConfig refreshDocumentActionConfig = new PropertyConfig("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshIndexingConfig, null, null,
                null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionConfig.name;
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", refreshDocumentActionName));
        }
        // The helpers add refreshDocumentAction, contentCategory and eventName in order. The set
        // they return is then attached to posterImage.
        ArraySet posterNestedProperties = BooleanPropertyBuilder.finish(builder,
                ConfigLogHelper.chain(ListBuilderHelper.addThenBegin(builder.properties, refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0, builder, "eventName").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig posterIndexingConfig = new DocumentPropertyConfig(new ArrayList<>(posterNestedProperties), false);
        PropertyConfig posterImageConfig = new PropertyConfig("posterImage", 6, 2, "ContextualInsightData:ImageResource", null, posterIndexingConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String posterImageName = posterImageConfig.name;
        if (!propertyNames.add(posterImageName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", posterImageName));
        }
        // The helpers add posterImage, screenNo, seatInfos and eventLocationAddress. No set is
        // kept here because eventStartTime does not take a nested list.
        builder.addProperty(ConfigLogHelper.chain(ListBuilderHelper.addThenBegin(builder.properties, posterImageConfig, "screenNo", 2, 0), 0, 0, builder, "seatInfos").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        PropertyAdder.finish(new StringPropertyConfig.Builder("eventLocationAddress").setCardinality(2).setTokenizerType(0), 0, 0, builder);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig eventStartTimeConfig = new PropertyConfig("eventStartTime", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String eventStartTimeName = eventStartTimeConfig.name;
        if (!propertyNames.add(eventStartTimeName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", eventStartTimeName));
        }
        // This adds eventStartTime and returns an empty set, which becomes the nested list of
        // qrCodeAction.
        ArraySet qrCodeNestedProperties = DependencyCollector.addAndCreateSet(builder.properties, eventStartTimeConfig, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig qrCodeIndexingConfig = new DocumentPropertyConfig(new ArrayList<>(qrCodeNestedProperties), false);
        PropertyConfig qrCodeActionConfig = new PropertyConfig("qrCodeAction", 6, 2, "ContextualInsightData:PotentialAction", null, qrCodeIndexingConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String qrCodeActionName = qrCodeActionConfig.name;
        if (!propertyNames.add(qrCodeActionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", qrCodeActionName));
        }
        // Each action property is added to the list only when the next property is set up. The
        // same pattern repeats down to phoneAction.
        ArraySet navigationNestedProperties = DependencyCollector.addAndCreateSet(builder.properties, qrCodeActionConfig, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig navigationIndexingConfig = new DocumentPropertyConfig(new ArrayList<>(navigationNestedProperties), false);
        PropertyConfig navigationActionConfig = new PropertyConfig("navigationAction", 6, 2, "ContextualInsightData:PotentialAction", null, navigationIndexingConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String navigationActionName = navigationActionConfig.name;
        if (!propertyNames.add(navigationActionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", navigationActionName));
        }
        ArraySet phoneNestedProperties = DependencyCollector.addAndCreateSet(builder.properties, navigationActionConfig, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig phoneIndexingConfig = new DocumentPropertyConfig(new ArrayList<>(phoneNestedProperties), false);
        PropertyConfig phoneActionConfig = new PropertyConfig("phoneAction", 6, 2, "ContextualInsightData:PotentialAction", null, phoneIndexingConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String phoneActionName = phoneActionConfig.name;
        if (!propertyNames.add(phoneActionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", phoneActionName));
        }
        // phoneAction is the last property and has no following helper, so it is added directly
        // before the schema is built.
        builder.properties.add(phoneActionConfig);
        return builder.build();
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument2 toGenericDocument(Object obj) throws AppSearchException {
        // The unchecked cast throws ClassCastException if obj is any other type.
        return toGenericDocument((SAssistantMovieReservationDataDocument) obj);
    }

    @Override
    public SAssistantMovieReservationDataDocument fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) throws AppSearchException {
        DocumentMetadata metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // schemaVersion and eventStartTime are read as longs, not as nullable values.
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] reasonDescriptionValues = genericDocument.getPropertyStringArray("reasonDescription");
        // Only the first value of a string array is kept. A missing or empty array becomes null,
        // and the same rule applies to every string property below.
        String reasonDescription = reasonDescriptionValues != null && reasonDescriptionValues.length != 0 ? reasonDescriptionValues[0] : null;
        String[] insightMessageTitleValues = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = insightMessageTitleValues != null && insightMessageTitleValues.length != 0 ? insightMessageTitleValues[0] : null;
        String[] insightMessageDescriptionValues = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = insightMessageDescriptionValues != null && insightMessageDescriptionValues.length != 0 ? insightMessageDescriptionValues[0] : null;
        GenericDocument2 refreshDocumentActionDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        // A nested document that is absent stays null. Otherwise it is converted through
        // documentClassMap into its own class.
        PotentialActionDataDocument refreshDocumentAction = refreshDocumentActionDocument != null
                ? (PotentialActionDataDocument) refreshDocumentActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategoryValues = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = contentCategoryValues != null && contentCategoryValues.length != 0 ? contentCategoryValues[0] : null;
        String[] eventNameValues = genericDocument.getPropertyStringArray("eventName");
        String eventName = eventNameValues != null && eventNameValues.length != 0 ? eventNameValues[0] : null;
        GenericDocument2 posterImageDocument = genericDocument.getPropertyDocument("posterImage");
        ImageResourceDataDocument posterImage = posterImageDocument != null
                ? (ImageResourceDataDocument) posterImageDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap) : null;
        String[] screenNoValues = genericDocument.getPropertyStringArray("screenNo");
        String screenNo = screenNoValues != null && screenNoValues.length != 0 ? screenNoValues[0] : null;
        String[] seatInfosValues = genericDocument.getPropertyStringArray("seatInfos");
        String seatInfos = seatInfosValues != null && seatInfosValues.length != 0 ? seatInfosValues[0] : null;
        String[] eventLocationAddressValues = genericDocument.getPropertyStringArray("eventLocationAddress");
        String eventLocationAddress = eventLocationAddressValues != null && eventLocationAddressValues.length != 0 ? eventLocationAddressValues[0] : null;
        long eventStartTime = genericDocument.getPropertyLong("eventStartTime");
        GenericDocument2 qrCodeActionDocument = genericDocument.getPropertyDocument("qrCodeAction");
        PotentialActionDataDocument qrCodeAction = qrCodeActionDocument != null
                ? (PotentialActionDataDocument) qrCodeActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        GenericDocument2 navigationActionDocument = genericDocument.getPropertyDocument("navigationAction");
        PotentialActionDataDocument navigationAction = navigationActionDocument != null
                ? (PotentialActionDataDocument) navigationActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        GenericDocument2 phoneActionDocument = genericDocument.getPropertyDocument("phoneAction");
        PotentialActionDataDocument phoneAction = phoneActionDocument != null
                ? (PotentialActionDataDocument) phoneActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        // The constructor does not take id, schemaVersion, refreshDocumentAction or
        // contentCategory, so those are assigned to fields after construction.
        SAssistantMovieReservationDataDocument sAssistantMovieReservationDataDocument = new SAssistantMovieReservationDataDocument(
                namespace,
                reasonDescription,
                insightMessageTitle,
                insightMessageDescription,
                eventName,
                posterImage,
                screenNo,
                seatInfos,
                eventLocationAddress,
                eventStartTime,
                qrCodeAction,
                navigationAction,
                phoneAction
        );
        sAssistantMovieReservationDataDocument.id = id;
        sAssistantMovieReservationDataDocument.schemaVersion = schemaVersion;
        sAssistantMovieReservationDataDocument.refreshDocumentAction = refreshDocumentAction;
        sAssistantMovieReservationDataDocument.contentCategory = contentCategory;
        return sAssistantMovieReservationDataDocument;
    }

    public GenericDocument2 toGenericDocument(SAssistantMovieReservationDataDocument sAssistantMovieReservationDataDocument) throws AppSearchException {
        // The schema name written here must be SCHEMA_NAME, or fromGenericDocument would be
        // reading a document under a different type.
        GenericDocumentBuilder builder = new GenericDocumentBuilder(
                sAssistantMovieReservationDataDocument.namespace,
                sAssistantMovieReservationDataDocument.id,
                SCHEMA_NAME
        );
        // schemaVersion and eventStartTime are always written. Every other property is written
        // only when it is non-null, so null fields come back as null when read.
        builder.setPropertyLong("schemaVersion", sAssistantMovieReservationDataDocument.schemaVersion);
        if (sAssistantMovieReservationDataDocument.reasonDescription != null) {
            builder.setPropertyString("reasonDescription", sAssistantMovieReservationDataDocument.reasonDescription);
        }
        if (sAssistantMovieReservationDataDocument.insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", sAssistantMovieReservationDataDocument.insightMessageTitle);
        }
        if (sAssistantMovieReservationDataDocument.insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", sAssistantMovieReservationDataDocument.insightMessageDescription);
        }
        if (sAssistantMovieReservationDataDocument.refreshDocumentAction != null) {
            // Nested objects are converted into their own GenericDocument2 before being stored.
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument2.fromDocumentClass(sAssistantMovieReservationDataDocument.refreshDocumentAction));
        }
        if (sAssistantMovieReservationDataDocument.contentCategory != null) {
            builder.setPropertyString("contentCategory", sAssistantMovieReservationDataDocument.contentCategory);
        }
        if (sAssistantMovieReservationDataDocument.getEventName() != null) {
            builder.setPropertyString("eventName", sAssistantMovieReservationDataDocument.getEventName());
        }
        if (sAssistantMovieReservationDataDocument.getPosterImage() != null) {
            builder.setPropertyDocument("posterImage", GenericDocument2.fromDocumentClass(sAssistantMovieReservationDataDocument.getPosterImage()));
        }
        if (sAssistantMovieReservationDataDocument.getScreenNo() != null) {
            builder.setPropertyString("screenNo", sAssistantMovieReservationDataDocument.getScreenNo());
        }
        if (sAssistantMovieReservationDataDocument.getSeatInfos() != null) {
            builder.setPropertyString("seatInfos", sAssistantMovieReservationDataDocument.getSeatInfos());
        }
        if (sAssistantMovieReservationDataDocument.getEventLocationAddress() != null) {
            builder.setPropertyString("eventLocationAddress", sAssistantMovieReservationDataDocument.getEventLocationAddress());
        }
        builder.setPropertyLong("eventStartTime", sAssistantMovieReservationDataDocument.getEventStartTime());
        if (sAssistantMovieReservationDataDocument.getQrCodeAction() != null) {
            builder.setPropertyDocument("qrCodeAction", GenericDocument2.fromDocumentClass(sAssistantMovieReservationDataDocument.getQrCodeAction()));
        }
        if (sAssistantMovieReservationDataDocument.getNavigationAction() != null) {
            builder.setPropertyDocument("navigationAction", GenericDocument2.fromDocumentClass(sAssistantMovieReservationDataDocument.getNavigationAction()));
        }
        if (sAssistantMovieReservationDataDocument.getPhoneAction() != null) {
            builder.setPropertyDocument("phoneAction", GenericDocument2.fromDocumentClass(sAssistantMovieReservationDataDocument.getPhoneAction()));
        }
        return builder.build();
    }


}
