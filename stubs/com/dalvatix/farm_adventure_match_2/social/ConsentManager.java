// Stand-in for the ad consent form (no ad SDK here): consent counts as required, so the settings
// offer the form, and showing the form only records that it was shown.
package com.dalvatix.farm_adventure_match_2.social;

public class ConsentManager {
    private static ConsentManager instance;
    private int timesShown = 0;

    public static ConsentManager getInstance() {
        if (instance == null)
            instance = new ConsentManager();

        return instance;
    }

    public boolean isConsentRequired() {
        return true;
    }

    public void showConsentForm() {
        timesShown++;
    }

    /** How many times the form has been shown. */
    public int getTimesShown() {
        return timesShown;
    }
}
