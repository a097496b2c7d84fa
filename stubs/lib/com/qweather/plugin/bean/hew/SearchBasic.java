// Stand-in for the QWeather plugin SDK's city-search hit com.qweather.plugin.bean.hew.SearchBasic
// (the SDK jar is served by no registry). Gson fills the fields from the JSON keys of the same names.
package com.qweather.plugin.bean.hew;

public class SearchBasic {

    private String cid;
    private String location;
    private String parent_city;
    private String admin_area;

    public String getCid() {
        return cid;
    }

    public String getLocation() {
        return location;
    }

    public String getParent_city() {
        return parent_city;
    }

    public String getAdmin_area() {
        return admin_area;
    }
}
