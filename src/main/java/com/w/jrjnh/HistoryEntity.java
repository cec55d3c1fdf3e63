package com.w.jrjnh;

import java.util.List;

/**
 * The answer of today/event: the events of one date.
 */
public class HistoryEntity {
    private List<HistoryBean> data;

    public List<HistoryBean> getData() {
        return data;
    }
}
