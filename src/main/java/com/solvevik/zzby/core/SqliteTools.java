/*
 * Converts between rows of five cache tables and the app's response beans, using the CacheDatabase
 * passed to the constructor for all database work. query picks a branch by table name, walks every
 * row of the cursor from CacheDatabase.query and collects one DataBean per row into a new bean of
 * the matching type. add does the reverse for a single DataBean, flattening it into a
 * column-to-value map for CacheDatabase.add. The pairs are system_messages_db with
 * MySysMessageBean, my_reply_db with MyIReplyBean, recommend_tutor_db with HotFollowBean,
 * current_topics_db with InterflowBean and banner_db with BannerBean, and close releases the
 * shared CacheDatabase.
 */
package com.solvevik.zzby.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvevik.zzby.base.BaseBean;
import com.solvevik.zzby.mvp.bean.BannerBean;
import com.solvevik.zzby.mvp.bean.HotFollowBean;
import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.mvp.bean.MyIReplyBean;
import com.solvevik.zzby.mvp.bean.MySysMessageBean;
import com.solvevik.zzby.utils.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SqliteTools {
    private static final String TAG = "SqliteTools";
    /**
     * Shared by query, add and close; of the three, only close checks it for null before use.
     */
    private CacheDatabase db;
    public SqliteTools(CacheDatabase db) {
        this.db = db;
    }

    /**
     * Returns a bean with one DataBean per row of tableName, or null when the cursor has no rows
     * or the name matches none of the five branches. The name is fixed for the whole call, so
     * every row takes the same branch and at most one of the five bean variables becomes non-null.
     * For example, banner_db with three rows yields a BannerBean whose data list has three
     * entries, in cursor order.
     */
    public BaseBean query(String tableName) {
        SQLiteDatabase database = db.getReadableDatabase();
        Cursor cursor = db.query(database, tableName);
        // Only the system-message branch assigns baseBean inside the loop; the other branches keep
        // their result in their own variable and copy it into baseBean at the end.
        BaseBean baseBean = null;
        MySysMessageBean messageBean = null;
        List<MySysMessageBean.DataBean> messageDataList = null;
        MyIReplyBean replyBean = null;
        List<MyIReplyBean.DataBean> replyDataList = null;
        HotFollowBean followBean = null;
        List<HotFollowBean.DataBean> followDataList = null;
        InterflowBean recommenedBean = null;
        List<InterflowBean.DataBean> recommenedDataList = null;
        BannerBean bannerBean = null;
        List<BannerBean.DataBean> bannerDataList = null;
        // moveToFirst returns false for an empty cursor, so the loop body never runs, every bean
        // stays null and the method returns null.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // tableName must not be null, since equals is called on it for each row; the
                // branch matched on the first row is the one taken for all rows.
                if (tableName.equals("system_messages_db")) {
                    // Testing baseBean here works the same as testing messageBean, because this
                    // branch is the only one that sets either and it sets both together on the
                    // first row.
                    if (baseBean == null) {
                        messageBean = new MySysMessageBean();
                        messageDataList = new ArrayList<>();
                        messageBean.setData(messageDataList);
                        baseBean = messageBean;
                    }
                    MySysMessageBean.DataBean bean = new MySysMessageBean.DataBean();
                    // getColumnIndex looks up the names exactly as written here and returns -1 for
                    // a column the cursor lacks, so each name must match a column the table
                    // actually has.
                    bean.setMemberID(cursor.getString(cursor.getColumnIndex("MemberID")));
                    bean.setCreater(cursor.getInt(cursor.getColumnIndex("creater")));
                    bean.setCreatetime(cursor.getString(cursor.getColumnIndex("createtime")));
                    bean.setImageUrl(cursor.getString(cursor.getColumnIndex("ImageUrl")));
                    // MemberID is read as a String, while MemberID1 is read as an int.
                    bean.setMemberID1(cursor.getInt(cursor.getColumnIndex("MemberID1")));
                    bean.setMescontent(cursor.getString(cursor.getColumnIndex("mescontent")));
                    bean.setMessageID(cursor.getInt(cursor.getColumnIndex("MessageID")));
                    bean.setMestype(cursor.getInt(cursor.getColumnIndex("mestype")));
                    bean.setRdid(cursor.getInt(cursor.getColumnIndex("rdid")));
                    bean.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
                    bean.setSysmessageID(cursor.getInt(cursor.getColumnIndex("SysmessageID")));
                    messageDataList.add(bean);
                } else if (tableName.equals("my_reply_db")) {
                    // As in every branch, the bean and its list are built on the first row only,
                    // and each row, the first included, then appends one DataBean to
                    // replyDataList.
                    if (replyBean == null) {
                        replyBean = new MyIReplyBean();
                        replyDataList = new ArrayList<>();
                        replyBean.setData(replyDataList);
                    }
                    MyIReplyBean.DataBean bean = new MyIReplyBean.DataBean();
                    bean.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
                    bean.setClassificationID(cursor.getInt(cursor.getColumnIndex("ClassificationID")));
                    bean.setClassificationName(cursor.getString(cursor.getColumnIndex("ClassificationName")));
                    bean.setCreateTime(cursor.getString(cursor.getColumnIndex("CreateTime")));
                    bean.setEssayContent(cursor.getString(cursor.getColumnIndex("EssayContent")));
                    bean.setExamineCount(cursor.getInt(cursor.getColumnIndex("ExamineCount")));
                    bean.setImageUrl(cursor.getString(cursor.getColumnIndex("ImageUrl")));
                    bean.setIsChoiceness(cursor.getInt(cursor.getColumnIndex("IsChoiceness")));
                    bean.setIsHot(cursor.getInt(cursor.getColumnIndex("IsHot")));
                    bean.setLikeCount(cursor.getInt(cursor.getColumnIndex("LikeCount")));
                    bean.setReplyCount(cursor.getInt(cursor.getColumnIndex("ReplyCount")));
                    bean.setSource(cursor.getInt(cursor.getColumnIndex("Source")));
                    bean.setStaID(cursor.getInt(cursor.getColumnIndex("StaID")));
                    bean.setSynopsis(cursor.getString(cursor.getColumnIndex("Synopsis")));
                    bean.setTeacherID(cursor.getInt(cursor.getColumnIndex("TeacherID")));
                    replyDataList.add(bean);

                } else if (tableName.equals("recommend_tutor_db")) {
                    if (followBean == null) {
                        followBean = new HotFollowBean();
                        followDataList = new ArrayList<>();
                        followBean.setData(followDataList);
                    }
                    HotFollowBean.DataBean bean = new HotFollowBean.DataBean();
                    bean.setAvatar(cursor.getString(cursor.getColumnIndex("Avatar")));
                    bean.setBigAvatar(cursor.getString(cursor.getColumnIndex("BigAvatar")));
                    bean.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
                    // followTag is read as text: Boolean.valueOf gives true only for "true" in any
                    // letter case, so "TRUE" yields true while null, "1" or "false" yield false.
                    bean.setFollowTag(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("followTag"))));
                    bean.setLiveTimeEnd(cursor.getString(cursor.getColumnIndex("LiveTimeEnd")));
                    bean.setLiveTimeStart(cursor.getString(cursor.getColumnIndex("LiveTimeStart")));
                    bean.setMemberID(cursor.getString(cursor.getColumnIndex("MemberID")));
                    bean.setMonthRevenue(cursor.getString(cursor.getColumnIndex("monthRevenue")));
                    bean.setName(cursor.getString(cursor.getColumnIndex("Name")));
                    bean.setNameAvatar(cursor.getString(cursor.getColumnIndex("NameAvatar")));
                    bean.setPlanExplain(cursor.getString(cursor.getColumnIndex("PlanExplain")));
                    bean.setRecommend(cursor.getInt(cursor.getColumnIndex("Recommend")));
                    bean.setSatisfaction(cursor.getString(cursor.getColumnIndex("Satisfaction")));
                    bean.setTeacherid(cursor.getInt(cursor.getColumnIndex("teacherid")));
                    bean.setTutorIndex(cursor.getString(cursor.getColumnIndex("tutorIndex")));
                    bean.setTotalRevenue(cursor.getString(cursor.getColumnIndex("totalRevenue")));
                    bean.setTutorIntro(cursor.getString(cursor.getColumnIndex("tutorIntro")));
                    bean.setVictoryProbability(cursor.getString(cursor.getColumnIndex("victoryProbability")));
                    followDataList.add(bean);

                }else if (tableName.equals("current_topics_db")) {
                    if (recommenedBean == null) {
                        recommenedBean = new InterflowBean();
                        recommenedDataList = new ArrayList<>();
                        recommenedBean.setData(recommenedDataList);
                    }
                    InterflowBean.DataBean bean = new InterflowBean.DataBean();
                    // Both log calls run once per row: the first prints the cursor's column count,
                    // the second the index of ClassificationID, which is -1 when the cursor has no
                    // such column.
                    MyLog.e(TAG,"Count:"+cursor.getColumnCount());
                    MyLog.e(TAG,"ClassificationID Count:"+cursor.getColumnIndex("ClassificationID"));
                    bean.setAvatar(cursor.getString(cursor.getColumnIndex("Avatar")));
                    bean.setClassificationID(cursor.getInt(cursor.getColumnIndex("ClassificationID")));
                    bean.setClassificationName(cursor.getString(cursor.getColumnIndex("ClassificationName")));
                    bean.setCreateTime(cursor.getString(cursor.getColumnIndex("CreateTime")));
                    bean.setEssayContent(cursor.getString(cursor.getColumnIndex("EssayContent")));
                    bean.setExamineCount(cursor.getInt(cursor.getColumnIndex("ExamineCount")));
                    bean.setImageUrl(cursor.getString(cursor.getColumnIndex("ImageUrl")));
                    bean.setIsChoiceness(cursor.getInt(cursor.getColumnIndex("IsChoiceness")));
                    bean.setIsHot(cursor.getInt(cursor.getColumnIndex("IsHot")));
                    bean.setLikeCount(cursor.getInt(cursor.getColumnIndex("LikeCount")));
                    bean.setName(cursor.getString(cursor.getColumnIndex("Name")));
                    // num and row are read here and written under the same names by add, so
                    // renaming either column means changing both methods.
                    bean.setNum(cursor.getInt(cursor.getColumnIndex("num")));
                    bean.setReplyCount(cursor.getInt(cursor.getColumnIndex("ReplyCount")));
                    bean.setRow(cursor.getInt(cursor.getColumnIndex("row")));
                    bean.setSource(cursor.getInt(cursor.getColumnIndex("Source")));
                    bean.setSynopsis(cursor.getString(cursor.getColumnIndex("Synopsis")));
                    bean.setStaID(cursor.getInt(cursor.getColumnIndex("StaID")));
                    bean.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
                    bean.setTotalType(cursor.getInt(cursor.getColumnIndex("TotalType")));
                    bean.setTeacherID(cursor.getInt(cursor.getColumnIndex("TeacherID")));
                    recommenedDataList.add(bean);

                }else if (tableName.equals("banner_db")) {
                    // Banner rows follow the same setup: the first row creates bannerBean and its
                    // list, and each row adds one DataBean.
                    if (bannerBean == null) {
                        bannerBean = new BannerBean();
                        bannerDataList = new ArrayList<>();
                        bannerBean.setData(bannerDataList);
                    }
                    BannerBean.DataBean bean = new BannerBean.DataBean();
                    bean.setBannerName(cursor.getString(cursor.getColumnIndex("BannerName")));
                    bean.setBID(cursor.getInt(cursor.getColumnIndex("BID")));
                    bean.setClassID(cursor.getInt(cursor.getColumnIndex("ClassID")));
                    bean.setClassName(cursor.getString(cursor.getColumnIndex("ClassName")));
                    bean.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
                    bean.setID(cursor.getInt(cursor.getColumnIndex("ID")));
                    bean.setImgurl(cursor.getString(cursor.getColumnIndex("Imgurl")));
                    bean.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
                    bean.setSerialnum(cursor.getInt(cursor.getColumnIndex("Serialnum")));
                    bean.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
                    bean.setUrl(cursor.getString(cursor.getColumnIndex("Url")));
                    bannerDataList.add(bean);
                }
            } while (cursor.moveToNext());
        }
        // By this point all values have been copied into beans, so closing the cursor before
        // returning loses nothing the caller receives.
        cursor.close();
        // The checks follow the loop's branch order, but since one call fills at most one bean,
        // the order never changes which bean is returned; each arm logs that bean's data size
        // before returning it.
        if (baseBean != null) {
            MyLog.e(TAG, "messageBean :" + messageBean.getData().size());
            return baseBean;
        } else if (replyBean != null) {
            MyLog.e(TAG, "replyBean :" + replyBean.getData().size());
            baseBean = replyBean;
            return baseBean;
        } else if (followBean != null) {
            MyLog.e(TAG, "followBean :" + followBean.getData().size());
            baseBean = followBean;
            return baseBean;
        } else if (recommenedBean != null) {
            MyLog.e(TAG, "recommenedBean :" + recommenedBean.getData().size());
            baseBean = recommenedBean;
            return baseBean;
        } else if (bannerBean != null) {
            MyLog.e(TAG, "bannerBean :" + bannerBean.getData().size());
            baseBean = bannerBean;
            return baseBean;
        } else {
            MyLog.e(TAG, "query result null :");
            baseBean = null;
            return baseBean;
        }
    }

    /**
     * Writes one row: only element 0 of the bean's data list is flattened into valuesMap, so
     * storing n DataBeans takes n calls, each with a bean whose first element is that row. bean
     * must be the type paired with tableName, or the cast in its branch throws ClassCastException.
     * When the data list is null or empty, or tableName matches no branch, valuesMap stays empty
     * and is still handed to db.add.
     */
    public void add(String tableName, BaseBean bean) {
        // Keys are the same column names query reads back; values are typed Object so one map can
        // hold strings, boxed ints and booleans.
        HashMap<String, Object> valuesMap = new HashMap<>();
        if (tableName.equals("system_messages_db")) {
            MySysMessageBean cbean = (MySysMessageBean) bean;
            // The size check keeps get(0) from throwing on an empty list; with no element to copy,
            // this branch puts nothing into the map.
            if (cbean.getData() != null && cbean.getData().size() > 0) {
                MySysMessageBean.DataBean bbBean = cbean.getData().get(0);
                valuesMap.put("createtime", bbBean.getCreatetime());
                // This branch stores numbers as text through String.valueOf, so an rdid of 7 goes
                // in as "7"; the other branches put boxed numeric values into the map instead.
                valuesMap.put("rdid", String.valueOf(bbBean.getRdid()));
                valuesMap.put("subject", bbBean.getSubject());
                valuesMap.put("mescontent", bbBean.getMescontent());
                valuesMap.put("creater", String.valueOf(bbBean.getCreater()));
                valuesMap.put("mestype", String.valueOf(bbBean.getMestype()));
                // MemberID is already a String, so it goes in without conversion, matching the
                // getString read in query.
                valuesMap.put("MemberID", bbBean.getMemberID());
                valuesMap.put("ImageUrl", bbBean.getImageUrl());
                valuesMap.put("MessageID", String.valueOf(bbBean.getMessageID()));
                valuesMap.put("MemberID1", String.valueOf(bbBean.getMemberID1()));
                valuesMap.put("SysmessageID", String.valueOf(bbBean.getSysmessageID()));
            }
        }else if(tableName.equals("my_reply_db")) {
            MyIReplyBean cbean = (MyIReplyBean) bean;
            if (cbean.getData() != null && cbean.getData().size() > 0) {
                MyIReplyBean.DataBean bbBean = cbean.getData().get(0);
                valuesMap.put("ImageUrl", bbBean.getImageUrl());
                valuesMap.put("ClassificationName", bbBean.getClassificationName());
                valuesMap.put("CreateTime", bbBean.getCreateTime());
                valuesMap.put("EssayContent", bbBean.getEssayContent());
                valuesMap.put("Synopsis", bbBean.getSynopsis());
                valuesMap.put("Title", bbBean.getTitle());
                valuesMap.put("ClassificationID", bbBean.getClassificationID());
                valuesMap.put("ExamineCount", bbBean.getExamineCount());
                valuesMap.put("IsChoiceness", bbBean.getIsChoiceness());
                valuesMap.put("IsHot", bbBean.getIsHot());
                valuesMap.put("LikeCount", bbBean.getLikeCount());
                valuesMap.put("ReplyCount", bbBean.getReplyCount());
                valuesMap.put("Source", bbBean.getSource());
                valuesMap.put("StaID", bbBean.getStaID());
                valuesMap.put("TeacherID", bbBean.getTeacherID());
            }
        }else if(tableName.equals("current_topics_db")) {
            InterflowBean cbean = (InterflowBean) bean;
            if (cbean.getData() != null && cbean.getData().size() > 0) {
                InterflowBean.DataBean bbBean = cbean.getData().get(0);
                valuesMap.put("Avatar", bbBean.getAvatar());
                valuesMap.put("Name", bbBean.getName());
                valuesMap.put("CreateTime", bbBean.getCreateTime());
                valuesMap.put("IsChoiceness", bbBean.getIsChoiceness());
                valuesMap.put("IsHot", bbBean.getIsHot());
                valuesMap.put("ReplyCount", bbBean.getReplyCount());
                valuesMap.put("ExamineCount", bbBean.getExamineCount());
                valuesMap.put("LikeCount", bbBean.getLikeCount());
                valuesMap.put("ClassificationName", bbBean.getClassificationName());
                valuesMap.put("ClassificationID", bbBean.getClassificationID());
                valuesMap.put("TotalType", bbBean.getTotalType());
                valuesMap.put("Source", bbBean.getSource());
                valuesMap.put("ImageUrl", bbBean.getImageUrl());
                valuesMap.put("EssayContent", bbBean.getEssayContent());
                valuesMap.put("Synopsis", bbBean.getSynopsis());
                valuesMap.put("Title", bbBean.getTitle());
                valuesMap.put("TeacherID", bbBean.getTeacherID());
                valuesMap.put("StaID", bbBean.getStaID());
                valuesMap.put("row", bbBean.getRow());
                valuesMap.put("num", bbBean.getNum());
            }
        }else if(tableName.equals("banner_db")) {
            BannerBean cbean = (BannerBean) bean;
            if (cbean.getData() != null && cbean.getData().size() > 0) {
                BannerBean.DataBean bbBean = cbean.getData().get(0);
                valuesMap.put("ID", bbBean.getID());
                valuesMap.put("BID", bbBean.getBID());
                valuesMap.put("ClassID", bbBean.getClassID());
                valuesMap.put("Serialnum", bbBean.getSerialnum());
                valuesMap.put("Title", bbBean.getTitle());
                valuesMap.put("Url", bbBean.getUrl());
                valuesMap.put("Imgurl", bbBean.getImgurl());
                valuesMap.put("Remark", bbBean.getRemark());
                valuesMap.put("CreateDate", bbBean.getCreateDate());
                valuesMap.put("BannerName", bbBean.getBannerName());
                valuesMap.put("ClassName", bbBean.getClassName());
            }
        }else if (tableName.equals("recommend_tutor_db")) {
            HotFollowBean cbean = (HotFollowBean) bean;
            if (cbean.getData() != null && cbean.getData().size() > 0) {
                HotFollowBean.DataBean bbBean = cbean.getData().get(0);
                // followTag goes in as a boxed boolean; query reads this column back with
                // getString and Boolean.valueOf, so it comes back true only if the stored text
                // reads "true" in some letter case.
                valuesMap.put("followTag", bbBean.isFollowTag());
                valuesMap.put("LiveTimeEnd", bbBean.getLiveTimeEnd());
                valuesMap.put("LiveTimeStart", bbBean.getLiveTimeStart());
                valuesMap.put("CreateDate", bbBean.getCreateDate());
                valuesMap.put("PlanExplain", bbBean.getPlanExplain());
                valuesMap.put("Satisfaction", bbBean.getSatisfaction());
                valuesMap.put("Recommend", bbBean.getRecommend());
                valuesMap.put("victoryProbability", bbBean.getVictoryProbability());
                valuesMap.put("monthRevenue", bbBean.getMonthRevenue());
                valuesMap.put("totalRevenue", bbBean.getTotalRevenue());
                valuesMap.put("tutorIndex", bbBean.getTutorIndex());
                valuesMap.put("tutorIntro", bbBean.getTutorIntro());
                valuesMap.put("NameAvatar", bbBean.getNameAvatar());
                valuesMap.put("Name", bbBean.getName());
                valuesMap.put("BigAvatar", bbBean.getBigAvatar());
                valuesMap.put("Avatar", bbBean.getAvatar());
                valuesMap.put("MemberID", bbBean.getMemberID());
                valuesMap.put("teacherid", bbBean.getTeacherid());

            }
        }
        // Runs for every tableName after whichever branch matched; turning the map into a row is
        // left to CacheDatabase.add on the writable database.
        db.add(db.getWritableDatabase(), tableName, valuesMap);
    }

    /**
     * Closes the shared CacheDatabase; the null check makes this do nothing when no database was
     * given.
     */
    public void close() {
        if(db!=null) {
            db.close();
        }
    }
}
