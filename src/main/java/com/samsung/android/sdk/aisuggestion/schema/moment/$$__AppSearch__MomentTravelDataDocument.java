/*
 * Maps MomentTravelDataDocument objects to AppSearch GenericDocuments and back, and builds the
 * matching AppSearch schema. getSchema adds property configs to one AppSearchSchema.Builder and
 * records each name in the builder's shared propertyNames set before its config is appended, so a
 * repeated name fails with IllegalSchemaException. fromGenericDocument reads schemaVersion, date,
 * dayIndex, isTraveling and the transportations list by property name and passes them all to the
 * constructor. toGenericDocument writes the same names back and leaves out date and
 * transportations when they are null. Nested transportations are converted by their own document
 * class mapping, which is why that class is listed as a dependency.
 */
package com.samsung.android.sdk.aisuggestion.schema.moment;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.PropertyAdder;
import helpers.PropertyAdder;


/**
 * Converts MomentTravelDataDocument to and from GenericDocument under the schema name below, and
 * builds that schema with one nested MomentTransportation property.
 */
public final class $$__AppSearch__MomentTravelDataDocument implements DocumentClassFactory {
    /**
     * Used as the schema type in getSchema and as the schema type of every GenericDocument built
     * in toGenericDocument, so renaming it changes both at once.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:MomentTravel";

    /**
     * Lists MomentTransportationDataDocument because the transportations property nests it; the
     * "ContextualInsightData:MomentTransportation" type string in getSchema refers to that nested
     * schema.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(MomentTransportationDataDocument.class);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        final AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);

        // Both checks run on constants, 2 within 1..3 and 0 within 0..1, so they always pass; the
        // same values appear in the config built on the next line.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        final PropertyConfigParcel propertyConfig_schemaVersion = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections before changing a builder that was already built.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            // Clearing built lets the later guards in this method skip the copy, since each one
            // first tests this flag.
            builder.built = false;
        }
        // Read once and reused by every later duplicate check, so all properties of this schema
        // share one name set.
        final ArraySet<String> propertyNames = builder.propertyNames;
        final String name_schemaVersion = propertyConfig_schemaVersion.name;
        // add returns false when the name is already present, so a second "schemaVersion" throws
        // here before its config is added anywhere.
        if (!propertyNames.add(name_schemaVersion)) {
            throw new IllegalSchemaException("Property defined more than once: " + name_schemaVersion);
        }

        // schemaVersion's config is not appended directly: it is passed with the property list and
        // the name "date" to ListBuilderHelper.addAndCreate, and that result goes to
        // PropertyAdder.add along with this builder.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(builder.properties, propertyConfig_schemaVersion, "date", 2, 0), 0, 0, builder);

        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        final PropertyConfigParcel propertyConfig_dayIndex = new PropertyConfigParcel("dayIndex", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        final String name_dayIndex = propertyConfig_dayIndex.name;
        if (!propertyNames.add(name_dayIndex)) {
            throw new IllegalSchemaException("Property defined more than once: " + name_dayIndex);
        }
        // Unlike schemaVersion, dayIndex's config is appended straight to the property list once
        // its name passes the check.
        builder.properties.add(propertyConfig_dayIndex);

        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        final PropertyConfigParcel propertyConfig_isTraveling = new PropertyConfigParcel("isTraveling", 4, 2, null, null, null, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        final String name_isTraveling = propertyConfig_isTraveling.name;
        if (!propertyNames.add(name_isTraveling)) {
            throw new IllegalSchemaException("Property defined more than once: " + name_isTraveling);
        }
        // isTraveling's config is passed with the property list to DependencyCollector.collect;
        // the set it returns supplies the indexable nested property paths for transportations.
        final ArraySet<String> nestedProperties_transportations = DependencyCollector.collect(builder.properties, propertyConfig_isTraveling, 0);

        // Cardinality 1 here, versus 2 for the scalar properties, goes with transportations being
        // read and written as an array of documents.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        final PropertyConfigParcel.DocumentIndexingConfigParcel documentPropertyConfig_transportations = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties_transportations), false);
        final PropertyConfigParcel propertyConfig_transportations = new PropertyConfigParcel("transportations", 6, 1, "ContextualInsightData:MomentTransportation", null, documentPropertyConfig_transportations, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        final String name_transportations = propertyConfig_transportations.name;
        if (!propertyNames.add(name_transportations)) {
            throw new IllegalSchemaException("Property defined more than once: " + name_transportations);
        }
        builder.properties.add(propertyConfig_transportations);

        return builder.build();
    }

    @Override
    public GenericDocument toGenericDocument(final Object obj) throws AppSearchException {
        // The cast is unchecked, so an argument of any other type throws ClassCastException.
        return toGenericDocument((MomentTravelDataDocument) obj);
    }

    @Override
    public MomentTravelDataDocument fromGenericDocument(final GenericDocument genericDocument, final DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from the document's metadata, not from its properties.
        final String namespace = genericDocument.metadata.namespace;
        final String id = genericDocument.metadata.id;

        // getLong and getBoolean are read directly; what they give for a missing property is
        // decided by GenericDocument.
        final long tmpLong_schemaVersion = genericDocument.getPropertyLong("schemaVersion");

        // Only the first value is kept: ["a", "b"] gives "a", while a missing property or an empty
        // array leaves null.
        String tmpString_date;
        final String[] stringArr_date = genericDocument.getPropertyStringArray("date");
        tmpString_date = null;
        if (stringArr_date != null && stringArr_date.length != 0) {
            tmpString_date = stringArr_date[0];
        }

        final long tmpLong_dayIndex = genericDocument.getPropertyLong("dayIndex");

        final boolean tmpBoolean_isTraveling = genericDocument.getPropertyBoolean("isTraveling");

        List<MomentTransportationDataDocument> tmpList_transportations;
        final GenericDocument[] genericDocumentArr_transportations = genericDocument.getPropertyDocumentArray("transportations");
        tmpList_transportations = null;
        // A missing property gives a null list, not an empty one; an empty array gives an empty
        // list.
        if (genericDocumentArr_transportations != null) {
            tmpList_transportations = new ArrayList<MomentTransportationDataDocument>(genericDocumentArr_transportations.length);
            for (int i = 0; i < genericDocumentArr_transportations.length; i++) {
                // Each element is converted through documentClassMap, and list order follows array
                // order.
                tmpList_transportations.add((MomentTransportationDataDocument) genericDocumentArr_transportations[i].toDocumentClass(MomentTransportationDataDocument.class, documentClassMap));
            }
        }
        return new MomentTravelDataDocument(namespace, id, tmpLong_schemaVersion, tmpString_date, tmpLong_dayIndex, tmpBoolean_isTraveling, tmpList_transportations);
    }

    /**
     * Primitive fields such as schemaVersion, dayIndex and isTraveling are always written, but
     * date and transportations are skipped when null, so a null value survives a round trip as
     * null.
     */
    public GenericDocument toGenericDocument(final MomentTravelDataDocument momentTravelDataDocument) throws AppSearchException {
        final GenericDocument.Builder builder = new GenericDocument.Builder(momentTravelDataDocument.getNamespace(), momentTravelDataDocument.getId(), SCHEMA_NAME);

        final long tmpLong_schemaVersion = momentTravelDataDocument.getSchemaVersion();
        // setPropertyLong takes varargs, so this one-element array and the bare value used for
        // dayIndex store the same thing.
        builder.setPropertyLong("schemaVersion", new long[]{tmpLong_schemaVersion});

        final String tmpString_date = momentTravelDataDocument.getDate();
        if (tmpString_date != null) {
            builder.setPropertyString("date", tmpString_date);
        }

        final long tmpLong_dayIndex = momentTravelDataDocument.getDayIndex();
        builder.setPropertyLong("dayIndex", tmpLong_dayIndex);

        final boolean tmpBoolean_isTraveling = momentTravelDataDocument.isTraveling();
        builder.setPropertyBoolean("isTraveling", tmpBoolean_isTraveling);

        List<MomentTransportationDataDocument> tmpList_transportations = momentTravelDataDocument.getTransportations();
        if (tmpList_transportations != null) {
            int i = 0;
            // The array is sized from size(), and the iterator fills indices 0 to size-1 in list
            // order.
            GenericDocument[] genericDocumentArr_transportations = new GenericDocument[tmpList_transportations.size()];
            Iterator<MomentTransportationDataDocument> iterator = tmpList_transportations.iterator();
            while (iterator.hasNext()) {
                genericDocumentArr_transportations[i] = GenericDocument.fromDocumentClass((MomentTransportationDataDocument) iterator.next());
                i++;
            }
            builder.setPropertyDocument("transportations", genericDocumentArr_transportations);
        }
        return builder.build();
    }
}
