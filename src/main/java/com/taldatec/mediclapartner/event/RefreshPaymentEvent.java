package com.taldatec.mediclapartner.event;

/**
 * Asks the payment list to reload.
 */
public class RefreshPaymentEvent {
}
