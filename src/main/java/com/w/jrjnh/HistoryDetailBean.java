package com.w.jrjnh;

import java.util.List;

/**
 * One event in full: its title, its HTML content and picNo pictures in picUrl.
 */
public class HistoryDetailBean {
    private String title;
    private String content;
    private int picNo;
    private List<PicUrl> picUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getPicNo() {
        return picNo;
    }

    public List<PicUrl> getPicUrl() {
        return picUrl;
    }

    public static class PicUrl {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
