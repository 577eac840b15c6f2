package app.util;

public interface ConnectionCallback {
  void onOpen();
  void onClose();
}
