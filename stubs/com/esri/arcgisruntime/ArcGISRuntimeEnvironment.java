// Stand-in for the map SDK's licence entry point: no licence server here, so every key is refused.
package com.esri.arcgisruntime;

public final class ArcGISRuntimeEnvironment {

    public enum LicenseStatus { INVALID }

    private ArcGISRuntimeEnvironment() {
    }

    /** Checks nothing and grants nothing: the map stays in its unlicensed mode. */
    public static LicenseStatus setLicense(String licenseKey) {
        return LicenseStatus.INVALID;
    }
}
