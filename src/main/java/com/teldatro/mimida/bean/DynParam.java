/*
 * Carries one post, its author and its counts from a screen to the post detail. Setters fill every
 * field, but only the post id and the author id can be read back here. It is Serializable, so the
 * whole object, lists included, is written out as one. The comment and like beans from
 * ShowUserAllDynamics are themselves Serializable, so they can be held here.
 */
package com.teldatro.mimida.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a screen hands the post detail: the post (did), its author (uid) and the rest of the post.
 */
public class DynParam implements Serializable {
    private String uid;
    private String did;
    private String mid;
    /**
     * Kept as the same list the setter was given, with nothing copied, so later changes to the
     * caller's list show here too.
     */
    private List<ShowUserAllDynamics.DynamicArrBean.CommentArrBean> commendArr;
    /**
     * Counts stay strings as received and are not derived from the list sizes.
     */
    private String commendNum;
    private List<ShowUserAllDynamics.DynamicArrBean.FabulousArrBean> fabArr;
    private String fabNum;
    private ArrayList<String> fileUrl;
    private String imageUrl;
    private String name;
    /**
     * Boxed, so it stays null when setTime is never called.
     */
    private Long time;
    private String content;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setCommendArr(List<ShowUserAllDynamics.DynamicArrBean.CommentArrBean> commendArr) {
        this.commendArr = commendArr;
    }

    public void setCommendNum(String commendNum) {
        this.commendNum = commendNum;
    }

    public void setFabArr(List<ShowUserAllDynamics.DynamicArrBean.FabulousArrBean> fabArr) {
        this.fabArr = fabArr;
    }

    public void setFabNum(String fabNum) {
        this.fabNum = fabNum;
    }

    public void setFileUrl(ArrayList<String> fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDid() {
        return did;
    }

    public String getUid() {
        return uid;
    }
}
