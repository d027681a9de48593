package com.drarevex.web;

import java.util.List;

/**
 * One page of a list the server pages (pages are counted from 0).
 */
public class PagedList<T> {
    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
