/*
 * A history entry: a title plus an isAd flag.
 */
package model;

public class HistoryItem {
    public String title;
    public boolean isAd;
}
