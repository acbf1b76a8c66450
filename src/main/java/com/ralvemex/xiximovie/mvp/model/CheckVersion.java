/*
 * Result of a version check: one boolean flag and a LinkedList of upgrade entries, each entry
 * holding its own force flag, identifiers, message and file location. Accessors only store and
 * return values; nothing here compares versions or chooses an entry, and the list is null until
 * setUpgrades runs.
 */
package com.ralvemex.xiximovie.mvp.model;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * <pre>
 *     desc   : 版本更新实体类
 * </pre>
 */
public class CheckVersion implements Serializable {
    /**
     * upgrade : true
     * upgradeMsg : [{"forceflag":0,"updateid":"20170612001","updatemsg":"此次更新以提高用户体验为目的，新增功能\r\n1.软编转硬编\r\n2.滤镜功能","updatenum":1217,"version":"1.2.17"}]
     */

    private static final long serialVersionUID = -7241422035310338721L;

    private boolean upgrade; //是否强制更新
    /**
     * LinkedList keeps entries in insertion order; getUpgrades hands out this same list, so a
     * caller that changes it changes this object.
     */
    private LinkedList<UpgradesBean> upgradeMsg;

    /**
     * The bean property names upgrades and forceUpgrade differ from the fields upgradeMsg and
     * upgrade, so a mapper working by field name and one working by bean property use different
     * keys.
     */
    public LinkedList<UpgradesBean> getUpgrades() {
        return upgradeMsg;
    }

    public boolean isForceUpgrade() {
        return upgrade;
    }

    public void setForceUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public void setUpgrades(LinkedList<UpgradesBean> upgradeMsg) {
        this.upgradeMsg = upgradeMsg;
    }


    /**
     * Non-static inner class: creating one needs an outer CheckVersion (outer.new UpgradesBean()),
     * and Java serialization writes that enclosing object along with each entry.
     */
    public class UpgradesBean implements Serializable {
        /**
         * forceflag : 0
         * updateid : 20170612001
         * updatemsg : 此次更新以提高用户体验为目的，新增功能
         * 1.软编转硬编
         * 2.滤镜功能
         * updatenum : 1217
         * version : 1.2.17
         */

        private int forceflag; //0不强制，1强制
        private String updateid; // 更新id
        private String updatemsg; //更新内容
        private int updatenum; //版本号

        private String version;//版本名称
        private String url;//文件地址

        public int getForceflag() {
            return forceflag;
        }

        public String getUpdateid() {
            return updateid;
        }

        public String getUpdatemsg() {
            return updatemsg;
        }

        public int getUpdatenum() {
            return updatenum;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        public void setForceflag(int forceflag) {
            this.forceflag = forceflag;
        }

        public void setUpdateid(String updateid) {
            this.updateid = updateid;
        }

        public void setUpdatemsg(String updatemsg) {
            this.updatemsg = updatemsg;
        }

        public void setUpdatenum(int updatenum) {
            this.updatenum = updatenum;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
