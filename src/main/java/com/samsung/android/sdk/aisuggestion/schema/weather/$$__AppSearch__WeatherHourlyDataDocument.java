/*
 * Converts WeatherHourlyDataDocument objects to and from AppSearch GenericDocuments and declares
 * the matching schema named by SCHEMA_NAME. getSchema builds the property configs one after
 * another on a single builder and uses its propertyNames set to reject a repeated name. The
 * precipitation, humidity and wind properties point at the "ContextualInsightData:WeatherIndex"
 * schema, which is why getDependencyDocumentClasses lists WeatherIndexDataDocument.
 * toGenericDocument writes each field under a fixed property name and fromGenericDocument reads it
 * back under the same name, so a name changed in one of the three methods must change in all of
 * them.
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

import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;
import helpers.PropertyAdder;
import helpers.ClassListUtil;


/**
 * Implements DocumentClassFactory so that AppSearch can ask this class for the schema, its
 * dependencies and both directions of conversion for WeatherHourlyDataDocument.
 */
public final class $$__AppSearch__WeatherHourlyDataDocument implements DocumentClassFactory {
    /**
     * getSchema uses this name, and toGenericDocument sets it as the schema type of every document
     * it builds, so changing it changes the type under which documents are stored.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:WeatherHourly";

    @Override // DocumentClassFactory
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // The cast throws ClassCastException when obj is not a WeatherHourlyDataDocument, before
        // any property is read.
        return toGenericDocument((WeatherHourlyDataDocument) obj);
    }

    @Override // DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // The three nested properties reference the WeatherIndex schema, so
        // WeatherIndexDataDocument must be reported here as a dependency for that schema to be
        // available alongside this one.
        return ClassListUtil.listOf(WeatherIndexDataDocument.class);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // DocumentClassFactory
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
        // The checks confirm that the literal cardinality 2 lies in 1..3 and the indexing type 0
        // lies in 0..1; with these constants they always pass and could only fail if a literal
        // were edited out of range.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Type code 2 and cardinality 2 with an integer indexing config; the same pairing is used
        // for every property that toGenericDocument writes with setPropertyLong.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // An already built builder gets its own copies of the lists before it changes again
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // One set is shared by every addition below, and ArraySet.add returns false for a name it
        // already holds, so declaring, say, "time" a second time makes the second add fail and
        // throw IllegalSchemaException.
        ArraySet<String> propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The "key" property name enters the schema only through this helper call together with
        // the schemaVersion config, so its spelling must match the "key" used in toGenericDocument
        // and fromGenericDocument.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "key", 2, 0), 0, 0, builder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel timeConfig = new PropertyConfigParcel("time", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String timeName = timeConfig.name;
        if (!propertyNames.add(timeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + timeName);
        }
        // As with "key", the "timeZone" name reaches the schema only through this helper call,
        // together with the time config.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(builder.properties, timeConfig, "timeZone", 2, 0), 0, 0, builder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel daylightSavingConfig = new PropertyConfigParcel("isDaylightSaving", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String daylightSavingName = daylightSavingConfig.name;
        if (!propertyNames.add(daylightSavingName)) {
            throw new IllegalSchemaException("Property defined more than once: " + daylightSavingName);
        }
        // isDaylightSaving is appended directly to builder.properties, after its name has passed
        // the duplicate check.
        builder.properties.add(daylightSavingConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel updateTimeConfig = new PropertyConfigParcel("updateTime", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String updateTimeName = updateTimeConfig.name;
        if (!propertyNames.add(updateTimeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + updateTimeName);
        }
        builder.properties.add(updateTimeConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel dayOrNightConfig = new PropertyConfigParcel("isDayOrNight", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String dayOrNightName = dayOrNightConfig.name;
        if (!propertyNames.add(dayOrNightName)) {
            throw new IllegalSchemaException("Property defined more than once: " + dayOrNightName);
        }
        builder.properties.add(dayOrNightConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Type code 3 comes with no indexing config, unlike the code-2 properties; the three
        // temperatures with this code are the ones written with setPropertyDouble.
        PropertyConfigParcel currentTempConfig = new PropertyConfigParcel("currentTemp", 3, 2, null, null, null, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String currentTempName = currentTempConfig.name;
        if (!propertyNames.add(currentTempName)) {
            throw new IllegalSchemaException("Property defined more than once: " + currentTempName);
        }
        builder.properties.add(currentTempConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel highTempConfig = new PropertyConfigParcel("highTemp", 3, 2, null, null, null, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String highTempName = highTempConfig.name;
        if (!propertyNames.add(highTempName)) {
            throw new IllegalSchemaException("Property defined more than once: " + highTempName);
        }
        builder.properties.add(highTempConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel lowTempConfig = new PropertyConfigParcel("lowTemp", 3, 2, null, null, null, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String lowTempName = lowTempConfig.name;
        if (!propertyNames.add(lowTempName)) {
            throw new IllegalSchemaException("Property defined more than once: " + lowTempName);
        }
        builder.properties.add(lowTempConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel iconNumConfig = new PropertyConfigParcel("iconNum", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String iconNumName = iconNumConfig.name;
        if (!propertyNames.add(iconNumName)) {
            throw new IllegalSchemaException("Property defined more than once: " + iconNumName);
        }
        // Adds the "weatherText" and "narrative" string properties and starts the nested property names
        ArraySet<String> precipitationNestedNames = BooleanPropertyBuilder.addAndCreateSet(builder,
                ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, iconNumConfig,
                "weatherText", 2, 0), 0, 0, builder, "narrative").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The nested names gathered by the helper call above are copied into a new ArrayList for
        // the precipitation property's document indexing config.
        PropertyConfigParcel.DocumentIndexingConfigParcel precipitationNestedConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(precipitationNestedNames), false);
        // Type code 6 carries the schema type "ContextualInsightData:WeatherIndex", which ties
        // this property to the dependency listed in getDependencyDocumentClasses.
        PropertyConfigParcel precipitationConfig = new PropertyConfigParcel("precipitation", 6, 2, "ContextualInsightData:WeatherIndex", null, precipitationNestedConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String precipitationName = precipitationConfig.name;
        if (!propertyNames.add(precipitationName)) {
            throw new IllegalSchemaException("Property defined more than once: " + precipitationName);
        }
        // The precipitation config is not appended directly; it goes through DependencyCollector
        // together with the properties list, and the returned set becomes the nested names for
        // humidity.
        ArraySet<String> humidityNestedNames = DependencyCollector.collect(builder.properties, precipitationConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel humidityNestedConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(humidityNestedNames), false);
        PropertyConfigParcel humidityConfig = new PropertyConfigParcel("humidity", 6, 2, "ContextualInsightData:WeatherIndex", null, humidityNestedConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String humidityName = humidityConfig.name;
        if (!propertyNames.add(humidityName)) {
            throw new IllegalSchemaException("Property defined more than once: " + humidityName);
        }
        // The same hand-off repeats for humidity: its config is passed to DependencyCollector, and
        // the result supplies wind's nested names.
        ArraySet<String> windNestedNames = DependencyCollector.collect(builder.properties, humidityConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel windNestedConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(windNestedNames), false);
        PropertyConfigParcel windConfig = new PropertyConfigParcel("wind", 6, 2, "ContextualInsightData:WeatherIndex", null, windNestedConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String windName = windConfig.name;
        if (!propertyNames.add(windName)) {
            throw new IllegalSchemaException("Property defined more than once: " + windName);
        }
        // wind is the last property and is appended directly, so the order of properties in the
        // schema follows the order of the steps above.
        builder.properties.add(windConfig);
        // After build, the builder's built flag governs reuse: any later addition would first take
        // the copying branch shown above.
        return builder.build();
    }

    public GenericDocument toGenericDocument(WeatherHourlyDataDocument weatherHourlyDataDocument) throws AppSearchException {
        // Namespace and id come from the object itself, and the schema type is always SCHEMA_NAME.
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(weatherHourlyDataDocument.getNamespace(), weatherHourlyDataDocument.getId(), SCHEMA_NAME);
        // Primitive fields cannot be null, so schemaVersion, time, the flags, the temperatures and
        // iconNum are always written; a default value such as 0 is stored like any other value.
        genericDocumentBuilder.setPropertyLong("schemaVersion", weatherHourlyDataDocument.getSchemaVersion());
        String key = weatherHourlyDataDocument.getKey();
        // A null string is skipped rather than stored, so the property is absent, and
        // fromGenericDocument turns an absent property back into null.
        if (key != null) {
            genericDocumentBuilder.setPropertyString("key", key);
        }
        genericDocumentBuilder.setPropertyLong("time", weatherHourlyDataDocument.getTime());
        String timeZone = weatherHourlyDataDocument.getTimeZone();
        if (timeZone != null) {
            genericDocumentBuilder.setPropertyString("timeZone", timeZone);
        }
        genericDocumentBuilder.setPropertyLong("isDaylightSaving", weatherHourlyDataDocument.isDaylightSaving());
        genericDocumentBuilder.setPropertyLong("updateTime", weatherHourlyDataDocument.getUpdateTime());
        genericDocumentBuilder.setPropertyLong("isDayOrNight", weatherHourlyDataDocument.isDayOrNight());
        // The temperatures are stored as doubles, matching the type code 3 declared for them in
        // getSchema.
        genericDocumentBuilder.setPropertyDouble("currentTemp", weatherHourlyDataDocument.getCurrentTemp());
        genericDocumentBuilder.setPropertyDouble("highTemp", weatherHourlyDataDocument.getHighTemp());
        genericDocumentBuilder.setPropertyDouble("lowTemp", weatherHourlyDataDocument.getLowTemp());
        genericDocumentBuilder.setPropertyLong("iconNum", weatherHourlyDataDocument.getIconNum());
        String weatherText = weatherHourlyDataDocument.getWeatherText();
        if (weatherText != null) {
            genericDocumentBuilder.setPropertyString("weatherText", weatherText);
        }
        String narrative = weatherHourlyDataDocument.getNarrative();
        if (narrative != null) {
            genericDocumentBuilder.setPropertyString("narrative", narrative);
        }
        // Each nested WeatherIndexDataDocument is converted through
        // GenericDocument.fromDocumentClass and stored as a document property; a null one is left
        // out.
        WeatherIndexDataDocument precipitation = weatherHourlyDataDocument.getPrecipitation();
        if (precipitation != null) {
            genericDocumentBuilder.setPropertyDocument("precipitation", GenericDocument.fromDocumentClass(precipitation));
        }
        WeatherIndexDataDocument humidity = weatherHourlyDataDocument.getHumidity();
        if (humidity != null) {
            genericDocumentBuilder.setPropertyDocument("humidity", GenericDocument.fromDocumentClass(humidity));
        }
        WeatherIndexDataDocument wind = weatherHourlyDataDocument.getWind();
        if (wind != null) {
            genericDocumentBuilder.setPropertyDocument("wind", GenericDocument.fromDocumentClass(wind));
        }
        // The built document carries the properties set above, with the null strings and null
        // nested documents absent.
        return genericDocumentBuilder.build();
    }

    @Override // DocumentClassFactory
    public WeatherHourlyDataDocument fromGenericDocument(GenericDocument genericDocument2, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id are read from the document's metadata parcel instead of being stored as
        // properties.
        GenericDocumentParcel documentMetadata = genericDocument2.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        // AppSearch's getPropertyLong yields 0 for a missing property, so an old document without
        // schemaVersion reads back as version 0.
        long schemaVersion = genericDocument2.getPropertyLong("schemaVersion");
        String[] keyValues = genericDocument2.getPropertyStringArray("key");
        // timeZone starts as null and is replaced only when the array holds at least one value.
        String timeZone = null;
        // Only the first value is kept; a null or empty array gives null, and ["a", "b"] gives
        // "a".
        String key = (keyValues == null || keyValues.length == 0) ? null : keyValues[0];
        long time = genericDocument2.getPropertyLong("time");
        String[] timeZoneValues = genericDocument2.getPropertyStringArray("timeZone");
        if (timeZoneValues != null && timeZoneValues.length != 0) {
            timeZone = timeZoneValues[0];
        }
        long isDaylightSaving = genericDocument2.getPropertyLong("isDaylightSaving");
        long updateTime = genericDocument2.getPropertyLong("updateTime");
        long isDayOrNight = genericDocument2.getPropertyLong("isDayOrNight");
        // getPropertyDouble likewise yields 0.0 for a missing temperature, so a missing value
        // cannot be told apart from a stored 0.0 here.
        double currentTemp = genericDocument2.getPropertyDouble("currentTemp");
        double highTemp = genericDocument2.getPropertyDouble("highTemp");
        double lowTemp = genericDocument2.getPropertyDouble("lowTemp");
        long iconNum = genericDocument2.getPropertyLong("iconNum");
        String[] weatherTextValues = genericDocument2.getPropertyStringArray("weatherText");
        String weatherText = (weatherTextValues == null || weatherTextValues.length == 0) ? null : weatherTextValues[0];
        String[] narrativeValues = genericDocument2.getPropertyStringArray("narrative");
        String narrative = (narrativeValues == null || narrativeValues.length == 0) ? null : narrativeValues[0];
        GenericDocument precipitationDocument = genericDocument2.getPropertyDocument("precipitation");
        // Nested documents are converted with the same mapping context that was passed in; an
        // absent document stays null.
        WeatherIndexDataDocument precipitation = precipitationDocument != null ? (WeatherIndexDataDocument) precipitationDocument.toDocumentClass(WeatherIndexDataDocument.class, documentClassMap) : null;
        GenericDocument humidityDocument = genericDocument2.getPropertyDocument("humidity");
        WeatherIndexDataDocument humidity = humidityDocument != null ? (WeatherIndexDataDocument) humidityDocument.toDocumentClass(WeatherIndexDataDocument.class, documentClassMap) : null;
        GenericDocument windDocument = genericDocument2.getPropertyDocument("wind");
        // Arguments follow the constructor's parameter order, so any new field must be inserted at
        // the matching position; wind is converted inline in the same way as precipitation and
        // humidity.
        return new WeatherHourlyDataDocument(namespace, id, schemaVersion, key, time, timeZone, isDaylightSaving, updateTime, isDayOrNight, currentTemp, highTemp, lowTemp, iconNum, weatherText, narrative, precipitation, humidity, windDocument != null ? (WeatherIndexDataDocument) windDocument.toDocumentClass(WeatherIndexDataDocument.class, documentClassMap) : null);
    }
}
