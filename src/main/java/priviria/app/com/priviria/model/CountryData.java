/*
 * Pairs a country name with its dial code, which is kept without "+". Instances are parsed from
 * the countries array and cached in Constants.countryCode.
 */
package priviria.app.com.priviria.model;

public class CountryData {

    private String country;
    private String phonecode;

    public String getCountry() {
        return country;
    }

    public String getPhonecode() {
        return phonecode;
    }
}
