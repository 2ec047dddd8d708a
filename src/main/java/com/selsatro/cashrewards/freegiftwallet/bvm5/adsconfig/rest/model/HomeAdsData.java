package com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.rest.model;

import java.util.ArrayList;

/**
 * The backend's HomeAds document: {"fullAdsSubList":[{...}, ...]}. The app only keeps the list;
 * no field of an entry is read yet.
 */
public class HomeAdsData {
    private ArrayList<FullAdsSubData> fullAdsSubList;

    public ArrayList<FullAdsSubData> getFullAdsSubList() {
        return fullAdsSubList;
    }

    public static class FullAdsSubData {
    }
}
