package com.taldatec.mediclapartner.event;

/**
 * Asks payment and account screens to reload.
 */
public class RefreshEvent {
}
