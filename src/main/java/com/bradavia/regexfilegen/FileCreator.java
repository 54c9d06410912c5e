package com.bradavia.regexfilegen;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.regex.Matcher;

public class FileCreator {

	/**
	 * Writes one file per entry of filenames into dir; FileWriter replaces any existing content.
	 * A file that cannot be written is skipped, and the last such failure is thrown at the end.
	 */
	public static void create(File dir, String ending, String[] filenames,
			String[] values, String pattern, String nameRegex, String valueRegex)
			throws IOException {
		IOException failure = null;

		for (int i = 0; i < filenames.length; i++) {
			try {

				File f = new File(dir.getAbsoluteFile(), filenames[i] + ending);
				if (!f.exists())
					f.createNewFile();

				String replaced = pattern + "";
				// A blank nameRegex is skipped, because an empty regex would match at every position
				// of the pattern.
				if (nameRegex != null && nameRegex.replaceAll("\\s+", "").length() > 0)
					replaced = replaced.replaceAll(nameRegex,
							Matcher.quoteReplacement(filenames[i]));

				// additional values are cycled through when there are fewer than files
				if (valueRegex != null && valueRegex.replaceAll("\\s+", "").length() > 0)
					if (values != null && values.length > 0)
						replaced = replaced.replaceAll(valueRegex,
								Matcher.quoteReplacement(values[i % values.length]));
				FileWriter writer = new FileWriter(f);
				writer.write(replaced);
				writer.close();

			} catch (IOException e) {
				failure = e;
			}
		}
		if (failure != null)
			throw failure;
	}
}
