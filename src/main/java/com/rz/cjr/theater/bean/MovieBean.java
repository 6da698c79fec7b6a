package com.rz.cjr.theater.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One theater category with its programs (api/program/indexRecommond, api/search/index). The
 * class ids used by the screens: 18 training courses, 19 rehabilitation, 20 films, 21 series /
 * variety, 22 documentaries / speeches.
 */
public class MovieBean {
    private String classId;
    private String className;
    private List<programItemVoListBean> programItemVoList;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public List<programItemVoListBean> getProgramItemVoList() {
        return programItemVoList;
    }

    /**
     * One program (film, series, documentary, narrated theater piece, or a short video), also the
     * reply of api/program/programDetail. Counts are decimal strings except collectionCount;
     * time is a duration in seconds as a decimal string; isFinished "1" means all episodes are
     * out; recommend "1" marks a banner item (recommendPic is its banner image); pid is the
     * parent category id; resourceId and playTime (milliseconds) tell where the user stopped
     * watching last time; programResourceVoList holds the episodes.
     * <p>
     * Also a row of the home recommendation list: itemType 0 (the default) takes a third of a row,
     * 3 half a row (see HomeRecommendAdapter).
     */
    public static class programItemVoListBean implements Serializable, MultiItemEntity {
        private String id;
        private String pid;
        private String classId;
        private String className;
        private String pClassName;
        private String name;
        private String pic;
        private String recommendPic;
        private String recommend;
        private String recommendDesc;
        private String description;
        private String actor;
        private String director;
        private String host;
        private String dubbing;
        private String writing;
        private String signLanguage;
        private String type;
        private String episodes;
        private String isFinished;
        private String time;
        private String url;
        private String likeNum;
        private String playNum;
        private String videoNum;
        private int collectionCount;
        private boolean collection;
        private String resourceId;
        private String playTime;
        private List<VoListBean> programResourceVoList;
        private int itemType;

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getpClassName() {
            return pClassName;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getRecommendPic() {
            return recommendPic;
        }

        public String getRecommend() {
            return recommend;
        }

        public String getRecommendDesc() {
            return recommendDesc;
        }

        public String getDescription() {
            return description;
        }

        public String getActor() {
            return actor;
        }

        public String getDirector() {
            return director;
        }

        public String getHost() {
            return host;
        }

        public String getDubbing() {
            return dubbing;
        }

        public String getWriting() {
            return writing;
        }

        public String getSignLanguage() {
            return signLanguage;
        }

        public String getType() {
            return type;
        }

        public String getEpisodes() {
            return episodes;
        }

        public String getIsFinished() {
            return isFinished;
        }

        public String getTime() {
            return time;
        }

        public String getUrl() {
            return url;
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

        public int getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(int collectionCount) {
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

        public List<VoListBean> getProgramResourceVoList() {
            return programResourceVoList;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * One episode or audio track of a program. Counts are decimal strings; time is a duration
         * in seconds as a decimal string; episodes is its label (a number, or a "from-to" range
         * for variety issues). url is the original-quality file, standardUrl the
         * standard-definition one and audioUrl the audio-only track.
         */
        public static class VoListBean implements Serializable {
            private String id;
            private String name;
            private String pic;
            private String episodes;
            private String time;
            private String likeNum;
            private String playNum;
            private String url;
            private String standardUrl;
            private String audioUrl;

            public VoListBean() {
            }

            /**
             * A single audio track to play, given by its address (a remote file or a local
             * recording).
             */
            public VoListBean(String audioUrl) {
                this.audioUrl = audioUrl;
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

            public String getEpisodes() {
                return episodes;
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
