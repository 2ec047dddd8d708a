/*
 * Filled by JSON field name, so listData, weburl and webstatusCode must match the keys.
 * webstatusCode is text, so a status compares as the string "1", not a number; missing keys stay
 * null.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.rest.model;

import java.util.ArrayList;

/** The backend's Social document: {"listData":[{"weburl":"...","webstatusCode":"1"}]}. */
public class WebData {
    private ArrayList<SocialCode> listData;

    public ArrayList<SocialCode> getListData() {
        return listData;
    }

    public static class SocialCode {
        private String weburl;
        private String webstatusCode;

        public String getweburl() {
            return weburl;
        }

        public String getwebstatusCode() {
            return webstatusCode;
        }
    }
}
