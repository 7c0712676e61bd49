package com.taldatec.mediclapartner.event;

/**
 * Asks the payment list to reload its registrations.
 */
public class RefreshRegistrationEvent {
}
