/*
 * Maps a HealthBIADataDocument to and from an AppSearch GenericDocument and declares the schema it
 * is stored under. getSchema works on a single AppSearchSchema.Builder, recording each explicitly
 * declared name in the builder's propertyNames set and passing each finished config, together with
 * the next property's name, into shared helper calls, so the order of the blocks matters.
 * toGenericDocument writes the non-null fields and the numeric ones under the same names that
 * fromGenericDocument reads back, so a property renamed in getSchema must be renamed in both
 * conversions too. Nested values go through GenericDocument's own class conversion using the
 * caller's mapping context.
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
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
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
 * Converts HealthBIADataDocument objects to and from GenericDocument under the schema
 * "ContextualInsightData:HealthBIA", and declares that schema with its properties in a fixed
 * order.
 */
public final class $$__AppSearch__HealthBIADataDocument implements DocumentClassFactory {
    /**
     * Type name put on every GenericDocument built by toGenericDocument; it has to stay equal to
     * the name given to the schema builder and to getSchemaName's result, or written documents
     * would not belong to the declared type.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:HealthBIA";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Lists three document classes beside this one; fromGenericDocument turns nested values
        // into PotentialActionDataDocument and ImageResourceDataDocument instances through the
        // mapping context.
        return ClassListUtil.listOf(
                AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // The builder's type name is a literal rather than SCHEMA_NAME, so a rename has to change
        // both.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:HealthBIA");
        schemaBuilder.setDescription("");
        // These checks run on constants, so they can only fail if the literals are edited: the
        // cardinality 2 must lie in 1..3 and the indexing type 0 in 0..1, inclusive, or
        // Preconditions throws IllegalArgumentException before any property is recorded.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersion is the first property; it carries an integer indexing config and no schema
        // type, and the conversions handle it with the long accessors.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // A builder that already built a schema copies its collections before changing them
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // propertyNames belongs to the builder and is shared by every duplicate check below;
        // ArraySet.add returns false when the name is already present, so declaring "weight" twice
        // makes the second add fail with "Property defined more than once: weight".
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The helper chain receives the properties list, the finished schemaVersion config and the
        // names reasonDescription and insightMessageTitle; cardinality 2 and tokenizer, indexing
        // and joinable types 0 are then set on the builder it returns before addProperty. Both
        // names appear only inside these helper calls, not in the propertyNames checks written out
        // in this method.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(
                        schemaBuilder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder,
                        "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // insightMessageDescription is set up here as a string builder with cardinality 2 and
        // tokenizer 0; the set this helper returns becomes the nested-property list for
        // refreshDocumentAction's document indexing.
        ArraySet<String> refreshActionNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The ArraySet is copied into a new ArrayList so the indexing config holds a list of its
        // own.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(refreshActionNestedProperties), false);
        // refreshDocumentAction is a nested-document property: it names the PotentialAction schema
        // type and carries the document indexing config, where scalar properties pass null.
        PropertyConfigParcel refreshActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshActionIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshActionName = refreshActionConfig.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshActionName);
        }
        // The refreshDocumentAction config goes on with the properties list and the name
        // contentCategory, and the result is handed to PropertyAdder with the builder, so
        // contentCategory is also named only through helpers.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                refreshActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // weight is declared with data type 3 and no schema type or indexing config; the
        // conversions store and read it with the double accessors, as they do difference below.
        PropertyConfigParcel weightConfig = new PropertyConfigParcel("weight", 3, 2, null, null, null, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String weightName = weightConfig.name;
        if (!propertyNames.add(weightName)) {
            throw new IllegalSchemaException("Property defined more than once: " + weightName);
        }
        // unit is named only in this helper call, which receives weight's finished config.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                weightConfig, "unit", 2, 0), 0, 0, schemaBuilder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel differenceConfig = new PropertyConfigParcel("difference", 3, 2, null, null, null, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String differenceName = differenceConfig.name;
        if (!propertyNames.add(differenceName)) {
            throw new IllegalSchemaException("Property defined more than once: " + differenceName);
        }
        // The set collected from the properties list and difference's config becomes
        // indicatorIcon's nested-property list; each document property here takes its list from a
        // helper call on the preceding property's config, so moving a block changes which list the
        // next property gets.
        ArraySet<String> indicatorIconNestedProperties = DependencyCollector.collect(
                schemaBuilder.properties, differenceConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel indicatorIconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(indicatorIconNestedProperties), false);
        // indicatorIcon, barChar and trendsChart all name the ImageResource schema type and are
        // converted through ImageResourceDataDocument in both directions.
        PropertyConfigParcel indicatorIconConfig = new PropertyConfigParcel("indicatorIcon", 6, 2,
                "ContextualInsightData:ImageResource", null, indicatorIconIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String indicatorIconName = indicatorIconConfig.name;
        if (!propertyNames.add(indicatorIconName)) {
            throw new IllegalSchemaException("Property defined more than once: " + indicatorIconName);
        }
        ArraySet<String> barCharNestedProperties = DependencyCollector.collect(
                schemaBuilder.properties, indicatorIconConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel barCharIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(barCharNestedProperties), false);
        PropertyConfigParcel barCharConfig = new PropertyConfigParcel("barChar", 6, 2, "ContextualInsightData:ImageResource", null,
                barCharIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String barCharName = barCharConfig.name;
        if (!propertyNames.add(barCharName)) {
            throw new IllegalSchemaException("Property defined more than once: " + barCharName);
        }
        ArraySet<String> trendsChartNestedProperties = DependencyCollector.collect(
                schemaBuilder.properties, barCharConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel trendsChartIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(trendsChartNestedProperties), false);
        PropertyConfigParcel trendsChartConfig = new PropertyConfigParcel("trendsChart", 6, 2, "ContextualInsightData:ImageResource",
                null, trendsChartIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String trendsChartName = trendsChartConfig.name;
        if (!propertyNames.add(trendsChartName)) {
            throw new IllegalSchemaException("Property defined more than once: " + trendsChartName);
        }
        // trendsChart is the last property and, after the same duplicate check, is appended
        // directly to the properties list instead of through a helper; build then turns everything
        // recorded on the builder into the schema.
        schemaBuilder.properties.add(trendsChartConfig);
        return schemaBuilder.build();
    }

    /**
     * Returns the same string as SCHEMA_NAME, written as a literal.
     */
    public String getSchemaName() {
        return "ContextualInsightData:HealthBIA";
    }

