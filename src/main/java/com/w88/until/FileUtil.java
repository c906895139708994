package com.w88.until;

import java.io.File;

public class FileUtil {

	/* creates the folder, parents too, if it is missing; says whether it is there now. */
	public static boolean folderExistOrCreate(String path) {
		File folder = new File(path);
		// mkdirs gives false for a folder that is already there, so isDirectory is tested first.
		return folder.isDirectory() || folder.mkdirs();
	}

	public static boolean fileExist(String path) {
		return new File(path).exists();
	}
}
