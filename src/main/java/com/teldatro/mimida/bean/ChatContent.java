/*
 * Gson fills status, the member list and the chat list by field name. Member entries carry only a
 * portrait path, and chat entries carry sender id, nickname, portrait path, text and time, all as
 * strings. A list absent from the reply stays null.
 */
package com.teldatro.mimida.bean;

import java.util.List;

/**
 * Gson bean: the reply of communication.php getChallengeChatRecord: a challenge's members and its chat, newest first.
 */
public class ChatContent {
    private String status;
    private List<ChallengeMemberArrBean> challengeMemberArr;
    private List<ChatInfoArrBean> chatInfoArr;

    public String getStatus() {
        return status;
    }

    public List<ChallengeMemberArrBean> getChallengeMemberArr() {
        return challengeMemberArr;
    }

    public List<ChatInfoArrBean> getChatInfoArr() {
        return chatInfoArr;
    }

    public static class ChallengeMemberArrBean {
        /**
         * The only member field kept; Gson skips any other keys a member entry has.
         */
        private String portraitUrl;

        public String getPortraitUrl() {
            return portraitUrl;
        }
    }

    public static class ChatInfoArrBean {
        private String fromUid;
        private String nickName;
        private String portraitUrl;
        private String content;
        /**
         * Kept as the raw string from the reply, so it has to be parsed before times can be
         * compared or sorted.
         */
        private String chatTime;

        public String getFromUid() {
            return fromUid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public String getContent() {
            return content;
        }

        public String getChatTime() {
            return chatTime;
        }
    }
}