    @Override
    public GenericDocument toGenericDocument(Object object) throws AppSearchException {
        // Casts and delegates to the typed overload; an object of any other class throws
        // ClassCastException here.
        return toGenericDocument((HealthBIADataDocument)object);
    }

    @Override
    public HealthBIADataDocument fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from the document's metadata rather than from properties, which is
        // why getSchema never declares them.
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyLong yields 0 when the property is absent, so a stored document without
        // schemaVersion reads back with 0 instead of failing.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        String reasonDescription = null;
        // String properties come back as arrays; a null or empty array leaves the field null, and
        // only the first value is kept, so an array of "a" and "b" yields "a". The same pattern
        // repeats for every string below.
        String[] reasonDescriptionValues = genericDoc.getPropertyStringArray("reasonDescription");
        if(reasonDescriptionValues != null && reasonDescriptionValues.length != 0) {
            reasonDescription = reasonDescriptionValues[0];
        }
        String insightMessageTitle = null;
        String[] insightMessageTitleValues = genericDoc.getPropertyStringArray("insightMessageTitle");
        if(insightMessageTitleValues != null && insightMessageTitleValues.length != 0) {
            insightMessageTitle = insightMessageTitleValues[0];
        }
        String insightMessageDescription = null;
        String[] insightMessageDescriptionValues = genericDoc.getPropertyStringArray("insightMessageDescription");
        if(insightMessageDescriptionValues != null && insightMessageDescriptionValues.length != 0) {
            insightMessageDescription = insightMessageDescriptionValues[0];
        }
        PotentialActionDataDocument refreshDocumentAction = null;
        // A nested GenericDocument is converted through the caller's mapping context; when the
        // property is absent the field stays null.
        GenericDocument refreshDocumentActionDoc = genericDoc.getPropertyDocument("refreshDocumentAction");
        if(refreshDocumentActionDoc != null) {
            refreshDocumentAction = (PotentialActionDataDocument) refreshDocumentActionDoc.toDocumentClass(
                    PotentialActionDataDocument.class, documentClassMap);
        }
        String contentCategory = null;
        String[] contentCategoryValues = genericDoc.getPropertyStringArray("contentCategory");
        if(contentCategoryValues != null && contentCategoryValues.length != 0) {
            contentCategory = contentCategoryValues[0];
        }
        // weight and difference read as 0.0 when missing, so an absent value and a stored 0.0
        // cannot be told apart afterwards.
        double weight = genericDoc.getPropertyDouble("weight");
        String unit = null;
        String[] unitValues = genericDoc.getPropertyStringArray("unit");
        if(unitValues != null && unitValues.length != 0) {
            unit = unitValues[0];
        }
        double difference = genericDoc.getPropertyDouble("difference");
        ImageResourceDataDocument indicatorIcon = null;
        GenericDocument indicatorIconDoc = genericDoc.getPropertyDocument("indicatorIcon");
        if(indicatorIconDoc != null) {
            indicatorIcon = (ImageResourceDataDocument) indicatorIconDoc.toDocumentClass(
                    ImageResourceDataDocument.class, documentClassMap);
        }
        ImageResourceDataDocument barChar = null;
        GenericDocument barCharDoc = genericDoc.getPropertyDocument("barChar");
        if(barCharDoc != null) {
            barChar = (ImageResourceDataDocument) barCharDoc.toDocumentClass(
                    ImageResourceDataDocument.class, documentClassMap);
        }
        ImageResourceDataDocument trendsChart = null;
        GenericDocument trendsChartDoc = genericDoc.getPropertyDocument("trendsChart");
        if(trendsChartDoc != null) {
            trendsChart = (ImageResourceDataDocument) trendsChartDoc.toDocumentClass(
                    ImageResourceDataDocument.class, documentClassMap);
        }
        // The constructor takes the namespace and most values; id, schemaVersion,
        // refreshDocumentAction and contentCategory are not constructor arguments and are assigned
        // afterwards, replacing whatever the constructor left in them.
        HealthBIADataDocument document = new HealthBIADataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, weight, unit, difference, indicatorIcon, barChar, trendsChart);
        document.id = id;
        document.schemaVersion = schemaVersion;
        document.refreshDocumentAction = refreshDocumentAction;
        document.contentCategory = contentCategory;
        return document;
    }

    public GenericDocument toGenericDocument(HealthBIADataDocument document) throws AppSearchException {
        // The builder is keyed by the document's namespace and id and stamped with SCHEMA_NAME,
        // the values fromGenericDocument later reads from metadata.
        GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, SCHEMA_NAME);
        // schemaVersion, weight and difference are primitives and are always written; strings and
        // nested documents are written only when non-null, so a null unit is missing from the
        // stored document and reads back as null, while a weight of 72.5 is stored and read back
        // as 72.5.
        builder.setPropertyLong("schemaVersion", document.schemaVersion);
        String reasonDescription = document.reasonDescription;
        if(reasonDescription != null) {
            builder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = document.insightMessageTitle;
        if(insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = document.insightMessageDescription;
        if(insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument refreshDocumentAction = document.refreshDocumentAction;
        if(refreshDocumentAction != null) {
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = document.contentCategory;
        if(contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }
        // From weight on, values come through the document's getters instead of its fields.
        builder.setPropertyDouble("weight", document.getWeight());
        String unit = document.getUnit();
        if(unit != null) {
            builder.setPropertyString("unit", unit);
        }
        builder.setPropertyDouble("difference", document.getDifference());
        ImageResourceDataDocument indicatorIcon = document.getIndicatorIcon();
        if(indicatorIcon != null) {
            builder.setPropertyDocument("indicatorIcon", GenericDocument.fromDocumentClass(indicatorIcon));
        }
        ImageResourceDataDocument barChar = document.getBarChar();
        if(barChar != null) {
            builder.setPropertyDocument("barChar", GenericDocument.fromDocumentClass(barChar));
        }
        ImageResourceDataDocument trendsChart = document.getTrendsChart();
        if(trendsChart != null) {
            builder.setPropertyDocument("trendsChart", GenericDocument.fromDocumentClass(trendsChart));
        }
        // GenericDocument is immutable, so later changes to the source object do not reach the
        // built document.
        return builder.build();
    }
}
