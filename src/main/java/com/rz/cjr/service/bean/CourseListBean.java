package com.rz.cjr.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of training courses (api/trainVideo/trainList). total is the count over all pages, as
 * a decimal string.
 */
public class CourseListBean {
    private List<RecordsBean> records;
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    /**
     * One course, also the reply of api/trainVideo/programDetail. Counts are decimal strings.
     * resourceId and playTime (milliseconds) tell where the user stopped watching last time;
     * videoResourceVoList holds the lessons, filled in the detail reply.
     */
    public static class RecordsBean implements Serializable {
        private String id;
        private String name;
        private String pic;
        private String likeNum;
        private String playNum;
        private String videoNum;
        private String collectionCount;
        private boolean collection;
        private String resourceId;
        private String playTime;
        private List<VoListBean> videoResourceVoList;

        public RecordsBean() {
        }

        /**
         * A course as listed in the search results, before its detail is loaded.
         */
        public RecordsBean(String id, String likeNum, String name, String pic, String playNum, String videoNum) {
            this.id = id;
            this.likeNum = likeNum;
            this.name = name;
            this.pic = pic;
            this.playNum = playNum;
            this.videoNum = videoNum;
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

        public String getLikeNum() {
            return likeNum;
        }

        public String getPlayNum() {
            return playNum;
        }

        public String getVideoNum() {
            return videoNum;
        }

        public String getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(String collectionCount) {
            this.collectionCount = collectionCount;
        }

        public boolean isCollection() {
            return collection;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getPlayTime() {
            return playTime;
        }

        public List<VoListBean> getVideoResourceVoList() {
            return videoResourceVoList;
        }

        /**
         * One lesson video. url is the original-quality file, standardUrl the standard-definition
         * one and audioUrl the audio-only track; time is the duration as shown.
         */
        public static class VoListBean implements Serializable {
            private String id;
            private String name;
            private String pic;
            private String time;
            private String likeNum;
            private String playNum;
            private String url;
            private String standardUrl;
            private String audioUrl;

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
}
