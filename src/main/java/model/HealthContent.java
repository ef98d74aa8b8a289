/*
 * Health article fields with text, source and an isAd flag.
 */
package model;

/**
 * 健康资讯
 */
public class HealthContent {
    public String id;
    public String title;
    public String content;
    public String source;
    public boolean isAd;
}
