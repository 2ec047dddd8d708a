package com.onesignal;

/** Stand-in for OneSignal's received notification (see OneSignal). */
public class OSNotification {
}
