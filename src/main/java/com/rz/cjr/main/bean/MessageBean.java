package com.rz.cjr.main.bean;

import java.util.List;

/**
 * One page of the message list (api/member/messageList). total is the count over all pages, as
 * a decimal string.
 */
public class MessageBean {
    private List<RecordsBean> records;
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    /**
     * One message. isRead is 0 while unread and 1 once read; type "2" opens the message page.
     */
    public static class RecordsBean {
        private String id;
        private String title;
        private String content;
        private String type;
        private int isRead;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
