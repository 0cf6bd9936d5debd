package in.slike.player.v3core.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the Slike player SDK's privacy region check (in.slike.player, not served here):
 * which privacy law covers a user, from the country code of the user's locale.
 */
public class PrivacyRegionChecker {

    public enum PrivacyRegion { GDPR, CCPA, NONE }

    /** The EU and EEA countries and the United Kingdom. */
    private static final Set<String> GDPR_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB"));

    public static PrivacyRegion getRegion(String countryCode) {
        if (countryCode == null) return PrivacyRegion.NONE;
        String country = countryCode.trim().toUpperCase(Locale.ROOT);
        if (GDPR_COUNTRIES.contains(country)) return PrivacyRegion.GDPR;
        if ("US".equals(country)) return PrivacyRegion.CCPA;
        return PrivacyRegion.NONE;
    }
}
