// Stand-in for the AI-suggestion SDK's WeatherHourlyDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.weather;

public class WeatherHourlyDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public String key;
    public long time;
    public String timeZone;
    public long daylightSaving;
    public long updateTime;
    public long dayOrNight;
    public double currentTemp;
    public double highTemp;
    public double lowTemp;
    public long iconNum;
    public String weatherText;
    public String narrative;
    public WeatherIndexDataDocument precipitation;
    public WeatherIndexDataDocument humidity;
    public WeatherIndexDataDocument wind;

    public WeatherHourlyDataDocument() {
    }

    public WeatherHourlyDataDocument(String namespace, String id, long schemaVersion, String key, long time, String timeZone, long isDaylightSaving, long updateTime, long isDayOrNight, double currentTemp, double highTemp, double lowTemp, long iconNum, String weatherText, String narrative, WeatherIndexDataDocument precipitation, WeatherIndexDataDocument humidity, WeatherIndexDataDocument arg17) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = schemaVersion;
        this.key = key;
        this.time = time;
        this.timeZone = timeZone;
        this.daylightSaving = isDaylightSaving;
        this.updateTime = updateTime;
        this.dayOrNight = isDayOrNight;
        this.currentTemp = currentTemp;
        this.highTemp = highTemp;
        this.lowTemp = lowTemp;
        this.iconNum = iconNum;
        this.weatherText = weatherText;
        this.narrative = narrative;
        this.precipitation = precipitation;
        this.humidity = humidity;
        this.wind = arg17;
    }

    public double getCurrentTemp() {
        return currentTemp;
    }

    public long getDayOrNight() {
        return dayOrNight;
    }

    public long getDaylightSaving() {
        return daylightSaving;
    }

    public double getHighTemp() {
        return highTemp;
    }

    public WeatherIndexDataDocument getHumidity() {
        return humidity;
    }

    public long getIconNum() {
        return iconNum;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public double getLowTemp() {
        return lowTemp;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getNarrative() {
        return narrative;
    }

    public WeatherIndexDataDocument getPrecipitation() {
        return precipitation;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public long getTime() {
        return time;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public WeatherIndexDataDocument getWind() {
        return wind;
    }

    public long isDayOrNight() {
        return dayOrNight;
    }

    public long isDaylightSaving() {
        return daylightSaving;
    }
}
