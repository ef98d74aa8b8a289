/*
 * A joke entry: its text content plus an isAd flag.
 */
package model;

public class JokeItem {
    public String content;
    public boolean isAd;
}
