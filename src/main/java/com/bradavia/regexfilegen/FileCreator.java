package com.bradavia.regexfilegen;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileCreator {

	/**
	 * Writes one file per entry of filenames into dir; FileWriter replaces any existing content.
	 */
	public static void create(File dir, String ending, String[] filenames,
			String[] reg, String pattern, String reg1, String reg2) {

		for (int i = 0; i < filenames.length; i++) {
			try {

				File f = new File(dir.getAbsoluteFile(), filenames[i] + ending);
				if (!f.exists())
					f.createNewFile();
				FileWriter writer = new FileWriter(f);

				String replaced = pattern + "";
				// A blank reg1 is skipped, because an empty regex would match at every position of
				// the pattern.
				if (reg1 != null && reg1.replaceAll("\\s+", "").length() > 0)
					replaced = replaced.replaceAll(reg1, filenames[i]);

				// additional values are cycled through when there are fewer than files
				if (reg2 != null && reg2.replaceAll("\\s+", "").length() > 0)
					if (reg != null && reg.length > 0)
						replaced = replaced.replaceAll(reg2,
								reg[i % reg.length]);
				writer.write(replaced);
				writer.close();

			} catch (IOException e) {
			}
		}
	}
}
