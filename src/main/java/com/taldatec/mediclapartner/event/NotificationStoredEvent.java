package com.taldatec.mediclapartner.event;

/**
 * Posted when a push notification has been stored; notification lists reload.
 */
public class NotificationStoredEvent {
}
