/*
 * Lets the user pick image files in a load dialog and appends each one not already listed to the
 * frame's fileListModel and files collection, then reports how many were added. On macOS a
 * RestrictedFileDialog filtered by ImageFileFilter is used. Elsewhere a plain FileDialog gets a
 * wildcard pattern and an ImageExtensionFilter built from the same four extensions. Both branches
 * start in MainFrame.lastOutputFolder and clear the list selection after adding. They share one
 * counter that decides whether a SplashThread message is shown at the end.
 */
package com.garsazo.photostamp.app;

import java.awt.FileDialog;
import java.io.File;
import java.util.ArrayList;

import com.garsazo.photostamp.imaging.PlatformUtil;
import com.garsazo.photostamp.imaging.RestrictedFileDialog;
import com.garsazo.photostamp.imaging.SplashThread;

/**
 * Runnable object that adds photo files to the file list
 * 
 *
 */
final class AddFilesAction implements Runnable {

    /**
     * reference to constructor argument of type ActionDispatcher
     */
    private ActionDispatcher holder;
    
    /**
     * constructor
     * 
     * @param the_ActionDispatcher object which has reference to MainFrame
     */
    AddFilesAction(ActionDispatcher the_ActionDispatcher)
    {
        this.holder = the_ActionDispatcher;
    }

    /**
     * show file dialog for adding input files and add them to file list
     */
    @Override
    public final void run() {
        // Declared before the branches because each branch assigns a different dialog class to it.
        FileDialog fileDialog = null;

        // Counts only files really appended, so skipped duplicates and a cancelled dialog leave it
        // at zero.
        int newFilesAddedCount = 0;
        
        if (PlatformUtil.isMac()) {
            fileDialog = new RestrictedFileDialog(this.holder.frame, this.holder.frame.messages.getMessage("ccFrame.addFile"), FileDialog.LOAD);
            ((RestrictedFileDialog)fileDialog).setMultipleMode(true);
            fileDialog.setFilenameFilter(new ImageFileFilter(this));
            /*
             * start in the last output folder
             */
            fileDialog.setDirectory(new File(MainFrame.lastOutputFolder).getAbsolutePath());
            // An AWT FileDialog is modal, so the lines below run only after the user closes it.
            fileDialog.setVisible(true);

            // getFile is null when the user cancels, in which case nothing is added.
            if (fileDialog.getFile() != null) {
                File [] selectedFilelist = ((RestrictedFileDialog)fileDialog).getFiles();
                
                for(int i = 0; i < selectedFilelist.length; i ++) {
                    /*
                     * ensure no duplicates in list
                     */
                    if (!this.holder.frame.fileListModel.contains(selectedFilelist[i])) {
                        // The model and the files collection are appended together so they stay in
                        // step; the duplicate test looks only at the model.
                        this.holder.frame.fileListModel.addElement(selectedFilelist[i]);
                        this.holder.frame.files.add(selectedFilelist[i]);
                        newFilesAddedCount++;
                    }
                }
                
                 // Index -1 clears any selection in the list after the new entries arrive.
                 this.holder.frame.fileList.setSelectedIndex(-1);
            }
        }
        else {
            /**
             * for non Mac OS
             */
            try {
                /*
                 * filename format with suffix
                 */
                ArrayList <String> exts = new ArrayList<String>();
                // These are the same four extensions ImageFileFilter checks on macOS, so a new
                // image type has to be added in both places.
                exts.add("bmp");
                exts.add("jpg");
                exts.add("jpeg");
                exts.add("png");
                
                String filter = "";
                // Builds "*.bmp; *.jpg; *.jpeg; *.png": the "; " separator is put only before the
                // second and later patterns, because filter is still empty on the first pass.
                for(int i = 0; i < exts.size(); i ++)
                {
                    if(filter.length() > 0)
                    {
                        filter += "; ";
                    }
                    filter += "*."+exts.get(i);
                }
                
                /*
                 * create and configure file dialog
                 */

                fileDialog = new FileDialog(this.holder.frame, this.holder.frame.messages.getMessage("ccFrame.addFile"), FileDialog.LOAD);  
                // Some native dialogs ignore setFilenameFilter, so the wildcard pattern placed in
                // the file name field acts as the visible filter there.
                fileDialog.setFile(filter);
                fileDialog.setFilenameFilter(new ImageExtensionFilter(this, exts));
                fileDialog.setDirectory(new File(MainFrame.lastOutputFolder).getAbsolutePath());
                fileDialog.setMultipleMode(true);
                fileDialog.setVisible(true); 

                
                // The code checks for null as well as for an empty array before it uses the
                // selection.
                if(fileDialog.getFiles() != null) {
                    
                    /*
                     * a non-empty array means that files were selected
                     */
                    if(fileDialog.getFiles().length > 0) {
                        
                        /*
                         *  update file list
                         */

                        File [] selectedFilelist = fileDialog.getFiles();
                        
                        for(int i = 0; i < selectedFilelist.length; i ++) {
                            /*
                             * ensure no duplicates in list
                             */
                            if (!this.holder.frame.fileListModel.contains(selectedFilelist[i])) {
                                this.holder.frame.fileListModel.addElement(selectedFilelist[i]);
                                this.holder.frame.files.add(selectedFilelist[i]);
                                newFilesAddedCount ++;
                            }
                        }
                        
                         // As in the macOS branch, the selection is cleared once the new files are
                         // in the list.
                         this.holder.frame.fileList.setSelectedIndex(-1);
                    }
                }  
                
                
            } catch (ArrayIndexOutOfBoundsException e) {
                // The exception is only printed; the method goes on to the summary with whatever
                // count was reached.
                e.printStackTrace();
            }
        }
        
        // No message appears when nothing new was added, for example after a cancel or when every
        // chosen file was already listed.
        if (newFilesAddedCount > 0 ) {
    
            String prompt = holder.frame. messages.getMessage("ccFrame.filesAdd1") + " ";
            // The count picks the wording: 1 gives filesAdd1 + " 1 " + filesAdd21, and 3 gives
            // filesAdd1 + " 3 " + filesAdd22.
            if (newFilesAddedCount== 1) {
                prompt += newFilesAddedCount+ " " + holder.frame. messages.getMessage("ccFrame.filesAdd21");
            }
            else {
                prompt += newFilesAddedCount+ " " + holder.frame. messages.getMessage("ccFrame.filesAdd22");
            }
            SplashThread splash = new SplashThread(holder.frame, prompt );

            // start runs the SplashThread on its own thread, so run returns without waiting for
            // the message.
            splash.start();
        }
        
    }     


}
