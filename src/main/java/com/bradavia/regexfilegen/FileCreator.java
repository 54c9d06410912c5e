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
			String[] reg, String pattern, String reg1, String reg2) throws IOException {
		IOException failure = null;

		for (int i = 0; i < filenames.length; i++) {
			try {

				File f = new File(dir.getAbsoluteFile(), filenames[i] + ending);
				if (!f.exists())
					f.createNewFile();

				String replaced = pattern + "";
				// A blank reg1 is skipped, because an empty regex would match at every position of
				// the pattern.
				if (reg1 != null && reg1.replaceAll("\\s+", "").length() > 0)
					replaced = replaced.replaceAll(reg1,
							Matcher.quoteReplacement(filenames[i]));

				// additional values are cycled through when there are fewer than files
				if (reg2 != null && reg2.replaceAll("\\s+", "").length() > 0)
					if (reg != null && reg.length > 0)
						replaced = replaced.replaceAll(reg2,
								Matcher.quoteReplacement(reg[i % reg.length]));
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
