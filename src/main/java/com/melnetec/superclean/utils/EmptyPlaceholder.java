/*
 * Empty class with no members or behavior.
 */
package com.melnetec.superclean.utils;

public class EmptyPlaceholder {
}
