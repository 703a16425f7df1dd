/*
 * Tracks three separate operations, upgrade, backup and restore, each as a status, progress and
 * fail-cause triple of strings read from a webui_upgrade element by XStream. The bean does no
 * parsing or state checks, so a caller polling it must convert progress to a number and decide
 * which status values mean finished or failed. Unlike most beans in this package, it extends no
 * base class.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("webui_upgrade")
public class WebuiUpgardeBean {

    @XStreamAlias("upgrade_status")
    private String upgradeStatus;

    /**
     * The upgrade triple uses the unprefixed alias progress, while backup and restore use prefixed
     * names; each Java field follows its XML name.
     */
    @XStreamAlias("progress")
    private String progress;

    @XStreamAlias("upgrade_fail_cause")
    private String upgradeFailCause;

    /**
     * The backup fields are independent of the upgrade fields, and nothing here stops more than
     * one operation from reporting progress at the same time.
     */
    @XStreamAlias("backup_status")
    private String backupStatus;

    @XStreamAlias("backup_progress")
    private String backupProgress;

    @XStreamAlias("backup_fail_cause")
    private String backupFailCause;

    @XStreamAlias("restore_status")
    private String restoreStatus;

    @XStreamAlias("restore_progress")
    private String restoreProgress;

    @XStreamAlias("restore_fail_cause")
    private String restoreFailCause;

    public String getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(String upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    /**
     * Progress is text, so parsing it needs a null check first, because Integer.parseInt(null)
     * throws NumberFormatException.
     */
    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getUpgradeFailCause() {
        return upgradeFailCause;
    }

    public void setUpgradeFailCause(String upgradeFailCause) {
        this.upgradeFailCause = upgradeFailCause;
    }

    public String getBackupStatus() {
        return backupStatus;
    }

    public void setBackupStatus(String backupStatus) {
        this.backupStatus = backupStatus;
    }

    public String getBackupProgress() {
        return backupProgress;
    }

    public void setBackupProgress(String backupProgress) {
        this.backupProgress = backupProgress;
    }

    public String getBackupFailCause() {
        return backupFailCause;
    }

    public void setBackupFailCause(String backupFailCause) {
        this.backupFailCause = backupFailCause;
    }

    public String getRestoreStatus() {
        return restoreStatus;
    }

    public void setRestoreStatus(String restoreStatus) {
        this.restoreStatus = restoreStatus;
    }

    public String getRestoreProgress() {
        return restoreProgress;
    }

    public void setRestoreProgress(String restoreProgress) {
        this.restoreProgress = restoreProgress;
    }

    public String getRestoreFailCause() {
        return restoreFailCause;
    }

    public void setRestoreFailCause(String restoreFailCause) {
        this.restoreFailCause = restoreFailCause;
    }

    @Override
    public String toString() {
        // Lists all nine fields in upgrade, backup, restore order, each in quotes, with null
        // printed as 'null'.
        return "WebuiUpgardeBean{" +
                "upgradeStatus ='" + upgradeStatus + "'" +
                ",progress ='" + progress + "'" +
                ",upgradeFailCause ='" + upgradeFailCause + "'" +
                ",backupStatus ='" + backupStatus + "'" +
                ",backupProgress ='" + backupProgress + "'" +
                ",backupFailCause ='" + backupFailCause + "'" +
                ",restoreStatus ='" + restoreStatus + "'" +
                ",restoreProgress ='" + restoreProgress + "'" +
                ",restoreFailCause ='" + restoreFailCause + "'" +
                "}";
    }
}
