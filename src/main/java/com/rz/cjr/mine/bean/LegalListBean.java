package com.rz.cjr.mine.bean;

import java.util.List;

/**
 * One page of the user's legal aid requests (api/legal_aid/list). total is the count over all
 * pages, as a decimal string.
 */
public class LegalListBean {
    private List<RecordsBean> records;
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    /**
     * One request: its text, an optional voice note (audioUrl, time = its length in seconds) and
     * when it was sent (createTime).
     */
    public static class RecordsBean {
        private String content;
        private String audioUrl;
        private String time;
        private String createTime;

        public String getContent() {
            return content;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getTime() {
            return time;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
