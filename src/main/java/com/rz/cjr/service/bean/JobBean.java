package com.rz.cjr.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of job offers (api/job/jobList, api/job/my/myEnroll). total is the count over all
 * pages, as a decimal string.
 */
public class JobBean {
    private List<RecordsBean> records;
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    /**
     * One job offer. isTop "1" marks a pinned offer and isEnroll "1" one the user has applied to;
     * the salary bounds are shown as given.
     */
    public static class RecordsBean implements Serializable {
        private String id;
        private String title;
        private String company;
        private String description;
        private String minSalary;
        private String maxSalary;
        private String isTop;
        private String isEnroll;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCompany() {
            return company;
        }

        public String getDescription() {
            return description;
        }

        public String getMinSalary() {
            return minSalary;
        }

        public String getMaxSalary() {
            return maxSalary;
        }

        public String getIsTop() {
            return isTop;
        }

        public String getIsEnroll() {
            return isEnroll;
        }

        public void setIsEnroll(String isEnroll) {
            this.isEnroll = isEnroll;
        }
    }
}
