/*
 * Weather payload: one realtime reading plus a list of daily entries.
 */
package model;

import java.util.List;

/**
 * 天气（code=1）：实时 + 逐日
 */
public class ContentItemCode1 {
    public WeatherInfo realtime;
    public List<WeatherInfo> daily;
}
