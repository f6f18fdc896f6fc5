/*
 * Holds the unseen-activity reply as Gson fills it: a status and one entry per post that has new
 * comments or likes. Each entry has the post's id, text, counts, creation time and picture URLs,
 * all as strings.
 */
package com.teldatro.mimida.bean;

import java.util.List;

/**
 * Gson bean: the reply of dynamic.php newCommentAndFabulous: my posts with unseen comments or likes.
 */
public class NewInfoHintParam {
    private String status;
    private List<DataArrBean> dataArr;

    public String getStatus() {
        return status;
    }

    public List<DataArrBean> getDataArr() {
        return dataArr;
    }

    public static class DataArrBean {
        private String did;
        /**
         * Gson matches the JSON key to this field's name, not to getDContent, so renaming the
         * field stops it from being filled.
         */
        private String dContent;
        private String commentNum;
        private String fabulousNum;
        private String createTime;
        /**
         * Null when the reply has no pictureUrl key.
         */
        private List<String> pictureUrl;

        public String getDid() {
            return did;
        }

        public String getDContent() {
            return dContent;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getFabulousNum() {
            return fabulousNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<String> getPictureUrl() {
            return pictureUrl;
        }
    }
}
