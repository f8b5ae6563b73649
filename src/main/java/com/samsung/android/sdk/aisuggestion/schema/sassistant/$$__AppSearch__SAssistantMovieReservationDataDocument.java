/*
 * Maps a movie-reservation insight object to and from an AppSearch GenericDocument and builds the
 * AppSearch schema that such documents are stored under. getSchema registers each property name
 * once in the builder's name set, checking for duplicates, and passes the property configs to
 * helper calls that receive builder.properties. fromGenericDocument and the typed
 * toGenericDocument read and write the same property names by string. A property renamed in one of
 * the three methods must be renamed in all three, or its value is silently dropped. Nested actions
 * and images are converted through their own document classes, listed by
 * getDependencyDocumentClasses.
 */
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

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;



/**
 * Converts SAssistantMovieReservationDataDocument to and from GenericDocument under the schema
 * named by SCHEMA_NAME, and builds that schema with property names that must match the ones read
 * and written below.
 */
public final class $$__AppSearch__SAssistantMovieReservationDataDocument implements DocumentClassFactory {
    /**
     * Documents built by toGenericDocument are tagged with this name, and getSchema passes the
     * same text as a literal, so the two must stay equal.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:SAssistantMovieReservation";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Returns three classes together, in a fixed order; the nested properties below refer to
        // schemas of the PotentialAction and ImageResource kinds, whose objects are converted
        // through the matching classes in fromGenericDocument.
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // Same text as SCHEMA_NAME, repeated as a literal rather than read from the constant.
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:SAssistantMovieReservation");
        builder.setDescription("");
        // checkArgumentInRange throws IllegalArgumentException when the first value is outside the
        // inclusive range 1..3; with the constant 2 it passes, and 2 is the cardinality given to
        // the config built next.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // The first property is schemaVersion. It is built with type 2 and PropertyConfigParcel.IntegerIndexingConfigParcel(0), and
        // eventStartTime uses the same settings.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // copy the collections if the builder was already built
        if (builder.built) {
            // Replacing the collections with copies before any change means configs already held
            // in the old list and set are not altered by the additions that follow.
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            // Cleared so the following copy checks in this method skip copying until the builder
            // is built again.
            builder.built = false;
        }
        // One shared name set for the whole method, so each property name below can be registered
        // only once.
        ArraySet propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // ArraySet.add returns false when the name is already present; defining posterImage twice,
        // for example, throws here with the message naming posterImage.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // adds the preceding property and the string properties up to the next document property
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The returned set becomes the nested-property list of refreshDocumentAction's indexing
        // config two lines down, so this call must run before that config is created.
        ArraySet refreshNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new ArrayList because the indexing config takes a list; the
        // second argument is false for every document property in this method.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshNestedProperties), false);
        // Refers to another schema by its name instead of a class; fromGenericDocument converts
        // this property with PotentialActionDataDocument, so the string has to name that class's
        // schema.
        PropertyConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshIndexingConfig, null, null,
                null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionConfig.name;
        // The name is registered before the config is passed, together with builder.properties, to
        // the next helper call rather than added through addProperty.
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
        }
        // Passes refreshDocumentAction's config on and configures contentCategory and eventName;
        // the set returned here feeds posterImage's indexing config.
        ArraySet posterNestedProperties = BooleanPropertyBuilder.addAndCreateSet(builder,
                ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0, builder, "eventName").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel posterIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(posterNestedProperties), false);
        // Nested image property; fromGenericDocument reads it back with ImageResourceDataDocument.
        PropertyConfigParcel posterImageConfig = new PropertyConfigParcel("posterImage", 6, 2, "ContextualInsightData:ImageResource", null, posterIndexingConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String posterImageName = posterImageConfig.name;
        if (!propertyNames.add(posterImageName)) {
            throw new IllegalSchemaException("Property defined more than once: " + posterImageName);
        }
        // screenNo and seatInfos get the same string settings as insightMessageTitle: cardinality
        // 2 and zero for tokenizer, indexing and joinable types.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, posterImageConfig, "screenNo", 2, 0), 0, 0, builder, "seatInfos").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // eventLocationAddress takes the same cardinality and tokenizer values as the other
        // strings; the two zeros after it match those passed to the other helper calls.
        PropertyAdder.add(new StringPropertyConfig.Builder("eventLocationAddress").setCardinality(2).setTokenizerType(0), 0, 0, builder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel eventStartTimeConfig = new PropertyConfigParcel("eventStartTime", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String eventStartTimeName = eventStartTimeConfig.name;
        if (!propertyNames.add(eventStartTimeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + eventStartTimeName);
        }
        // Receives eventStartTime's config and builder.properties; the returned set becomes the
        // nested-property list for qrCodeAction.
        ArraySet qrCodeNestedProperties = DependencyCollector.collect(builder.properties, eventStartTimeConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel qrCodeIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(qrCodeNestedProperties), false);
        // qrCodeAction, navigationAction and phoneAction share the PotentialAction schema name but
        // have distinct property names, so the duplicate checks pass.
        PropertyConfigParcel qrCodeActionConfig = new PropertyConfigParcel("qrCodeAction", 6, 2, "ContextualInsightData:PotentialAction", null, qrCodeIndexingConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String qrCodeActionName = qrCodeActionConfig.name;
        if (!propertyNames.add(qrCodeActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + qrCodeActionName);
        }
        // Same pattern: the config just registered is handed on, and the returned set indexes the
        // next document property.
        ArraySet navigationNestedProperties = DependencyCollector.collect(builder.properties, qrCodeActionConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel navigationIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(navigationNestedProperties), false);
        PropertyConfigParcel navigationActionConfig = new PropertyConfigParcel("navigationAction", 6, 2, "ContextualInsightData:PotentialAction", null, navigationIndexingConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String navigationActionName = navigationActionConfig.name;
        if (!propertyNames.add(navigationActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + navigationActionName);
        }
        // Hands navigationAction's config on and collects the nested properties used by
        // phoneAction.
        ArraySet phoneNestedProperties = DependencyCollector.collect(builder.properties, navigationActionConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel phoneIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(phoneNestedProperties), false);
        PropertyConfigParcel phoneActionConfig = new PropertyConfigParcel("phoneAction", 6, 2, "ContextualInsightData:PotentialAction", null, phoneIndexingConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String phoneActionName = phoneActionConfig.name;
        if (!propertyNames.add(phoneActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + phoneActionName);
        }
        // phoneAction is the last property and has no later helper call to pass it on, so it is
        // added to the list directly; without this line it would be registered in the name set yet
        // missing from the schema.
        builder.properties.add(phoneActionConfig);
        // Builds the schema from the accumulated properties and description.
        return builder.build();
    }

    /**
     * Returns the same constant that toGenericDocument uses as the schema of every document it
     * builds.
     */
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // Casts the argument; an object of any other class fails with ClassCastException before
        // any conversion starts.
        return toGenericDocument((SAssistantMovieReservationDataDocument) obj);
    }

    @Override
    public SAssistantMovieReservationDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from the document metadata, not from properties, and are passed
        // back into the new object.
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyLong gives 0 when the property is absent, so a stored 0 and a missing value
        // read back the same.
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] reasonDescriptionValues = genericDocument.getPropertyStringArray("reasonDescription");
        // Only the first string is kept and a missing or empty array gives null: ["A", "B"] yields
        // "A", and [] yields null.
        String reasonDescription = reasonDescriptionValues != null && reasonDescriptionValues.length != 0 ? reasonDescriptionValues[0] : null;
        String[] insightMessageTitleValues = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = insightMessageTitleValues != null && insightMessageTitleValues.length != 0 ? insightMessageTitleValues[0] : null;
        String[] insightMessageDescriptionValues = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = insightMessageDescriptionValues != null && insightMessageDescriptionValues.length != 0 ? insightMessageDescriptionValues[0] : null;
        GenericDocument refreshDocumentActionDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        // A nested GenericDocument is turned back into a PotentialActionDataDocument using the
        // same mapping context; an absent property stays null.
        PotentialActionDataDocument refreshDocumentAction = refreshDocumentActionDocument != null
                ? (PotentialActionDataDocument) refreshDocumentActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategoryValues = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = contentCategoryValues != null && contentCategoryValues.length != 0 ? contentCategoryValues[0] : null;
        String[] eventNameValues = genericDocument.getPropertyStringArray("eventName");
        String eventName = eventNameValues != null && eventNameValues.length != 0 ? eventNameValues[0] : null;
        GenericDocument posterImageDocument = genericDocument.getPropertyDocument("posterImage");
        ImageResourceDataDocument posterImage = posterImageDocument != null
                ? (ImageResourceDataDocument) posterImageDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap) : null;
        String[] screenNoValues = genericDocument.getPropertyStringArray("screenNo");
        String screenNo = screenNoValues != null && screenNoValues.length != 0 ? screenNoValues[0] : null;
        String[] seatInfosValues = genericDocument.getPropertyStringArray("seatInfos");
        String seatInfos = seatInfosValues != null && seatInfosValues.length != 0 ? seatInfosValues[0] : null;
        String[] eventLocationAddressValues = genericDocument.getPropertyStringArray("eventLocationAddress");
        String eventLocationAddress = eventLocationAddressValues != null && eventLocationAddressValues.length != 0 ? eventLocationAddressValues[0] : null;
        long eventStartTime = genericDocument.getPropertyLong("eventStartTime");
        GenericDocument qrCodeActionDocument = genericDocument.getPropertyDocument("qrCodeAction");
        PotentialActionDataDocument qrCodeAction = qrCodeActionDocument != null
                ? (PotentialActionDataDocument) qrCodeActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        GenericDocument navigationActionDocument = genericDocument.getPropertyDocument("navigationAction");
        PotentialActionDataDocument navigationAction = navigationActionDocument != null
                ? (PotentialActionDataDocument) navigationActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        GenericDocument phoneActionDocument = genericDocument.getPropertyDocument("phoneAction");
        PotentialActionDataDocument phoneAction = phoneActionDocument != null
                ? (PotentialActionDataDocument) phoneActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        // The constructor receives namespace and the reservation fields; id, schemaVersion,
        // refreshDocumentAction and contentCategory are not constructor arguments and are assigned
        // below.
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
        // These four fields are set directly after construction, so they overwrite whatever the
        // constructor set for them.
        sAssistantMovieReservationDataDocument.id = id;
        sAssistantMovieReservationDataDocument.schemaVersion = schemaVersion;
        sAssistantMovieReservationDataDocument.refreshDocumentAction = refreshDocumentAction;
        sAssistantMovieReservationDataDocument.contentCategory = contentCategory;
        return sAssistantMovieReservationDataDocument;
    }

    /**
     * Writes every field under the property names that getSchema declares and fromGenericDocument
     * reads.
     */
    public GenericDocument toGenericDocument(SAssistantMovieReservationDataDocument sAssistantMovieReservationDataDocument) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(
                sAssistantMovieReservationDataDocument.namespace,
                sAssistantMovieReservationDataDocument.id,
                SCHEMA_NAME
        );
        // Long values are always written, even 0, while strings and nested objects are written
        // only when non-null.
        builder.setPropertyLong("schemaVersion", sAssistantMovieReservationDataDocument.schemaVersion);
        // Skipping null leaves the property absent, which fromGenericDocument turns back into
        // null, so null survives a round trip.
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
            // Nested objects are converted into their own GenericDocument before being stored.
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(sAssistantMovieReservationDataDocument.refreshDocumentAction));
        }
        if (sAssistantMovieReservationDataDocument.contentCategory != null) {
            builder.setPropertyString("contentCategory", sAssistantMovieReservationDataDocument.contentCategory);
        }
        // Fields from eventName onward are read through getters, while the ones above are read as
        // fields.
        if (sAssistantMovieReservationDataDocument.getEventName() != null) {
            builder.setPropertyString("eventName", sAssistantMovieReservationDataDocument.getEventName());
        }
        if (sAssistantMovieReservationDataDocument.getPosterImage() != null) {
            builder.setPropertyDocument("posterImage", GenericDocument.fromDocumentClass(sAssistantMovieReservationDataDocument.getPosterImage()));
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
        // Written unconditionally like schemaVersion, so a reservation with eventStartTime 0 still
        // stores the property.
        builder.setPropertyLong("eventStartTime", sAssistantMovieReservationDataDocument.getEventStartTime());
        if (sAssistantMovieReservationDataDocument.getQrCodeAction() != null) {
            builder.setPropertyDocument("qrCodeAction", GenericDocument.fromDocumentClass(sAssistantMovieReservationDataDocument.getQrCodeAction()));
        }
        if (sAssistantMovieReservationDataDocument.getNavigationAction() != null) {
            builder.setPropertyDocument("navigationAction", GenericDocument.fromDocumentClass(sAssistantMovieReservationDataDocument.getNavigationAction()));
        }
        if (sAssistantMovieReservationDataDocument.getPhoneAction() != null) {
            builder.setPropertyDocument("phoneAction", GenericDocument.fromDocumentClass(sAssistantMovieReservationDataDocument.getPhoneAction()));
        }
        // Returns the finished document with the namespace, id and schema name given to the
        // builder.
        return builder.build();
    }


}
