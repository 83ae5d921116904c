// Stand-in for update-app 3.5.x (not served at a usable version): what the update check found.
package com.vector.update_app;

public class UpdateAppBean {
    private String update;
    private String apkFileUrl;
    private String newVersion;
    private String updateLog;
    private boolean constraint;

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }

    /** "Yes" means a newer version is there. */
    public boolean isUpdate() {
        return "Yes".equals(update);
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public boolean isConstraint() {
        return constraint;
    }
}
