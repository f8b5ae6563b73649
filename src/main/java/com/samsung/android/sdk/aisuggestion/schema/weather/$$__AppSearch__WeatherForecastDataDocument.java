package com.samsung.android.sdk.aisuggestion.schema.weather;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.GenericDocument2;
import appsearch.SchemaBuilder;
import appsearch.AppSearchSchema2;
import appsearch.DocumentConverter;
import appsearch.DocumentClassMap;
import appsearch.GenericDocumentBuilder;
import appsearch.StringUtil;

import schemautil.DependencyCollector;
import schemautil.PropertyAdder;
import schemautil.ClassListUtil;

import schemaconfig.DocumentParcel;
import schemaconfig.DocumentPropertyConfig;
import schemaconfig.IndexingConfig;
import schemaconfig.PropertyConfig;

/**
 * A helper to convert between the strongly typed {@link WeatherForecastDataDocument} and untyped
 * {@link GenericDocument2}.
 */
public final class $$__AppSearch__WeatherForecastDataDocument implements DocumentConverter {
    /**
     * Schema type name under which these documents are stored. It must match the name that
     * getSchemaName returns and the one passed to GenericDocumentBuilder in toGenericDocument, or
     * documents written here will not belong to this schema.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:WeatherForecast";

    /**
     * Every nested schema type used by a document property below must be listed here. The humidity
     * through pollen properties refer to the WeatherIndex type, and appAction and webAction refer
     * to the PotentialAction type. Adding a property with a new nested type needs a matching entry
     * in this list.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(WeatherIndexDataDocument.class,
                PotentialActionDataDocument.class);
    }

    /**
     * Builds the schema one property at a time, in a fixed order. Each step range-checks its
     * arguments first. It then un-freezes the builder if it was already built, and rejects a
     * property name that is already registered before adding the config. A duplicate name throws
     * IllegalSchemaException, and the schema is never returned.
     */
    @Override
    public AppSearchSchema2 getSchema() throws AppSearchException {
        SchemaBuilder builderBeforeApply = new SchemaBuilder(SCHEMA_NAME);
        {
            // Each property is range-checked, the builder is copied if it was already built,
            // and a property name that is already defined is rejected.
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            // The only indexing value this schema passes is 0, and the check only accepts values
            // from 0 to 1.
            ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
            // Arguments: name, data type, cardinality, schema type, ..., document indexing, long indexing, ...
            PropertyConfig propertyBeforeApply = new PropertyConfig(
                    "schemaVersion",
                    2,
                    2,
                    null,
                    null,
                    null,
                    new IndexingConfig(0),
                    null,
                    null);
            // After build(), the builder's lists may be shared with the built schema. Copying them
            // into fresh collections before adding more properties keeps the schema that was
            // already returned unchanged.
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            // propertyNames is read once and reused for every later duplicate check, so all names
            // in this schema share one namespace. Reusing a name anywhere below fails fast.
            ArraySet<String> propertyNames = builderBeforeApply.propertyNames;
            String propertyName = propertyBeforeApply.name;
            // ArraySet.add returns false when the name is already present, so the second
            // definition of a name is the one that throws.
            if (!propertyNames.add(propertyName)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName));
            }

            // These chained helpers add the pending config, then start and register the next
            // string properties in order: key, then location. The order of the nested calls fixes
            // the order of the properties.
            builderBeforeApply.addProperty(ConfigLogHelper.addAndStartNextStringProperty(
                    ListBuilderHelper.addAndStartStringProperty(builderBeforeApply.propertyConfigs, propertyBeforeApply, "key", 2, 0),
                    0, 0, builderBeforeApply, "location").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());

