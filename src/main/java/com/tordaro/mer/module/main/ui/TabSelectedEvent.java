/*
 * Serializable holder for a single int position, which can be read and replaced through its getter
 * and setter.
 */
package com.tordaro.mer.module.main.ui;

import java.io.Serializable;

public class TabSelectedEvent implements Serializable{
    private int position;
    public TabSelectedEvent(int position){
        this.position = position;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
