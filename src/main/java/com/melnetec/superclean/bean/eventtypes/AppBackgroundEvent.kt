/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package com.melnetec.superclean.bean.eventtypes

class AppBackgroundEvent
