package com.taldatec.mediclapartner.event;

/**
 * Posted when the current user's patients change.
 */
public class PatientsChangedEvent {
}
