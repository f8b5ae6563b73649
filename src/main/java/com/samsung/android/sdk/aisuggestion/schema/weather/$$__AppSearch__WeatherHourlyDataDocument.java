package com.samsung.android.sdk.aisuggestion.schema.weather;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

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

import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;
import helpers.PropertyAdder;
import helpers.StringPropertyBuilder;

import config.DocumentMetadata;
import config.DocumentPropertyConfig;
import config.IndexingConfig;
import config.PropertyConfig;

/**
 * Converts between WeatherHourlyDataDocument and its generic form under the schema
 * "ContextualInsightData:WeatherHourly", and declares that schema with fifteen properties in a
 * fixed order.
 */
public final class $$__AppSearch__WeatherHourlyDataDocument implements DocumentConverter {
    /**
     * Written by toGenericDocument as the schema type of every document it builds; changing it
     * makes stored documents belong to a different type.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:WeatherHourly";

    @Override // appsearch.DocumentConverter
    public GenericDocument2 toGenericDocument(Object obj) throws AppSearchException {
        // Throws ClassCastException when given anything other than a WeatherHourlyDataDocument.
        return toGenericDocument((WeatherHourlyDataDocument) obj);
    }

    @Override // appsearch.DocumentConverter
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // WeatherIndexDataDocument is listed because the precipitation, humidity and wind
        // properties nest that type, so its schema has to be known along with this one.
        return StringPropertyBuilder.dependencyClassesOf(WeatherIndexDataDocument.class);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // appsearch.DocumentConverter
    public AppSearchSchema2 getSchema() throws AppSearchException {
        SchemaBuilder builder = new SchemaBuilder(SCHEMA_NAME);
        // Each property repeats this range check on the constant cardinality 2 and, for indexed
        // properties, on the indexing type 0 before its config is built; with these constants the
        // checks always pass.
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        // Every long, string and double property below uses cardinality 2, which is why
        // fromGenericDocument reads at most one value for each.
        PropertyConfig schemaVersionConfig = new PropertyConfig("schemaVersion", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        // An already built builder gets its own copies of the lists before it changes again
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        ArraySet<String> propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // The name set is shared by all properties of the builder, so a second property with the
        // same name stops the schema build here rather than yielding a schema with a duplicated
        // field.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", schemaVersionName));
        }
        // Besides appending the schemaVersion config, this also adds the "key" property, so "key"
        // never gets a config of its own further down.
        PropertyAdder.addProperty(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "key", 2, 0), 0, 0, builder);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig timeConfig = new PropertyConfig("time", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String timeName = timeConfig.name;
        if (!propertyNames.add(timeName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", timeName));
        }
        // Adds the "timeZone" property in the same step as the time config, mirroring how "key" is
        // added.
        PropertyAdder.addProperty(ListBuilderHelper.addAndCreate(builder.properties, timeConfig, "timeZone", 2, 0), 0, 0, builder);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig daylightSavingConfig = new PropertyConfig("isDaylightSaving", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String daylightSavingName = daylightSavingConfig.name;
        if (!propertyNames.add(daylightSavingName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", daylightSavingName));
        }
        builder.properties.add(daylightSavingConfig);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig updateTimeConfig = new PropertyConfig("updateTime", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String updateTimeName = updateTimeConfig.name;
        if (!propertyNames.add(updateTimeName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", updateTimeName));
        }
        builder.properties.add(updateTimeConfig);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig dayOrNightConfig = new PropertyConfig("isDayOrNight", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String dayOrNightName = dayOrNightConfig.name;
        if (!propertyNames.add(dayOrNightName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", dayOrNightName));
        }
        builder.properties.add(dayOrNightConfig);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        // The three temperatures are built with type 3 and no indexing config, unlike the long
        // properties, and they are written and read as doubles.
        PropertyConfig currentTempConfig = new PropertyConfig("currentTemp", 3, 2, null, null, null, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String currentTempName = currentTempConfig.name;
        if (!propertyNames.add(currentTempName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", currentTempName));
        }
        builder.properties.add(currentTempConfig);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfig highTempConfig = new PropertyConfig("highTemp", 3, 2, null, null, null, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String highTempName = highTempConfig.name;
        if (!propertyNames.add(highTempName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", highTempName));
        }
        builder.properties.add(highTempConfig);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfig lowTempConfig = new PropertyConfig("lowTemp", 3, 2, null, null, null, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String lowTempName = lowTempConfig.name;
        if (!propertyNames.add(lowTempName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", lowTempName));
        }
        builder.properties.add(lowTempConfig);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig iconNumConfig = new PropertyConfig("iconNum", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String iconNumName = iconNumConfig.name;
        if (!propertyNames.add(iconNumName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", iconNumName));
        }
        // Adds the "weatherText" and "narrative" string properties and starts the nested property names
        ArraySet<String> precipitationNestedNames = BooleanPropertyBuilder.addAndCreateNestedNames(builder,
                ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, iconNumConfig,
                "weatherText", 2, 0), 0, 0, builder, "narrative").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        // The names are copied into a new list, so later changes to the set do not reach this
        // config.
        DocumentPropertyConfig precipitationNestedConfig = new DocumentPropertyConfig(new ArrayList<>(precipitationNestedNames), false);
        // Type 6 with the schema name "ContextualInsightData:WeatherIndex" makes this a nested
        // document property; that name has to match the schema of WeatherIndexDataDocument given
        // by getDependencyDocumentClasses.
        PropertyConfig precipitationConfig = new PropertyConfig("precipitation", 6, 2, "ContextualInsightData:WeatherIndex", null, precipitationNestedConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String precipitationName = precipitationConfig.name;
        if (!propertyNames.add(precipitationName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", precipitationName));
        }
        // Appends precipitation and returns the nested names for humidity, so each document
        // property is added while the config of the next one is being prepared.
        ArraySet<String> humidityNestedNames = DependencyCollector.collect(builder.properties, precipitationConfig, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig humidityNestedConfig = new DocumentPropertyConfig(new ArrayList<>(humidityNestedNames), false);
        PropertyConfig humidityConfig = new PropertyConfig("humidity", 6, 2, "ContextualInsightData:WeatherIndex", null, humidityNestedConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String humidityName = humidityConfig.name;
        if (!propertyNames.add(humidityName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", humidityName));
        }
        ArraySet<String> windNestedNames = DependencyCollector.collect(builder.properties, humidityConfig, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig windNestedConfig = new DocumentPropertyConfig(new ArrayList<>(windNestedNames), false);
        PropertyConfig windConfig = new PropertyConfig("wind", 6, 2, "ContextualInsightData:WeatherIndex", null, windNestedConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String windName = windConfig.name;
        if (!propertyNames.add(windName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", windName));
        }
        // Wind is the last property and is appended directly, since no property after it needs
        // names collected.
        builder.properties.add(windConfig);
        // The properties were added in the order schemaVersion, key, time, timeZone,
        // isDaylightSaving, updateTime, isDayOrNight, currentTemp, highTemp, lowTemp, iconNum,
        // weatherText, narrative, precipitation, humidity, wind.
        return builder.build();
    }

    /**
     * Primitive values are always written, while null strings and null nested documents are left
     * out entirely, so an absent field and an empty one stay distinguishable only for strings.
     */
    public GenericDocument2 toGenericDocument(WeatherHourlyDataDocument weatherHourlyDataDocument) throws AppSearchException {
        GenericDocumentBuilder genericDocumentBuilder = new GenericDocumentBuilder(weatherHourlyDataDocument.getNamespace(), weatherHourlyDataDocument.getId(), SCHEMA_NAME);
        genericDocumentBuilder.putLong("schemaVersion", weatherHourlyDataDocument.getSchemaVersion());
        String key = weatherHourlyDataDocument.getKey();
        if (key != null) {
            genericDocumentBuilder.putString("key", key);
        }
        genericDocumentBuilder.putLong("time", weatherHourlyDataDocument.getTime());
        String timeZone = weatherHourlyDataDocument.getTimeZone();
        if (timeZone != null) {
            genericDocumentBuilder.putString("timeZone", timeZone);
        }
        // The flags isDaylightSaving and isDayOrNight are stored as longs, not booleans, and come
        // back unchanged as longs.
        genericDocumentBuilder.putLong("isDaylightSaving", weatherHourlyDataDocument.isDaylightSaving());
        genericDocumentBuilder.putLong("updateTime", weatherHourlyDataDocument.getUpdateTime());
        genericDocumentBuilder.putLong("isDayOrNight", weatherHourlyDataDocument.isDayOrNight());
        genericDocumentBuilder.putDouble("currentTemp", weatherHourlyDataDocument.getCurrentTemp());
        genericDocumentBuilder.putDouble("highTemp", weatherHourlyDataDocument.getHighTemp());
        genericDocumentBuilder.putDouble("lowTemp", weatherHourlyDataDocument.getLowTemp());
        genericDocumentBuilder.putLong("iconNum", weatherHourlyDataDocument.getIconNum());
        String weatherText = weatherHourlyDataDocument.getWeatherText();
        if (weatherText != null) {
            genericDocumentBuilder.putString("weatherText", weatherText);
        }
        String narrative = weatherHourlyDataDocument.getNarrative();
        if (narrative != null) {
            genericDocumentBuilder.putString("narrative", narrative);
        }
        WeatherIndexDataDocument precipitation = weatherHourlyDataDocument.getPrecipitation();
        if (precipitation != null) {
            // Each nested WeatherIndexDataDocument is converted on its own, so its fields are
            // stored under the nested schema, not flattened into this one.
            genericDocumentBuilder.putDocument("precipitation", GenericDocument2.fromDocument(precipitation));
        }
        WeatherIndexDataDocument humidity = weatherHourlyDataDocument.getHumidity();
        if (humidity != null) {
            genericDocumentBuilder.putDocument("humidity", GenericDocument2.fromDocument(humidity));
        }
        WeatherIndexDataDocument wind = weatherHourlyDataDocument.getWind();
        if (wind != null) {
            genericDocumentBuilder.putDocument("wind", GenericDocument2.fromDocument(wind));
        }
        return genericDocumentBuilder.build();
    }

