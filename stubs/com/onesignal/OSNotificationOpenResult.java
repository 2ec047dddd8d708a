package com.onesignal;

/** Stand-in for OneSignal's opened-notification result (see OneSignal). */
public class OSNotificationOpenResult {
}
