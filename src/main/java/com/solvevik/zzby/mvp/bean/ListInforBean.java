/*
 * Holds a list of DataBean records, each with a VIPID, title, description, image string, two type
 * ids and a creation time. Accessors only read or overwrite their fields.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class ListInforBean extends BaseBean {


 /**
  * Null until setData runs; getData returns the stored reference itself.
  */
 private List<DataBean> data;

 public List<DataBean> getData() {
  return data;
 }

 public void setData(List<DataBean> data) {
  this.data = data;
 }

 public static class DataBean {

  private int VIPID;
  private String Title;
  private String VIPDesc;
  /**
   * Image is a String and is null until set.
   */
  private String Image;
  /**
   * PTypeID and TypeID are separate ints with no relation enforced here. Both read 0 when unset.
   */
  private int PTypeID;
  private int TypeID;
  private String CreateTime;

  public int getVIPID() {
   return VIPID;
  }

  public void setVIPID(int VIPID) {
   this.VIPID = VIPID;
  }

  public int getPTypeID() {
   return PTypeID;
  }

  public void setPTypeID(int PTypeID) {
   this.PTypeID = PTypeID;
  }

  public String getTitle() {
   return Title;
  }

  public void setTitle(String Title) {
   this.Title = Title;
  }

  public String getVIPDesc() {
   return VIPDesc;
  }

  public void setVIPDesc(String VIPDesc) {
   this.VIPDesc = VIPDesc;
  }

  public String getImage() {
   return Image;
  }

  public void setImage(String Image) {
   this.Image = Image;
  }

  public int getTypeID() {
   return TypeID;
  }

  public void setTypeID(int TypeID) {
   this.TypeID = TypeID;
  }

  public String getCreateTime() {
   return CreateTime;
  }

  public void setCreateTime(String CreateTime) {
   this.CreateTime = CreateTime;
  }
 }
}
