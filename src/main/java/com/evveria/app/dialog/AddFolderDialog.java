/*
 * Dialog that creates a collect folder from the name typed into it. The dialog is its own
 * OnEditListener, so the text it returns comes back to onEdit. onEdit trims and checks the name,
 * then posts it as JSON. When that succeeds, a toast is shown and an ActionEvent is posted.
 */
package com.evveria.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.evveria.app.api.Constants;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * Asks for a folder name and creates a collect folder with it (a name with brackets is refused);
 * "method_folder_add" tells the open folder lists to reload.
 */
public class AddFolderDialog extends EditDialogFragment implements EditDialogFragment.OnEditListener {

    private AppRequester<Response> mFolderRequester;

    public static AddFolderDialog getInstance() {
        AddFolderDialog dialog = new AddFolderDialog();
        Bundle args = new Bundle();
        // The "hint" argument sets the prompt shown in the empty text field.
        args.putString("hint", "文件夹名称");
        dialog.setArguments(args);
        // The dialog listens to itself, so the entered text comes back to onEdit below.
        dialog.setOnEditListener(dialog);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The callbacks use the application context, because an answer may arrive after the dialog
        // and its activity are gone.
        final Context appContext = context.getApplicationContext();
        // The requester is built in onAttach, so onEdit only works on an attached dialog; before
        // that this field is null.
        mFolderRequester = new AppRequester<Response>(context, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(appContext, "创建成功");
                EventBus.getDefault().post(new ActionEvent("method_folder_add"));
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                ToastUtils.show(appContext, errorMessage);
            }
        };
    }

    @Override
    public void onEdit(String content) {
        // Trimming makes "  " count as empty and stops names from being sent with stray spaces
        // around them.
        String title = content.trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(getActivity(), "请输入文件夹名称");
            return;
        }
        // The same rule as a rename (EditContentActivity): no brackets of either width.
        if (title.matches(".*[()（）].*")) {
            ToastUtils.show(getActivity(), "收藏夹名称不可使用括号");
            return;
        }
        JSONObject body = new JSONObject();
        body.put("folderTitle", title);
        // The body is {"folderTitle": title}; the result is reported by the requester callbacks,
        // not here.
        mFolderRequester.post(Constants.FOLDER_URL, body.toJSONString());
    }
}
