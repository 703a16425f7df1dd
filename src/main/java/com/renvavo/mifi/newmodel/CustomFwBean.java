/*
 * Maps the custom_fw firewall element. XStream fills the two mode strings and a nested rule-list
 * bean by element name, while the inherited bookkeeping fields stay outside the XML.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 防火墙 - 自定义防火墙
 */
@XStreamAlias("custom_fw")
public class CustomFwBean extends BaseEntityModel {
    
    /* 执行自定义规则动作 */
    @XStreamAlias("custom_rules_mode_action")
    private String customRulesModeAction;
    
    /* 具体规则执行动作 */
    @XStreamAlias("custom_rules_mode")
    private String customRulesMode;
    
    /* 自定义规则列表 */
    @XStreamAlias("custom_rules_list")
    private FirewallCustomRulesListBean customRulesList;
    
    /**
     * Values are kept as raw text; the meaning of each mode value comes from the device and is not
     * checked here.
     */
    public String getCustomRulesModeAction() {
        return customRulesModeAction;
    }
    
    public void setCustomRulesModeAction(String customRulesModeAction) {
        this.customRulesModeAction = customRulesModeAction;
    }
    
    public String getCustomRulesMode() {
        return customRulesMode;
    }
    
    public void setCustomRulesMode(String customRulesMode) {
        this.customRulesMode = customRulesMode;
    }
    
    /**
     * Nested rule list; it is null when the response carries no custom_rules_list element.
     */
    public FirewallCustomRulesListBean getCustomRulesList() {
        return customRulesList;
    }
    
    public void setCustomRulesList(FirewallCustomRulesListBean customRulesList) {
        this.customRulesList = customRulesList;
    }
    
    @Override
    public String toString() {
        // The nested list prints through its own toString.
        return "CustomFwBean[" + "customRulesModeAction='" + customRulesModeAction + '\'' + ", customRulesMode='"
                + customRulesMode + '\'' + ", customRulesList='" + customRulesList + '\'' + ']';
    }
    
}
