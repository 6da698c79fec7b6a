package com.rz.cjr.service.bean;

import java.util.List;

/**
 * One page of rehabilitation training videos (api/recover/trainList). total is the count over
 * all pages, as a decimal string.
 */
public class RecoveryBean {
    private List<RecordsBean> records;
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    /**
     * One rehabilitation video. Counts are decimal strings; isLike "1" means the user liked it;
     * playTime is where the user stopped (milliseconds) and time the duration as shown. url is
     * the original-quality file, standardUrl the standard-definition one and audioUrl the
     * audio-only track.
     */
    public static class RecordsBean {
        private String id;
        private String name;
        private String pic;
        private String time;
        private String likeNum;
        private String playNum;
        private String isLike;
        private String playTime;
        private String url;
        private String standardUrl;
        private String audioUrl;

        public RecordsBean() {
        }

        /**
         * A video as listed in the search results.
         */
        public RecordsBean(String id, String likeNum, String name, String pic, String playNum, String url) {
            this.id = id;
            this.likeNum = likeNum;
            this.name = name;
            this.pic = pic;
            this.playNum = playNum;
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getTime() {
            return time;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getPlayNum() {
            return playNum;
        }

        public void setPlayNum(String playNum) {
            this.playNum = playNum;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getPlayTime() {
            return playTime;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public String getUrl() {
            return url;
        }

        public String getStandardUrl() {
            return standardUrl;
        }

        public String getAudioUrl() {
            return audioUrl;
        }
    }
}
