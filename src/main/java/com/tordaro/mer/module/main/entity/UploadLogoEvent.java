/*
 * Carries one logo string; the one-argument constructor sets it, while the no-argument one leaves
 * it null until setLogo or direct assignment.
 */
package com.tordaro.mer.module.main.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class UploadLogoEvent implements Serializable {
    public String logo;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public UploadLogoEvent(String logo) {

        this.logo = logo;
    }

    public UploadLogoEvent() {
        super();
    }
}
