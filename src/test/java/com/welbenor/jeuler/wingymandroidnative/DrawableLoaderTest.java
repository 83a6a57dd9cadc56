/*
 * Tests DrawableLoader's download-and-cache path against a local HTTP server, and
 * DifferentTools.getDrawableFromExternal with file and content URIs. The loader reports its result
 * through a listener, so load() sets a listener, calls Load and polls until a drawable arrives.
 * Each test image has its own width, which shows whether the served file or the cached file was
 * used. The test sets the server's address through the system property com.welbenor.imageServer.
 * It ends by checking that an unreachable server gives the default_image drawable.
 */
package com.welbenor.jeuler.wingymandroidnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.welbenor.start.Screens;

import imageserver.ImageServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class DrawableLoaderTest {
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();
    private final Context mContext = RuntimeEnvironment.getApplication();

    private static File png(File file, int width, int height) throws Exception {
        // Writes a blank RGB PNG. Only its width matters, as a marker in the assertions.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static Drawable load(DrawableLoader loader) throws Exception {
        // An AtomicReference carries the drawable from the listener to the polling loop, and a
        // null value means not loaded yet.
        AtomicReference<Drawable> loaded = new AtomicReference<>();
        loader.setLoadListener((sender, drawable) -> loaded.set(drawable));
        loader.Load();
        Screens.await(() -> loaded.get() != null);
        return loaded.get();
    }

    @Test
    public void downloadsThenUsesCacheWhileChecksumsMatch() throws Exception {
        File served = mFolder.newFolder("served");
        File cache = mFolder.newFolder("cache");
        png(new File(served, "pic.png"), 40, 20);
        // Port 0 asks for any free port, and the port actually chosen is read back from
        // getAddress().
        HttpServer server = ImageServer.start(served, 0);
        System.setProperty("com.welbenor.imageServer",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            DrawableLoader loader = new DrawableLoader(mContext, cache.getPath(), "pic.png",
                    R.drawable.default_image);
            // A width of 40 means the 40x20 file came from the server.
            assertEquals(40, load(loader).getIntrinsicWidth());
            File cached = new File(cache, "pic.png");
            assertTrue(cached.isFile());

            // The second load keeps the server's checksum beside the file; from then on a
            // matching checksum means the cached file is used.
            load(loader);
            assertTrue(new File(cache, "pic.png.sum").isFile());
            // The cached copy is overwritten with a 10x10 image. Getting width 10 proves the
            // loader read the cache instead of downloading.
            png(cached, 10, 10);
            assertEquals(10, load(loader).getIntrinsicWidth());

            // A changed image on the server changes its checksum, so it is loaded again.
            png(new File(served, "pic.png"), 30, 30);
            // Width 30 proves the new server image was downloaded.
            assertEquals(30, load(loader).getIntrinsicWidth());

            // An empty local checksum, as a failed download leaves, matches nothing.
            Files.write(new File(cache, "pic.png.sum").toPath(), new byte[0]);
            png(cached, 10, 10);
            // The cache again holds a 10x10 image, yet width 30 comes back. The empty checksum
            // therefore forced a download.
            assertEquals(30, load(loader).getIntrinsicWidth());
        } finally {
            // Stopping the server in finally frees its port even when an assertion fails.
            server.stop(0);
        }
        // The server is stopped by now and this cache folder is new and empty, so nothing can be
        // loaded and the listener receives default_image.
        DrawableLoader offline = new DrawableLoader(mContext, mFolder.newFolder().getPath(), "pic",
                R.drawable.default_image);
        assertEquals(R.drawable.default_image, shadowOf(load(offline)).getCreatedFromResId());
    }

    @Test
    public void externalImageOrDefault() throws Exception {
        File picture = png(mFolder.newFile("photo.png"), 24, 12);
        // A file URI is decoded straight from disk: a width of 24 matches the 24x12 picture.
        assertEquals(24, DifferentTools.getDrawableFromExternal(mContext,
                Uri.fromFile(picture).toString()).getIntrinsicWidth());
        // The stream that a content path opens is closed after reading.
        AtomicBoolean closed = new AtomicBoolean();
        Uri content = Uri.parse("content://pictures/photo.png");
        // The shadow content resolver returns this stream when the content URI is opened.
        shadowOf(mContext.getContentResolver()).registerInputStream(content,
                new FileInputStream(picture) {
                    @Override
                    public void close() throws IOException {
                        closed.set(true);
                        super.close();
                    }
                });
        assertEquals(24, DifferentTools.getDrawableFromExternal(mContext, content.toString())
                .getIntrinsicWidth());
        assertTrue(closed.get());
        String missing = Uri.fromFile(new File(mFolder.getRoot(), "none.png")).toString();
        for (String path : new String[] {missing, ""}) {
            // Both a URI to a missing file and an empty string give the default_image drawable.
            assertEquals(R.drawable.default_image, shadowOf(
                    DifferentTools.getDrawableFromExternal(mContext, path)).getCreatedFromResId());
        }
    }
}
