/*
 * Empty class whose only role is to carry the ClassMarker annotation.
 */
package com.qb.adsdk;

@annotation.ClassMarker
public class SdkMarker {
}
