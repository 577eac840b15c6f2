/*
 * Holds one TCP socket whose incoming bytes reach a single listener as text on the handler's
 * thread. connectAsync starts a background thread that connects, then reads until end of stream.
 * The status strings connect_success or connect_fail and every received chunk all arrive through
 * onMessage as what-100 messages. send writes from a fresh thread, and disconnect closes the
 * socket.
 */
package app.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TcpClient {
  public static TcpClient instance;
  public final String tag = TcpClient.class.getSimpleName();
  public Socket socket;
  public Thread thread;
  public boolean isConnected = false;
  public MessageListener listener;
  /**
   * Built without a Looper argument, so it binds to the thread that creates the client. That
   * thread must have a Looper, and listener callbacks run there.
   */
  public Handler handler =
      new Handler() {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          if (msg.what == 100) {
            if (listener != null) {
              listener.onMessage(msg.getData().getString("data"));
            }
          }
        }
      };

  public TcpClient() {}

  public static TcpClient getInstance() {
    if (instance == null) {
      instance = new TcpClient();
    }
    return instance;
  }

  public void connectAsync(String host, int port) {
    // The thread field is cleared when its connection ends, so a call made while a connection
    // thread is still running does nothing.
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
                    if (handler != null) {
                      Message message = new Message();
                      message.what = 100;
                      Bundle bundle = new Bundle();
                      bundle.putString("data", "connect_fail");
                      message.setData(bundle);
                      handler.sendMessage(message);
                    }
                  } finally {
                    if (thread == Thread.currentThread()) {
                      thread = null;
                    }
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
      try {
        socket.connect(socketAddress, 1000 * 60);
      } catch (IOException e) {
        socket.close();
        socket = null;
        throw e;
      }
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
    byte[] bytes = new byte[1024];
    int len = -1;
    // Each read of up to 1024 bytes becomes its own message, decoded with the default charset. The
    // loop ends when the peer closes the stream, which closes the socket and reports a failure, and
    // closing the socket makes a blocked read throw an IOException.
    while ((len = inputStream.read(bytes)) != -1) {
      String str = new String(bytes, 0, len);
      Message message = new Message();
      message.what = 100;
      Bundle bundle = new Bundle();
      bundle.putString("data", str);
      message.setData(bundle);
      handler.sendMessage(message);
    }
    isConnected = false;
    if (socket != null) {
      socket.close();
      socket = null;
    }
    throw new IOException("end of stream");
  }

  public void disconnect() throws IOException {
    if (socket != null) {
      socket.close();
      if (handler != null) {
        // Discards queued status and data messages not yet delivered to the listener.
        handler.removeCallbacksAndMessages(null);
      }
      socket = null;
    }
  }

  public boolean isConnected() {
    return isConnected;
  }

  public void send(String message) throws IOException {
    // A new thread per call keeps socket writes off the handler's thread. Any failure is
    // swallowed, including a null socket before connecting.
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

  public void setListener(MessageListener listener) {
    this.listener = listener;
  }

  public interface MessageListener {
    void onMessage(String msg);
  }
}
