/*
 * A plain holder for the user profile whose top-level fields are set only by JSON parsing, since
 * it declares no constructor or setter for them apart from smsOpen. Getters hand back exactly what
 * was parsed. Only the nested work entry is Serializable, and every one of its fields except id
 * can be changed after creation. That lets an entry be built or edited on the device, while the
 * outer profile is read-only apart from the SMS flag.
 */
package com.rz.cjr.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user's profile (api/member/userInfo), also kept as JSON under "userInfo" in
 * SharePCach. approval "1" means the disability certificate is approved; sex "1" male, "2"
 * female; disability a code "1".."7"; skill is ";"-separated; birthday is "year-month-day";
 * smsOpen "Y" means SMS notices are on.
 */
public class UserInfoBean {
    private String username;
    private String name;
    private String nameHide;
    /**
     * The full number, unmasked. AccountInfoActivity sends the cancellation verification code to
     * this value and never to phoneHide.
     */
    private String phone;
    /**
     * May be null or empty. AccountInfoActivity then shows phone instead, so a display path should
     * keep the same fallback.
     */
    private String phoneHide;
    private String pic;
    private String sex;
    private String birthday;
    private String provinceName;
    private String cityName;
    private String disability;
    private String disableCardNo;
    private String idCard;
    private String skill;
    private String approval;
    /**
     * A primitive boolean, so a reply without this field reads as false and the form is shown.
     */
    private boolean auditStatus;
    private String smsOpen;
    /**
     * Null when the reply carries no list, so callers must check before iterating.
     */
    private List<WorkVoListBean> workExperienceVoList;

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getNameHide() {
        return nameHide;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneHide() {
        return phoneHide;
    }

    public String getPic() {
        return pic;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDisability() {
        return disability;
    }

    public String getDisableCardNo() {
        return disableCardNo;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getSkill() {
        return skill;
    }

    public String getApproval() {
        return approval;
    }

    /**
     * When true the account-change screen shows its submitted state instead of the form.
     */
    public boolean isAuditStatus() {
        return auditStatus;
    }

    public String getSmsOpen() {
        return smsOpen;
    }

    /**
     * The only setter on the outer profile, so a changed SMS setting can be written onto an
     * already parsed object.
     */
    public void setSmsOpen(String smsOpen) {
        this.smsOpen = smsOpen;
    }

    public List<WorkVoListBean> getWorkExperienceVoList() {
        return workExperienceVoList;
    }

    /**
     * One work experience entry. Times are "year-month-day". An entry built on the device with
     * the five-value constructor has no id.
     */
    public static class WorkVoListBean implements Serializable {
        private String id;
        private String beginTime;
        private String endTime;
        private String company;
        private String position;
        private String jobContent;

        /**
         * Leaves every field null, for entries whose values arrive through the setters.
         */
        public WorkVoListBean() {
        }

        /**
         * The arguments are not in field order: company comes second and position last. Swapping
         * two of these strings still compiles, but it puts the values into the wrong fields.
         */
        public WorkVoListBean(String beginTime, String company, String endTime, String jobContent, String position) {
            this.beginTime = beginTime;
            this.company = company;
            this.endTime = endTime;
            this.jobContent = jobContent;
            this.position = position;
        }

        public String getId() {
            return id;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getJobContent() {
            return jobContent;
        }

        public void setJobContent(String jobContent) {
            this.jobContent = jobContent;
        }
    }
}
