package com.w.jrjnh;

import java.util.List;

/**
 * The answer of today/event: the events of one date.
 */
public class HistoruEntiyt {
    private List<HistoruBean> data;

    public List<HistoruBean> getData() {
        return data;
    }
}
