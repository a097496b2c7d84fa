// Stand-in for the QWeather plugin SDK's city-search result com.qweather.plugin.bean.hew.Search
// (the SDK jar is served by no registry): one entry of the reply's "HeWeather6" array.
package com.qweather.plugin.bean.hew;

import java.util.List;

public class Search {

    private String status;
    private List<SearchBasic> basic;

    public List<SearchBasic> getBasic() {
        return basic;
    }
}
