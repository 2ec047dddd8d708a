/*
 * Filled by JSON field name, so listVersion and versionCode must match the document's keys; a
 * missing list stays null and a missing code stays 0.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.rest.model;

import java.util.ArrayList;

/** The backend's Version document: {"listVersion":[{"versionCode":2}]}. */
public class VersionData {
    private ArrayList<VersionCode> listVersion;

    public ArrayList<VersionCode> getListVersion() {
        return listVersion;
    }

    public static class VersionCode {
        private int versionCode;

        public int getVersionCode() {
            return versionCode;
        }
    }
}
