package com.drarevex.web.common.dto;

/**
 * Body of a list request: keyword ("" for all), domestic (false) or global (true), and the page
 * (from 0) with its size.
 */
public class PanoramasDto {
    private String keyword;
    private boolean international;
    private int pageNum;
    private int pageSize;

    public PanoramasDto(String keyword, boolean international, int pageNum, int pageSize) {
        this.keyword = keyword;
        this.international = international;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
