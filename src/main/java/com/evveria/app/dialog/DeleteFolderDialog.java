/*
 * Confirmation dialog for deleting a folder; it only fills TipFragmentDialog's "title" and "tip"
 * arguments with its own text.
 */
package com.evveria.app.dialog;

import android.os.Bundle;

/**
 * Asks before a collect folder is deleted; OK reaches the listener given to
 * setOnOkButtonClickListener, which sends the delete.
 */
public class DeleteFolderDialog extends TipFragmentDialog {

    public static DeleteFolderDialog getInstance() {
        DeleteFolderDialog dialog = new DeleteFolderDialog();
        Bundle args = new Bundle();
        args.putString("title", "删除文件夹");
        args.putString("tip", "删除后文件夹内的收藏也将删除，确定删除吗？");
        dialog.setArguments(args);
        return dialog;
    }
}
