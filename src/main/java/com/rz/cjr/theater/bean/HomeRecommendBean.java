/*
 * Holds the home recommendation data as five separately named lists of program items. Each list is
 * read and written on its own through a getter and setter pair. The fields are plain list
 * references, so a list stays null unless its setter is called.
 */
package com.rz.cjr.theater.bean;

import java.util.List;

public class HomeRecommendBean {
    /**
     * All five lists share the program item type that the adapters bind, so any of them can feed
     * the same row layouts.
     */
    private List<MovieBean.programItemVoListBean> programList;
    private List<MovieBean.programItemVoListBean> popularList;
    private List<MovieBean.programItemVoListBean> filmList;
    private List<MovieBean.programItemVoListBean> teleplayList;
    private List<MovieBean.programItemVoListBean> documentaryList;

    public List<MovieBean.programItemVoListBean> getProgramList() {
        return programList;
    }

    public void setProgramList(List<MovieBean.programItemVoListBean> programList) {
        this.programList = programList;
    }

    public List<MovieBean.programItemVoListBean> getPopularList() {
        return popularList;
    }

    public void setPopularList(List<MovieBean.programItemVoListBean> popularList) {
        this.popularList = popularList;
    }

    public List<MovieBean.programItemVoListBean> getFilmList() {
        return filmList;
    }

    public void setFilmList(List<MovieBean.programItemVoListBean> filmList) {
        this.filmList = filmList;
    }

    public List<MovieBean.programItemVoListBean> getTeleplayList() {
        return teleplayList;
    }

    public void setTeleplayList(List<MovieBean.programItemVoListBean> teleplayList) {
        this.teleplayList = teleplayList;
    }

    public List<MovieBean.programItemVoListBean> getDocumentaryList() {
        return documentaryList;
    }

    public void setDocumentaryList(List<MovieBean.programItemVoListBean> documentaryList) {
        this.documentaryList = documentaryList;
    }
}