    /**
     * Rebuilds the document from its generic form; a string property that is missing or has no
     * values becomes null, and only the first value is kept if more than one is present.
     */
    @Override // appsearch.DocumentConverter
    public WeatherHourlyDataDocument fromGenericDocument(GenericDocument2 genericDocument2, DocumentClassMap documentClassMap) throws AppSearchException {
        DocumentMetadata documentMetadata = genericDocument2.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        // The long and double reads here do not check for presence, so a missing value yields
        // whatever getPropertyLong or getPropertyDouble return for an absent property rather than
        // an error from this method.
        long schemaVersion = genericDocument2.getPropertyLong("schemaVersion");
        String[] keyValues = genericDocument2.getPropertyStringArray("key");
        // timeZone starts as null and is set only when the stored array has at least one element,
        // which gives the same result as the conditional used for key.
        String timeZone = null;
        String key = (keyValues == null || keyValues.length == 0) ? null : keyValues[0];
        long time = genericDocument2.getPropertyLong("time");
        String[] timeZoneValues = genericDocument2.getPropertyStringArray("timeZone");
        if (timeZoneValues != null && timeZoneValues.length != 0) {
            timeZone = timeZoneValues[0];
        }
        long isDaylightSaving = genericDocument2.getPropertyLong("isDaylightSaving");
        long updateTime = genericDocument2.getPropertyLong("updateTime");
        long isDayOrNight = genericDocument2.getPropertyLong("isDayOrNight");
        double currentTemp = genericDocument2.getPropertyDouble("currentTemp");
        double highTemp = genericDocument2.getPropertyDouble("highTemp");
        double lowTemp = genericDocument2.getPropertyDouble("lowTemp");
        long iconNum = genericDocument2.getPropertyLong("iconNum");
        String[] weatherTextValues = genericDocument2.getPropertyStringArray("weatherText");
        String weatherText = (weatherTextValues == null || weatherTextValues.length == 0) ? null : weatherTextValues[0];
        String[] narrativeValues = genericDocument2.getPropertyStringArray("narrative");
        String narrative = (narrativeValues == null || narrativeValues.length == 0) ? null : narrativeValues[0];
        GenericDocument2 precipitationDocument = genericDocument2.getPropertyDocument("precipitation");
        // A nested document is converted back only when present; documentClassMap is passed on so
        // the nested conversion can find the class registered for that schema.
        WeatherIndexDataDocument precipitation = precipitationDocument != null ? (WeatherIndexDataDocument) precipitationDocument.toDocument(WeatherIndexDataDocument.class, documentClassMap) : null;
        GenericDocument2 humidityDocument = genericDocument2.getPropertyDocument("humidity");
        WeatherIndexDataDocument humidity = humidityDocument != null ? (WeatherIndexDataDocument) humidityDocument.toDocument(WeatherIndexDataDocument.class, documentClassMap) : null;
        GenericDocument2 windDocument = genericDocument2.getPropertyDocument("wind");
        // Arguments go to the constructor in schema order, and wind is converted inline;
        // reordering them would silently swap fields of the same type, such as the three
        // temperatures or the long flags.
        return new WeatherHourlyDataDocument(namespace, id, schemaVersion, key, time, timeZone, isDaylightSaving, updateTime, isDayOrNight, currentTemp, highTemp, lowTemp, iconNum, weatherText, narrative, precipitation, humidity, windDocument != null ? (WeatherIndexDataDocument) windDocument.toDocument(WeatherIndexDataDocument.class, documentClassMap) : null);
    }
}
