package com.w.jrjnh;

/**
 * One event in the list; e_id is the key that today/detail takes.
 */
public class HistoryBean {
    private String e_id;
    private String title;
    private String date;

    public String getE_id() {
        return e_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }
}
