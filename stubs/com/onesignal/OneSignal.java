package com.onesignal;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Stand-in for the OneSignal 3 push SDK (its POM can't be resolved here): a push service that
 * keeps the handlers it is given and delivers nothing.
 */
public class OneSignal {

    public enum LOG_LEVEL { VERBOSE, WARN }

    public enum OSInFocusDisplayOption { Notification }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    static Context appContext;
    static NotificationReceivedHandler receivedHandler;
    static NotificationOpenedHandler openedHandler;

    /**
     * Both levels are ignored in this stub, unlike OneSignal, which sets its logcat and on-screen
     * log levels from them.
     */
    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
    }

    public static Builder startInit(Context context) {
        return new Builder(context.getApplicationContext());
    }

    /** Removes every notification that this app shows. */
    public static void clearOneSignalNotifications() {
        ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public static class Builder {
        private final Context context;
        private NotificationReceivedHandler received;
        private NotificationOpenedHandler opened;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            received = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            opened = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public void init() {
            appContext = context;
            receivedHandler = received;
            openedHandler = opened;
        }
    }
}
