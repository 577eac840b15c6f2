/*
 * Declares an empty serializable class whose instances carry no data, only their type.
 */
package com.tordaro.mer.module.my.entity;

import java.io.Serializable;

public class UpdateInfoEvent implements Serializable {
}
