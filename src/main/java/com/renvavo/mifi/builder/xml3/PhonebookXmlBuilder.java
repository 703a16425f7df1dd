/*
 * Builds phonebook and SMS requests for the router and parses phonebook replies. The action passed
 * to the constructor picks the endpoint: 300204 targets the message set endpoint, the other listed
 * codes target the phonebook set endpoint, and the no-argument constructor targets the phonebook
 * get endpoint. Each create method assembles a complete request body by hand from escaped values.
 * makeResponseEntity turns a reply into a PhonebookXmlBean tagged with the raw XML, result code
 * and action, or into a fallback model when no bean can be built.
 */
package com.renvavo.mifi.builder.xml3;

import android.text.TextUtils;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.PhonebookXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class PhonebookXmlBuilder extends BaseBuilder {

    /**
     * No action is set, so this form only fixes the read URI.
     */
    public PhonebookXmlBuilder() {
        uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=phonebook";
    }

    public PhonebookXmlBuilder(int action) {

        setAction(action);

        // Codes 3002, 300201 to 300203 and 300205 share one URI; any unlisted code leaves uri
        // unassigned.
        if (action == 3002) {
            uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=phonebook";
        } else if (action == 300201) {
            uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=phonebook";
        } else if (action == 300202) {
            uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=phonebook";
        } else if (action == 300203) {
            uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=phonebook";
        } else if (action == 300204) {
            // This is the only code that targets the message file, so the SMS body from
            // createSendSmsXml is sent here rather than to the phonebook.
            uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=message";
        } else if (action == 300205) {
            uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=phonebook";
        }
    }

    @Override
    public BaseEntityModel makeResponseEntity(String response, int resCode) {

        // SMS sending replies carry no phonebook data
        if(getAction() == 300204){
            return resultNoBuildEntity(response, resCode);
        }

        PhonebookXmlBean bean = XmlUtil.toBean(response, PhonebookXmlBean.class);

        // A reply without a phonebook element yields the fallback model instead of a bean with no
        // contents.
        if(bean == null || bean.getPhonebook() == null){
            return resultNoBuildEntity(response,resCode);
        }

        bean.setResponseXml(response);
        bean.setResultCode(resCode);
        bean.setModelAction(getAction());
        return bean;
    }

    @Override
    public String createEntityXml() {
        return null;
    }

    /**
     * Requests one page of contacts. A group of "all" asks for pb_get_all and sends no group
     * element; any other value, including null, asks for pb_get_by_gr and sends the escaped group
     * name. For example, ("all", 1, 20) yields pb_get_all with location 2, page_num 1 and
     * data_per_page 20. The paging values are ints appended as numbers, so they need no escaping.
     */
    public String createPhonebookList(String gourp, int page_num, int data_per_page) {
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
        sBuffer.append("<RGW><phonebook>");
        if ("all".equals(gourp)) {
            sBuffer.append("<pb_action>");
            sBuffer.append("pb_get_all");
            sBuffer.append("</pb_action>");
        } else {
            sBuffer.append("<pb_action>");
            sBuffer.append("pb_get_by_gr");
            sBuffer.append("</pb_action>");
            sBuffer.append("<pb_gr>");
            sBuffer.append(escapeXml(gourp));
            sBuffer.append("</pb_gr>");
        }

        // location is fixed at 2 in this request, whereas the add and edit requests take it from
        // the caller.
        sBuffer.append("<location>");
        sBuffer.append(2);
        sBuffer.append("</location>");
        sBuffer.append("<page_num>");
        sBuffer.append(page_num);
        sBuffer.append("</page_num>");
        sBuffer.append("<data_per_page>");
        sBuffer.append(data_per_page);
        sBuffer.append("</data_per_page>");
        sBuffer.append("</phonebook></RGW>");
        return sBuffer.toString();
    }

    /**
     * Deletes contacts by id within a group using the delete_num option; location is fixed at 2,
     * as in the list request.
     */
    public String createRemoveContactsXml(String gourp, String pb_id) {
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
        sBuffer.append("<RGW><phonebook>");

        sBuffer.append("<pb_action>");
        sBuffer.append("pbm_contact_delete");
        sBuffer.append("</pb_action>");

        sBuffer.append("<pb_gr>");
        sBuffer.append(escapeXml(gourp));
        sBuffer.append("</pb_gr>");

        sBuffer.append("<location>");
        sBuffer.append(2);
        sBuffer.append("</location>");
        sBuffer.append("<pb_delete>");
        sBuffer.append("<delete_option>");
        sBuffer.append("delete_num");
        sBuffer.append("</delete_option>");
        sBuffer.append("<delete_pb_id>");
        sBuffer.append(escapeXml(pb_id));
        sBuffer.append("</delete_pb_id>");
        sBuffer.append("</pb_delete>");
        sBuffer.append("</phonebook></RGW>");
        return sBuffer.toString();
    }

    /**
     * Adds a contact at the location the caller gives. Name and mobile are always sent. Home
     * number, office phone, email and group are included only when location is "1"; for any other
     * location those arguments are ignored.
     */
    public String createAddContactXml(String name, String location, String mobile, String group, String email,
                                      String homephone, String officephone) {
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
        sBuffer.append("<RGW><phonebook>");

        sBuffer.append("<pb_action>");
        sBuffer.append("pbm_contact_add");
        sBuffer.append("</pb_action>");

        sBuffer.append("<location>");
        sBuffer.append(escapeXml(location));
        sBuffer.append("</location>");

        sBuffer.append("<pb_add>");
        sBuffer.append("<name>");
        sBuffer.append(escapeXml(name));
        sBuffer.append("</name>");
        sBuffer.append("<mobile>");
        sBuffer.append(escapeXml(mobile));
        sBuffer.append("</mobile>");
        // The comparison is on the exact string, so null or a padded value such as " 1" skips the
        // extended fields.
        if ("1".equals(location)) {
            sBuffer.append("<homenum>");
            sBuffer.append(escapeXml(homephone));
            sBuffer.append("</homenum>");
            sBuffer.append("<officephone>");
            sBuffer.append(escapeXml(officephone));
            sBuffer.append("</officephone>");
            sBuffer.append("<email>");
            sBuffer.append(escapeXml(email));
            sBuffer.append("</email>");
            sBuffer.append("<group>");
            sBuffer.append(escapeXml(group));
            sBuffer.append("</group>");
        }
        sBuffer.append("</pb_add>");
        sBuffer.append("</phonebook></RGW>");
        return sBuffer.toString();
    }


    /**
     * Edits the contact identified by pb_id. The body mirrors createAddContactXml, including its
     * pb_add element and the rule that location "1" adds the extra fields, and adds pb_edit_id to
     * name the contact being edited.
     */
    public String createEditContactXml(String pb_id, String name, String location, String mobile, String group,
                                       String email, String homephone, String officephone) {
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
        sBuffer.append("<RGW><phonebook>");

        sBuffer.append("<pb_action>");
        sBuffer.append("pbm_contact_edit");
        sBuffer.append("</pb_action>");

        sBuffer.append("<pb_edit_id>");
        sBuffer.append(escapeXml(pb_id));
        sBuffer.append("</pb_edit_id>");

        sBuffer.append("<location>");
        sBuffer.append(escapeXml(location));
        sBuffer.append("</location>");

        sBuffer.append("<pb_add>");
        sBuffer.append("<name>");
        sBuffer.append(escapeXml(name));
        sBuffer.append("</name>");
        sBuffer.append("<mobile>");
        sBuffer.append(escapeXml(mobile));
        sBuffer.append("</mobile>");
        if ("1".equals(location)) {
            sBuffer.append("<homenum>");
            sBuffer.append(escapeXml(homephone));
            sBuffer.append("</homenum>");
            sBuffer.append("<officephone>");
            sBuffer.append(escapeXml(officephone));
            sBuffer.append("</officephone>");
            sBuffer.append("<email>");
            sBuffer.append(escapeXml(email));
            sBuffer.append("</email>");
            sBuffer.append("<group>");
            sBuffer.append(escapeXml(group));
            sBuffer.append("</group>");
        }
        sBuffer.append("</pb_add>");
        sBuffer.append("</phonebook></RGW>");
        return sBuffer.toString();
    }

    /**
     * Builds the SEND_SMS request with sms_cmd 4, and places the recipients, text, encoding and
     * time in send_save_message. It belongs with action 300204, whose uri targets the message file
     * and whose reply is never parsed as a phonebook.
     */
    public String createSendSmsXml(String contact, String contentStr, String encodeType, String sms_time) {
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
        sBuffer.append("<RGW><message>");

        sBuffer.append("<flag>");
        sBuffer.append("<message_flag>");
        sBuffer.append("SEND_SMS");
        sBuffer.append("</message_flag>");
        sBuffer.append("<sms_cmd>");
        sBuffer.append(4);
        sBuffer.append("</sms_cmd>");
        sBuffer.append("</flag>");

        sBuffer.append("<send_save_message>");
        sBuffer.append("<contacts>");
        sBuffer.append(escapeXml(contact));
        sBuffer.append("</contacts>");
        sBuffer.append("<content>");
        sBuffer.append(escapeXml(contentStr));
        sBuffer.append("</content>");
        sBuffer.append("<encode_type>");
        sBuffer.append(escapeXml(encodeType));
        sBuffer.append("</encode_type>");
        sBuffer.append("<sms_time>");
        sBuffer.append(escapeXml(sms_time));
        sBuffer.append("</sms_time>");
        sBuffer.append("</send_save_message>");
        sBuffer.append("</message></RGW>");
        return sBuffer.toString();
    }

    /**
     * The action string comes from the caller and is only escaped, not checked, so the caller must
     * supply a value the router accepts. mv_cp_id identifies the contacts to move or copy.
     */
    public String createMoveOrCopyContactXml(String pb_action, String mv_cp_id) {
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
        sBuffer.append("<RGW><phonebook>");

        sBuffer.append("<pb_action>");
        sBuffer.append(escapeXml(pb_action));
        sBuffer.append("</pb_action>");

        sBuffer.append("<mv_cp_id>");
        sBuffer.append(escapeXml(mv_cp_id));
        sBuffer.append("</mv_cp_id>");
        sBuffer.append("</phonebook></RGW>");
        return sBuffer.toString();
    }

    /**
     * String.valueOf turns null into the text null before htmlEncode escapes the XML special
     * characters, so null arguments are sent as that word rather than causing an exception.
     */
    private static String escapeXml(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }
}
