/*
 * Answer with the user's folders; MethodFolderDialogFragment fills its list from this and treats
 * null as no folders.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Folder;

import java.util.List;

public class FolderResponse extends Response {
    private List<Folder> folders;

    public List<Folder> getFolders() {
        return folders;
    }

    public void setFolders(List<Folder> folders) {
        this.folders = folders;
    }
}
