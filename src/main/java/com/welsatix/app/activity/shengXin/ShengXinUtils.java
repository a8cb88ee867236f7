/*
 * Converts a contact between the UserContactlist storage entity and the UserContact.DataBean model
 * in both directions. Each direction copies the same nineteen fields one to one, so a field added
 * to one method must also be added to the other to keep them symmetric.
 */
package com.welsatix.app.activity.shengXin;

import com.welsatix.app.dao.UserContactlist;
import com.welsatix.app.fragment.model.UserContact;

public class ShengXinUtils {
    /**
     * Creates a new DataBean and fills each field from the matching getter; createtime comes from
     * getCreateTime. A null argument throws NullPointerException on the first getter call.
     */
    public static UserContact.DataBean dao2contact(UserContactlist contactlist) {
        UserContact.DataBean dataBean = new UserContact.DataBean();
        dataBean.groupid = contactlist.getGroupid();
        dataBean.groupimageurl = contactlist.getGroupimageurl();
        dataBean.groupdesc = contactlist.getGroupdesc();
        dataBean.groupname = contactlist.getGroupname();
        dataBean.displayname = contactlist.getDisplayname();
        dataBean.sxunionid = contactlist.getSxunionid();
        dataBean.userdefinename = contactlist.getUserdefinename();
        dataBean.userimageurl = contactlist.getUserimageurl();
        dataBean.feelingmessage = contactlist.getFeelingmessage();
        dataBean.mobile = contactlist.getMobile();
        dataBean.sex = contactlist.getSex();
        dataBean.birthday = contactlist.getBirthday();
        dataBean.locationdesc = contactlist.getLocationdesc();
        dataBean.department = contactlist.getDepartment();
        dataBean.lastmsg = contactlist.getLastmsg();
        dataBean.who = contactlist.getWho();
        dataBean.shengxin = contactlist.getShengxin();
        dataBean.type = contactlist.getType();
        dataBean.createtime = contactlist.getCreateTime();
        return dataBean;
    }

    /**
     * Reverse of dao2contact: creates a new UserContactlist and sets each field from the bean's
     * public fields, with createtime going to setCreateTime.
     */
    public static UserContactlist contact2dao(UserContact.DataBean dataBean) {
        UserContactlist contactlist = new UserContactlist();
        contactlist.setGroupid(dataBean.groupid);
        contactlist.setGroupimageurl(dataBean.groupimageurl);
        contactlist.setGroupdesc(dataBean.groupdesc);
        contactlist.setGroupname(dataBean.groupname);
        contactlist.setDisplayname(dataBean.displayname);
        contactlist.setSxunionid(dataBean.sxunionid);
        contactlist.setUserdefinename(dataBean.userdefinename);
        contactlist.setUserimageurl(dataBean.userimageurl);
        contactlist.setFeelingmessage(dataBean.feelingmessage);
        contactlist.setMobile(dataBean.mobile);
        contactlist.setSex(dataBean.sex);
        contactlist.setBirthday(dataBean.birthday);
        contactlist.setLocationdesc(dataBean.locationdesc);
        contactlist.setDepartment(dataBean.department);
        contactlist.setLastmsg(dataBean.lastmsg);
        contactlist.setWho(dataBean.who);
        contactlist.setShengxin(dataBean.shengxin);
        contactlist.setType(dataBean.type);
        contactlist.setCreateTime(dataBean.createtime);
        return contactlist;
    }
}
