package com.taldatec.mediclapartner.event;

/**
 * Posted when a login or the real-name check completes; open screens refresh or close.
 */
public class ExitEvent {
}
