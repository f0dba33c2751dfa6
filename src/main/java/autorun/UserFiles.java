package autorun;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;

/**
 * Writes the files of an installed reader into its installation folder: the property file
 * <projectName>.properties, rewritten each time, and one line with the date and the drive
 * appended to the log <projectName>.log.
 */
class UserFiles {

	UserFiles(String drive, String installationDir, String publisherName,
			String projectName) throws IOException {

		String nl = System.getProperty("line.separator");
		File dir = new File(installationDir);

		Writer props = new FileWriter(new File(dir, projectName + ".properties"));
		try {
			props.write("drive=" + drive + nl + "publishername=" + publisherName + nl
					+ "projectname=" + projectName + nl);
		} finally {
			props.close();
		}

		Writer log = new FileWriter(new File(dir, projectName + ".log"), true);
		try {
			log.write(new Date() + " " + drive + nl);
		} finally {
			log.close();
		}
	}
}
