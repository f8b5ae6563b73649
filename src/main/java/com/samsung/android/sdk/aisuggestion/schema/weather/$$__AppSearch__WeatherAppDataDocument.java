package com.samsung.android.sdk.aisuggestion.schema.weather;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import search.ErrorMessages;
import search.GenericDocument2;
import search.GenericDocumentBuilder;
import search.SchemaBuilder;
import search.AppSearchSchema2;
import search.DocumentConverter;
import search.DocumentClassMap;

import schemahelper.DependencyCollector;
import schemahelper.DocumentPropertyBuilder;

import schemaconfig.DocumentMetadata;
import schemaconfig.DocumentPropertyConfig;
import schemaconfig.IndexingConfig;
import schemaconfig.PropertyConfig;

/**
 * Converts WeatherAppDataDocument to and from the generic document form stored under the schema
 * "ContextualInsightData:WeatherApp", and describes that schema property by property.
 */
public final class $$__AppSearch__WeatherAppDataDocument implements DocumentConverter {
    public static final String SCHEMA_NAME = "ContextualInsightData:WeatherApp";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        List arrayList = new ArrayList();
        arrayList.add(AppDomainDataDocument.class);
        arrayList.add(PotentialActionDataDocument.class);
        arrayList.add(WeatherForecastDataDocument.class);
        arrayList.add(WeatherHourlyDataDocument.class);
        arrayList.add(WeatherDailyDataDocument.class);
        arrayList.add(WeatherAlertDataDocument.class);
        arrayList.add(WeatherForecastChangeDBDataDocument.class);
        arrayList.add(WeatherInsightContentDataDocument.class);
        arrayList.add(WeatherLifeStyleDataDocument.class);
        arrayList.add(WeatherUnitDataDocument.class);
        return arrayList;
    }

    @Override
    public AppSearchSchema2 getSchema() throws AppSearchException {
        SchemaBuilder schemaBuilder = new SchemaBuilder(SCHEMA_NAME);
        schemaBuilder.prepare();
        // The cardinality value passed must lie between 1 and 3. The same check is repeated before
        // each document property. Here the value 2 is used, the same as the cardinality passed to
        // the schemaVersion PropertyConfig.
        ValidationUtil.checkInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkInRange(0, 0, 1, "indexingType");
        // schemaVersion is built with cardinality 2 and indexing type 0. Indexing type 0 passed
        // the 0 to 1 range check just above.
        PropertyConfig schemaVersionProperty = new PropertyConfig("schemaVersion", 2, 2, null, null, null,
                new IndexingConfig(0), null, null);
        // A frozen builder copies its lists before the next property is added.
        if (schemaBuilder.isFrozen) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.isFrozen = false;
        }
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionProperty.name;
        // ArraySet.add returns false for a name already present, which is how a duplicate
        // definition is detected before the property is appended.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", schemaVersionName));
        }
        // Adds the string properties reasonDescription, insightMessageTitle and insightMessageDescription.
        schemaBuilder.addProperty(ConfigLogHelper.finishAndStartProperty(
                        ListBuilderHelper.addAndStartProperty(schemaBuilder.properties, schemaVersionProperty,
                                "reasonDescription", 2, 0),
                        0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet<String> refreshActionNested = DocumentPropertyBuilder.finishAndNewNestedSet(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        ValidationUtil.checkInRange(2, 1, 3, "cardinality");
        // The nested set is copied into a new list, so later changes to the set do not alter the
        // config. The false argument is passed through unchanged.
        DocumentPropertyConfig refreshActionConfig = new DocumentPropertyConfig(new ArrayList<>(refreshActionNested), false);
        // The third argument to PropertyConfig is the cardinality, and it matches the preceding
        // range check. Single-document properties here use 2 and the list properties (hourly,
        // daily, alert, insight, lifeStyle) use 1, in line with how toGenericDocument writes them.
        PropertyConfig refreshActionProperty = new PropertyConfig("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshActionConfig, null, null, null);
        if (schemaBuilder.isFrozen) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.isFrozen = false;
        }
        String refreshActionName = refreshActionProperty.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", refreshActionName));
        }
        // Adds the string property contentCategory.
        ArraySet<String> forecastNested = DocumentPropertyBuilder.finishAndNewNestedSet(
                ListBuilderHelper.addAndStartProperty(schemaBuilder.properties, refreshActionProperty, "contentCategory", 2, 0),
                0, 0, schemaBuilder, 0);
        ValidationUtil.checkInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig forecastConfig = new DocumentPropertyConfig(new ArrayList<>(forecastNested), false);
        PropertyConfig forecastProperty = new PropertyConfig("forecast", 6, 2, "ContextualInsightData:WeatherForecast",
                null, forecastConfig, null, null, null);
        if (schemaBuilder.isFrozen) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.isFrozen = false;
        }
        String forecastName = forecastProperty.name;
        if (!propertyNames.add(forecastName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", forecastName));
        }
        // Appends forecast to the property list and opens the nested set used by the next
        // property, hourly. Each later call of this kind does the same for the property that
        // follows.
        ArraySet<String> hourlyNested = DependencyCollector.addAndNewNestedSet(schemaBuilder.properties, forecastProperty, 0);
        ValidationUtil.checkInRange(1, 1, 3, "cardinality");
        DocumentPropertyConfig hourlyConfig = new DocumentPropertyConfig(new ArrayList<>(hourlyNested), false);
        PropertyConfig hourlyProperty = new PropertyConfig("hourly", 6, 1, "ContextualInsightData:WeatherHourly", null,
                hourlyConfig, null, null, null);
        if (schemaBuilder.isFrozen) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.isFrozen = false;
        }
        String hourlyName = hourlyProperty.name;
        if (!propertyNames.add(hourlyName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", hourlyName));
        }
        ArraySet<String> dailyNested = DependencyCollector.addAndNewNestedSet(schemaBuilder.properties, hourlyProperty, 0);
        ValidationUtil.checkInRange(1, 1, 3, "cardinality");
        DocumentPropertyConfig dailyConfig = new DocumentPropertyConfig(new ArrayList<>(dailyNested), false);
        PropertyConfig dailyProperty = new PropertyConfig("daily", 6, 1, "ContextualInsightData:WeatherDaily", null,
                dailyConfig, null, null, null);
        if (schemaBuilder.isFrozen) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.isFrozen = false;
        }
        String dailyName = dailyProperty.name;
        if (!propertyNames.add(dailyName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", dailyName));
        }
        ArraySet<String> alertNested = DependencyCollector.addAndNewNestedSet(schemaBuilder.properties, dailyProperty, 0);
        ValidationUtil.checkInRange(1, 1, 3, "cardinality");
        DocumentPropertyConfig alertConfig = new DocumentPropertyConfig(new ArrayList<>(alertNested), false);
        PropertyConfig alertProperty = new PropertyConfig("alert", 6, 1, "ContextualInsightData:WeatherAlert", null,
                alertConfig, null, null, null);
        if (schemaBuilder.isFrozen) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.isFrozen = false;
        }
        String alertName = alertProperty.name;
        if (!propertyNames.add(alertName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", alertName));
        }
        ArraySet<String> forecastChangeNested = DependencyCollector.addAndNewNestedSet(schemaBuilder.properties, alertProperty, 0);
        ValidationUtil.checkInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig forecastChangeConfig = new DocumentPropertyConfig(new ArrayList<>(forecastChangeNested), false);
        PropertyConfig forecastChangeProperty = new PropertyConfig("forecastChange", 6, 2,
                "ContextualInsightData:WeatherForecastChangeDB", null, forecastChangeConfig, null, null, null);
        if (schemaBuilder.isFrozen) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.isFrozen = false;
        }
        String forecastChangeName = forecastChangeProperty.name;
        if (!propertyNames.add(forecastChangeName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", forecastChangeName));
        }
        ArraySet<String> insightNested = DependencyCollector.addAndNewNestedSet(schemaBuilder.properties, forecastChangeProperty, 0);
        ValidationUtil.checkInRange(1, 1, 3, "cardinality");
        DocumentPropertyConfig insightConfig = new DocumentPropertyConfig(new ArrayList<>(insightNested), false);
        PropertyConfig insightProperty = new PropertyConfig("insight", 6, 1, "ContextualInsightData:WeatherInsightContent",
                null, insightConfig, null, null, null);
        if (schemaBuilder.isFrozen) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.isFrozen = false;
        }
        String insightName = insightProperty.name;
        if (!propertyNames.add(insightName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", insightName));
        }
        ArraySet<String> lifeStyleNested = DependencyCollector.addAndNewNestedSet(schemaBuilder.properties, insightProperty, 0);
        ValidationUtil.checkInRange(1, 1, 3, "cardinality");
        DocumentPropertyConfig lifeStyleConfig = new DocumentPropertyConfig(new ArrayList<>(lifeStyleNested), false);
        PropertyConfig lifeStyleProperty = new PropertyConfig("lifeStyle", 6, 1, "ContextualInsightData:WeatherLifeStyle",
                null, lifeStyleConfig, null, null, null);
        if (schemaBuilder.isFrozen) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.isFrozen = false;
        }
        String lifeStyleName = lifeStyleProperty.name;
        if (!propertyNames.add(lifeStyleName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", lifeStyleName));
        }
        ArraySet<String> unitsNested = DependencyCollector.addAndNewNestedSet(schemaBuilder.properties, lifeStyleProperty, 0);
        ValidationUtil.checkInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig unitsConfig = new DocumentPropertyConfig(new ArrayList<>(unitsNested), false);
        PropertyConfig unitsProperty = new PropertyConfig("units", 6, 2, "ContextualInsightData:WeatherUnit", null,
                unitsConfig, null, null, null);
        if (schemaBuilder.isFrozen) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.isFrozen = false;
        }
        String unitsName = unitsProperty.name;
        if (!propertyNames.add(unitsName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", unitsName));
        }
        // units is the last property, so it is appended directly instead of through a helper that
        // starts another property. Without this line units would be missing from the built schema.
        schemaBuilder.properties.add(unitsProperty);
        return schemaBuilder.build();
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument2 toGenericDocument(Object obj) throws AppSearchException {
        // Entry point for untyped callers. Any object other than a WeatherAppDataDocument fails
        // with ClassCastException.
        return toGenericDocument((WeatherAppDataDocument) obj);
    }

    /**
     * Null scalar and single-document fields are left out rather than written. A non-null but
     * empty list is still written as an empty document array, while a null list is left out
     * entirely.
     */
    public GenericDocument2 toGenericDocument(WeatherAppDataDocument weatherAppDataDocument) throws AppSearchException {
        GenericDocumentBuilder builder = new GenericDocumentBuilder(weatherAppDataDocument.namespace, weatherAppDataDocument.id, SCHEMA_NAME);
        // schemaVersion is always written as a one-element array, even when it holds its default
        // value.
        builder.putLongs("schemaVersion", new long[]{weatherAppDataDocument.schemaVersion});
        if (weatherAppDataDocument.reasonDescription != null) {
            builder.putString("reasonDescription", weatherAppDataDocument.reasonDescription);
        }
        if (weatherAppDataDocument.insightMessageTitle != null) {
            builder.putString("insightMessageTitle", weatherAppDataDocument.insightMessageTitle);
        }
        if (weatherAppDataDocument.insightMessageDescription != null) {
            builder.putString("insightMessageDescription", weatherAppDataDocument.insightMessageDescription);
        }
        if (weatherAppDataDocument.refreshDocumentAction != null) {
            builder.putDocuments("refreshDocumentAction", GenericDocument2.wrap(weatherAppDataDocument.refreshDocumentAction));
        }
        if (weatherAppDataDocument.contentCategory != null) {
            builder.putString("contentCategory", weatherAppDataDocument.contentCategory);
        }
        WeatherForecastDataDocument forecast = weatherAppDataDocument.getForecast();
        if (forecast != null) {
            builder.putDocuments("forecast", GenericDocument2.wrap(forecast));
        }
        List hourly = weatherAppDataDocument.getHourly();
        if (hourly != null) {
            // The array is sized from size() before iterating, so the list must not change while
            // it is copied. Each element is cast to WeatherHourlyDataDocument, and any other
            // element type fails with ClassCastException.
            GenericDocument2[] hourlyDocuments = new GenericDocument2[hourly.size()];
            Iterator iterator = hourly.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                hourlyDocuments[i] = GenericDocument2.wrap((WeatherHourlyDataDocument) iterator.next());
                i++;
            }
            builder.putDocuments("hourly", hourlyDocuments);
        }
        List daily = weatherAppDataDocument.getDaily();
        if (daily != null) {
            // Same copying rule as for hourly: the size is fixed up front and each element must be
            // a WeatherDailyDataDocument.
            GenericDocument2[] dailyDocuments = new GenericDocument2[daily.size()];
            Iterator iterator = daily.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                dailyDocuments[i] = GenericDocument2.wrap((WeatherDailyDataDocument) iterator.next());
                i++;
            }
            builder.putDocuments("daily", dailyDocuments);
        }
        List alert = weatherAppDataDocument.getAlert();
        if (alert != null) {
            // Same copying rule: each element must be a WeatherAlertDataDocument.
            GenericDocument2[] alertDocuments = new GenericDocument2[alert.size()];
            Iterator iterator = alert.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                alertDocuments[i] = GenericDocument2.wrap((WeatherAlertDataDocument) iterator.next());
                i++;
            }
            builder.putDocuments("alert", alertDocuments);
        }
        WeatherForecastChangeDBDataDocument forecastChange = weatherAppDataDocument.getForecastChange();
        if (forecastChange != null) {
            builder.putDocuments("forecastChange", GenericDocument2.wrap(forecastChange));
        }
        List insight = weatherAppDataDocument.getInsight();
        if (insight != null) {
            // Same copying rule: each element must be a WeatherInsightContentDataDocument.
            GenericDocument2[] insightDocuments = new GenericDocument2[insight.size()];
            Iterator iterator = insight.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                insightDocuments[i] = GenericDocument2.wrap((WeatherInsightContentDataDocument) iterator.next());
                i++;
            }
            builder.putDocuments("insight", insightDocuments);
        }
        List lifeStyle = weatherAppDataDocument.getLifeStyle();
        if (lifeStyle != null) {
            // Same copying rule: each element must be a WeatherLifeStyleDataDocument.
            GenericDocument2[] lifeStyleDocuments = new GenericDocument2[lifeStyle.size()];
            Iterator iterator = lifeStyle.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                lifeStyleDocuments[i] = GenericDocument2.wrap((WeatherLifeStyleDataDocument) iterator.next());
                i++;
            }
            builder.putDocuments("lifeStyle", lifeStyleDocuments);
        }
        WeatherUnitDataDocument units = weatherAppDataDocument.getUnits();
        if (units != null) {
            builder.putDocuments("units", GenericDocument2.wrap(units));
        }
        return builder.build();
    }

    @Override
    public WeatherAppDataDocument fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) throws AppSearchException {
        DocumentMetadata metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // Reads schemaVersion as a single long, matching the one-element long array written in
        // toGenericDocument.
        long schemaVersion = genericDocument.getLongProperty("schemaVersion");
        String[] propertyStrings = genericDocument.getPropertyStrings("reasonDescription");
        // Only the first value is kept. An empty array gives null, so an empty array and a missing
        // property read back the same way.
        String reasonDescription = propertyStrings != null && propertyStrings.length != 0 ? propertyStrings[0] : null;
        String[] propertyStrings2 = genericDocument.getPropertyStrings("insightMessageTitle");
        String insightMessageTitle = propertyStrings2 != null && propertyStrings2.length != 0 ? propertyStrings2[0] : null;
        propertyStrings2 = genericDocument.getPropertyStrings("insightMessageDescription");
        String insightMessageDescription = propertyStrings2 != null && propertyStrings2.length != 0 ? propertyStrings2[0] : null;
        GenericDocument2 propertyDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument potentialActionDataDocument = propertyDocument != null ? (PotentialActionDataDocument) propertyDocument.toDocument(PotentialActionDataDocument.class, documentClassMap) : null;
        propertyStrings2 = genericDocument.getPropertyStrings("contentCategory");
        String contentCategory = propertyStrings2 != null && propertyStrings2.length != 0 ? propertyStrings2[0] : null;
        propertyDocument = genericDocument.getPropertyDocument("forecast");
        WeatherForecastDataDocument weatherForecastDataDocument = propertyDocument != null ? (WeatherForecastDataDocument) propertyDocument.toDocument(WeatherForecastDataDocument.class, documentClassMap) : null;
        GenericDocument2[] propertyDocuments = genericDocument.getPropertyDocuments("hourly");
        List hourly = null;
        if (propertyDocuments != null) {
            // The list is created only when the property array exists. A missing property stays
            // null rather than becoming an empty list, mirroring the null checks in
            // toGenericDocument.
            hourly = new ArrayList(propertyDocuments.length);
            for (GenericDocument2 hourlyDocument : propertyDocuments) {
                hourly.add((WeatherHourlyDataDocument) hourlyDocument.toDocument(WeatherHourlyDataDocument.class, documentClassMap));
            }
        }
        propertyDocuments = genericDocument.getPropertyDocuments("daily");
        List daily = null;
        if (propertyDocuments != null) {
            daily = new ArrayList(propertyDocuments.length);
            for (GenericDocument2 dailyDocument : propertyDocuments) {
                daily.add((WeatherDailyDataDocument) dailyDocument.toDocument(WeatherDailyDataDocument.class, documentClassMap));
            }
        }
        propertyDocuments = genericDocument.getPropertyDocuments("alert");
        List alert = null;
        if (propertyDocuments != null) {
            alert = new ArrayList(propertyDocuments.length);
            for (GenericDocument2 alertDocument : propertyDocuments) {
                alert.add((WeatherAlertDataDocument) alertDocument.toDocument(WeatherAlertDataDocument.class, documentClassMap));
            }
        }
        propertyDocument = genericDocument.getPropertyDocument("forecastChange");
        WeatherForecastChangeDBDataDocument weatherForecastChangeDBDataDocument = propertyDocument != null ? (WeatherForecastChangeDBDataDocument) propertyDocument.toDocument(WeatherForecastChangeDBDataDocument.class, documentClassMap) : null;
        propertyDocuments = genericDocument.getPropertyDocuments("insight");
        List insight = null;
        if (propertyDocuments != null) {
            insight = new ArrayList(propertyDocuments.length);
            for (GenericDocument2 insightDocument : propertyDocuments) {
                insight.add((WeatherInsightContentDataDocument) insightDocument.toDocument(WeatherInsightContentDataDocument.class, documentClassMap));
            }
        }
        propertyDocuments = genericDocument.getPropertyDocuments("lifeStyle");
        List lifeStyle = null;
        if (propertyDocuments != null) {
            lifeStyle = new ArrayList(propertyDocuments.length);
            for (GenericDocument2 lifeStyleDocument : propertyDocuments) {
                lifeStyle.add((WeatherLifeStyleDataDocument) lifeStyleDocument.toDocument(WeatherLifeStyleDataDocument.class, documentClassMap));
            }
        }
        propertyDocument = genericDocument.getPropertyDocument("units");
        WeatherUnitDataDocument weatherUnitDataDocument = propertyDocument != null ? (WeatherUnitDataDocument) propertyDocument.toDocument(WeatherUnitDataDocument.class, documentClassMap) : null;
        // The constructor takes the remaining values in a fixed order, so reordering these
        // arguments would put each value into the wrong field even where the types match.
        WeatherAppDataDocument weatherAppDataDocument = new WeatherAppDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, weatherForecastDataDocument, hourly, daily, alert, weatherForecastChangeDBDataDocument, insight, lifeStyle, weatherUnitDataDocument);
        // These four fields are set after construction because the constructor has no parameters
        // for them.
        weatherAppDataDocument.id = id;
        weatherAppDataDocument.schemaVersion = schemaVersion;
        weatherAppDataDocument.refreshDocumentAction = potentialActionDataDocument;
        weatherAppDataDocument.contentCategory = contentCategory;
        return weatherAppDataDocument;
    }
}
