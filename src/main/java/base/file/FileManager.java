package base.file;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Tells the saved files apart by their suffix, using the lists of FileValues.
 */
public class FileManager extends FileValues {

	public static boolean isPicture(File file) {
		return hasSuffix(file, imgeArray);
	}

	public static boolean isVideo(File file) {
		return hasSuffix(file, videoArray);
	}

	private static boolean hasSuffix(File file, String[] suffixes) {
		String name = file.getName();
		String suffix = name.substring(name.lastIndexOf('.') + 1);
		for (String s : suffixes) {
			if (s.equals(suffix)) {
				return true;
			}
		}
		return false;
	}

	/** The thumbnail saved beside a video: the same name with the suffix saveVideoThumbnailType. */
	public static File getVideoThumbnail(File video) {
		String path = video.getPath();
		int dot = path.lastIndexOf('.');
		if (dot > path.lastIndexOf(File.separatorChar)) {
			path = path.substring(0, dot);
		}
		return new File(path + saveVideoThumbnailType);
	}

	/** The size as text, such as "512B", "1.50KB" or "2.00MB". */
	public static String getFileSize(File file) {
		long size = file.length();
		DecimalFormat df = new DecimalFormat("0.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "MB";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}
}
