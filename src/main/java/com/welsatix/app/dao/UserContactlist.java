/*
 * Holds one entry of a user's chat address book, keyed by sxunionid: a person, a group or an
 * enterprise account. ContactFragment fills it from the server list through
 * ShengXinUtils.contact2dao and reads it back through dao2contact. It keeps the conversation
 * fields shengxin, showred, lastmsg and createTime across refreshes. The contact list is made of
 * rows whose groupid is null and whose who matches the logged-in user, and type "public" sets an
 * entry apart.
 */
package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One chat contact or group of the logged-in user (who), keyed by sxunionid. showred and shengxin
 * flag unread messages.
 */
@Entity
public class UserContactlist {

    /**
     * This is the primary key, so storing a contact whose sxunionid is already present replaces
     * that row through insertOrReplace, and there is one row per sxunionid.
     */
    @Id
    private String sxunionid;
    /**
     * The value "public" sends an entry to the separate public list instead of the colleague list.
     */
    private String type;
    private String displayname;
    private String userdefinename;
    private String userimageurl;
    private String feelingmessage;
    private String mobile;
    /**
     * Public: the contact list adapter reads it directly.
     */
    public String sex;
    private String birthday;
    private String locationdesc;
    private String area;
    private String aread;
    private String department;
    /**
     * Text of the newest stored chat message; on refresh it is kept from the old row unless that
     * value is null or empty.
     */
    private String lastmsg;
    /**
     * Set true when a contact first arrives with chat records already stored, and set false when
     * its chat is opened. A refresh keeps the old value. Being primitive, it is false by default.
     */
    private boolean showred;
    /**
     * Null for a single contact; only rows with a null groupid are shown on the contact list.
     */
    private String groupid;
    private String groupname;
    private String groupdesc;
    private String groupimageurl;
    /**
     * Set true when the chat is opened, or when stored records exist for a newly arriving contact.
     * ContactFragment only ever sets it true or copies the old value on refresh.
     */
    private boolean shengxin;
    /**
     * sxunionid of the logged-in user the row was last saved or opened for. It is rewritten on
     * each save and each opened chat, so with one row per sxunionid the last writer owns it.
     */
    private String who;
    /**
     * For a new contact this is taken from the newest chat record's createtime; otherwise it is
     * kept from the stored row when not null.
     */
    private String createTime;

    public UserContactlist(String sxunionid, String type, String displayname, String userdefinename, String userimageurl, String feelingmessage, String mobile, String sex, String birthday, String locationdesc, String area, String aread, String department, String lastmsg, boolean showred, String groupid, String groupname, String groupdesc, String groupimageurl, boolean shengxin, String who, String createTime) {
        this.sxunionid = sxunionid;
        this.type = type;
        this.displayname = displayname;
        this.userdefinename = userdefinename;
        this.userimageurl = userimageurl;
        this.feelingmessage = feelingmessage;
        this.mobile = mobile;
        this.sex = sex;
        this.birthday = birthday;
        this.locationdesc = locationdesc;
        this.area = area;
        this.aread = aread;
        this.department = department;
        this.lastmsg = lastmsg;
        this.showred = showred;
        this.groupid = groupid;
        this.groupname = groupname;
        this.groupdesc = groupdesc;
        this.groupimageurl = groupimageurl;
        this.shengxin = shengxin;
        this.who = who;
        this.createTime = createTime;
    }

    /**
     * With this constructor both flags start false and every string starts null.
     */
    public UserContactlist() {
    }

    public String getSxunionid() {
        return sxunionid;
    }

    public void setSxunionid(String sxunionid) {
        this.sxunionid = sxunionid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getUserdefinename() {
        return userdefinename;
    }

    public void setUserdefinename(String userdefinename) {
        this.userdefinename = userdefinename;
    }

    public String getUserimageurl() {
        return userimageurl;
    }

    public void setUserimageurl(String userimageurl) {
        this.userimageurl = userimageurl;
    }

    public String getFeelingmessage() {
        return feelingmessage;
    }

    public void setFeelingmessage(String feelingmessage) {
        this.feelingmessage = feelingmessage;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLocationdesc() {
        return locationdesc;
    }

    public void setLocationdesc(String locationdesc) {
        this.locationdesc = locationdesc;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAread() {
        return aread;
    }

    public void setAread(String aread) {
        this.aread = aread;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getLastmsg() {
        return lastmsg;
    }

    public void setLastmsg(String lastmsg) {
        this.lastmsg = lastmsg;
    }

    public boolean getShowred() {
        return showred;
    }

    public void setShowred(boolean showred) {
        this.showred = showred;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getGroupdesc() {
        return groupdesc;
    }

    public void setGroupdesc(String groupdesc) {
        this.groupdesc = groupdesc;
    }

    public String getGroupimageurl() {
        return groupimageurl;
    }

    public void setGroupimageurl(String groupimageurl) {
        this.groupimageurl = groupimageurl;
    }

    public boolean getShengxin() {
        return shengxin;
    }

    public void setShengxin(boolean shengxin) {
        this.shengxin = shengxin;
    }

    public String getWho() {
        return who;
    }

    public void setWho(String who) {
        this.who = who;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
