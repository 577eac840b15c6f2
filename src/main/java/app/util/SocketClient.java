/*
 * Keeps a single TCP socket and passes what it receives, as text, to one DataListener on the
 * handler's thread. connectAsync connects and reads on a background thread until end of stream.
 * Connection status (connect_success, connect_fail) and received chunks share one channel:
 * what-100 messages with the text under "data". send writes on a new thread, and disconnect closes
 * the socket.
 */
package app.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketClient {
  public static SocketClient instance;
  public final String tag = SocketClient.class.getSimpleName();
  public Socket socket;
  public Thread thread;
  public boolean isConnected = false;
  public DataListener listener;
  /**
   * The no-argument Handler constructor attaches to the creating thread's Looper, so the first
   * getInstance call must happen on a Looper thread. onData is invoked there.
   */
  public Handler handler =
      new Handler() {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          if (msg.what == 100) {
            if (listener != null) {
              listener.onData(msg.getData().getString("data"));
            }
          }
        }
      };

  public SocketClient() {}

  public static SocketClient getInstance() {
    if (instance == null) {
      instance = new SocketClient();
    }
    return instance;
  }

  public void connectAsync(String host, int port) {
    // thread is cleared when an attempt ends, so a new attempt starts only after the previous one
    // has finished.
    if (thread == null) {
      thread =
          new Thread(
              new Runnable() {
                @Override
                public void run() {
                  try {
                    connectAndRead(host, port);
                  } catch (IOException e) {
                    isConnected = false;
                    e.printStackTrace();
                    // A socket already cleared by disconnect means the close was intentional.
                    Socket failed = socket;
                    socket = null;
                    if (failed != null) {
                      try {
                        failed.close();
                      } catch (IOException ignored) {
                      }
                    }
                    if (handler != null && failed != null) {
                      Message message = new Message();
                      message.what = 100;
                      Bundle bundle = new Bundle();
                      bundle.putString("data", "connect_fail");
                      message.setData(bundle);
                      handler.sendMessage(message);
                    }
                  } finally {
                    thread = null;
                  }
                }
              });
      thread.start();
    }
  }

  public final void connectAndRead(String host, int port) throws IOException {
    if (socket == null) {
      InetSocketAddress socketAddress = new InetSocketAddress(host, port);
      socket = new Socket();
      socket.connect(socketAddress, 1000 * 60);
    }
    InputStream inputStream = socket.getInputStream();
    if (inputStream != null && handler != null) {
      Message message = new Message();
      message.what = 100;
      Bundle bundle = new Bundle();
      bundle.putString("data", "connect_success");
      message.setData(bundle);
      handler.sendMessage(message);
      isConnected = true;
    }
    InputStreamReader reader = new InputStreamReader(inputStream);
    char[] chars = new char[1024];
    int len = -1;
    // Every read of at most 1024 characters, decoded with the default charset, is sent as a
    // separate message. End of stream is reported as connect_fail, and closing the socket from
    // disconnect makes the pending read throw.
    while ((len = reader.read(chars)) != -1) {
      String str = new String(chars, 0, len);
      Message message = new Message();
      message.what = 100;
      Bundle bundle = new Bundle();
      bundle.putString("data", str);
      message.setData(bundle);
      handler.sendMessage(message);
    }
    throw new IOException("Connection closed by peer");
  }

  public void disconnect() throws IOException {
    if (socket != null) {
      Socket closing = socket;
      socket = null;
      closing.close();
      if (handler != null) {
        // Removes data and status messages still waiting in the queue so they never reach the
        // listener.
        handler.removeCallbacksAndMessages(null);
      }
    }
  }

  public boolean isConnected() {
    return isConnected;
  }

  public void send(String message) throws IOException {
    // Each call spawns a thread so the write stays off the handler's thread. Errors, including a
    // socket that is still null, are caught and dropped.
    new Thread(
            new Runnable() {
              public void run() {
                try {
                  socket.getOutputStream().write(message.getBytes());
                } catch (Exception e) {
                  // write failures are ignored
                }
              }
            })
        .start();
  }

  public void setListener(DataListener listener) {
    this.listener = listener;
  }

  public interface DataListener {
    void onData(String msg);
  }
}
