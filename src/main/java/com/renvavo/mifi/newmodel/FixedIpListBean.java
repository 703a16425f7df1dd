/*
 * Models the Fixed_IP_list element. XStream fills the item list from its Item children, and
 * ListBeanToXml writes that list back out as an XML string by joining each item's own XML.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("Fixed_IP_list")
public class FixedIpListBean {
    /**
     * Implicit collection: each list entry appears as its own Item element directly under
     * Fixed_IP_list, with no extra wrapper element around the list.
     */
    @XStreamImplicit(itemFieldName = "Item")
    private List<FixedIpListItemBean> mStaticIpList;

    public List<FixedIpListItemBean> getCustomRulesList() {
        return mStaticIpList;
    }

    public void setRouterUserList(List<FixedIpListItemBean> staticIpList) {
        mStaticIpList = staticIpList;
    }

    @Override
    public String toString() {
        return "FixedIpListItemBean[" +
                "mStaticIpList='" + mStaticIpList + '\'' +
                ']';
    }

    /**
     * The list must be set before calling, because a null list throws NullPointerException at
     * size(). An empty list yields only the opening and closing tags.
     */
    public String ListBeanToXml(){
        StringBuffer sb= new StringBuffer();
        sb.append("<Fixed_IP_list>");
        for (int i = 0,length = mStaticIpList.size(); i < length; i++) {
            sb.append(mStaticIpList.get(i).ListItemBeanToXML());
        }
        sb.append("</Fixed_IP_list>");
        return sb.toString();
    }
}
