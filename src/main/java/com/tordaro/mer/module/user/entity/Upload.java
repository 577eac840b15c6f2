/*
 * Serializable pair of image paths returned for one upload, with plain accessors. The class does
 * not derive one path from the other, so both must be set from the same reply to stay matched.
 */
package com.tordaro.mer.module.user.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class Upload extends Commonbase implements Serializable {

    public String imgFileUrl;//绝对路径
    public String imgUrl;//相对路径

    public String getImgFileUrl() {
        return imgFileUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgFileUrl(String imgFileUrl) {
        this.imgFileUrl = imgFileUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
