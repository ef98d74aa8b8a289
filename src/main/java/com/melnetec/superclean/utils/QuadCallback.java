/*
 * Callback that delivers four CleanItem results together, in order.
 */
package com.melnetec.superclean.utils;

public interface QuadCallback {
    void onValues(CleanItem first, CleanItem second, CleanItem third, CleanItem fourth);
}
