/*
 * Company record with id, name, city, state, country, website, type and logo, all stored as
 * strings and filled by Gson from same-named JSON keys. Only getters exist, so the values cannot
 * change after parsing.
 */
package priviria.app.com.priviria.model;

public class LikedCompany {

    private String company_id;
    private String company_name;
    private String city;
    private String state;
    private String country;
    private String website;
    private String company_type;
    private String logo;

    public String getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getWebsite() {
        return website;
    }

    public String getCompany_type() {
        return company_type;
    }

    public String getLogo() {
        return logo;
    }
}
