/*
 * Decodes a GIF from an input stream. b accepts a stream only when the decoding-disable option is
 * off and header detection reports a GIF. a reads the entire stream into a byte array, wraps it in
 * a ByteBuffer and hands it to the buffer decoder given at construction. The parsers and the pool
 * are used only for type detection.
 */
package gif;

import androidx.annotation.NonNull;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.s_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Decodes a GIF from an {@link InputStream} by reading the whole stream into memory
 * and handing the bytes to a byte buffer decoder.
 */
public class GifStreamDecoder implements r2.f_2<InputStream, GifDrawable> {
    public static final String TAG = "StreamGifDecoder";

    public final List<ImageHeaderParser> parsers;
    public final com.bumptech.glide.load.engine.bitmap_recycle.b_2 bitmapPool;
    public final r2.f_2<ByteBuffer, GifDrawable> byteBufferDecoder;

    /**
     * @param parsers header parsers used to detect the image type
     * @param byteBufferDecoder decoder for the buffered stream contents
     * @param bitmapPool pool passed to the image type detection
     */
    public GifStreamDecoder(List<ImageHeaderParser> parsers, r2.f_2<ByteBuffer, GifDrawable> byteBufferDecoder, com.bumptech.glide.load.engine.bitmap_recycle.b_2 bitmapPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean b(@NonNull final InputStream source, @NonNull r2.e_2 options) throws IOException {
        // Checked first so that a disabled decoder never reads the stream for type detection.
        if (options.c(GifOptions.DISABLE_DECODING)) {
            return false;
        }
        com.bumptech.glide.load.ImageHeaderParser.ImageType type = com.bumptech.glide.load.a_2.d(parsers, source, bitmapPool);
        // Any other detected type, including an unknown one, gives false.
        return type == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public s_2<GifDrawable> a(@NonNull InputStream source, int width, int height, @NonNull r2.e_2 options) throws IOException {
        byte[] data = streamToBytes(source);
        // A read failure inside streamToBytes shows up here as a null result instead of an
        // exception.
        if (data == null) {
            return null;
        }
        // wrap shares the array rather than copying it, so the stream contents are held in memory
        // once.
        final ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return byteBufferDecoder.a(byteBuffer, width, height, options);
    }

    public static byte[] streamToBytes(InputStream is) {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[0x4000];
            int bytesRead;
            // Reads in 16 KiB chunks until read returns -1, appending only bytesRead bytes from
            // each chunk; for example, a 40000-byte stream may arrive as 16384, 16384 and 7232
            // bytes.
            while ((bytesRead = is.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }
            byteArrayOutputStream.flush();
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Error reading data from stream", e);
            }
            return null;
        }
        return byteArrayOutputStream.toByteArray();
    }
}
