/*
 * Declares an empty final class with no constants, fields or methods.
 */
package com.tordaro.mer.module.user.ui;

public final class UserUiConstants {
}
