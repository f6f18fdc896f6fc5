/*
 * Declares the backend calls as a Retrofit interface; MyApplication.getNetLink builds it against
 * Constants.MY_BASE_URL, so each path below is relative to that base, and replies are passed to
 * the screens on the main thread. Every call is a form-encoded POST to a PHP script, and several
 * calls share one script and differ only in their fields, including the "method" field that each
 * caller sets. Gson turns each reply into the bean named in its Call.
 */
package com.teldatro.mimida.utils;

import com.teldatro.mimida.bean.AddFriend;
import com.teldatro.mimida.bean.AllChallenge;
import com.teldatro.mimida.bean.BindBean;
import com.teldatro.mimida.bean.ChallengeRank;
import com.teldatro.mimida.bean.ChatContent;
import com.teldatro.mimida.bean.FriendList;
import com.teldatro.mimida.bean.NewInfoHintParam;
import com.teldatro.mimida.bean.PersonRonYu;
import com.teldatro.mimida.bean.TodayListRank;
import com.teldatro.mimida.bean.XianShiChallenge;
import com.teldatro.mimida.bean.XiaoXi;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend calls made through Retrofit, each a form POST whose reply Gson reads into a bean.
 */
public interface NetLink {
    /**
     * friend.php serves three calls; only this one sends a nickName field.
     */
    @FormUrlEncoded
    @POST("friend.php")
    Call<AddFriend> getAllFriends(@Field("id") String id, @Field("limit") int limit, @Field("size") int size,
                                  @Field("nickName") String nickName, @Field("method") String method);

    /**
     * user.php also serves getBindInfo, which sends uid, limit and size instead of id.
     */
    @FormUrlEncoded
    @POST("user.php")
    Call<PersonRonYu> getFriendRonYu(@Field("id") String id, @Field("method") String method);

    /**
     * Sends the same fields as getFriends; only the bean read from the reply differs.
     */
    @FormUrlEncoded
    @POST("friend.php")
    Call<XiaoXi> xianShiXiaoXi(@Field("id") String id, @Field("limit") int limit, @Field("size") int size,
                               @Field("method") String method);

    @FormUrlEncoded
    @POST("friend.php")
    Call<FriendList> getFriends(@Field("id") String id, @Field("limit") int limit, @Field("size") int size,
                                @Field("method") String method);

    /**
     * The only call that sends type and carType.
     */
    @FormUrlEncoded
    @POST("challenge.php")
    Call<TodayListRank> getTodayListRank(@Field("id") String id, @Field("type") String type, @Field("limit") int limit,
                                         @Field("size") int size, @Field("carType") String carType,
                                         @Field("method") String method);

    /**
     * Sends a challenge id (cid) and a user id (uid), with no limit or size.
     */
    @FormUrlEncoded
    @POST("challenge.php")
    Call<ChallengeRank> getChallengeRank(@Field("cid") String cid, @Field("uid") String uid,
                                         @Field("method") String method);

    @FormUrlEncoded
    @POST("challenge.php")
    Call<XianShiChallenge> getXianShiChallenge(@Field("id") String id, @Field("limit") int limit,
                                               @Field("size") int size, @Field("method") String method);

    @FormUrlEncoded
    @POST("challenge.php")
    Call<AllChallenge> allChallenge(@Field("id") String id, @Field("limit") int limit, @Field("size") int size,
                                    @Field("method") String method);

    /**
     * Sends limit and size, like the list calls above, along with cid and uid.
     */
    @FormUrlEncoded
    @POST("communication.php")
    Call<ChatContent> getChatContent(@Field("cid") String cid, @Field("uid") String uid, @Field("limit") int limit,
                                     @Field("size") int size, @Field("method") String method);

    @FormUrlEncoded
    @POST("user.php")
    Call<BindBean> getBindInfo(@Field("uid") String uid, @Field("limit") int limit, @Field("size") int size,
                               @Field("method") String method);

    @FormUrlEncoded
    @POST("dynamic.php")
    Call<NewInfoHintParam> getInfoHint(@Field("uid") String uid, @Field("limit") int limit, @Field("size") int size,
                                       @Field("method") String method);
}
