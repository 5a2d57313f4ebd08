// Host stand-in for the device's media provider (MediaStore's scanner and image table), which the host lacks; see the class comment.
package com.talbevan.host;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * On a device the media provider books each file its scanner is given (Android scans a camera's file:// output
 * so before the camera starts, and hands the camera the content:// address it gets), opens the booked file for
 * that address, and answers queries of the images with each picture's orientation, read from its EXIF. The host
 * has none (Robolectric's fake media provider only books files under names it makes up itself, and has no
 * scanner): here MediaStore.scanFile books the file in Provider, a plain provider put under the media authority
 * for the running app in the fake's place, which does the above (rows by _id, newest first when the order asks DESC).
 */
@Implements(MediaStore.class)
public class MediaShadow extends ShadowMediaStore {

	@Implementation
	protected static Uri scanFile(ContentResolver resolver, File file) {
		ContentProvider current = ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		Provider provider = current instanceof Provider ? (Provider) current : null;
		if (provider == null) {
			provider = new Provider();
			ProviderInfo info = new ProviderInfo();
			info.authority = MediaStore.AUTHORITY;
			provider.attachInfo(RuntimeEnvironment.getApplication(), info);
			ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
		}
		return provider.book(file.getAbsoluteFile());
	}

	/** The media provider's image table: a booked file's _id is its place in the list + 1. */
	public static class Provider extends ContentProvider {
		private final List files = new ArrayList(); // File

		synchronized Uri book(File file) {
			if (!files.contains(file)) {
				files.add(file);
			}
			return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.indexOf(file) + 1);
		}

		private synchronized File file(Uri uri) throws FileNotFoundException {
			long id = ContentUris.parseId(uri);
			if (id < 1 || id > files.size()) {
				throw new FileNotFoundException(uri.toString());
			}
			return (File) files.get((int) id - 1);
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			if (projection == null) {
				projection = new String[] {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA,
						MediaStore.Images.ImageColumns.ORIENTATION};
			}
			MatrixCursor cursor = new MatrixCursor(projection);
			boolean one = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
			boolean newestFirst = sortOrder != null && sortOrder.trim().toUpperCase().endsWith("DESC");
			for (int i = 0; i < files.size(); i++) {
				int id = newestFirst ? files.size() - i : i + 1;
				if (one && id != ContentUris.parseId(uri)) {
					continue;
				}
				File file = (File) files.get(id - 1);
				Object[] row = new Object[projection.length];
				for (int c = 0; c < projection.length; c++) {
					if (MediaStore.Images.ImageColumns._ID.equals(projection[c])) {
						row[c] = Long.valueOf(id);
					}
					else if (MediaStore.Images.ImageColumns.DATA.equals(projection[c])) {
						row[c] = file.getPath();
					}
					else if (MediaStore.Images.ImageColumns.ORIENTATION.equals(projection[c])) {
						row[c] = Integer.valueOf(degrees(file));
					}
				}
				cursor.addRow(row);
			}
			return cursor;
		}

		/** The turn the picture's EXIF asks for; 0 for none (or a file not written yet). */
		private static int degrees(File file) {
			try {
				switch (new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
					case ExifInterface.ORIENTATION_ROTATE_90:
						return 90;
					case ExifInterface.ORIENTATION_ROTATE_180:
						return 180;
					case ExifInterface.ORIENTATION_ROTATE_270:
						return 270;
					default:
						return 0;
				}
			}
			catch (IOException ex) {
				return 0;
			}
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		/** Rows come from the scanner only. */
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}
}
