/*
 * Opens an Android asset as a raw InputStream through the AssetLoader base, which receives the
 * manager and path. load opens the stream and close releases it, so whoever calls load owns the
 * stream until close is called on it.
 */
package asset.loader;

import androidx.annotation.NonNull;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamLoader extends AssetPathFetcher<InputStream> {
    public AssetStreamLoader(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public InputStream loadResource(AssetManager assetManager, String assetPath) throws IOException {
        return assetManager.open(assetPath);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close(InputStream data) throws IOException {
        data.close();
    }

    /**
     * The int argument is not used, so this builds the same instance as the two-argument
     * constructor.
     */
    public AssetStreamLoader(AssetManager assetManager, String assetPath, int ignored) {
        super(assetManager, assetPath);
    }
}
