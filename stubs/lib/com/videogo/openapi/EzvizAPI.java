// Stand-in for the Ezviz SDK's com.videogo.openapi.EzvizAPI (the Ezviz SDK is served by no registry).
// Only what the app calls: the singleton and setServerUrl, which keeps the URLs (nothing is contacted).
package com.videogo.openapi;

public class EzvizAPI {

    private static final EzvizAPI INSTANCE = new EzvizAPI();

    private String apiUrl;
    private String webUrl;

    public static EzvizAPI getInstance() {
        return INSTANCE;
    }

    public void setServerUrl(String apiUrl, String webUrl) {
        this.apiUrl = apiUrl;
        this.webUrl = webUrl;
    }
}
