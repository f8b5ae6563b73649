/*
 * Maps a travel-ticket record to and from AppSearch GenericDocuments and describes the schema
 * stored under SCHEMA_NAME. getSchema builds the property list on one AppSearchSchema.Builder.
 * Long and nested-document configs are written straight into the builder's collections, each after
 * a copy guard and a duplicate-name check on the shared propertyNames set. Chained helper calls
 * handle the string properties. fromGenericDocument reads each property by name and keeps only the
 * first value of each array. toGenericDocument writes schemaVersion and each non-null field back
 * under the same names, so property names must stay identical across all three methods.
 */
package com.samsung.android.sdk.aisuggestion.schema.wallet.ticket;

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

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;


/**
 * Used as the DocumentClassFactory for TravelTicketDataDocument; it holds no state, so every
 * method works only from its arguments and SCHEMA_NAME.
 */
public final class $$__AppSearch__TravelTicketDataDocument implements DocumentClassFactory {
    /**
     * Used as the schema type passed to AppSearchSchema.Builder and as the schema type of every
     * GenericDocument built here, so changing it renames the stored type.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:TravelTicket";

    /**
     * Lists the document classes whose schemas this one depends on. PotentialActionDataDocument
     * must be among them because refreshDocumentAction nests a document of its schema type.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
    }

    /**
     * Builds the schema property by property on a single builder; any name added twice makes
     * propertyNames.add return false and the method throws IllegalSchemaException instead of
     * returning a schema.
     */
    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
        builder.setDescription("");
        // Checks the constant cardinality 2 against the range 1 to 3 and the indexing type 0
        // against 0 to 1 before the raw config is built. Both checks always pass for these
        // constants but throw IllegalArgumentException if either is edited out of range.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Builds the schemaVersion config directly as a parcel: data type 2 and cardinality 2, no
        // string or document indexing, and an integer indexing config of 0. This bypasses the
        // typed property builders, so the range checks above stand in for their validation.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections before changing a schema that was already built
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // Shared name set for the whole schema. Every directly built config below is registered
        // here before it is stored, so a later clash with any earlier name is caught.
        ArraySet propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // add returns false when the name is already present, e.g. a second "schemaVersion", which
        // turns a silent duplicate into an IllegalSchemaException.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // ListBuilderHelper receives builder.properties, the schemaVersion config, the name
        // reasonDescription and the values 2 and 0. ConfigLogHelper then receives that result with
        // the builder and the name insightMessageTitle. The builder it returns is set to
        // cardinality 2 and tokenizer, indexing and joinable types 0, then built and handed to
        // addProperty.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Starts the insightMessageDescription string property with cardinality 2 and tokenizer 0
        // and passes it with the builder to DocumentPropertyBuilder. The returned set becomes the
        // indexable nested property list of the refreshDocumentAction config.
        ArraySet nestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Copies the returned set into a new list so the document indexing config does not hold
        // the set itself; the false flag is passed as the second constructor argument.
        PropertyConfigParcel.DocumentIndexingConfigParcel nestedIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties), false);
        // Data type 6 with schema type ContextualInsightData:PotentialAction makes this a
        // nested-document property. It uses cardinality 2 and carries the indexing config just
        // built rather than an integer indexing config.
        PropertyConfigParcel refreshActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, nestedIndexingConfig, null, null,
                null);
        // Same copy guard as before, repeated because this config is again written into
        // builder.properties directly rather than through addProperty.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // Duplicate check for refreshDocumentAction, done before the config reaches the helper
        // that receives builder.properties.
        String refreshActionName = refreshActionConfig.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshActionName);
        }
        // Same chained pattern as the first one: refreshDocumentAction goes to ListBuilderHelper
        // with the name contentCategory, and the result goes to ConfigLogHelper with the name
        // transport. The final string builder is set to cardinality 2 with zero tokenizer,
        // indexing and joinable types.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, refreshActionConfig, "contentCategory", 2, 0), 0, 0, builder, "transport").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // From here on each call starts a typed string builder for one name, e.g. cardArtColor,
        // and passes it to ConfigLogHelper together with the next name, e.g. cardFontColor. The
        // returned builder gets the same settings and is added.
        builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("cardArtColor").setCardinality(2).setTokenizerType(0), 0, 0, builder, "cardFontColor").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Pairs title with departureDate using the same pattern.
        builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("title").setCardinality(2).setTokenizerType(0), 0, 0, builder,
                "departureDate").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Pairs departureTime with from.
        builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("departureTime").setCardinality(2).setTokenizerType(0), 0, 0, builder, "from").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Pairs to with gate.
        builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("to").setCardinality(2).setTokenizerType(0), 0,
                0, builder, "gate").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Pairs terminal with transportationNumber.
        builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("terminal").setCardinality(2).setTokenizerType(0), 0, 0, builder, "transportationNumber").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Pairs seat with klass.
        builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("seat").setCardinality(2).setTokenizerType(0), 0, 0, builder, "klass").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // appCardId is passed to PropertyAdder with the builder and no follow-on name, which ends
        // the run of paired string calls before the next long property.
        PropertyAdder.add(new StringPropertyConfig.Builder("appCardId").setCardinality(2).setTokenizerType(0), 0, 0, builder);
        // Range checks repeated for the estimatedOrActualStartDate config, which is built the same
        // way as schemaVersion with data type 2, cardinality 2 and integer indexing 0.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel startDateConfig = new PropertyConfigParcel("estimatedOrActualStartDate", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy guard again, since this config is also written straight into builder.properties.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // A clash with any name registered earlier, including names passed to the helpers only if
        // they add them to propertyNames, throws here.
        String startDateName = startDateConfig.name;
        if (!propertyNames.add(startDateName)) {
            throw new IllegalSchemaException("Property defined more than once: " + startDateName);
        }
        // The start-date config and the name departTimezone go to ListBuilderHelper with 2 and 0.
        // Its result goes to PropertyAdder, with no second name chained.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(builder.properties, startDateConfig, "departTimezone", 2, 0), 0, 0, builder);
        // Same checks for the estimatedOrActualEndDate config, which mirrors the start-date one.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel endDateConfig = new PropertyConfigParcel("estimatedOrActualEndDate", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy guard before the end-date config is stored directly.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // Duplicate check for estimatedOrActualEndDate.
        String endDateName = endDateConfig.name;
        if (!propertyNames.add(endDateName)) {
            throw new IllegalSchemaException("Property defined more than once: " + endDateName);
        }
        // End date goes to ListBuilderHelper with arriveTimezone, and the result goes to
        // ConfigLogHelper with capturedDepartureDate, finishing with the usual string settings.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, endDateConfig, "arriveTimezone", 2, 0), 0, 0, builder, "capturedDepartureDate").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Pairs departureName with arriveName.
        builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("departureName").setCardinality(2).setTokenizerType(0), 0, 0, builder, "arriveName").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Pairs departureCountryCode with arrivalCountryCode, the last properties added.
        builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("departureCountryCode").setCardinality(2).setTokenizerType(0), 0, 0, builder,
                "arrivalCountryCode").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Produces the schema from everything added above; the builder is local, so each getSchema
        // call starts from an empty property list.
        return builder.build();
    }

    /**
     * Returns the same constant used by getSchema and toGenericDocument.
     */
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    /**
     * Entry point for untyped callers. A non-TravelTicketDataDocument argument fails the cast with
     * ClassCastException before any conversion starts.
     */
    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((TravelTicketDataDocument) obj);
    }

    /**
     * Rebuilds a TravelTicketDataDocument from a stored document. Absent or empty properties
     * become null, and only the first element of a multi-valued property is kept.
     */
    @Override
    public TravelTicketDataDocument fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from the document metadata, not from properties, so they are read
        // separately from every field below.
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyLong returns 0 when the property is absent, so a document without
        // schemaVersion yields 0, not an error.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        // String properties come back as arrays. For example, ["Seoul", "Busan"] yields "Seoul",
        // while a missing property or an empty array leaves the value null. The same pattern
        // repeats for each string field below.
        String[] _reasonDescription = genericDoc.getPropertyStringArray("reasonDescription");
        String reasonDescription = null;
        if (_reasonDescription != null && _reasonDescription.length != 0) {
            reasonDescription = _reasonDescription[0];
        }
        String[] _insightMessageTitle = genericDoc.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = null;
        if (_insightMessageTitle != null && _insightMessageTitle.length != 0) {
            insightMessageTitle = _insightMessageTitle[0];
        }
        String[] _insightMessageDescription = genericDoc.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = null;
        if (_insightMessageDescription != null && _insightMessageDescription.length != 0) {
            insightMessageDescription = _insightMessageDescription[0];
        }
        // A nested document is read whole; a missing one leaves refreshDocumentAction null.
        GenericDocument _refreshDocumentAction = genericDoc.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument refreshDocumentAction = null;
        if (_refreshDocumentAction != null) {
            // Converts the nested document with the caller's mapping context, so the
            // PotentialActionDataDocument class must be resolvable through it.
            refreshDocumentAction = (PotentialActionDataDocument) _refreshDocumentAction.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        }
        String[] _contentCategory = genericDoc.getPropertyStringArray("contentCategory");
        String contentCategory = null;
        if (_contentCategory != null && _contentCategory.length != 0) {
            contentCategory = _contentCategory[0];
        }
        String[] _transport = genericDoc.getPropertyStringArray("transport");
        String transport = null;
        if (_transport != null && _transport.length != 0) {
            transport = _transport[0];
        }
        String[] _cardArtColor = genericDoc.getPropertyStringArray("cardArtColor");
        String cardArtColor = null;
        if (_cardArtColor != null && _cardArtColor.length != 0) {
            cardArtColor = _cardArtColor[0];
        }
        String[] _cardFontColor = genericDoc.getPropertyStringArray("cardFontColor");
        String cardFontColor = null;
        if (_cardFontColor != null && _cardFontColor.length != 0) {
            cardFontColor = _cardFontColor[0];
        }
        String[] _title = genericDoc.getPropertyStringArray("title");
        String title = null;
        if (_title != null && _title.length != 0) {
            title = _title[0];
        }
        String[] _departureDate = genericDoc.getPropertyStringArray("departureDate");
        String departureDate = null;
        if (_departureDate != null && _departureDate.length != 0) {
            departureDate = _departureDate[0];
        }
        String[] _departureTime = genericDoc.getPropertyStringArray("departureTime");
        String departureTime = null;
        if (_departureTime != null && _departureTime.length != 0) {
            departureTime = _departureTime[0];
        }
        String[] _from = genericDoc.getPropertyStringArray("from");
        String from = null;
        if (_from != null && _from.length != 0) {
            from = _from[0];
        }
        String[] _to = genericDoc.getPropertyStringArray("to");
        String to = null;
        if (_to != null && _to.length != 0) {
            to = _to[0];
        }
        String[] _gate = genericDoc.getPropertyStringArray("gate");
        String gate = null;
        if (_gate != null && _gate.length != 0) {
            gate = _gate[0];
        }
        String[] _terminal = genericDoc.getPropertyStringArray("terminal");
        String terminal = null;
        if (_terminal != null && _terminal.length != 0) {
            terminal = _terminal[0];
        }
        String[] _transportationNumber = genericDoc.getPropertyStringArray("transportationNumber");
        String transportationNumber = null;
        if (_transportationNumber != null && _transportationNumber.length != 0) {
            transportationNumber = _transportationNumber[0];
        }
        String[] _seat = genericDoc.getPropertyStringArray("seat");
        String seat = null;
        if (_seat != null && _seat.length != 0) {
            seat = _seat[0];
        }
        String[] _klass = genericDoc.getPropertyStringArray("klass");
        String klass = null;
        if (_klass != null && _klass.length != 0) {
            klass = _klass[0];
        }
        String[] _appCardId = genericDoc.getPropertyStringArray("appCardId");
        String appCardId = null;
        if (_appCardId != null && _appCardId.length != 0) {
            appCardId = _appCardId[0];
        }
        // Long properties are read as a long array and boxed, so a missing start date stays null
        // instead of defaulting to 0, unlike schemaVersion above.
        long[] __estimatedOrActualStartDate = genericDoc.getPropertyLongArray("estimatedOrActualStartDate");
        Long _estimatedOrActualStartDate = null;
        if (__estimatedOrActualStartDate != null && __estimatedOrActualStartDate.length != 0) {
            _estimatedOrActualStartDate = __estimatedOrActualStartDate[0];
        }
        String[] _departTimezone = genericDoc.getPropertyStringArray("departTimezone");
        String departTimezone = null;
        if (_departTimezone != null && _departTimezone.length != 0) {
            departTimezone = _departTimezone[0];
        }
        // Same boxing for the end date: [1700000000000L, 5L] yields 1700000000000L, and a missing
        // property yields null.
        long[] __estimatedOrActualEndDate = genericDoc.getPropertyLongArray("estimatedOrActualEndDate");
        Long _estimatedOrActualEndDate = null;
        if (__estimatedOrActualEndDate != null && __estimatedOrActualEndDate.length != 0) {
            _estimatedOrActualEndDate = __estimatedOrActualEndDate[0];
        }
        String[] _arriveTimezone = genericDoc.getPropertyStringArray("arriveTimezone");
        String arriveTimezone = null;
        if (_arriveTimezone != null && _arriveTimezone.length != 0) {
            arriveTimezone = _arriveTimezone[0];
        }
        String[] _capturedDepartureDate = genericDoc.getPropertyStringArray("capturedDepartureDate");
        String capturedDepartureDate = null;
        if (_capturedDepartureDate != null && _capturedDepartureDate.length != 0) {
            capturedDepartureDate = _capturedDepartureDate[0];
        }
        String[] _departureName = genericDoc.getPropertyStringArray("departureName");
        String departureName = null;
        if (_departureName != null && _departureName.length != 0) {
            departureName = _departureName[0];
        }
        String[] _arriveName = genericDoc.getPropertyStringArray("arriveName");
        String arriveName = null;
        if (_arriveName != null && _arriveName.length != 0) {
            arriveName = _arriveName[0];
        }
        String[] _departureCountryCode = genericDoc.getPropertyStringArray("departureCountryCode");
        String departureCountryCode = null;
        if (_departureCountryCode != null && _departureCountryCode.length != 0) {
            departureCountryCode = _departureCountryCode[0];
        }
        String[] _arrivalCountryCode = genericDoc.getPropertyStringArray("arrivalCountryCode");
        String arrivalCountryCode = null;
        if (_arrivalCountryCode != null && _arrivalCountryCode.length != 0) {
            arrivalCountryCode = _arrivalCountryCode[0];
        }
        // The constructor takes the namespace and most fields in a fixed positional order;
        // swapping two same-typed arguments here would compile yet store values under the wrong
        // field.
        TravelTicketDataDocument travelTicketDataDocument = new TravelTicketDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, transport, cardArtColor, cardFontColor, title, departureDate, departureTime, from, to, gate, terminal, transportationNumber, seat, klass, appCardId, _estimatedOrActualStartDate, departTimezone, _estimatedOrActualEndDate, arriveTimezone, capturedDepartureDate, departureName, arriveName, departureCountryCode, arrivalCountryCode);
        // id, schemaVersion, refreshDocumentAction and contentCategory are not constructor
        // parameters, so they are assigned after construction.
        travelTicketDataDocument.id = id;
        travelTicketDataDocument.schemaVersion = schemaVersion;
        travelTicketDataDocument.refreshDocumentAction = refreshDocumentAction;
        travelTicketDataDocument.contentCategory = contentCategory;
        return travelTicketDataDocument;
    }

    /**
     * Writes a TravelTicketDataDocument as a GenericDocument under SCHEMA_NAME; null fields are
     * skipped, so they read back as null through fromGenericDocument.
     */
    public GenericDocument toGenericDocument(TravelTicketDataDocument travelTicketDataDocument) throws AppSearchException {
        // Namespace and id become document metadata, mirroring where fromGenericDocument reads
        // them.
        GenericDocument.Builder builder = new GenericDocument.Builder(travelTicketDataDocument.namespace, travelTicketDataDocument.id, SCHEMA_NAME);
        // schemaVersion is written unconditionally, so a round trip keeps it, including a value of
        // 0.
        builder.setPropertyLong("schemaVersion", travelTicketDataDocument.schemaVersion);
        // The first five values are read as fields directly, while later ones go through getters;
        // each is set only when non-null.
        if (travelTicketDataDocument.reasonDescription != null) {
            builder.setPropertyString("reasonDescription", travelTicketDataDocument.reasonDescription);
        }
        if (travelTicketDataDocument.insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", travelTicketDataDocument.insightMessageTitle);
        }
        if (travelTicketDataDocument.insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", travelTicketDataDocument.insightMessageDescription);
        }
        if (travelTicketDataDocument.refreshDocumentAction != null) {
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(travelTicketDataDocument.refreshDocumentAction));
        }
        if (travelTicketDataDocument.contentCategory != null) {
            builder.setPropertyString("contentCategory", travelTicketDataDocument.contentCategory);
        }
        // Each single string is stored as a one-element property, which is why the read side takes
        // element 0.
        String transport = travelTicketDataDocument.getTransport();
        if (transport != null) {
            builder.setPropertyString("transport", transport);
        }
        String cardArtColor = travelTicketDataDocument.getCardArtColor();
        if (cardArtColor != null) {
            builder.setPropertyString("cardArtColor", cardArtColor);
        }
        String cardFontColor = travelTicketDataDocument.getCardFontColor();
        if (cardFontColor != null) {
            builder.setPropertyString("cardFontColor", cardFontColor);
        }
        String title = travelTicketDataDocument.getTitle();
        if (title != null) {
            builder.setPropertyString("title", title);
        }
        String departureDate = travelTicketDataDocument.getDepartureDate();
        if (departureDate != null) {
            builder.setPropertyString("departureDate", departureDate);
        }
        String departureTime = travelTicketDataDocument.getDepartureTime();
        if (departureTime != null) {
            builder.setPropertyString("departureTime", departureTime);
        }
        String from = travelTicketDataDocument.getFrom();
        if (from != null) {
            builder.setPropertyString("from", from);
        }
        String to = travelTicketDataDocument.getTo();
        if (to != null) {
            builder.setPropertyString("to", to);
        }
        String gate = travelTicketDataDocument.getGate();
        if (gate != null) {
            builder.setPropertyString("gate", gate);
        }
        String terminal = travelTicketDataDocument.getTerminal();
        if (terminal != null) {
            builder.setPropertyString("terminal", terminal);
        }
        String transportationNumber = travelTicketDataDocument.getTransportationNumber();
        if (transportationNumber != null) {
            builder.setPropertyString("transportationNumber", transportationNumber);
        }
        String seat = travelTicketDataDocument.getSeat();
        if (seat != null) {
            builder.setPropertyString("seat", seat);
        }
        String klass = travelTicketDataDocument.getKlass();
        if (klass != null) {
            builder.setPropertyString("klass", klass);
        }
        String appCardId = travelTicketDataDocument.getAppCardId();
        if (appCardId != null) {
            builder.setPropertyString("appCardId", appCardId);
        }
        // The boxed start date is unboxed only after the null check; passing null to
        // setPropertyLong would throw NullPointerException on unboxing.
        Long estimatedOrActualStartDate = travelTicketDataDocument.getEstimatedOrActualStartDate();
        if (estimatedOrActualStartDate != null) {
            builder.setPropertyLong("estimatedOrActualStartDate", estimatedOrActualStartDate);
        }
        String departTimezone = travelTicketDataDocument.getDepartTimezone();
        if (departTimezone != null) {
            builder.setPropertyString("departTimezone", departTimezone);
        }
        // Same null guard for the end date before unboxing.
        Long estimatedOrActualEndDate = travelTicketDataDocument.getEstimatedOrActualEndDate();
        if (estimatedOrActualEndDate != null) {
            builder.setPropertyLong("estimatedOrActualEndDate", estimatedOrActualEndDate);
        }
        String arriveTimezone = travelTicketDataDocument.getArriveTimezone();
        if (arriveTimezone != null) {
            builder.setPropertyString("arriveTimezone", arriveTimezone);
        }
        String capturedDepartureDate = travelTicketDataDocument.getCapturedDepartureDate();
        if (capturedDepartureDate != null) {
            builder.setPropertyString("capturedDepartureDate", capturedDepartureDate);
        }
        String departureName = travelTicketDataDocument.getDepartureName();
        if (departureName != null) {
            builder.setPropertyString("departureName", departureName);
        }
        String arriveName = travelTicketDataDocument.getArriveName();
        if (arriveName != null) {
            builder.setPropertyString("arriveName", arriveName);
        }
        String departureCountryCode = travelTicketDataDocument.getDepartureCountryCode();
        if (departureCountryCode != null) {
            builder.setPropertyString("departureCountryCode", departureCountryCode);
        }
        String arrivalCountryCode = travelTicketDataDocument.getArrivalCountryCode();
        if (arrivalCountryCode != null) {
            builder.setPropertyString("arrivalCountryCode", arrivalCountryCode);
        }
        // Returns the finished document; the order of setProperty calls does not affect lookups by
        // name on the read side.
        return builder.build();
    }
}
