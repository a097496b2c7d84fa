/*
 * Paging body fields with setters only; both are boxed, so an unset page number or size stays
 * null.
 */
package com.dalronia.wlw.bean.req;

/**
 * Description:
 * 分页请求参数
 */
public class PageRequest {
    /**
     * Page number, from 1.
     */
    private Integer pageNum;
    private Integer pageSize;

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
