package com.aldaza.conocecuba.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class FileUtils {

	/**
	 * Overwrites dst with the bytes of src. Failures are printed, not thrown, so callers get no
	 * sign that dst is missing or partial.
	 */
	public static void copy(File src, File dst) {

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

		} catch (Exception e) {

			e.printStackTrace();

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
		FileUtils.copy(src, dst);
		src.delete();
	}
}
