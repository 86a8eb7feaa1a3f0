/*
 * Opens files bundled in the app's assets through the context's AssetManager. It either decodes
 * one file into a Bitmap or streams one into the app's database directory.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads files from the app's assets: bitmaps for list icons, and copies such as the quiz database.
 */
public final class AssetImageLoader
{
    /**
     * Decodes assets/path, or returns null when there is no such asset.
     */
    public static Bitmap loadBitmap(Context context, String path)
    {
        try (InputStream in = context.getAssets().open(path))
        {
            return BitmapFactory.decodeStream(in);
        }
        catch (IOException e)
        {
            // A missing or unreadable asset gives null instead of an exception, so callers must
            // check the result. BitmapFactory also returns null for data it cannot decode.
            return null;
        }
    }
    
    /**
     * Copies assets/assetPath over the database file databaseName, where SQLite opens it.
     */
    public static void copyAsset(Context context, String assetPath, String databaseName)
    {
        File target = context.getDatabasePath(databaseName);
        // The databases directory may not exist yet on a fresh install, and FileOutputStream
        // cannot create missing parent directories.
        target.getParentFile().mkdirs();
        // FileOutputStream truncates an existing target, so each call replaces the whole file
        // rather than appending to it.
        try (InputStream in = context.getAssets().open(assetPath); OutputStream out = new FileOutputStream(target))
        {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0)
            {
                out.write(buffer, 0, read);
            }
        }
        catch (IOException e)
        {
            // A failed copy surfaces as an unchecked exception, so callers need no try block but
            // stop at this point if the copy fails.
            throw new IllegalStateException("Cannot copy asset " + assetPath, e);
        }
    }
}
