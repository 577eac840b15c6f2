/*
 * Callback that hands four string values to its implementer in one call.
 */
package app.util;

public interface QuadStringCallback {
  void onResult(String first, String second, String third, String fourth);
}
