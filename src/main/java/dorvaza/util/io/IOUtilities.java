package dorvaza.util.io;

import dorvaza.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 *  Utilidades estaticas sobre la E/S
 */
public class IOUtilities {
	/**
	 *  Copia de un InputStream en un OutputStream
	 *
	 *@param  input                   Input
	 *@param  output                  Output
	 *@exception  java.io.IOException Excepcion E/S
	 */
	public static void streamcopy(InputStream input, OutputStream output) throws IOException {
		// Reads in 2048-byte chunks until -1. Neither stream is flushed or closed here.
		byte[] b = new byte[2048];
		int count;
		do {
			count = input.read(b);
			if (count != -1) {
				output.write(b, 0, count);
			}
		} while (count != -1);
	}
	
	/**
	 *  Esta es la copia equivalente a la anterior para caracteres
	 *
	 *@param  input                  Input
	 *@param  output                 Output
	 *@exception  java.io.IOException   Excepcion E/S
	 */
	public static void streamcopy(Reader input, Writer output) throws IOException {
		char[] b = new char[2048];
		int count;
		do {
			count = input.read(b);
			if (count != -1) {
				output.write(b, 0, count);
			}
		} while (count != -1);
	}
	
	/**
	 *  Obtiene un array de Bytes leido de ese InputStream
	 *
	 *@param  in                     El InputStream
	 *@return                        El array de bytes
	 *@exception  java.io.IOException   Excepcion E/S
	 */
	public static byte[] getByteArray(InputStream in) throws IOException {
		// Reads the whole stream into memory and leaves it open.
		ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
		streamcopy(in, out);
		return out.toByteArray();
	}
	
	/**
	 *  Leé del inputStream
	 *
	 *@param  bytes                  Array único que se usará
	 *@param  in                     El InputStream
	 *@return                        El número de bytes leidos
	 *@exception  java.io.IOException   E/S
	 */
	public static int readBytes(byte[] bytes, InputStream in) throws IOException {
		return IOUtilities.readBytes(bytes, in, bytes.length);
	}
	
	/**
	 *  Leé del inputStream.
	 *
	 *@param  bytes                  Un array de bytes
	 *@param  in                     El inputStream
	 *@param  len                    La longitud que se quiere leer
	 *@return                        El número de bytes leidos o -1 si llega al
	 *      final.
	 *@exception  java.io.IOException   E/S
	 */
	public static int readBytes(byte[] bytes, InputStream in, int len) throws IOException {
		// Loops because a single read may return fewer bytes than asked. It stops at end of stream
		// or on a zero-byte read. With len 10 and 4 bytes left it returns 4, and the next call
		// returns -1. A len of 0 also returns -1.
		int total = 0;
		while (total < len) {
			int readCount = in.read(bytes, total, len - total);
			if (readCount <= 0) {
				break;
			}
			total += readCount;
		}
		return total == 0 ? -1 : total;
	}
	
	/**
	 *  Metodo para borrar un directorio completo
	 *
	 *@param  parentFile   El punto de partida para borrar bajo el
	 *@return              <I>true</I> si consiguió borrar todo. <I>false</I> en caso contrario
	 */
	public static boolean removeDirectory(File parentFile) {
		// listFiles gives null for a plain file or an unreadable path, which is then deleted
		// directly. An empty directory gives an empty array and is deleted after the loop.
		File[] childs = parentFile.listFiles();
		if (childs == null) {
			boolean deleteOK = parentFile.delete();
			if (!deleteOK)
				Log.debug("Failed to remove file: " + parentFile);
			return deleteOK;
		}

		boolean deleteOK = true;
		// Stops at the first failure and leaves the remaining children and the parent in place. A
		// directory is deleted only after all its children.
		for (int f = 0; f < childs.length && deleteOK; f++) {
			deleteOK = deleteOK && removeDirectory(childs[f]);
		}
		if (deleteOK) {
			deleteOK = parentFile.delete();
			if (!deleteOK)
				Log.debug("Failed to remove directory: " + parentFile);
		}

		return deleteOK;
	}

