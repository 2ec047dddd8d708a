/*
 * Holds the parsed home ad data and the full ad list as static fields shared across the app; both
 * start null.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5.Utils;

import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.rest.model.HomeAdsData;

import java.util.ArrayList;

public class UpdateUtils {

    public static HomeAdsData homeAdsData;
    public static ArrayList<HomeAdsData.FullAdsSubData> fullAdData;
}
