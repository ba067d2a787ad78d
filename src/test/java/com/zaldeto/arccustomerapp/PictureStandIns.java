package com.zaldeto.arccustomerapp;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-ins for the download of a stored picture and for the phone's media store, for the screens
 * that re-encode a stored picture through the media store (inserted, then read back from the file
 * its DATA column names). The test clears the picture with {@code ResponseCache.setDefault(null)}.
 */
public final class PictureStandIns {

    private PictureStandIns() {
    }

    /**
     * Serves a small JPEG for each URL whose path ends with the given one, and starts the media
     * store. The flag turns true when one is read on the main thread, where a read holds up the
     * screen.
     */
    public static AtomicBoolean servePicture(final String path) {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        final AtomicBoolean readOnMainThread = new AtomicBoolean();
        ResponseCache.setDefault(new ResponseCache() {
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                if (!uri.getPath().endsWith(path)) {
                    return null;
                }
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    readOnMainThread.set(true);
                }
                return new CacheResponse() {
                    @Override
                    public Map<String, List<String>> getHeaders() {
                        return Collections.singletonMap(null, Collections.singletonList("HTTP/1.1 200 OK"));
                    }

                    @Override
                    public InputStream getBody() {
                        return new ByteArrayInputStream(jpeg.toByteArray());
                    }
                };
            }

            @Override
            public CacheRequest put(URI uri, URLConnection connection) {
                return null;
            }
        });
        return readOnMainThread;
    }

    /** How many pictures the media store keeps, each one a copy in the phone's gallery. */
    public static int galleryCount() {
        try (Cursor cursor = ApplicationProvider.getApplicationContext().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** The media store: each inserted picture is a .jpg file, named in the DATA column, until its row is deleted. */
    public static class MediaStoreStandIn extends ContentProvider {
        private final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /** The picture is written straight to its file (a file descriptor of the store can't be closed here). */
        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            final File file;
            try {
                file = File.createTempFile("picture", ".jpg");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            files.add(file);
            Uri picture = ContentUris.withAppendedId(uri, files.size());
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(picture, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    throw new UncheckedIOException(e);
                }
            });
            return picture;
        }

        /** One picture, or every picture still kept when the whole collection is asked for. */
        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (File file : uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ? files : Collections.singletonList(file(uri))) {
                if (file != null) {
                    cursor.addRow(new Object[]{file.getPath()});
                }
            }
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 1;
        }

        @Override
        public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
            files.set((int) ContentUris.parseId(uri) - 1, null);
            return 1;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        private synchronized File file(Uri uri) {
            return files.get((int) ContentUris.parseId(uri) - 1);
        }
    }
}
