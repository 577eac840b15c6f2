/*
 * A final class that declares no members at all.
 */
package com.tordaro.mer.common.ui;

public final class UiConstants {
}
