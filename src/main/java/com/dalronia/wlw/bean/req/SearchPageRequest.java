package com.dalronia.wlw.bean.req;

/**
 * Description:
 * 搜索请求参数
 * The page fields stay null when unset, so Gson leaves them out of the body.
 */
public class SearchPageRequest extends PageRequest {
    private String searchText;

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
