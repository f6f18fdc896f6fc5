/*
 * Holds the reply's status and its list of posts as Gson fills them, with each post nesting its
 * comments and likes as their own beans. Only the comment and like beans are Serializable, which
 * is what lets them be held in DynParam; the post and the reply are not. All values, counts and
 * times included, stay as the reply's strings.
 */
package com.teldatro.mimida.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson bean: the posts of dynamic.php showAllDynamics and showUserAllDynamics, newest first; a
 * post alone is the "dynamic" of dynamicsDetail.
 */
public class ShowUserAllDynamics {
    private String status;
    private List<DynamicArrBean> dynamicArr;

    public String getStatus() {
        return status;
    }

    public List<DynamicArrBean> getDynamicArr() {
        return dynamicArr;
    }

    /** A post: its author, text, time (epoch seconds), pictures, and its comments and likes; "Y" marks the viewer's own. */
    public static class DynamicArrBean {
        private String id;
        private String uid;
        private String nickName;
        private String portraitUrl;
        private String dContent;
        private String releaseTime;
        /**
         * Full-size picture URLs and their thumbnails come as two separate lists, and nothing here
         * ties their lengths together.
         */
        private ArrayList<String> pictureUrl;
        private ArrayList<String> pictureUrlThumbnail;
        private String comment;
        private String fabulous;
        /**
         * The counts are separate strings and are not derived from the sizes of commentArr or
         * fabulousArr.
         */
        private String commentNum;
        private String fabulousNum;
        /**
         * Null when the reply omits the key, so callers must check before reading sizes.
         */
        private List<CommentArrBean> commentArr;
        private List<FabulousArrBean> fabulousArr;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public String getDContent() {
            return dContent;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public ArrayList<String> getPictureUrl() {
            return pictureUrl;
        }

        public ArrayList<String> getPictureUrlThumbnail() {
            return pictureUrlThumbnail;
        }

        public String getComment() {
            return comment;
        }

        public String getFabulous() {
            return fabulous;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getFabulousNum() {
            return fabulousNum;
        }

        public List<CommentArrBean> getCommentArr() {
            return commentArr;
        }

        public List<FabulousArrBean> getFabulousArr() {
            return fabulousArr;
        }

        /** A comment: who wrote it, as a like names who gave it, and its text and time. */
        public static class CommentArrBean extends FabulousArrBean {
            private String content;
            private String createTime;

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }

        /**
         * Serializable so that lists of these beans, and of comments through the subclass, can be
         * held in DynParam.
         */
        public static class FabulousArrBean implements Serializable {
            /**
             * The like's or comment's own id, which is kept apart from uid, the user who gave it.
             */
            private String id;
            private String uid;
            private String nickName;
            private String portraitUrl;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPortraitUrl() {
                return portraitUrl;
            }
        }
    }
}
