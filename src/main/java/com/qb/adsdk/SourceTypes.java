/*
 * Four String constants holding the digits 1 through 4 as text.
 */
package com.qb.adsdk;

public interface SourceTypes {
    String TYPE_ONE = "1";
    String TYPE_TWO = "2";
    String TYPE_THREE = "3";
    String TYPE_FOUR = "4";
}
