/*
 * Groups engineering-mode readings under an Engi element, with one child bean per section: Dev,
 * GSM, GPRS, LTE and UMTS. XStream finds each section by its alias and converts it into the
 * matching bean.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Engi")
public class EngiBean {
    @XStreamAlias("Dev")
    private EngiDevBean dev;
    /**
     * The field is spelled gms, with accessors getGms and setGms, but its alias binds it to the
     * GSM element. Renaming the field leaves the XML mapping unchanged as long as the alias stays.
     */
    @XStreamAlias("GSM")
    private EngiGSMBean gms;
    @XStreamAlias("GPRS")
    private EngiGPRSBean gprs;
    @XStreamAlias("LTE")
    private EngiLTEBean lte;
    @XStreamAlias("UMTS")
    private EngiUMTSBean umts;

    public EngiDevBean getDev() {
        return dev;
    }

    public void setDev(EngiDevBean dev) {
        this.dev = dev;
    }

    public EngiGSMBean getGms() {
        return gms;
    }

    public void setGms(EngiGSMBean gms) {
        this.gms = gms;
    }

    public EngiGPRSBean getGprs() {
        return gprs;
    }

    public void setGprs(EngiGPRSBean gprs) {
        this.gprs = gprs;
    }

    public EngiUMTSBean getUmts() {
        return umts;
    }

    public void setUmts(EngiUMTSBean umts) {
        this.umts = umts;
    }

    public EngiLTEBean getLte() {
        return lte;
    }

    public void setLte(EngiLTEBean lte) {
        this.lte = lte;
    }

    @Override
    public String toString() {
        return "EngiBean{" +
                "dev='" + dev + '\''+
                ",gms='" + gms + '\''+
                ",gprs='" + gprs + '\''+
                ",umts='" + umts + '\''+
                ",lte='" + lte + '\''+
                '}';
    }
}
