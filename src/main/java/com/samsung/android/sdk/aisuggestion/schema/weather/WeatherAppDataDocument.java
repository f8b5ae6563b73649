// Stand-in for the AI-suggestion SDK's WeatherAppDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.weather;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class WeatherAppDataDocument extends ContextualInsightDataDocument {
    public WeatherForecastDataDocument forecast;
    public List hourly;
    public List daily;
    public List alert;
    public WeatherForecastChangeDBDataDocument forecastChange;
    public List insight;
    public List lifeStyle;
    public WeatherUnitDataDocument units;

    public WeatherAppDataDocument() {
    }

    public WeatherAppDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, WeatherForecastDataDocument weatherForecastDataDocument, List hourly, List daily, List alert, WeatherForecastChangeDBDataDocument weatherForecastChangeDBDataDocument, List insight, List lifeStyle, WeatherUnitDataDocument weatherUnitDataDocument) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.forecast = weatherForecastDataDocument;
        this.hourly = hourly;
        this.daily = daily;
        this.alert = alert;
        this.forecastChange = weatherForecastChangeDBDataDocument;
        this.insight = insight;
        this.lifeStyle = lifeStyle;
        this.units = weatherUnitDataDocument;
    }

    public List getAlert() {
        return alert;
    }

    public List getDaily() {
        return daily;
    }

    public WeatherForecastDataDocument getForecast() {
        return forecast;
    }

    public WeatherForecastChangeDBDataDocument getForecastChange() {
        return forecastChange;
    }

    public List getHourly() {
        return hourly;
    }

    public List getInsight() {
        return insight;
    }

    public List getLifeStyle() {
        return lifeStyle;
    }

    public WeatherUnitDataDocument getUnits() {
        return units;
    }
}
