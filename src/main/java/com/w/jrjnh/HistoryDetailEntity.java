package com.w.jrjnh;

import java.util.List;

/**
 * The answer of today/detail: the event asked for, first in data.
 */
public class HistoryDetailEntity {
    private List<HistoryDetailBean> data;

    public List<HistoryDetailBean> getData() {
        return data;
    }
}