	/**
	 *  Copia ficheros de un directorio a otro siempre que satisfagan un <I>FileFilter</I>
	 *
	 *@param  sourceDir        Directorio origen
	 *@param  targetDir    Directorio destino
	 *@param  fileFilter       Filtro que se tiene que pasar para que se copie
	 *@exception  IOException  De E/S
	 */
	public static void copyFiles(String sourceDir, String targetDir, FileFilter fileFilter) throws IOException {
		CopyHandler handler = new CopyHandler() {
			public void copyFile(File file) throws IOException {
				IOUtilities.copyFile(file, targetDir);
			}
		};
		copyFiles(sourceDir, fileFilter, handler);
	}
	
	
	/**
	 *  Copia ficheros de un directorio a otro siempre que satisfagan un <I>FileFilter</I> haciendo que sea <I>CopyHandler</I> el
	 *  que decida que hacer con el fichero
	 *
	 *@param  sourceDir        Directorio del que partirá
	 *@param  fileFilter       El filtro de fichreos
	 *@param  handler          Controlador que se encarga de procesar el fichero.
	 *@exception  IOException  De E/S
	 */
	public static void copyFiles(String sourceDir, FileFilter fileFilter, CopyHandler handler) throws IOException {

		// A missing source directory is ignored. Only the top level is scanned, and the handler
		// sees only readable plain files that pass the filter.
		File src = new File(sourceDir);
		if (!src.exists()) {
			return;
		}
		File[] files = src.listFiles(fileFilter);
		int len = files == null ? 0 : files.length;
		for (int f = 0; f < len; f++) {
			File file = files[f];
			if (!file.isDirectory() && file.canRead()) {
				handler.copyFile(file);
			}
		}
	}


	/**
	 *  Copia todos los ficheros de un directorio origen a uno destino incluyendo
	 *  los directorios.
	 *
	 *@param  sourceDir        Directorio origen
	 *@param  targetDir        Directorio destino
	 *@exception  IOException  De E/S
	 */
	public static void recursiveCopyFiles(String sourceDir, String targetDir) throws IOException {
		// targetDir itself must already exist, since only subdirectories are created here.
		// Unreadable entries are skipped silently.
		File src = new File(sourceDir);
		if (!src.exists()) {
			return;
		}
		File[] files = src.listFiles();
		int len = files == null ? 0 : files.length;
		for (int f = 0; f < len; f++) {
			File file = files[f];
			if (file.canRead()) {
				if (file.isDirectory()) {
					String newTargetDir = targetDir + File.separator + file.getName();
					File newTarget = new File(newTargetDir);
					if (!newTarget.exists()) {
						newTarget.mkdirs();
					}
					recursiveCopyFiles(file.getAbsolutePath(), newTargetDir);
				} else {
					copyFile(file, targetDir);
				}
			}
		}
	}


	/**
	 *  Copia un fichero a un directorio destino
	 *
	 *@param  file             Fichero a copiar
	 *@param  targetDir    Directorio destino
	 *@exception  IOException  De E/S
	 */
	public static void copyFile(File file, String targetDir) throws IOException {
		copyFile(file, targetDir, file.getName());
	}
	
	
	/**
	 *  Copia un fichero a un directorio destino y nombre destino
	 *
	 *@param  file             Fichero a copiar
	 *@param  targetDir    Directorio destino
	 *@param  targetFileName Nombre destino
	 *@exception  IOException  De E/S
	 */
	public static void copyFile(File file, String targetDir, String targetFileName) throws IOException {
		FileInputStream in = new FileInputStream(file);
		FileOutputStream out = null;
		try {
			// The target path is joined with "/", and an existing file there is overwritten.
			out = new FileOutputStream(targetDir + "/" + targetFileName);
			streamcopy(in, out);
		} finally {
			in.close();
			if (out != null) {
				out.close();
			}
		}
	}


	/**
	 *  Regla el número de ficheros en un directorio para no rebasar el valor <I>count</I>. En caso de haber con mas
	 *  quitaría los más antiguos.
	 *
	 *@param  dir              Directorio origen
	 *@param  filter           Filtro que se aplica
	 *@param  count            El número máximo de ficheros
	 */
	public static void keepLastFiles(String dir, FilenameFilter filter, int count) {
		// A missing directory, or no more than count matches, leaves everything untouched.
		File[] files = new File(dir).listFiles(filter);
		if (files == null || files.length <= count) {
			return;
		}

		List list = getTimeSortedFiles(files);
		// The list is oldest first, so 7 matches with count 5 delete the two oldest.
		int diff = list.size() - count;
		for (int i = 0; i < diff; i++) {
			File file = (File) list.get(i);

			// Only a directory's direct children are removed before the directory itself. The
			// results of delete() are ignored.
			if (file.isDirectory()) {
				File[] subFiles = file.listFiles();
				int subCount = subFiles == null ? 0 : subFiles.length;
				for (int s = 0; s < subCount; s++) {
					subFiles[s].delete();
				}
			}
			file.delete();
		}

	}
	
