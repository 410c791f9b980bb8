package dorvaza.util.io;

import dorvaza.util.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 *  Clase para abrir ficheros zip de forma local.
 */
public class ZipExtractor {
	/**
	 *  Apertura un zip que se le pasa de su path y lo descomprime en la
	 *  carpeta pasada como parametro
	 *
	 *@param  zipPath          Path del zip
	 *@param  destinationFolder Directorio de destino
	 *@exception  IOException  Excepcion de E/S
	 */
	public static void openZip(String zipPath, String destinationFolder)
		throws IOException {

		openZip(zipPath, null, null, destinationFolder);
	}

	/**
	 *  Apertura un zip que se le pasa de su URL y lo descomprime en la carpeta
	 *  pasada como parametro
	 *
	 *@param  urlPath          URL del zip
	 *@param  destinationFolder Directorio de destino
	 *@exception  IOException  Excepcion de E/S
	 */
	public static void openZipURLPath(String urlPath, String destinationFolder)
		throws IOException {

		openZip(null, urlPath, null, destinationFolder);
	}

	/**
	 *  Apertura un zip que se le pasa un inputStream con el contenido del zip y
	 *  lo descomprime en la carpeta pasada como parametro
	 *
	 *@param  inputStream      El inputStream con el contenido del zip
	 *@param  destinationFolder Directorio de destino
	 *@exception  IOException  Excepcion de E/S
	 */
	public static void openZipInputStream(InputStream inputStream,
		String destinationFolder) throws IOException {

		openZip(null, null, inputStream, destinationFolder);
	}

	private static boolean isInside(File baseDir, File file) throws IOException {
		// Both paths are canonical with a trailing separator, so a sibling such as "dest2" never
		// matches "dest". The base folder itself counts as inside.
		String basePath = baseDir.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		return (file.getCanonicalPath() + File.separator).startsWith(basePath);
	}

	/**
	 *  Abre un zip desde su URL, su path o un inputStream (en ese orden de
	 *  preferencia) y lo descomprime en la carpeta pasada como parametro
	 *
	 *  Source preference is URL, then path, then the given stream. If all three are null, only a
	 *  warning is logged and nothing is extracted.
	 *
	 *@param  zipPath          Path del zip
	 *@param  urlPath          URL del zip
	 *@param  inputStream      El inputStream con el contenido del zip
	 *@param  destinationFolder Directorio de destino
	 *@exception  IOException  Excepcion de E/S
	 */
	private static void openZip(String zipPath, String urlPath,
		InputStream inputStream, String destinationFolder)
		throws IOException {

		ZipInputStream zipInputStream = null;
			InputStream stream = null;
			if (destinationFolder == null) {
				Log.warning("ZipExtractor: destinationFolder null");
			} else {
				// A trailing separator is added so entry names can be appended directly.
				char endChar = destinationFolder.charAt
					(destinationFolder.length() - 1);
				if (endChar != '/' && endChar != '\\') {
					destinationFolder += "/";
				}
			}

			if (urlPath != null) {
				URL urlStream = new URL(urlPath);
				stream = urlStream.openStream();
				// Streams opened here are kept in stream so they are closed together with the
				// archive.
				zipInputStream = new ZipInputStream(stream);
			} else if (zipPath != null) {
				stream = new FileInputStream(zipPath);
				zipInputStream = new ZipInputStream(stream);
			} else if (inputStream != null) {
				zipInputStream = new ZipInputStream(inputStream);
			} else {
				Log.warning
					("ZipExtractor: zipPath, urlPath and inputStream can not be simultaneously null");
			}

			if (zipInputStream != null){

				try {
					File baseDir = new File(destinationFolder == null ? "" : destinationFolder);
					ZipEntry zipEntry =	zipInputStream.getNextEntry();
					while (zipEntry != null) {
						// Each entry is checked before it is written, so ".." or absolute names cannot
						// land outside the folder. Entries already extracted stay on disk.
						if (!isInside(baseDir, new File(destinationFolder + zipEntry.getName()))) {
							zipInputStream.close();
							if (stream != null) {
								stream.close();
							}
							throw new IOException("Zip entry outside destination folder: " + zipEntry.getName());
						}
						if (zipEntry.isDirectory()) {
							File directory = new File(destinationFolder + zipEntry.getName());
							if (!directory.exists()) {
								directory.mkdirs();
							}
						} else {
							String filePath = destinationFolder + zipEntry.getName();
							File file = new File(filePath);
							File parentDir = file.getParentFile();
							if (!parentDir.exists()) {
								parentDir.mkdirs();
							}
							FileOutputStream outFile = new FileOutputStream(filePath);

							try {
								byte[] b = new byte[512];
								int len;
								// read returns -1 at the end of the current entry, not the end of the
								// archive.
								while ((len = zipInputStream.read(b)) != -1) {
									outFile.write(b, 0, len);
								}
							} finally {
								outFile.close();
							}
						}
						zipEntry = zipInputStream.getNextEntry();
					}
				} finally {
					// Closing the ZipInputStream also closes the underlying stream, including one
					// passed in by the caller.
					zipInputStream.close();
					if (stream != null) {
						stream.close();
					}
				}
			}
	}
}