            // Only the name differs from the schemaVersion step. Data type 2 is used here, and
            // toGenericDocument writes this property with setPropertyLong.
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
            PropertyConfig propertyBeforeApply2 = new PropertyConfig(
                    "time",
                    2,
                    2,
                    null,
                    null,
                    null,
                    new IndexingConfig(0),
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName2 = propertyBeforeApply2.name;
            if (!propertyNames.add(propertyName2)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName2));
            }

            // The config is appended directly because no string properties follow it before the
            // next explicitly built property.
            builderBeforeApply.propertyConfigs.add(propertyBeforeApply2);

            // Data type 3 is given only to properties that toGenericDocument writes with
            // setPropertyDouble: currentTemp, feelsLikeTemp, highTemp, lowTemp, yesterdayHighTemp
            // and yesterdayLowTemp. These steps pass no indexing config and skip the indexingType
            // check.
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply3 = new PropertyConfig(
                    "currentTemp",
                    3,
                    2,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName3 = propertyBeforeApply3.name;
            if (!propertyNames.add(propertyName3)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName3));
            }

            // Registers the string properties weatherText, name, state, country and timeZone after
            // currentTemp. The innermost call runs first, so the order reads from the inside out.
            builderBeforeApply.addProperty(ConfigLogHelper.addAndStartNextStringProperty(
                                    ListBuilderHelper.addAndStartStringProperty(builderBeforeApply.propertyConfigs, propertyBeforeApply3, "weatherText", 2, 0),
                                    0, 0, builderBeforeApply, "name").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
            builderBeforeApply.addProperty(ConfigLogHelper.addAndStartNextStringProperty(new StringPropertyConfig.Builder("state").setCardinality(2).setTokenizerType(0), 0, 0, builderBeforeApply, "country").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
            PropertyAdder.addStringProperty(new StringPropertyConfig.Builder("timeZone").setCardinality(2).setTokenizerType(0), 0, 0, builderBeforeApply);

            // isDaylightSaving uses the same type as the long properties, and toGenericDocument
            // stores it with setPropertyLong. A type change here must be matched in both
            // converters.
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
            PropertyConfig propertyBeforeApply4 = new PropertyConfig(
                    "isDaylightSaving",
                    2,
                    2,
                    null,
                    null,
                    null,
                    new IndexingConfig(0),
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName4 = propertyBeforeApply4.name;
            if (!propertyNames.add(propertyName4)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName4));
            }

            builderBeforeApply.propertyConfigs.add(propertyBeforeApply4);

            // updateTime follows the same long pattern, and a single value is written in
            // toGenericDocument.
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
            PropertyConfig propertyBeforeApply5 = new PropertyConfig(
                    "updateTime",
                    2,
                    2,
                    null,
                    null,
                    null,
                    new IndexingConfig(0),
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName5 = propertyBeforeApply5.name;
            if (!propertyNames.add(propertyName5)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName5));
            }

            builderBeforeApply.propertyConfigs.add(propertyBeforeApply5);

            // isDayOrNight is also a long property. The converters read and write it with
            // getPropertyLong and setPropertyLong.
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
            PropertyConfig propertyBeforeApply6 = new PropertyConfig(
                    "isDayOrNight",
                    2,
                    2,
                    null,
                    null,
                    null,
                    new IndexingConfig(0),
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName6 = propertyBeforeApply6.name;
            if (!propertyNames.add(propertyName6)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName6));
            }

            builderBeforeApply.propertyConfigs.add(propertyBeforeApply6);

            // feelsLikeTemp uses double data type 3, like currentTemp.
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply7 = new PropertyConfig(
                    "feelsLikeTemp",
                    3,
                    2,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName7 = propertyBeforeApply7.name;
            if (!propertyNames.add(propertyName7)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName7));
            }

            builderBeforeApply.propertyConfigs.add(propertyBeforeApply7);

            // highTemp uses double data type 3. It is written as a one-element double array.
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply8 = new PropertyConfig(
                    "highTemp",
                    3,
                    2,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName8 = propertyBeforeApply8.name;
            if (!propertyNames.add(propertyName8)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName8));
            }

            builderBeforeApply.propertyConfigs.add(propertyBeforeApply8);

            // lowTemp uses double data type 3.
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply9 = new PropertyConfig(
                    "lowTemp",
                    3,
                    2,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName9 = propertyBeforeApply9.name;
            if (!propertyNames.add(propertyName9)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName9));
            }

            builderBeforeApply.propertyConfigs.add(propertyBeforeApply9);

            // yesterdayHighTemp uses double data type 3.
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply10 = new PropertyConfig(
                    "yesterdayHighTemp",
                    3,
                    2,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName10 = propertyBeforeApply10.name;
            if (!propertyNames.add(propertyName10)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName10));
            }

            builderBeforeApply.propertyConfigs.add(propertyBeforeApply10);

            // yesterdayLowTemp uses double data type 3.
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply11 = new PropertyConfig(
                    "yesterdayLowTemp",
                    3,
                    2,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName11 = propertyBeforeApply11.name;
            if (!propertyNames.add(propertyName11)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName11));
            }

            builderBeforeApply.propertyConfigs.add(propertyBeforeApply11);

            // iconNum is a long property. Its config is added by the helper call below, together
            // with the narrative string property that follows it.
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
            PropertyConfig propertyBeforeApply12 = new PropertyConfig(
                    "iconNum",
                    2,
                    2,
                    null,
                    null,
                    null,
                    new IndexingConfig(0),
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName12 = propertyBeforeApply12.name;
            if (!propertyNames.add(propertyName12)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName12));
            }

            // Adds the iconNum config and then registers narrative as a string property.
            PropertyAdder.addStringProperty(ListBuilderHelper.addAndStartStringProperty(
                    builderBeforeApply.propertyConfigs, propertyBeforeApply12, "narrative", 2, 0), 0, 0, builderBeforeApply);

            // expireTime is a long property that is appended directly, because no string property
            // follows it.
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
            PropertyConfig propertyBeforeApply14 = new PropertyConfig(
                    "expireTime",
                    2,
                    2,
                    null,
                    null,
                    null,
                    new IndexingConfig(0),
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName14 = propertyBeforeApply14.name;
            if (!propertyNames.add(propertyName14)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName14));
            }

            builderBeforeApply.propertyConfigs.add(propertyBeforeApply14);

            // locationUpdateTime is a long property. The helper call below adds it and then the
            // three location string properties.
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
            PropertyConfig propertyBeforeApply15 = new PropertyConfig(
                    "locationUpdateTime",
                    2,
                    2,
                    null,
                    null,
                    null,
                    new IndexingConfig(0),
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName15 = propertyBeforeApply15.name;
            if (!propertyNames.add(propertyName15)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName15));
            }

            // Registers locationShortAddress, locationLabel and locationLabelType, in that order,
            // after locationUpdateTime.
            builderBeforeApply.addProperty(ConfigLogHelper.addAndStartNextStringProperty(
                            ListBuilderHelper.addAndStartStringProperty(builderBeforeApply.propertyConfigs, propertyBeforeApply15, "locationShortAddress", 2, 0),
                            0, 0, builderBeforeApply, "locationLabel").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
            PropertyAdder.addStringProperty(new StringPropertyConfig.Builder("locationLabelType").setCardinality(2).setTokenizerType(0), 0, 0, builderBeforeApply);

            // Data type 4 is used only for isCurrentLocation, the one property written with
            // setPropertyBoolean.
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply16 = new PropertyConfig(
                    "isCurrentLocation",
                    4,
                    2,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName16 = propertyBeforeApply16.name;
            if (!propertyNames.add(propertyName16)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName16));
            }

            // Each addAndCreateSet call appends the previous config and returns a fresh set. That
            // set becomes the nested-property list of the next document property, so each config
            // is added one step after it is created.
            ArraySet<String> nestedProperties17 = DependencyCollector.addAndCreateSet(builderBeforeApply.propertyConfigs, propertyBeforeApply16, 0);
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            // Data type 6 marks a nested document property. The schema type string here names the
            // nested type, which must also be listed in getDependencyDocumentClasses.
            PropertyConfig propertyBeforeApply17 = new PropertyConfig(
                    "humidity",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new DocumentPropertyConfig(new ArrayList<>(nestedProperties17), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName17 = propertyBeforeApply17.name;
            if (!propertyNames.add(propertyName17)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName17));
            }

            // Appends humidity and prepares the nested-property list for uv.
            ArraySet<String> nestedProperties18 = DependencyCollector.addAndCreateSet(builderBeforeApply.propertyConfigs, propertyBeforeApply17, 0);
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply18 = new PropertyConfig(
                    "uv",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new DocumentPropertyConfig(new ArrayList<>(nestedProperties18), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName18 = propertyBeforeApply18.name;
            if (!propertyNames.add(propertyName18)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName18));
            }

            // Appends uv and prepares the list for dewpoint.
            ArraySet<String> nestedProperties19 = DependencyCollector.addAndCreateSet(builderBeforeApply.propertyConfigs, propertyBeforeApply18, 0);
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply19 = new PropertyConfig(
                    "dewpoint",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new DocumentPropertyConfig(new ArrayList<>(nestedProperties19), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName19 = propertyBeforeApply19.name;
            if (!propertyNames.add(propertyName19)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName19));
            }

            // Appends dewpoint and prepares the list for precipitation.
            ArraySet<String> nestedProperties20 = DependencyCollector.addAndCreateSet(builderBeforeApply.propertyConfigs, propertyBeforeApply19, 0);
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply20 = new PropertyConfig(
                    "precipitation",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new DocumentPropertyConfig(new ArrayList<>(nestedProperties20), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName20 = propertyBeforeApply20.name;
            if (!propertyNames.add(propertyName20)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName20));
            }

            // Appends precipitation and prepares the list for visibility.
            ArraySet<String> nestedProperties21 = DependencyCollector.addAndCreateSet(builderBeforeApply.propertyConfigs, propertyBeforeApply20, 0);
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply21 = new PropertyConfig(
                    "visibility",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new DocumentPropertyConfig(new ArrayList<>(nestedProperties21), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName21 = propertyBeforeApply21.name;
            if (!propertyNames.add(propertyName21)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName21));
            }

            // Appends visibility and prepares the list for pressure.
            ArraySet<String> nestedProperties22 = DependencyCollector.addAndCreateSet(builderBeforeApply.propertyConfigs, propertyBeforeApply21, 0);
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply22 = new PropertyConfig(
                    "pressure",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new DocumentPropertyConfig(new ArrayList<>(nestedProperties22), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName22 = propertyBeforeApply22.name;
            if (!propertyNames.add(propertyName22)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName22));
            }

            // Appends pressure and prepares the list for sunrise.
            ArraySet<String> nestedProperties23 = DependencyCollector.addAndCreateSet(builderBeforeApply.propertyConfigs, propertyBeforeApply22, 0);
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply23 = new PropertyConfig(
                    "sunrise",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new DocumentPropertyConfig(new ArrayList<>(nestedProperties23), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName23 = propertyBeforeApply23.name;
            if (!propertyNames.add(propertyName23)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName23));
            }

            // Appends sunrise and prepares the list for sunset.
            ArraySet<String> nestedProperties24 = DependencyCollector.addAndCreateSet(builderBeforeApply.propertyConfigs, propertyBeforeApply23, 0);
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply24 = new PropertyConfig(
                    "sunset",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new DocumentPropertyConfig(new ArrayList<>(nestedProperties24), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName24 = propertyBeforeApply24.name;
            if (!propertyNames.add(propertyName24)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName24));
            }

            // Appends sunset and prepares the list for moonrise.
            ArraySet<String> nestedProperties25 = DependencyCollector.addAndCreateSet(builderBeforeApply.propertyConfigs, propertyBeforeApply24, 0);
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply25 = new PropertyConfig(
                    "moonrise",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new DocumentPropertyConfig(new ArrayList<>(nestedProperties25), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName25 = propertyBeforeApply25.name;
            if (!propertyNames.add(propertyName25)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName25));
            }

            // Appends moonrise and prepares the list for moonset.
            ArraySet<String> nestedProperties26 = DependencyCollector.addAndCreateSet(builderBeforeApply.propertyConfigs, propertyBeforeApply25, 0);
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply26 = new PropertyConfig(
                    "moonset",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new DocumentPropertyConfig(new ArrayList<>(nestedProperties26), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName26 = propertyBeforeApply26.name;
            if (!propertyNames.add(propertyName26)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName26));
            }

            // Appends moonset and prepares the list for moonPhase.
            ArraySet<String> nestedProperties27 = DependencyCollector.addAndCreateSet(builderBeforeApply.propertyConfigs, propertyBeforeApply26, 0);
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply27 = new PropertyConfig(
                    "moonPhase",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new DocumentPropertyConfig(new ArrayList<>(nestedProperties27), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName27 = propertyBeforeApply27.name;
            if (!propertyNames.add(propertyName27)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName27));
            }

            // Appends moonPhase and prepares the list for wind.
            ArraySet<String> nestedProperties28 = DependencyCollector.addAndCreateSet(builderBeforeApply.propertyConfigs, propertyBeforeApply27, 0);
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply28 = new PropertyConfig(
                    "wind",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new DocumentPropertyConfig(new ArrayList<>(nestedProperties28), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName28 = propertyBeforeApply28.name;
            if (!propertyNames.add(propertyName28)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName28));
            }

            // Appends wind and prepares the list for aqi.
            ArraySet<String> nestedProperties29 = DependencyCollector.addAndCreateSet(builderBeforeApply.propertyConfigs, propertyBeforeApply28, 0);
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply29 = new PropertyConfig(
                    "aqi",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new DocumentPropertyConfig(new ArrayList<>(nestedProperties29), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName29 = propertyBeforeApply29.name;
            if (!propertyNames.add(propertyName29)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName29));
            }

            // Appends aqi and prepares the list for pm10.
            ArraySet<String> nestedProperties30 = DependencyCollector.addAndCreateSet(builderBeforeApply.propertyConfigs, propertyBeforeApply29, 0);
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply30 = new PropertyConfig(
                    "pm10",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new DocumentPropertyConfig(new ArrayList<>(nestedProperties30), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName30 = propertyBeforeApply30.name;
            if (!propertyNames.add(propertyName30)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName30));
            }

            // Appends pm10 and prepares the list for pm25.
            ArraySet<String> nestedProperties31 = DependencyCollector.addAndCreateSet(builderBeforeApply.propertyConfigs, propertyBeforeApply30, 0);
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply31 = new PropertyConfig(
                    "pm25",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new DocumentPropertyConfig(new ArrayList<>(nestedProperties31), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName31 = propertyBeforeApply31.name;
            if (!propertyNames.add(propertyName31)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName31));
            }

            // Appends pm25 and prepares the list for pollen.
            ArraySet<String> nestedProperties32 = DependencyCollector.addAndCreateSet(builderBeforeApply.propertyConfigs, propertyBeforeApply31, 0);
            // pollen is the only property with cardinality 1. It is also the only one the
            // converters handle as a list, through getPropertyDocumentArray and a GenericDocument2
            // array.
            ValidationUtil.checkArgumentInRange(1, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply32 = new PropertyConfig(
                    "pollen",
                    6,
                    1,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new DocumentPropertyConfig(new ArrayList<>(nestedProperties32), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName32 = propertyBeforeApply32.name;
            if (!propertyNames.add(propertyName32)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName32));
            }

            // Appends pollen and prepares the list for appAction.
            ArraySet<String> nestedProperties33 = DependencyCollector.addAndCreateSet(builderBeforeApply.propertyConfigs, propertyBeforeApply32, 0);
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            // appAction and webAction nest the PotentialAction type instead of WeatherIndex.
            PropertyConfig propertyBeforeApply33 = new PropertyConfig(
                    "appAction",
                    6,
                    2,
                    "ContextualInsightData:PotentialAction",
                    null,
                    new DocumentPropertyConfig(new ArrayList<>(nestedProperties33), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName33 = propertyBeforeApply33.name;
            if (!propertyNames.add(propertyName33)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName33));
            }

            // Appends appAction and prepares the list for webAction.
            ArraySet<String> nestedProperties34 = DependencyCollector.addAndCreateSet(builderBeforeApply.propertyConfigs, propertyBeforeApply33, 0);
            ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfig propertyBeforeApply34 = new PropertyConfig(
                    "webAction",
                    6,
                    2,
                    "ContextualInsightData:PotentialAction",
                    null,
                    new DocumentPropertyConfig(new ArrayList<>(nestedProperties34), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.propertyConfigs = new ArrayList<>(builderBeforeApply.propertyConfigs);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName34 = propertyBeforeApply34.name;
            if (!propertyNames.add(propertyName34)) {
                throw new IllegalSchemaException(StringUtil.concat("Property defined more than once: ", propertyName34));
            }

            // The last config has no successor step to append it, so it is added here explicitly.
            // Dropping this line would leave webAction out of the schema.
            builderBeforeApply.propertyConfigs.add(propertyBeforeApply34);
        }
        // build() marks the builder as built. Any later additions would go through the
        // copy-on-write branches above.
        return builderBeforeApply.build();
    }

    /**
     * Returns the same literal as SCHEMA_NAME. Both values must change together.
     */
    public String getSchemaName() {
        return "ContextualInsightData:WeatherForecast";
    }

    /**
     * Untyped entry point. A dataClass that is not a WeatherForecastDataDocument fails with
     * ClassCastException.
     */
    @Override
    public GenericDocument2 toGenericDocument(Object dataClass) throws
            AppSearchException {
        return toGenericDocument((WeatherForecastDataDocument) dataClass);
    }

    /**
     * Primitive fields are always written, so a zero value is stored as 0 and not left absent.
     * Reference fields are written only when non-null, and fromGenericDocument turns a missing one
     * back into null.
     */
    public GenericDocument2 toGenericDocument(WeatherForecastDataDocument document) throws
            AppSearchException {
        GenericDocumentBuilder builder = new GenericDocumentBuilder(document.getNamespace(), document.getId(),
                "ContextualInsightData:WeatherForecast");
        // Each primitive is boxed and stored as a one-element array, matching the single-value
        // cardinality declared in the schema.
        Long schemaVersionConv = Long.valueOf(document.getSchemaVersion());
        builder.setPropertyLong("schemaVersion", new long[]{schemaVersionConv});
        if (document.getKey() != null) {
            builder.setPropertyString("key", document.getKey());
        }
        if (document.getLocation() != null) {
            builder.setPropertyString("location", document.getLocation());
        }
        Long timeConv = Long.valueOf(document.getTime());
        builder.setPropertyLong("time", new long[]{timeConv});
        Double currentTempConv = Double.valueOf(document.getCurrentTemp());
        builder.setPropertyDouble("currentTemp", new double[]{currentTempConv});
        if (document.getWeatherText() != null) {
            builder.setPropertyString("weatherText", document.getWeatherText());
        }
        if (document.getName() != null) {
            builder.setPropertyString("name", document.getName());
        }
        if (document.getState() != null) {
            builder.setPropertyString("state", document.getState());
        }
        if (document.getCountry() != null) {
            builder.setPropertyString("country", document.getCountry());
        }
        if (document.getTimeZone() != null) {
            builder.setPropertyString("timeZone", document.getTimeZone());
        }
        // isDaylightSaving and isDayOrNight are passed through Long.valueOf, so the getters return
        // integral values and not booleans.
        Long isDaylightSavingConv = Long.valueOf(document.isDaylightSaving());
        builder.setPropertyLong("isDaylightSaving", new long[]{isDaylightSavingConv});
        Long updateTimeConv = Long.valueOf(document.getUpdateTime());
        builder.setPropertyLong("updateTime", new long[]{updateTimeConv});
        Long isDayOrNightConv = Long.valueOf(document.isDayOrNight());
        builder.setPropertyLong("isDayOrNight", new long[]{isDayOrNightConv});
        Double feelsLikeTempConv = Double.valueOf(document.getFeelsLikeTemp());
        builder.setPropertyDouble("feelsLikeTemp", new double[]{feelsLikeTempConv});
        Double highTempConv = Double.valueOf(document.getHighTemp());
        builder.setPropertyDouble("highTemp", new double[]{highTempConv});
        Double lowTempConv = Double.valueOf(document.getLowTemp());
        builder.setPropertyDouble("lowTemp", new double[]{lowTempConv});
        Double yesterdayHighTempConv = Double.valueOf(document.getYesterdayHighTemp());
        builder.setPropertyDouble("yesterdayHighTemp", new double[]{yesterdayHighTempConv});
        Double yesterdayLowTempConv = Double.valueOf(document.getYesterdayLowTemp());
        builder.setPropertyDouble("yesterdayLowTemp", new double[]{yesterdayLowTempConv});
        Long iconNumConv = Long.valueOf(document.getIconNum());
        builder.setPropertyLong("iconNum", new long[]{iconNumConv});
        if (document.getNarrative() != null) {
            builder.setPropertyString("narrative", document.getNarrative());
        }
        Long expireTimeConv = Long.valueOf(document.getExpireTime());
        builder.setPropertyLong("expireTime", new long[]{expireTimeConv});
        Long locationUpdateTimeConv = Long.valueOf(document.getLocationUpdateTime());
        builder.setPropertyLong("locationUpdateTime", new long[]{locationUpdateTimeConv});
        if (document.getLocationShortAddress() != null) {
            builder.setPropertyString("locationShortAddress", document.getLocationShortAddress());
        }
        if (document.getLocationLabel() != null) {
            builder.setPropertyString("locationLabel", document.getLocationLabel());
        }
        if (document.getLocationLabelType() != null) {
            builder.setPropertyString("locationLabelType", document.getLocationLabelType());
        }
        // isCurrentLocation is the only field stored as a boolean array.
        Boolean isCurrentLocationConv = Boolean.valueOf(document.isCurrentLocation());
        builder.setPropertyBoolean("isCurrentLocation", new boolean[]{isCurrentLocationConv});
        // Nested documents are converted through GenericDocument2.fromDocumentClass. Their schemas
        // must be registered, which getDependencyDocumentClasses ensures.
        if (document.getHumidity() != null) {
            WeatherIndexDataDocument docVal = document.getHumidity();
            builder.setPropertyDocument("humidity", GenericDocument2.fromDocumentClass(docVal));
        }
        if (document.getUv() != null) {
            WeatherIndexDataDocument docVal2 = document.getUv();
            builder.setPropertyDocument("uv", GenericDocument2.fromDocumentClass(docVal2));
        }
        if (document.getDewpoint() != null) {
            WeatherIndexDataDocument docVal3 = document.getDewpoint();
            builder.setPropertyDocument("dewpoint", GenericDocument2.fromDocumentClass(docVal3));
        }
        if (document.getPrecipitation() != null) {
            WeatherIndexDataDocument docVal4 = document.getPrecipitation();
            builder.setPropertyDocument("precipitation", GenericDocument2.fromDocumentClass(docVal4));
        }
        if (document.getVisibility() != null) {
            WeatherIndexDataDocument docVal5 = document.getVisibility();
            builder.setPropertyDocument("visibility", GenericDocument2.fromDocumentClass(docVal5));
        }
        if (document.getPressure() != null) {
            WeatherIndexDataDocument docVal6 = document.getPressure();
            builder.setPropertyDocument("pressure", GenericDocument2.fromDocumentClass(docVal6));
        }
        if (document.getSunrise() != null) {
            WeatherIndexDataDocument docVal7 = document.getSunrise();
            builder.setPropertyDocument("sunrise", GenericDocument2.fromDocumentClass(docVal7));
        }
        if (document.getSunset() != null) {
            WeatherIndexDataDocument docVal8 = document.getSunset();
            builder.setPropertyDocument("sunset", GenericDocument2.fromDocumentClass(docVal8));
        }
        if (document.getMoonrise() != null) {
            WeatherIndexDataDocument docVal9 = document.getMoonrise();
            builder.setPropertyDocument("moonrise", GenericDocument2.fromDocumentClass(docVal9));
        }
        if (document.getMoonset() != null) {
            WeatherIndexDataDocument docVal10 = document.getMoonset();
            builder.setPropertyDocument("moonset", GenericDocument2.fromDocumentClass(docVal10));
        }
        if (document.getMoonPhase() != null) {
            WeatherIndexDataDocument docVal11 = document.getMoonPhase();
            builder.setPropertyDocument("moonPhase", GenericDocument2.fromDocumentClass(docVal11));
        }
        if (document.getWind() != null) {
            WeatherIndexDataDocument docVal12 = document.getWind();
            builder.setPropertyDocument("wind", GenericDocument2.fromDocumentClass(docVal12));
        }
        if (document.getAqi() != null) {
            WeatherIndexDataDocument docVal13 = document.getAqi();
            builder.setPropertyDocument("aqi", GenericDocument2.fromDocumentClass(docVal13));
        }
        if (document.getPm10() != null) {
            WeatherIndexDataDocument docVal14 = document.getPm10();
            builder.setPropertyDocument("pm10", GenericDocument2.fromDocumentClass(docVal14));
        }
        if (document.getPm25() != null) {
            WeatherIndexDataDocument docVal15 = document.getPm25();
            builder.setPropertyDocument("pm25", GenericDocument2.fromDocumentClass(docVal15));
        }
        // An empty pollen list is still written, as a zero-length array. Only a null list leaves
        // the property unset.
        List<WeatherIndexDataDocument> pollen = document.getPollen();
        if (pollen != null) {
            // The array is sized from the list, and the index advances once per element, so
            // element order is kept. For example, a list of 3 fills docs[0] to docs[2].
            GenericDocument2[] docs = new GenericDocument2[pollen.size()];
            int i = 0;
            for (WeatherIndexDataDocument pollenVal : pollen) {
                docs[i] = GenericDocument2.fromDocumentClass(pollenVal);
                i++;
            }
            builder.setPropertyDocument("pollen", docs);
        }
        if (document.getAppAction() != null) {
            PotentialActionDataDocument docVal16 = document.getAppAction();
            builder.setPropertyDocument("appAction", GenericDocument2.fromDocumentClass(docVal16));
        }
        if (document.getWebAction() != null) {
            PotentialActionDataDocument docVal17 = document.getWebAction();
            builder.setPropertyDocument("webAction", GenericDocument2.fromDocumentClass(docVal17));
        }
        return builder.build();
    }

    /**
     * Inverse of toGenericDocument. Absent or empty string properties become null, and only the
     * first element of each string array is used.
     */
    @Override
    public WeatherForecastDataDocument fromGenericDocument(GenericDocument2 genericDoc,
            DocumentClassMap documentClassFactoryRegistry) throws AppSearchException {
        DocumentParcel documentParcel = genericDoc.documentParcel;
        String namespace = documentParcel.namespace;
        String id = documentParcel.id;

        // The primitive getters are used without presence checks. A missing long, double or
        // boolean property is read as whatever getPropertyLong, getPropertyDouble or
        // getPropertyBoolean return for absence.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        String[] keyArray = genericDoc.getPropertyStringArray("key");
        String key = null;
        // Both null and zero-length arrays map to null. For example, {"a","b"} gives "a", and the
        // extra values are dropped.
        if (keyArray != null && keyArray.length != 0) {
            key = keyArray[0];
        }
        String[] locationArray = genericDoc.getPropertyStringArray("location");
        String location = null;
        if (locationArray != null && locationArray.length != 0) {
            location = locationArray[0];
        }
        long time = genericDoc.getPropertyLong("time");
        double currentTemp = genericDoc.getPropertyDouble("currentTemp");
        String[] weatherTextArray = genericDoc.getPropertyStringArray("weatherText");
        String weatherText = null;
        if (weatherTextArray != null && weatherTextArray.length != 0) {
            weatherText = weatherTextArray[0];
        }
        String[] nameArray = genericDoc.getPropertyStringArray("name");
        String name = null;
        if (nameArray != null && nameArray.length != 0) {
            name = nameArray[0];
        }
        String[] stateArray = genericDoc.getPropertyStringArray("state");
        String state = null;
        if (stateArray != null && stateArray.length != 0) {
            state = stateArray[0];
        }
        String[] countryArray = genericDoc.getPropertyStringArray("country");
        String country = null;
        if (countryArray != null && countryArray.length != 0) {
            country = countryArray[0];
        }
        String[] timeZoneArray = genericDoc.getPropertyStringArray("timeZone");
        String timeZone = null;
        if (timeZoneArray != null && timeZoneArray.length != 0) {
            timeZone = timeZoneArray[0];
        }
        long isDaylightSaving = genericDoc.getPropertyLong("isDaylightSaving");
        long updateTime = genericDoc.getPropertyLong("updateTime");
        long isDayOrNight = genericDoc.getPropertyLong("isDayOrNight");
        double feelsLikeTemp = genericDoc.getPropertyDouble("feelsLikeTemp");
        double highTemp = genericDoc.getPropertyDouble("highTemp");
        double lowTemp = genericDoc.getPropertyDouble("lowTemp");
        double yesterdayHighTemp = genericDoc.getPropertyDouble("yesterdayHighTemp");
        double yesterdayLowTemp = genericDoc.getPropertyDouble("yesterdayLowTemp");
        long iconNum = genericDoc.getPropertyLong("iconNum");
        String[] narrativeArray = genericDoc.getPropertyStringArray("narrative");
        String narrative = null;
        if (narrativeArray != null && narrativeArray.length != 0) {
            narrative = narrativeArray[0];
        }
        long expireTime = genericDoc.getPropertyLong("expireTime");
        long locationUpdateTime = genericDoc.getPropertyLong("locationUpdateTime");
        String[] locationShortAddressArray = genericDoc.getPropertyStringArray("locationShortAddress");
        String locationShortAddress = null;
        if (locationShortAddressArray != null && locationShortAddressArray.length != 0) {
            locationShortAddress = locationShortAddressArray[0];
        }
        String[] locationLabelArray = genericDoc.getPropertyStringArray("locationLabel");
        String locationLabel = null;
        if (locationLabelArray != null && locationLabelArray.length != 0) {
            locationLabel = locationLabelArray[0];
        }
        String[] locationLabelTypeArray = genericDoc.getPropertyStringArray("locationLabelType");
        String locationLabelType = null;
        if (locationLabelTypeArray != null && locationLabelTypeArray.length != 0) {
            locationLabelType = locationLabelTypeArray[0];
        }
        boolean isCurrentLocation = genericDoc.getPropertyBoolean("isCurrentLocation");
        // A missing nested document leaves the field null. Otherwise it is converted with the
        // supplied registry.
        GenericDocument2 humidityDoc = genericDoc.getPropertyDocument("humidity");
        WeatherIndexDataDocument humidity = null;
        if (humidityDoc != null) {
            humidity = humidityDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument2 uvDoc = genericDoc.getPropertyDocument("uv");
        WeatherIndexDataDocument uv = null;
        if (uvDoc != null) {
            uv = uvDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument2 dewpointDoc = genericDoc.getPropertyDocument("dewpoint");
        WeatherIndexDataDocument dewpoint = null;
        if (dewpointDoc != null) {
            dewpoint = dewpointDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument2 precipitationDoc = genericDoc.getPropertyDocument("precipitation");
        WeatherIndexDataDocument precipitation = null;
        if (precipitationDoc != null) {
            precipitation = precipitationDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument2 visibilityDoc = genericDoc.getPropertyDocument("visibility");
        WeatherIndexDataDocument visibility = null;
        if (visibilityDoc != null) {
            visibility = visibilityDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument2 pressureDoc = genericDoc.getPropertyDocument("pressure");
        WeatherIndexDataDocument pressure = null;
        if (pressureDoc != null) {
            pressure = pressureDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument2 sunriseDoc = genericDoc.getPropertyDocument("sunrise");
        WeatherIndexDataDocument sunrise = null;
        if (sunriseDoc != null) {
            sunrise = sunriseDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument2 sunsetDoc = genericDoc.getPropertyDocument("sunset");
        WeatherIndexDataDocument sunset = null;
        if (sunsetDoc != null) {
            sunset = sunsetDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument2 moonriseDoc = genericDoc.getPropertyDocument("moonrise");
        WeatherIndexDataDocument moonrise = null;
        if (moonriseDoc != null) {
            moonrise = moonriseDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument2 moonsetDoc = genericDoc.getPropertyDocument("moonset");
        WeatherIndexDataDocument moonset = null;
        if (moonsetDoc != null) {
            moonset = moonsetDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument2 moonPhaseDoc = genericDoc.getPropertyDocument("moonPhase");
        WeatherIndexDataDocument moonPhase = null;
        if (moonPhaseDoc != null) {
            moonPhase = moonPhaseDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument2 windDoc = genericDoc.getPropertyDocument("wind");
        WeatherIndexDataDocument wind = null;
        if (windDoc != null) {
            wind = windDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument2 aqiDoc = genericDoc.getPropertyDocument("aqi");
        WeatherIndexDataDocument aqi = null;
        if (aqiDoc != null) {
            aqi = aqiDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument2 pm10Doc = genericDoc.getPropertyDocument("pm10");
        WeatherIndexDataDocument pm10 = null;
        if (pm10Doc != null) {
            pm10 = pm10Doc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument2 pm25Doc = genericDoc.getPropertyDocument("pm25");
        WeatherIndexDataDocument pm25 = null;
        if (pm25Doc != null) {
            pm25 = pm25Doc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        // A null array gives a null list. An empty array gives an empty list, which keeps the
        // distinction toGenericDocument writes.
        GenericDocument2[] pollenArray = genericDoc.getPropertyDocumentArray("pollen");
        List<WeatherIndexDataDocument> pollen = null;
        if (pollenArray != null) {
            pollen = new ArrayList<>(pollenArray.length);
            for (int i = 0; i < pollenArray.length; i++) {
                // Elements are converted in array order, so the list order matches the stored
                // order.
                WeatherIndexDataDocument item = (WeatherIndexDataDocument) pollenArray[i].toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
                pollen.add(item);
            }
        }
        GenericDocument2 appActionDoc = genericDoc.getPropertyDocument("appAction");
        PotentialActionDataDocument appAction = null;
        if (appActionDoc != null) {
            appAction = appActionDoc.toDocumentClass(PotentialActionDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument2 webActionDoc = genericDoc.getPropertyDocument("webAction");
        PotentialActionDataDocument webAction = null;
        if (webActionDoc != null) {
            webAction = webActionDoc.toDocumentClass(PotentialActionDataDocument.class, documentClassFactoryRegistry);
        }
        // The arguments follow the constructor's parameter order. A reordering or a type change in
        // WeatherForecastDataDocument must be mirrored here.
        WeatherForecastDataDocument weatherForecastDataDocument = new WeatherForecastDataDocument(namespace,
                id,
                schemaVersion,
                key,
                location,
                time,
                currentTemp,
                weatherText,
                name,
                state,
                country,
                timeZone,
                isDaylightSaving,
                updateTime,
                isDayOrNight,
                feelsLikeTemp,
                highTemp,
                lowTemp,
                yesterdayHighTemp,
                yesterdayLowTemp,
                iconNum,
                narrative,
                expireTime,
                locationUpdateTime,
                locationShortAddress,
                locationLabel,
                locationLabelType,
                isCurrentLocation,
                humidity,
                uv,
                dewpoint,
                precipitation,
                visibility,
                pressure,
                sunrise,
                sunset,
                moonrise,
                moonset,
                moonPhase,
                wind,
                aqi,
                pm10,
                pm25,
                pollen,
                appAction,
                webAction);
        return weatherForecastDataDocument;
    }
}
