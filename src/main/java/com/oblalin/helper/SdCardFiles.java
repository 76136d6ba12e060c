/*
 * Resolves a file under a directory on external storage, creating the directories and optionally
 * the file.
 */
package com.oblalin.helper;

import android.os.Environment;
import android.util.Log;

import com.oblalin.exception.SyncException;

import java.io.File;
import java.io.IOException;

public final class SdCardFiles
{
	public static File ensureFile(String path, String fileName, boolean create)
			throws SyncException
	{
		// Any state other than mounted, read-only included, throws SyncException with that state
		// in its message.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
		{
			throw new SyncException("sd card "
					+ Environment.getExternalStorageState());
		}
		File SDdir = Environment.getExternalStorageDirectory();
		// The path is taken as relative to the storage root, so "app/data" becomes
		// <root>/app/data.
		path = SDdir.getAbsolutePath() + File.separator + path;
		Log.i("FILE", path);
		File dir = new File(path);
		if (dir.exists() == false)
		{
			dir.mkdirs();
		}
		File file = new File(path + File.separator + fileName);
		// A failed create is only printed; the existence check below then returns null.
		if (!file.exists() && create)
		{
			try
			{
				file.createNewFile();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		// Null means the file is absent, either because create was false or because creating it
		// failed.
		if (!file.exists())
		{
			return null;
		}
		else
		{
			return file;
		}
	}
}
