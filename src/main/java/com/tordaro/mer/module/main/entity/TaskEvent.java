/*
 * An empty serializable type with no fields or methods, so instances carry no data.
 */
package com.tordaro.mer.module.main.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class TaskEvent implements Serializable {
  }
