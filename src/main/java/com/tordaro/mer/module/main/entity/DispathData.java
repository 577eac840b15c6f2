/*
 * Holds three strings: dispath, serverMoney and infoMoney. The two money getters turn null into an
 * empty string. getDispath returns the public dispath field as stored, so it can return null.
 */
package com.tordaro.mer.module.main.entity;

import com.tordaro.mer.common.data.network.Commonbase;

public class DispathData extends Commonbase {

    public String dispath;
    private String serverMoney;
    private String infoMoney;

    public String getDispath() {
        return dispath ;
    }

    public String getInfoMoney() {
        return infoMoney == null ? "" : infoMoney;
    }

    public String getServerMoney() {
        return serverMoney == null ? "" : serverMoney;
    }

    public void setDispath(String dispath) {
        this.dispath = dispath;
    }

    public void setInfoMoney(String infoMoney) {
        this.infoMoney = infoMoney;
    }

    public void setServerMoney(String serverMoney) {
        this.serverMoney = serverMoney;
    }
}
