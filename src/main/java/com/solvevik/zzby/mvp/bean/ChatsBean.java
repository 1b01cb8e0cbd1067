/*
 * Chat message model filled from one JSON object by initData, which copies each key into a field
 * through its setter and returns the same instance for chaining. It implements Serializable
 * directly, so a message can be passed whole between components; the remaining members are plain
 * getters and setters.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.utils.ToolsShy;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatsBean implements Serializable {

    /**
     * Filled by initData from the ChatMemberPhone key, not from a key named MemberID.
     */
    private String MemberID;
    private String ChatMemberLevelTitle;
    private int ChatMemberLevelID;
    private int IsRobot;
    private String ChatContent;
    /**
     * States, ChatType, IsPush and IsRobot are stored as the ints received; this class defines no
     * meaning for specific values.
     */
    private int States;
    private int ChatType;
    private int IsPush;
    private String AccMemberName;
    /**
     * Not read by initData, so it stays null unless setAccMemberLevelTitle is called separately.
     */
    private String AccMemberLevelTitle;
    private String CreateDate;
    private int ChatContentID;
    private int Siteid;
    private int AccMemberLevelID;
    private String ChatMemberName;

    /**
     * Keys are read with getInt and getString, which throw JSONException when a key is missing or
     * an int value cannot be converted. Fields set before the throw keep their new values, so a
     * failed call can leave the bean half filled. Returning this allows new
     * ChatsBean().initData(obj) in one expression.
     */
    public ChatsBean initData(JSONObject jsonObject) throws JSONException {

        setChatMemberLevelID(jsonObject.getInt("ChatMemberLevelID"));
        setChatMemberLevelTitle(jsonObject.getString("ChatMemberLevelTitle"));
        setAccMemberName(jsonObject.getString("AccMemberName"));
        setChatContent(jsonObject.getString("ChatContent"));
        setChatContentID(jsonObject.getInt("ChatContentID"));
        setAccMemberLevelID(jsonObject.getInt("AccMemberLevelID"));
        setChatMemberName(jsonObject.getString("ChatMemberName"));
        setChatType(jsonObject.getInt("ChatType"));
        // CreateDate stores whatever ToolsShy.timedate returns for the raw CreateDate string, not
        // the raw value itself.
        setCreateDate(ToolsShy.timedate(jsonObject.getString("CreateDate")));
        setIsPush(jsonObject.getInt("IsPush"));
        setIsRobot(jsonObject.getInt("IsRobot"));
        // The JSON key is SiteID, while the field and its accessors use Siteid.
        setSiteid(jsonObject.getInt("SiteID"));
        setStates(jsonObject.getInt("States"));
        setMemberID(jsonObject.getString("ChatMemberPhone"));
        return this;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public String getMemberID() {
        return MemberID;
    }

    public String getChatMemberLevelTitle() {
        return ChatMemberLevelTitle;
    }

    public void setChatMemberLevelTitle(String ChatMemberLevelTitle) {
        this.ChatMemberLevelTitle = ChatMemberLevelTitle;
    }

    public int getChatMemberLevelID() {
        return ChatMemberLevelID;
    }

    public void setChatMemberLevelID(int ChatMemberLevelID) {
        this.ChatMemberLevelID = ChatMemberLevelID;
    }

    public int getIsRobot() {
        return IsRobot;
    }

    public void setIsRobot(int IsRobot) {
        this.IsRobot = IsRobot;
    }

    public String getChatContent() {
        return ChatContent;
    }

    public void setChatContent(String ChatContent) {
        this.ChatContent = ChatContent;
    }

    public int getStates() {
        return States;
    }

    public void setStates(int States) {
        this.States = States;
    }

    public int getChatType() {
        return ChatType;
    }

    public void setChatType(int ChatType) {
        this.ChatType = ChatType;
    }

    public int getIsPush() {
        return IsPush;
    }

    public void setIsPush(int IsPush) {
        this.IsPush = IsPush;
    }

    public String getAccMemberName() {
        return AccMemberName;
    }

    public void setAccMemberName(String AccMemberName) {
        this.AccMemberName = AccMemberName;
    }

    public String getAccMemberLevelTitle() {
        return AccMemberLevelTitle;
    }

    public void setAccMemberLevelTitle(String AccMemberLevelTitle) {
        this.AccMemberLevelTitle = AccMemberLevelTitle;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public int getChatContentID() {
        return ChatContentID;
    }

    public void setChatContentID(int ChatContentID) {
        this.ChatContentID = ChatContentID;
    }

    public int getSiteid() {
        return Siteid;
    }

    public void setSiteid(int Siteid) {
        this.Siteid = Siteid;
    }

    public int getAccMemberLevelID() {
        return AccMemberLevelID;
    }

    public void setAccMemberLevelID(int AccMemberLevelID) {
        this.AccMemberLevelID = AccMemberLevelID;
    }

    public String getChatMemberName() {
        return ChatMemberName;
    }

    public void setChatMemberName(String ChatMemberName) {
        this.ChatMemberName = ChatMemberName;
    }
}
