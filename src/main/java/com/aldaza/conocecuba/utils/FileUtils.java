package com.aldaza.conocecuba.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class FileUtils {

	/**
	 * Overwrites dst with the bytes of src. Failures are printed, not thrown; the result tells
	 * whether dst holds the whole of src.
	 */
	public static boolean copy(File src, File dst) {

		FileChannel inChannel = null;
		FileChannel outChannel = null;

		try {

			// if the file exists delete it before copying
			if (dst.exists()) {
				dst.delete();
			}

			inChannel = new FileInputStream(src).getChannel();
			outChannel = new FileOutputStream(dst).getChannel();
			inChannel.transferTo(0, inChannel.size(), outChannel);
			return true;

		} catch (Exception e) {

			e.printStackTrace();
			return false;

		} finally {

			// Runs on every path. Closing a channel also closes the stream it came from.
			try {
				if (inChannel != null)
					inChannel.close();
				if (outChannel != null)
					outChannel.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	public static void move(File src, File dst){
		if (FileUtils.copy(src, dst))
			src.delete();
	}
}
