/*
 * Lets the user choose one folder, collects the files beneath it through
 * ImageStamper.listFilesRecursive, and appends to the frame's fileListModel and files collection
 * every file whose extension is in supportedExtensions and that is not yet listed. On macOS an AWT
 * FileDialog is switched into folder mode by a system property for the duration of the call.
 * Elsewhere a JFileChooser in directory mode is used. Its start folder is checked on a worker
 * thread with a two-second limit. Both paths share one counter, which drives the same singular or
 * plural SplashThread message used when adding single files.
 */
package com.garsazo.photostamp.app;

import java.awt.FileDialog;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;

import com.garsazo.photostamp.imaging.PlatformUtil;
import com.garsazo.photostamp.imaging.SplashThread;

/**
 * 
 * adds the supported image files of a chosen folder and its subfolders to the file list
 * 
 *
 */
final class AddFolderAction implements Runnable {
    
    /**
     * Reference to ActionDispatcher, for accessing to the frame
     */
    private ActionDispatcher holder;
    
    /**
     * constructor
     * 
     * @param the_ActionDispatcher is ActionDispatcher object referencing to MainFrame
     */
    AddFolderAction(ActionDispatcher the_ActionDispatcher)
    {
        this.holder = the_ActionDispatcher;
    }

    /**
     * Add photo folder
     */
    @Override
    public final void run() {
        // Counts only files actually appended, after both the extension filter and the duplicate
        // check.
        int newFilesAddedCount = 0;
        
        if(PlatformUtil.isMac()) {
            /*
             * on macOS the FileDialog selects folders while this system property is set
             */
            System.setProperty("apple.awt.fileDialogForDirectories", "true");            
            // Because of the property set just above, this LOAD dialog returns a folder instead of
            // a file.
            FileDialog fileDialog = new FileDialog(this.holder.frame, this.holder.frame. messages.getMessage("ccFrame.addFolder"), FileDialog.LOAD);
            fileDialog.setDirectory(new File(MainFrame.lastOutputFolder).getAbsolutePath());
            fileDialog.setVisible(true);
            
            // getFile is null on cancel; in folder mode it names the chosen folder, and
            // getDirectory gives its parent, which is why the two are joined.
            if (fileDialog.getFile() != null) {
                File dir = new File(fileDialog.getDirectory(), fileDialog.getFile());
                ArrayList<File> fileList = new ArrayList<File>();
                // The empty list is filled by ImageStamper.listFilesRecursive; the loop below then
                // filters its entries.
                ImageStamper.listFilesRecursive(dir, fileList);
         
                for(File f : fileList)
                {

                    // A file is appended only if its extension is in the frame's
                    // supportedExtensions and the model does not already contain it.
                    if(this.holder.frame.supportedExtensions.contains(PlatformUtil.getExtension(f)) && !this.holder.frame.fileListModel.contains(f))
                    {

                        this.holder.frame.fileListModel.addElement(f);
                        this.holder.frame.files.add(f);
                        newFilesAddedCount++;
                    }
                }
                
                // Clears any list selection after the new entries are appended.
                this.holder.frame.fileList.setSelectedIndex(-1);
                
            }
             
            // Resets the property so later FileDialogs on macOS select files again. The reset runs
            // whether or not a folder was chosen.
            System.setProperty("apple.awt.fileDialogForDirectories", "false");
        }
        else {
             JFileChooser fileDialog = new JFileChooser();
             
             /*
              * the last output folder is checked with a time limit of two seconds,
              * the user's home folder is used otherwise
              */
             ExecutorService executor = Executors.newSingleThreadExecutor();
             File currentFolder = new File(MainFrame.lastOutputFolder);
             // Runs the exists and canRead check on a separate thread, so a slow or unreachable
             // path cannot hold up the dialog for more than the time limit.
             Future<Boolean> future = executor.submit(() -> currentFolder.exists() && currentFolder.canRead());
             try {
                 // get waits at most two seconds; a false result uses the home folder, and a
                 // timeout or any other exception falls into the catch below, which does the same.
                 fileDialog.setCurrentDirectory(future.get(2L, TimeUnit.SECONDS) ? currentFolder
                         : new File(System.getProperty("user.home")));
             } catch (Exception e) {
                 fileDialog.setCurrentDirectory(new File(System.getProperty("user.home")));
             } finally {
                 // shutdown does not stop a check that is still running; the check finishes in the
                 // background, and this thread does not wait for it.
                 executor.shutdown();
             }
             
             // Directory-only mode with single selection means getSelectedFile below is one
             // folder.
             fileDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
             fileDialog.setMultiSelectionEnabled(false);
             fileDialog.setDialogTitle(this.holder.frame. messages.getMessage("ccFrame.addFolder"));
             fileDialog.setApproveButtonText(this.holder.frame. messages.getMessage("button.add"));
             
             // Only APPROVE_OPTION leads on; a cancel or an error return adds nothing.
             if (fileDialog.showOpenDialog(this.holder.frame) == JFileChooser.APPROVE_OPTION) {    
                 // Builds a new File from the absolute path of the chosen folder.
                 File dir = new File(fileDialog.getSelectedFile().getAbsolutePath());
                 ArrayList<File> fileList = new ArrayList<File>();
                 ImageStamper.listFilesRecursive(dir, fileList);
                 

                 for(File f : fileList)
                 {
     
           
                     if(this.holder.frame.supportedExtensions.contains(PlatformUtil.getExtension(f)) && !this.holder.frame.fileListModel.contains(f))
                     {

                         this.holder.frame.fileListModel.addElement(f);
                         this.holder.frame.files.add(f);
                         newFilesAddedCount++;
                     }
                 }
                 
                 this.holder.frame.fileList.setSelectedIndex(-1);
                 
             }
        }
        
        
        // The summary works the same way as in AddFilesAction: filesAdd21 for exactly one file,
        // filesAdd22 for more than one, and nothing when none were added.
        if (newFilesAddedCount> 0 ) {
    
            String prompt = this.holder.frame. messages.getMessage("ccFrame.filesAdd1") + " ";
            if (newFilesAddedCount== 1) {
                prompt += newFilesAddedCount+ " " + holder.frame. messages.getMessage("ccFrame.filesAdd21");
            }
            else {
                prompt += newFilesAddedCount+ " " + this.holder.frame. messages.getMessage("ccFrame.filesAdd22");
            }
            SplashThread splash = new SplashThread(this.holder.frame, prompt );
            splash.start();
        }
         
    }
    
}
