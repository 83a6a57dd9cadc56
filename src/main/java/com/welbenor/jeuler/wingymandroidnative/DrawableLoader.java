package com.welbenor.jeuler.wingymandroidnative;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Loads a drawable from a local cache file or from the web server.
 */
public class DrawableLoader {
    private Drawable mLoadedDrawable;
    private Object mCurrentTask = null;
    private File mFileDirectory;
    private File mImageFile;
    private File mCheckSumFile;
    private Resources mResources;
    private OnLoadFinishedListener mOnLoadFinishedCallback = null;

    /**
     * Creates a loader for a cached image file
     *
     * @param ctx   current context
     * @param filepath Path to a directory that may hold the file
     * @param filename Name of the cache file
     */

    public DrawableLoader(Context ctx, String filepath, String filename) {
        mResources = ctx.getResources();
        mFileDirectory = new File(filepath);
        int dotPosition = filename.lastIndexOf('.');
        if (filename != null) {
            if (dotPosition == filename.length() - 1)
                filename += "jpg";
            else if (dotPosition == -1)
                filename += ".jpg";
        }
        mImageFile = new File(filepath, filename);
        mCheckSumFile = new File(mImageFile.getAbsolutePath() +".sum");
    }

    /**
     * Creates a loader for a cached image file with a default drawable
     *
     * @param ctx   current context
     * @param filepath Path to a directory that may hold the file
     * @param filename Name of the cache file
     * @param defaultDrawableId An identifier drawable that would be set before the file is read or loaded from the web
     */

    public DrawableLoader(Context ctx, String filepath, String filename, int defaultDrawableId) {
        this(ctx, filepath, filename);

        mLoadedDrawable = ContextCompat.getDrawable(ctx, defaultDrawableId);
    }

    /**
     * Sets Drawable image for future use
     *
     * @param drawable Drawable to be set
     */
    synchronized void SetDrawable(Drawable drawable) {
        mLoadedDrawable = drawable;
    }

    /**
     * Returns stored drawable
     *
     * @return Returns Drawable that is set()
     */
    synchronized public Drawable GetDrawable() {
        return mLoadedDrawable;
    }


    synchronized boolean HasTask() {
        return mCurrentTask != null;
    }

    synchronized void SetTask(Object task) {
        mCurrentTask = task;
    }

    /**
     * Address of the image server that images and their ".sum" files come from: the system property
     * "com.welbenor.imageServer", by default the server's own address.
     */
    static String ServerAddress() {
        return System.getProperty("com.welbenor.imageServer", "http://203.0.113.40/");
    }

    /**
     * Compares the local checksum file with the one on the server,
     * or downloads the checksum file if there is no readable local one
     *
     * @return true if the local checksum matches the server's one
     */
    boolean CheckSumCheck() {
        String checksumUrl = ServerAddress() + mCheckSumFile.getName();
        if(mCheckSumFile.exists() && mCheckSumFile.canRead()) {
            try (InputStream urlInputStream = new URL(checksumUrl).openStream();
                 FileInputStream fileInputStream = new FileInputStream(mCheckSumFile.getAbsolutePath())) {

                BufferedReader readerUrl = new BufferedReader(new InputStreamReader(urlInputStream, "UTF-8"));
                BufferedReader readerFile = new BufferedReader(new InputStreamReader(fileInputStream, "UTF-8"));

                String lineUrl = readerUrl.readLine();
                String lineFile = readerFile.readLine();

                if(lineFile != null && lineFile.equals(lineUrl))
                    return true;

            } catch (IOException e) {
                if(e instanceof MalformedURLException)
                    return true;
            }
        } else {
            try (InputStream urlInputStream = new URL(checksumUrl).openStream();
                 FileOutputStream outputStream = new FileOutputStream(mCheckSumFile.getAbsolutePath())) {

                int length = 0;
                byte[] buffer = new byte[100];

                while (-1 != (length = urlInputStream.read(buffer))) {
                    outputStream.write(buffer, 0, length);
                }
            } catch (IOException e) {
                e.printStackTrace();
                mCheckSumFile.delete();
            }
        }
        return false;
    }

    /**
     * Loads bitmap from file or loads from web and stores both locally and in memory
     */
    public void Load() {
        if (!HasTask()) {
            SetTask(new AsyncTask<Void, Void, Drawable>() {
                @Override
                protected Drawable doInBackground(Void... params) {
                    Drawable result;
                    Drawable readDrawable = ReadFromFile();
                    if(readDrawable != null && CheckSumCheck()) {
                        result = readDrawable;
                    }
                    else {
                        result = GetDrawable();

                        String imageUrl = ServerAddress() + mImageFile.getName();

                        try (InputStream urlInputStream = new URL(imageUrl).openStream()) {
                            BitmapDrawable downloaded = new BitmapDrawable(mResources, urlInputStream);
                            if (downloaded.getBitmap() != null) {
                                result = downloaded;
                                SaveToFile(downloaded);
                            }
                        } catch (IOException e) {
                            Log.d("LOAD", "LOAD_PROBLEM");
                            e.printStackTrace();
                        }
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(Drawable result) {
                    super.onPostExecute(result);
                    Log.d("LOAD", "PRECALLBACK");
                    if (result != null) {
                        SetDrawable(result);
                        Log.d("LOAD", "CALLBACK_CALL");
                        OnLoadFinishedListener callback = getLoadFinishedListener();
                        if (callback != null)
                            callback.LoadFinished(DrawableLoader.this, result);
                    }
                    SetTask(null);
                }
            }.execute());
        }
    }

    private void SaveToFile(BitmapDrawable drawableToSave)
    {
        FileOutputStream out = null;
        if(mFileDirectory.exists() && mFileDirectory.canWrite())
        {
            try {
                out = new FileOutputStream(mImageFile);
                drawableToSave.getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private Drawable ReadFromFile()
    {
        Drawable loadedDrawable = null;

        if(mFileDirectory.exists() && mFileDirectory.canRead())
            if(mImageFile.exists()) {
                loadedDrawable = Drawable.createFromPath(mImageFile.getAbsolutePath());
            }

        return loadedDrawable;
    }

    /**
     * Sets Load finished listener that will be called when new data will be read
     * @param callback object that implements load finished interface
     */
    public void setLoadListener(OnLoadFinishedListener callback) {
        mOnLoadFinishedCallback = callback;
    }

    synchronized OnLoadFinishedListener getLoadFinishedListener()
    {
        return mOnLoadFinishedCallback;
    }

    /**
     * Clears loading finished listener
     */
    synchronized public void clearListener()
    {
        mOnLoadFinishedCallback = null;
    }

    /**
     * An interface for event callbacks after loading new bitmap is finished
     */
    public interface OnLoadFinishedListener {
        void LoadFinished(DrawableLoader sender, Drawable drawable);
    }
}
