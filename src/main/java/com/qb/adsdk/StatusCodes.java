/*
 * Five int constants: the values 1 through 4, and 10001.
 */
package com.qb.adsdk;

public interface StatusCodes {
    int CODE_ONE = 1;
    int CODE_TWO = 2;
    int CODE_THREE = 3;
    int CODE_FOUR = 4;
    int CODE_10001 = 10001;

}
