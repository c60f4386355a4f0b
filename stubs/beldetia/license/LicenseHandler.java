// Stand-in for the licence service: it licenses nothing.
package beldetia.license;

public class LicenseHandler
{
    public static boolean isLicensed(String name, String environment) {
        return false;
    }
}
