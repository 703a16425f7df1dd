/*
 * Binds an "advanced" element with two text children, "connectmode" and "idle", storing both as
 * raw Strings without parsing. Either child left out of the input leaves its field null.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("advanced")
public class WanCellularAdvancedBean
{
    @XStreamAlias("connectmode")
    private String connectmode;

    @XStreamAlias("idle")
    private String idle;

    public String getConnectmode()
    {
        return connectmode;
    }

    public void setConnectmode(String connectmode)
    {
        this.connectmode = connectmode;
    }

    public String getIdle()
    {
        return idle;
    }

    public void setIdle(String idle)
    {
        this.idle = idle;
    }
}
