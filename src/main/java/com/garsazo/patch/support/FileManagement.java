/*
 * Static helpers for local file work: copying, moving and deleting files and directory trees,
 * reading and writing whole files, zipping and unzipping, and downloading from a URL. The
 * recursive walkers (copyDirectory, getFiles, deleteDirectory and the private compress) call
 * themselves once per child. Several public methods build on each other: copyDirectory ends in
 * copyFile for each non-directory, and moveFileToDir and moveFile copy before deleting the source.
 * getFileSize sums the list that getFiles fills, and the directory form of compress feeds each
 * file through streamCopy. No state is kept between calls.
 */
package com.garsazo.patch.support;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

 public class FileManagement {


			/**
			 * Walks the source tree depth first, creating each missing target directory before
			 * recursing into its children; mkdir creates one level only, so the target's parent
			 * must already exist. Any source that isn't a directory, including one that doesn't
			 * exist, goes to copyFile. Example: copying a/ holding x.txt and b/y.txt to t/ creates
			 * t, copies t/x.txt, creates t/b, then copies t/b/y.txt.
			 */
			public static void copyDirectory(File sourceLocation , File targetLocation) throws IOException {
			        if (sourceLocation.isDirectory()) {
			            if (!targetLocation.exists()) {
			                targetLocation.mkdir();
			            }
			 
			            String[] children = sourceLocation.list();
			            for (int i=0; i<children.length; i++) {
			                copyDirectory(new File(sourceLocation, children[i]),
			                        new File(targetLocation, children[i]));
			            }
			        } else {
			            copyFile(sourceLocation, targetLocation);
			        }
			}
			
			/**
			 * Replaces the file's content with the string's bytes in the platform default charset;
			 * a missing parent directory surfaces as FileNotFoundException, which is rethrown as a
			 * plain IOException carrying only its message.
			 */
			public static void writeStr(File destFile, String str) throws IOException {

			try {
			 
			  FileOutputStream fout = new FileOutputStream(destFile);
			  fout.write(str.getBytes());
			  fout.flush();
			  fout.close();
			 
			} catch (FileNotFoundException e) {
			  throw new IOException(e.getMessage());
			}
			}
			
			/**
			 * Reads the whole file into one array: each read is copied into a chunk sized to
			 * exactly the bytes it returned, then the chunk lengths are summed and the chunks
			 * concatenated.
			 */
			public static byte[] readFile(File file) throws Exception{
				BufferedInputStream bufferedInputStream = null;
				FileInputStream fileIn = null;
		        byte[] buffer = null;
				// The read buffer is 10,240,000 bytes and is allocated once per call, whatever the
				// file size.
				int size = 10240*1000;
		        try {
		        	fileIn = new FileInputStream(file);
				    bufferedInputStream = new BufferedInputStream(fileIn);

				 
					buffer=new byte[size];
					int read=0;
					int totalRead=0;
					ArrayList<byte[]> byteList = new ArrayList<byte[]>();
					while((read=bufferedInputStream.read(buffer, 0, size))!=-1)
					{
						byte[] partialBuffer = new byte[read];
						System.arraycopy(buffer, 0, partialBuffer, 0, read);
						byteList.add(partialBuffer);
						totalRead=totalRead+read;
					}
					
					totalRead=0;
					byte[] allBytes = null;
					// A single chunk is returned as it is, skipping the second copy; an empty file
					// leaves the list empty, so the code below returns a zero-length array.
					if(byteList.size()==1)
						return byteList.get(0);
					
					for(int ii=0;ii<byteList.size();ii++)
						totalRead=totalRead+byteList.get(ii).length;
					

					// Example: chunks of 10,240,000 and 500 bytes give a 10,240,500-byte array,
					// with the second chunk copied at offset 10,240,000.
					allBytes=new byte[totalRead];
					totalRead=0;
					for(int ii=0;ii<byteList.size();ii++)
					{
						byte[] chunk = byteList.get(ii);
						System.arraycopy(chunk, 0, allBytes, totalRead, chunk.length);
						totalRead = totalRead + chunk.length;
					}
					
					
			      
					return allBytes;
				   }
		        finally {
		        	// Close failures are swallowed, so they never replace the returned bytes or an
		        	// exception already thrown from the try.
		        	if (bufferedInputStream != null) try {  bufferedInputStream.close(); fileIn.close(); } catch (Exception ignore) {}
		        }
				
			}
			
			/**
			 * Read-write mode creates the file if it is absent; the seek to its length makes the
			 * write an append. writeBytes keeps only the low byte of each char. Errors are printed
			 * and never reach the caller.
			 */
			public static void append(File file, String str) {
			try {
			    RandomAccessFile raFile = new RandomAccessFile(file, "rw");
			    raFile.seek(raFile.length());
			    raFile.writeBytes(str+"\n");
			    raFile.close();
			} 
			catch (FileNotFoundException e) {e.printStackTrace();} 
			catch (IOException e) {e.printStackTrace();} 
			}
			
			/**
			 * Zips the files in array order, naming each entry by the File's path exactly as it
			 * was built, so relative Files give relative entry names and absolute Files give
			 * absolute ones.
			 */
			public static void compress(File[] input, File output) throws IOException{
				byte[] buffer = new byte[18024];

				ZipOutputStream out = new ZipOutputStream(new FileOutputStream(output));
				out.setLevel(Deflater.DEFAULT_COMPRESSION);
				for (int i = 0; i < input.length; i++) {
					FileInputStream in = new FileInputStream(input[i]);
					out.putNextEntry(new ZipEntry(input[i].getPath()));
					int len;
					while ((len = in.read(buffer)) > 0) {
						out.write(buffer, 0, len);
					}

					out.closeEntry();
					in.close();
				}
				out.close();
			}
			
			/**
			 * With completePath true, entries carry each file's full path; with false, source is
			 * passed as the base, so names are relative to it. The zip itself is passed as the
			 * file to skip, so a zip written inside the source tree isn't added into itself.
			 */
			public static void compress(File source, File destinationZipFile, boolean completePath) throws IOException {
		        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(destinationZipFile)));
		        if (completePath)   compress(source, out, null,destinationZipFile);
		        else                compress(source, out, source,destinationZipFile);
		        if (out != null)    out.close();
		    }

			   /**
			    * Recurses through subdirectories; a source that isn't a directory adds nothing,
			    * and empty directories produce no entry. Example: relativePath /data and file
			    * /data/sub/a.txt give base /data/ of length 6, so the entry is sub/a.txt.
			    * File.equals compares paths as written, so the skip only matches when both Files
			    * are built the same way.
			    */
			   private static void compress(File source, ZipOutputStream out, File relativePath, File skipFile) throws IOException {
		        if (out == null || !source.isDirectory())  return;
		        for (File file : source.listFiles()) {
		        	if(file.equals(skipFile)) continue;
		            if (file.isDirectory()) compress(file, out, relativePath, skipFile);
		            else if (file.exists()) {
		                // Entry names are relative to relativePath when given, otherwise the file's full path
		            	ZipEntry entry = null;
		            	if (relativePath != null){
	            	        String base = relativePath.getPath() + File.separator;
	            	        int startIndex = base.length();
	            	        String fullName = file.getPath();
	            	        String relative = fullName.substring(startIndex, fullName.length());
		                    entry = new ZipEntry(relative);
		            	}
		            	else
		            	     entry = new ZipEntry(file.getPath());
		                // ZipOutputStream ends the current entry at the next putNextEntry or at
		                // close, so no closeEntry is needed here.
		                out.putNextEntry(entry);
		                FileInputStream in = new FileInputStream(file);
		                streamCopy(in, out);
		                in.close();
		            }
		        }
		    }

			/**
			 * Every entry is checked before writing: if its canonical path is neither the
			 * destination itself nor inside it, as with a name like ../x, an IOException stops the
			 * extraction. A directory entry only gets its parent created; the directory itself
			 * appears once a file inside it is written.
			 */
			public static void extract(File sourceZip, File destinationDir) throws IOException {
				try (ZipFile zipFile = new ZipFile(sourceZip,ZipFile.OPEN_READ)) {
					String destinationDirPath = destinationDir.getCanonicalPath();
					Enumeration<?> enu = zipFile.entries();
					while (enu.hasMoreElements()) {
						ZipEntry zipEntry = (ZipEntry) enu.nextElement();
						String name = zipEntry.getName();
						File destinationFilePath = new File(destinationDir, name);
						String canonicalEntryPath = destinationFilePath.getCanonicalPath();
						if (!canonicalEntryPath.equals(destinationDirPath)
								&& !canonicalEntryPath.startsWith(destinationDirPath.endsWith(File.separator) ? destinationDirPath : destinationDirPath + File.separator)) {
							throw new IOException("Zip entry is outside of the target directory: " + name);
						}
						File parentFolder = destinationFilePath.getParentFile();
						// mkdirs returns false when the folder already exists, which is why its
						// result is ignored.
						parentFolder.mkdirs();
						if (!zipEntry.isDirectory()) {
							int b;
							byte buffer[] = new byte[1024 * 10];
							// both streams are closed at the end of the try, also on a failure
							try (BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
									BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(destinationFilePath), buffer.length)) {
								while ((b = bis.read(buffer, 0, buffer.length)) != -1) {
									bos.write(buffer, 0, b);
								}
								bos.flush();
							}
						}

					}
				}
			}
			
			/**
			 * Copies with a single channel transferTo. Equal absolute paths skip the copy, because
			 * opening the output stream would otherwise truncate the source to zero bytes before
			 * it was read.
			 */
			public static void copyFile(File sourceFile, File destFile) throws IOException{
				if(!sourceFile.getAbsolutePath().equals(destFile.getAbsolutePath())){
					FileChannel src = new FileInputStream(sourceFile).getChannel();
					FileChannel dest = new FileOutputStream(destFile).getChannel();
					src.transferTo(0, src.size(), dest);
					src.close();
					dest.close();
				}
			}
		
			/**
			 * The directory is created first; the method then returns silently when the source is
			 * missing, the target isn't a directory, or the source's parent equals the target's
			 * absolute path. The copy keeps the source's name and overwrites any existing file of
			 * that name.
			 */
			public static void copyFileToDir(File sourceFile , File destinationDirectory) throws IOException{
				destinationDirectory.mkdirs();
				if(!sourceFile.exists())return;
				if(!destinationDirectory.isDirectory())return;
				if(sourceFile.getParent().equals(destinationDirectory.getAbsolutePath())) return;
				File destFile=new File(destinationDirectory,sourceFile.getName());
				FileChannel src = new FileInputStream(sourceFile).getChannel();
				FileChannel dest = new FileOutputStream(destFile).getChannel();
				src.transferTo(0, src.size(), dest);
				src.close();
				dest.close();
			}
			
			/**
			 * The source is deleted only after copyFileToDir has copied it; a copy that fails throws
			 * and leaves the source in place, and one that copyFileToDir skips leaves it too.
			 */
			public static void moveFileToDir(File sourceFile , File destinationDirectory) throws IOException {
				if(!sourceFile.exists()) return;
				copyFileToDir(sourceFile,destinationDirectory);
				// Repeats copyFileToDir's skip checks, so the source is deleted only when a copy
				// was actually made; a missing source already returned above.
				if(destinationDirectory.isDirectory() && !sourceFile.getParent().equals(destinationDirectory.getAbsolutePath())) sourceFile.delete();
			}
		
			/**
			 * The delete runs only when copyFile returns without throwing.
			 */
			public static void moveFile(File sourceFile, File destFile) throws IOException{
				FileManagement.copyFile(sourceFile,destFile);
				sourceFile.delete();
			}
			
			/**
			 * toFile is created or truncated before the URL is opened, then the stream is copied
			 * in 10 KB reads until a read returns no bytes.
			 */
			public static void downloadFile(URL fromURL,File toFile) throws IOException{
				FileOutputStream fos = new FileOutputStream(toFile);
				InputStream is = fromURL.openStream();
				byte[] b = new byte[1024*10];
				int n=0;
				while((n=is.read(b))>0) fos.write(b, 0, n);
				fos.close();
			}
			//Stream copy
			public static boolean streamCopy(InputStream in,OutputStream out) throws IOException{
					// Copies until read returns -1 and closes neither stream, so the private
					// compress keeps writing later entries to the same zip stream; the result is
					// always true.
					byte[] b=new byte[1024*10];
					int n=0;
					do {
						n=in.read(b);
						if(n!= -1){ out.write(b, 0, n);}
					} while(n!=-1);
				 return true;
			}
			/**
			 * Appends every regular file below directory, depth first, to the caller's list;
			 * directories aren't added, and a non-directory argument adds nothing.
			 */
			public static void getFiles(File directory, ArrayList<File> returnFiles){
				if(directory.isDirectory()){
					String[] filesDirectories = directory.list();
					for(int i=0;i<filesDirectories.length;i++){
						File file = new File(directory,filesDirectories[i]);
						if(file.isFile()) returnFiles.add(file);
						else if(file.isDirectory()) getFiles(file,returnFiles);
					}
				}
			}
			
			/**
			 * Adds only the direct children, files and directories alike, without recursing.
			 */
			public static void getFilesCurrent(File directory, ArrayList<File> returnFiles){
				if(directory.isDirectory()){
					String[] filesDirectories = directory.list();
					for(int i=0;i<filesDirectories.length;i++){
						File file = new File(directory,filesDirectories[i]);
						returnFiles.add(file);
					}
				}
			}
			
			/**
			 * Sums the lengths of the files getFiles finds and divides by 1024*1024: 3,145,728
			 * bytes gives 3.0. A plain file argument gives 0, since getFiles adds nothing for it.
			 */
			public static double getFileSize(File file){
				long retVal = 0;	
				ArrayList<File> files = new ArrayList<File>();
				FileManagement.getFiles(file,files);
				for(File f:files) retVal = retVal + f.length();
				return (double)retVal/(1024*1024);
			}
			/**
			 * Each line is trimmed and ended with \n, so any line-break style becomes \n and a
			 * last line without a break gains one; an empty file returns "".
			 */
			public static String getStr(File file) throws IOException{

				BufferedReader bReader = new BufferedReader(new FileReader(file));
				String retVal = new String();
				String line = new String();
				while ((line = bReader.readLine()) != null) { 
					retVal = retVal + line.trim() + "\n"; 
				} 
				bReader.close();
				return retVal;
			}

			
			
			/**
			 * Deletes the directory and everything in it.
			 * If any file/directory in it is locked, the directory itself cannot be deleted.
			 * 
			 */
			 public static boolean deleteDirectory(File path) {

					if( path.exists() ) {
						// Children go first because File.delete fails on a non-empty directory;
						// failed child deletes are ignored and show up only as a false result for
						// the parent.
						File[] files = path.listFiles();
						for(int i=0; i<files.length; i++) {
							if(files[i].isDirectory()) {
								deleteDirectory(files[i]);
							}
							else {
								files[i].delete();
							}
						}
					}
					return( path.delete() );
				}
		 
			 /**
			  * Clears the contents the same way deleteDirectory does but keeps path itself, and
			  * reports no success or failure.
			  */
			 public static void emptyDirectory(File path) {

					if( path.exists() ) {
						File[] files = path.listFiles();
						for(int i=0; i<files.length; i++) {
							if(files[i].isDirectory()) {
								deleteDirectory(files[i]);
							}
							else {
								files[i].delete();
							}
						}
					}
				}

	}
