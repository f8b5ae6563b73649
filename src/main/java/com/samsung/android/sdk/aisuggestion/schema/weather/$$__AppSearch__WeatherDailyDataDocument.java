/*
 * Maps WeatherDailyDataDocument objects to and from AppSearch GenericDocuments under the schema
 * type ContextualInsightData:WeatherDaily. getSchema declares the stored properties one at a time.
 * Before each one it runs range checks, a copy guard and a duplicate-name check against the
 * builder's propertyNames set. toGenericDocument writes the same property names, and
 * fromGenericDocument reads them back into the WeatherDailyDataDocument constructor.
 * precipitation, sunrise and sunset hold nested WeatherIndexDataDocument values, so both
 * conversions recurse through GenericDocument and the dependency list names that class.
 */
package com.samsung.android.sdk.aisuggestion.schema.weather;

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

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.PropertyAdder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.PropertyAdder;


/**
 * Holds no per-instance state; its only field is the schema name constant, so one instance can
 * serve any number of conversions.
 */
public final class $$__AppSearch__WeatherDailyDataDocument implements DocumentClassFactory {
    /**
     * Used by getSchema, getSchemaName and the GenericDocument.Builder in toGenericDocument. The
     * three nested properties instead name their target type with the literal
     * ContextualInsightData:WeatherIndex.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:WeatherDaily";

    /**
     * Names WeatherIndexDataDocument because the precipitation, sunrise and sunset properties are
     * document properties of that class's schema type.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(WeatherIndexDataDocument.class);
    }

    /**
     * Each property gets a PropertyConfigParcel built from AppSearch constants. Data type 2 is
     * long, 3 is double and 6 is document. Cardinality 2 is optional, and integer indexing 0 is
     * none. Some configs are appended to schemaBuilder.properties directly; others are handed to
     * helper calls together with the next property's name. The nested-property sets for
     * precipitation, sunrise and sunset each come from a call given the previous config, so that
     * config must exist first.
     */
    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // A new builder per call, so repeated getSchema calls never share a property list or name
        // set.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
        // Each cardinality check takes the value 2 and requires it to lie within 1 to 3; the value
        // is the same 2 passed to each PropertyConfigParcel below.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Indexing type 0 must lie within 0 to 1; it matches the PropertyConfigParcel.IntegerIndexingConfigParcel(0) given to the
        // long properties.
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // A long property with optional cardinality and no range index; the conversion methods
        // read and write it with getPropertyLong and setPropertyLong.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections before modifying a builder that has already been built
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // Captured once and reused for every duplicate check below. The built guard replaces only
        // properties and parentTypes, never this set, so the local reference stays valid.
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // add returns false when the name is already present. A second schemaVersion config would
        // throw here before anything reaches the properties list.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // schemaVersionConfig is not appended with properties.add; it goes to the helper with the
        // list, the name key and the values 2 and 0. The result is then passed to
        // PropertyAdder.add along with schemaBuilder.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "key", 2, 0), 0, 0, schemaBuilder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The eight temperature properties use type code 3 with no indexing config, while the long
        // properties use code 2 with PropertyConfigParcel.IntegerIndexingConfigParcel(0); fromGenericDocument reads the type-3
        // properties as doubles.
        PropertyConfigParcel currentDayTempConfig = new PropertyConfigParcel("currentDayTemp", 3, 2, null, null, null, null, null, null);
        // The guard is repeated before every property so that each mutation re-reads built at that
        // moment, after any helper call that received schemaBuilder.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String currentDayTempName = currentDayTempConfig.name;
        if (!propertyNames.add(currentDayTempName)) {
            throw new IllegalSchemaException("Property defined more than once: " + currentDayTempName);
        }
        // Appended straight to the list right after its name entered propertyNames, keeping list
        // and name set in step for this property.
        schemaBuilder.properties.add(currentDayTempConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Same optional double shape as currentDayTemp; day and night readings are separate
        // properties, each holding at most one value.
        PropertyConfigParcel currentNightTempConfig = new PropertyConfigParcel("currentNightTemp", 3, 2, null, null, null, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String currentNightTempName = currentNightTempConfig.name;
        if (!propertyNames.add(currentNightTempName)) {
            throw new IllegalSchemaException("Property defined more than once: " + currentNightTempName);
        }
        schemaBuilder.properties.add(currentNightTempConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Feels-like values follow the same optional double pattern and are read back with
        // getPropertyDouble.
        PropertyConfigParcel feelsLikeDayTempConfig = new PropertyConfigParcel("feelsLikeDayTemp", 3, 2, null, null, null, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String feelsLikeDayTempName = feelsLikeDayTempConfig.name;
        if (!propertyNames.add(feelsLikeDayTempName)) {
            throw new IllegalSchemaException("Property defined more than once: " + feelsLikeDayTempName);
        }
        schemaBuilder.properties.add(feelsLikeDayTempConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel feelsLikeNightTempConfig = new PropertyConfigParcel("feelsLikeNightTemp", 3, 2, null, null, null, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String feelsLikeNightTempName = feelsLikeNightTempConfig.name;
        if (!propertyNames.add(feelsLikeNightTempName)) {
            throw new IllegalSchemaException("Property defined more than once: " + feelsLikeNightTempName);
        }
        schemaBuilder.properties.add(feelsLikeNightTempConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // High and low temperatures, for day and night, complete the block of eight double
        // properties.
        PropertyConfigParcel highDayTempConfig = new PropertyConfigParcel("highDayTemp", 3, 2, null, null, null, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String highDayTempName = highDayTempConfig.name;
        if (!propertyNames.add(highDayTempName)) {
            throw new IllegalSchemaException("Property defined more than once: " + highDayTempName);
        }
        schemaBuilder.properties.add(highDayTempConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel highNightTempConfig = new PropertyConfigParcel("highNightTemp", 3, 2, null, null, null, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String highNightTempName = highNightTempConfig.name;
        if (!propertyNames.add(highNightTempName)) {
            throw new IllegalSchemaException("Property defined more than once: " + highNightTempName);
        }
        schemaBuilder.properties.add(highNightTempConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel lowDayTempConfig = new PropertyConfigParcel("lowDayTemp", 3, 2, null, null, null, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String lowDayTempName = lowDayTempConfig.name;
        if (!propertyNames.add(lowDayTempName)) {
            throw new IllegalSchemaException("Property defined more than once: " + lowDayTempName);
        }
        schemaBuilder.properties.add(lowDayTempConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Last of the double properties; from here on the numeric properties are longs.
        PropertyConfigParcel lowNightTempConfig = new PropertyConfigParcel("lowNightTemp", 3, 2, null, null, null, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String lowNightTempName = lowNightTempConfig.name;
        if (!propertyNames.add(lowNightTempName)) {
            throw new IllegalSchemaException("Property defined more than once: " + lowNightTempName);
        }
        schemaBuilder.properties.add(lowNightTempConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Optional long with integer indexing 0 (none), so it is stored but not range-searchable.
        PropertyConfigParcel iconDayNumConfig = new PropertyConfigParcel("iconDayNum", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String iconDayNumName = iconDayNumConfig.name;
        if (!propertyNames.add(iconDayNumName)) {
            throw new IllegalSchemaException("Property defined more than once: " + iconDayNumName);
        }
        // Appended directly, unlike iconNightNumConfig, which goes to the helper call that starts
        // the text properties.
        schemaBuilder.properties.add(iconDayNumConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Its config is not added with properties.add; it reaches the list only through the helper
        // call that also receives the name weatherDayText.
        PropertyConfigParcel iconNightNumConfig = new PropertyConfigParcel("iconNightNum", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String iconNightNumName = iconNightNumConfig.name;
        if (!propertyNames.add(iconNightNumName)) {
            throw new IllegalSchemaException("Property defined more than once: " + iconNightNumName);
        }
        // Adds the text properties weatherDayText, weatherNightText, narrativeDay and narrativeNight
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                iconNightNumConfig, "weatherDayText", 2, 0), 0, 0, schemaBuilder, "weatherNightText").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // A StringPropertyConfig.Builder for narrativeDay (optional, tokenizer 0) goes to the
        // helper with the name narrativeNight. The returned builder is set again to optional
        // cardinality with tokenizer, indexing and joinable type all 0 (none) before addProperty.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("narrativeDay").setCardinality(2).setTokenizerType(0), 0, 0,
                schemaBuilder, "narrativeNight").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // time is an optional long; its config goes to the helper below together with the name
        // timeZone instead of a direct properties.add.
        PropertyConfigParcel timeConfig = new PropertyConfigParcel("time", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String timeName = timeConfig.name;
        if (!propertyNames.add(timeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + timeName);
        }
        // Passes timeConfig and the name timeZone, with the same 2 and 0 values used for key, then
        // hands the result to PropertyAdder.add.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(schemaBuilder.properties, timeConfig, "timeZone", 2, 0), 0, 0, schemaBuilder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Stored as a long; toGenericDocument writes isDaylightSaving() straight into
        // setPropertyLong.
        PropertyConfigParcel isDaylightSavingConfig = new PropertyConfigParcel("isDaylightSaving", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String isDaylightSavingName = isDaylightSavingConfig.name;
        if (!propertyNames.add(isDaylightSavingName)) {
            throw new IllegalSchemaException("Property defined more than once: " + isDaylightSavingName);
        }
        schemaBuilder.properties.add(isDaylightSavingConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Optional long without range indexing, like every long property in this schema.
        PropertyConfigParcel updateTimeConfig = new PropertyConfigParcel("updateTime", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String updateTimeName = updateTimeConfig.name;
        if (!propertyNames.add(updateTimeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + updateTimeName);
        }
        schemaBuilder.properties.add(updateTimeConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Its config is passed to the collector call below rather than appended here.
        PropertyConfigParcel isDayOrNightConfig = new PropertyConfigParcel("isDayOrNight", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String isDayOrNightName = isDayOrNightConfig.name;
        if (!propertyNames.add(isDayOrNightName)) {
            throw new IllegalSchemaException("Property defined more than once: " + isDayOrNightName);
        }
        // Appends isDayOrNight and returns the nested-property set that precipitationConfig copies
        // into its PropertyConfigParcel.DocumentIndexingConfigParcel; the call has to come before that config is created.
        ArraySet precipitationNestedProperties = DependencyCollector.collect(schemaBuilder.properties, isDayOrNightConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The second argument, false, is passed to PropertyConfigParcel.DocumentIndexingConfigParcel together with a copy of
        // the nested set.
        PropertyConfigParcel.DocumentIndexingConfigParcel precipitationDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(precipitationNestedProperties), false);
        // Data type 6 is a document property whose values must be
        // ContextualInsightData:WeatherIndex documents; fromGenericDocument turns them back into
        // WeatherIndexDataDocument objects.
        PropertyConfigParcel precipitationConfig = new PropertyConfigParcel("precipitation", 6, 2, "ContextualInsightData:WeatherIndex", null, precipitationDocumentConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String precipitationName = precipitationConfig.name;
        if (!propertyNames.add(precipitationName)) {
            throw new IllegalSchemaException("Property defined more than once: " + precipitationName);
        }
        // precipitationConfig reaches the list only through this call, which also yields the
        // nested-property set for sunrise, mirroring how isDayOrNight fed precipitation.
        ArraySet sunriseNestedProperties = DependencyCollector.collect(schemaBuilder.properties, precipitationConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Copies the set into a new ArrayList, so the parcel keeps its own list rather than the
        // ArraySet instance.
        PropertyConfigParcel.DocumentIndexingConfigParcel sunriseDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(sunriseNestedProperties), false);
        PropertyConfigParcel sunriseConfig = new PropertyConfigParcel("sunrise", 6, 2, "ContextualInsightData:WeatherIndex", null, sunriseDocumentConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String sunriseName = sunriseConfig.name;
        if (!propertyNames.add(sunriseName)) {
            throw new IllegalSchemaException("Property defined more than once: " + sunriseName);
        }
        // Same chain again: sunriseConfig goes to the collector, and the returned set configures
        // sunset.
        ArraySet sunsetNestedProperties = DependencyCollector.collect(schemaBuilder.properties, sunriseConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel sunsetDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(sunsetNestedProperties), false);
        PropertyConfigParcel sunsetConfig = new PropertyConfigParcel("sunset", 6, 2, "ContextualInsightData:WeatherIndex", null, sunsetDocumentConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String sunsetName = sunsetConfig.name;
        if (!propertyNames.add(sunsetName)) {
            throw new IllegalSchemaException("Property defined more than once: " + sunsetName);
        }
        // sunset is the last property and no later call receives its config, so it is appended
        // directly here.
        schemaBuilder.properties.add(sunsetConfig);
        // Builds the schema from the accumulated list, whose order follows the declarations above.
        return schemaBuilder.build();
    }

    /**
     * Returns the same constant the schema builder and GenericDocument.Builder use, so all three
     * agree on the type name.
     */
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // Casts and delegates. An argument of any other class fails with ClassCastException before
        // a builder is created.
        return toGenericDocument((WeatherDailyDataDocument) obj);
    }

    /**
     * Reads namespace and id from the metadata parcel, then each property with the getter for its
     * declared type. All 26 values go to the constructor in its parameter order. Absent long or
     * double properties come back as 0 from getPropertyLong and getPropertyDouble, while absent
     * strings and nested documents become null.
     */
    @Override
    public WeatherDailyDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Declared up front because each is assigned in one of two branches below.
        WeatherIndexDataDocument precipitation;
        WeatherIndexDataDocument sunrise;
        WeatherIndexDataDocument sunset;
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] keyValues = genericDocument.getPropertyStringArray("key");
        // Optional strings come back as arrays. null or an empty array gives null, and ["a", "b"]
        // gives "a"; only the first element is kept.
        String key = (keyValues == null || keyValues.length == 0) ? null : keyValues[0];
        // Returns 0.0 when the document has no currentDayTemp, so a missing reading and a stored
        // 0.0 look the same here.
        double currentDayTemp = genericDocument.getPropertyDouble("currentDayTemp");
        double currentNightTemp = genericDocument.getPropertyDouble("currentNightTemp");
        double feelsLikeDayTemp = genericDocument.getPropertyDouble("feelsLikeDayTemp");
        double feelsLikeNightTemp = genericDocument.getPropertyDouble("feelsLikeNightTemp");
        double highDayTemp = genericDocument.getPropertyDouble("highDayTemp");
        double highNightTemp = genericDocument.getPropertyDouble("highNightTemp");
        double lowDayTemp = genericDocument.getPropertyDouble("lowDayTemp");
        double lowNightTemp = genericDocument.getPropertyDouble("lowNightTemp");
        long iconDayNum = genericDocument.getPropertyLong("iconDayNum");
        long iconNightNum = genericDocument.getPropertyLong("iconNightNum");
        String[] weatherDayTextValues = genericDocument.getPropertyStringArray("weatherDayText");
        String weatherDayText = (weatherDayTextValues == null || weatherDayTextValues.length == 0) ? null : weatherDayTextValues[0];
        String[] weatherNightTextValues = genericDocument.getPropertyStringArray("weatherNightText");
        String weatherNightText = (weatherNightTextValues == null || weatherNightTextValues.length == 0) ? null : weatherNightTextValues[0];
        String[] narrativeDayValues = genericDocument.getPropertyStringArray("narrativeDay");
        String narrativeDay = (narrativeDayValues == null || narrativeDayValues.length == 0) ? null : narrativeDayValues[0];
        String[] narrativeNightValues = genericDocument.getPropertyStringArray("narrativeNight");
        String narrativeNight = (narrativeNightValues == null || narrativeNightValues.length == 0) ? null : narrativeNightValues[0];
        long time = genericDocument.getPropertyLong("time");
        String[] timeZoneValues = genericDocument.getPropertyStringArray("timeZone");
        String timeZone = (timeZoneValues == null || timeZoneValues.length == 0) ? null : timeZoneValues[0];
        long isDaylightSaving = genericDocument.getPropertyLong("isDaylightSaving");
        long updateTime = genericDocument.getPropertyLong("updateTime");
        long isDayOrNight = genericDocument.getPropertyLong("isDayOrNight");
        // null when the property was not set, which toGenericDocument produces for a null
        // precipitation.
        GenericDocument precipitationDocument = genericDocument.getPropertyDocument("precipitation");
        if (precipitationDocument != null) {
            // Converts with the caller's mapping context, so the nested conversion uses the same
            // class map as the outer call.
            precipitation = (WeatherIndexDataDocument) precipitationDocument.toDocumentClass(WeatherIndexDataDocument.class, documentClassMap);
        } else {
            precipitation = null;
        }
        GenericDocument sunriseDocument = genericDocument.getPropertyDocument("sunrise");
        if (sunriseDocument != null) {
            sunrise = (WeatherIndexDataDocument) sunriseDocument.toDocumentClass(WeatherIndexDataDocument.class, documentClassMap);
        } else {
            sunrise = null;
        }
        GenericDocument sunsetDocument = genericDocument.getPropertyDocument("sunset");
        if (sunsetDocument != null) {
            sunset = (WeatherIndexDataDocument) sunsetDocument.toDocumentClass(WeatherIndexDataDocument.class, documentClassMap);
        } else {
            sunset = null;
        }
        // Positional arguments; adding or reordering a property means keeping this list aligned
        // with both the constructor and toGenericDocument.
        return new WeatherDailyDataDocument(namespace, id, schemaVersion, key, currentDayTemp, currentNightTemp, feelsLikeDayTemp, feelsLikeNightTemp, highDayTemp, highNightTemp, lowDayTemp, lowNightTemp, iconDayNum, iconNightNum, weatherDayText, weatherNightText, narrativeDay, narrativeNight, time, timeZone, isDaylightSaving, updateTime, isDayOrNight, precipitation, sunrise, sunset);
    }

    /**
     * Writes every long and double unconditionally, but strings and nested documents only when
     * non-null. A null key therefore round-trips as null, while a numeric field always has a
     * stored value, even 0.
     */
    public GenericDocument toGenericDocument(WeatherDailyDataDocument weatherDailyDataDocument) throws AppSearchException {
        // The object's namespace and id become the document's identity, and the schema type is
        // always SCHEMA_NAME.
        GenericDocument.Builder builder = new GenericDocument.Builder(weatherDailyDataDocument.getNamespace(), weatherDailyDataDocument.getId(), SCHEMA_NAME);
        builder.setPropertyLong("schemaVersion", weatherDailyDataDocument.getSchemaVersion());
        String key = weatherDailyDataDocument.getKey();
        // Skipping null leaves the property unset, and fromGenericDocument then maps the missing
        // array back to null.
        if (key != null) {
            builder.setPropertyString("key", key);
        }
        builder.setPropertyDouble("currentDayTemp", weatherDailyDataDocument.getCurrentDayTemp());
        builder.setPropertyDouble("currentNightTemp", weatherDailyDataDocument.getCurrentNightTemp());
        builder.setPropertyDouble("feelsLikeDayTemp", weatherDailyDataDocument.getFeelsLikeDayTemp());
        builder.setPropertyDouble("feelsLikeNightTemp", weatherDailyDataDocument.getFeelsLikeNightTemp());
        builder.setPropertyDouble("highDayTemp", weatherDailyDataDocument.getHighDayTemp());
        builder.setPropertyDouble("highNightTemp", weatherDailyDataDocument.getHighNightTemp());
        builder.setPropertyDouble("lowDayTemp", weatherDailyDataDocument.getLowDayTemp());
        builder.setPropertyDouble("lowNightTemp", weatherDailyDataDocument.getLowNightTemp());
        builder.setPropertyLong("iconDayNum", weatherDailyDataDocument.getIconDayNum());
        builder.setPropertyLong("iconNightNum", weatherDailyDataDocument.getIconNightNum());
        String weatherDayText = weatherDailyDataDocument.getWeatherDayText();
        if (weatherDayText != null) {
            builder.setPropertyString("weatherDayText", weatherDayText);
        }
        String weatherNightText = weatherDailyDataDocument.getWeatherNightText();
        if (weatherNightText != null) {
            builder.setPropertyString("weatherNightText", weatherNightText);
        }
        String narrativeDay = weatherDailyDataDocument.getNarrativeDay();
        if (narrativeDay != null) {
            builder.setPropertyString("narrativeDay", narrativeDay);
        }
        String narrativeNight = weatherDailyDataDocument.getNarrativeNight();
        if (narrativeNight != null) {
            builder.setPropertyString("narrativeNight", narrativeNight);
        }
        builder.setPropertyLong("time", weatherDailyDataDocument.getTime());
        String timeZone = weatherDailyDataDocument.getTimeZone();
        if (timeZone != null) {
            builder.setPropertyString("timeZone", timeZone);
        }
        // The accessor returns a long, stored as is.
        builder.setPropertyLong("isDaylightSaving", weatherDailyDataDocument.isDaylightSaving());
        builder.setPropertyLong("updateTime", weatherDailyDataDocument.getUpdateTime());
        builder.setPropertyLong("isDayOrNight", weatherDailyDataDocument.isDayOrNight());
        WeatherIndexDataDocument precipitation = weatherDailyDataDocument.getPrecipitation();
        if (precipitation != null) {
            // Converts the nested object into its own GenericDocument before attaching it; sunrise
            // and sunset below follow the same null-skipping rule.
            builder.setPropertyDocument("precipitation", GenericDocument.fromDocumentClass(precipitation));
        }
        WeatherIndexDataDocument sunrise = weatherDailyDataDocument.getSunrise();
        if (sunrise != null) {
            builder.setPropertyDocument("sunrise", GenericDocument.fromDocumentClass(sunrise));
        }
        WeatherIndexDataDocument sunset = weatherDailyDataDocument.getSunset();
        if (sunset != null) {
            builder.setPropertyDocument("sunset", GenericDocument.fromDocumentClass(sunset));
        }
        // Builds the document with whatever properties were set above; unset optional strings and
        // documents are simply absent.
        return builder.build();
    }
}
