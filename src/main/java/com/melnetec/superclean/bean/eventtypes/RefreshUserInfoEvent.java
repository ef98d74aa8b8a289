/*
 * Empty marker event; its type alone is the signal, and it carries no data.
 */
package com.melnetec.superclean.bean.eventtypes;

public class RefreshUserInfoEvent {
}
