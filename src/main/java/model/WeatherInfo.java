/*
 * Plain public fields for one day's weather; most numeric values are primitive ints that default
 * to 0.
 */
package model;

/**
 * 一天的天气
 */
public class WeatherInfo {
    public String date;
    public String week;
    public String today;
    public String city;
    public String skyconDaytime;
    public String skyconNight;
    public int temperatureMin;
    public int temperatureMax;
    /**
     * Boxed Integer, unlike the other numbers, so it can stay null instead of defaulting to 0.
     */
    public Integer apparentTemperature;
    public int aqi;
    public String aqiDescription;
    public String windDirectionName;
    public int windLevelMin;
    public int windLevelMax;
    public int humidity;
    public int pressure;
    public int visibility;
    public String ultraviolet;
    public String forecast;
}