	/**
	 *  Devuelve la lista de ficheros ordenada por fecha
	 *
	 *@param  files  Ficheros para ordenar
	 *@return        Los ficheros ordenados por fecha.
	 */
	public static List getTimeSortedFiles(File[] files) {
		// Arrays.asList is backed by files, so the caller's array is sorted too. Order is
		// ascending lastModified. Collections.sort is stable, so equal times keep their listing
		// order.
		List list = Arrays.asList(files);
		Collections.sort(list, new Comparator() {
			public int compare(Object o1, Object o2) {
				long l1 = ((File) o1).lastModified();
				long l2 = ((File) o2).lastModified();

				return l1 < l2 ? -1 : (l1 == l2 ? 0 : 1);
			}
		});
		return list;
	}

	/**
	 * Comprime un directorio
	 * @param directory El directorio a comprimir
	 * @param zipFile El fichero de salida comprimido
	 * @throws IOException Si no puede leer/escribir en el fichero
	 */
	public static void zipDirectory(String directory, String zipFile) throws IOException {
		FileOutputStream out = new FileOutputStream(zipFile);
		ZipOutputStream zipOut = new ZipOutputStream(out);
	
		File dir = new File(directory);
		try {
			// Entry names are relative to directory and do not include its own name.
			zipDirectory(dir, "", zipOut);
		} finally {
			zipOut.close();
		}
		
	}


	/**
	 * Descomprime un fichero zip
	 * @param zipFilePath El fichero zip a descomprimir
	 * @param targetDir El directorio donde se copian los archivos
	 * @throws IOException Si no puede leer / escribir el fichero
	 */
	public static void unzip(String zipFilePath, String targetDir) throws IOException {
		ZipFile zipFile = new ZipFile(zipFilePath);
		File baseDir = new File(targetDir + "/");

		Enumeration enu = zipFile.entries();
		
		try {
			while (enu.hasMoreElements()) {
				ZipEntry zipEntry = (ZipEntry) enu.nextElement();
				String name = zipEntry.getName();

				name = targetDir+"/"+name;
			
				File file = new File(name);
				// Each entry's resolved path is checked before anything is created, so ".." names
				// cannot write outside targetDir. Entries extracted before a rejected one stay on
				// disk.
				if (!isInside(baseDir, file)) {
					zipFile.close();
					throw new IOException("Zip entry outside target directory: " + zipEntry.getName());
				}
				// Names ending in "/" are directory entries.
				if(name.endsWith("/")){
					file.mkdirs();
					continue;					
				}

				// Parents are created because the archive need not list a directory before the files
				// in it.
				File parent = file.getParentFile(); 
				if (parent != null){
					parent.mkdirs();
				}

				InputStream is = zipFile.getInputStream(zipEntry);
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(file);
					byte[] bytes = new byte[1024];
					int length;
					while ((length = is.read(bytes)) >= 0) {
						fos.write(bytes, 0, length);
					}
				} finally {
					is.close();
					if (fos != null) {
						fos.close();
					}
				}

			}
		} finally {
			zipFile.close();
		}
	}
	
	private static boolean isInside(File baseDir, File file) throws IOException {
		// Both paths are canonical and end with a separator, so "/out2/x" is not inside "/out".
		// The base directory itself counts as inside.
		String basePath = baseDir.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		return (file.getCanonicalPath() + File.separator).startsWith(basePath);
	}

	private static void zipDirectory(File dir, String prefix, ZipOutputStream zipOut) throws IOException {
		File[] files = dir.listFiles();
		if (files == null) {
			throw new IOException("Can't list directory: " + dir);
		}
		int len = files.length;
		for(int i = 0; i<len;i++){
			// Entry names always use "/" whatever the platform separator. Empty directories
			// produce no entry.
			String entryName = prefix+files[i].getName();
			if (files[i].isDirectory()){
				zipDirectory(files[i],entryName+"/",zipOut);
			}
			else{
				ZipEntry entry = new ZipEntry(entryName);
				zipOut.putNextEntry(entry);
				FileInputStream fileIn = new FileInputStream(files[i]);
				try {
					streamcopy(fileIn, zipOut);
				} finally {
					fileIn.close();
				}
				zipOut.closeEntry();
			}
		}
		
	}
}
