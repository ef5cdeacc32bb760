/*
 * Edits one line of text for the screen named by the "title" extra: a nickname, a parenting
 * signature, or a favourites folder name. onCreate reads the text, title, edit and folder_id
 * extras, picks a length limit from the title, and adds a watcher that cuts input back to that
 * limit. On save, a present folder_id means the name is validated and sent as a rename PUT through
 * mFolderRequester, whose success posts "method_folder_rename" and closes the screen. Otherwise an
 * ActionEvent named after the title carries the trimmed text to EventBus listeners. The back key
 * asks for confirmation before the screen closes.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.TipFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;
import com.xw.repo.xedittext.XEditText;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class EditContentActivity extends BaseActivity {

    private static final String TAG = EditContentActivity.class.getSimpleName();

    @Bind(R.id.right_button) TextView mRightButton;

    @Bind(R.id.title_text) TextView mTitleText;

    @Bind(R.id.user_content) XEditText mUserContent;

    /**
     * A non-null value puts onSaveClick into folder-rename mode.
     */
    private String mFolderId;

    /**
     * Created in initRequester during onCreate, before any save click can use it.
     */
    private AppRequester<Response> mFolderRequester;

    private int mMaxLen = 10; //最大10个字符

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_content);
        ButterKnife.bind(this);
        Intent intent =getIntent();
        final String content = intent.getStringExtra("text");
        final String title = intent.getStringExtra("title");
        String edit = intent.getStringExtra("edit");
        // Opens the soft keyboard with the screen, since the only task here is typing.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        initRequester();

        if(intent.getStringExtra("folder_id") != null) {
            mFolderId = intent.getStringExtra("folder_id");
        }


        if(title != null) {
            mTitleText.setText(title);
        }

        if(content != null) {
            mUserContent.setText(content);
            // Places the cursor after the preset text.
            mUserContent.setSelection(content.length());
        }

        if(edit != null) {
            mRightButton.setText(edit);
        }

        // The nickname limit is 6 with emoji off and the signature limit is 40. Any other title
        // keeps the default limit.
        if(title.equals("昵称")){
            mMaxLen = 6;
            mUserContent.setDisableEmoji(true);
        }else if(title.equals("育儿签名")){
            mMaxLen = 40;
            mUserContent.setDisableEmoji(false);
        }
        mUserContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length counts UTF-16 units. Past the limit the text is cut to its first mMaxLen
                // units: with limit 6, pasting 8 characters keeps the first 6. setText fires this
                // watcher again, but the new length equals the limit, so it stops there.
                int len = s.length();
                if(len>mMaxLen){
                    // The toast wording is chosen by title, with the folder-name message as the
                    // fallback.
                    String title = getIntent().getStringExtra("title");
                    if(title.equals("昵称")) {
                        ToastUtils.show(EditContentActivity.this, "超过昵称最大字数限制");
                    }else if(title.equals("育儿签名")){
                        ToastUtils.show(EditContentActivity.this, "超过育儿签名最大字数限制");
                    }else{
                        ToastUtils.show(EditContentActivity.this, "超过收藏夹名称最大字数限制");
                    }
                    mUserContent.setText(s.subSequence(0, mMaxLen));
                    mUserContent.setSelection(mMaxLen);
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.right)
    public void onSaveClick(View v) {
        if(mFolderId != null){  //收藏夹重命名
            // Trimmed text must have at least 2 characters.
            if(mUserContent.getText().toString().trim().length()>1) {
                // Full-width brackets are first turned into ASCII ones, so this single pattern
                // rejects any name containing a bracket of either width.
                String folderTitle = mUserContent.getText().toString().replace("（", "(").replace("）", ")");
                String regex ="(^.*\\(.*$|^.*\\).*$)";
                Pattern p =Pattern.compile(regex);
                Matcher  m =p.matcher(folderTitle);
                if(!m.matches()){
                    JSONObject json = new JSONObject();
                    try {
                        json.put("folderTitle", folderTitle.trim());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The folder id is formatted into the rename URL and the JSON body is sent as
                    // a PUT. The reply is handled in initRequester's onSuccess.
                    mFolderRequester.put(String.format(Constants.FOLDER_RENAME_URL, mFolderId), json.toString());
                }else{
                    ToastUtils.show(this, "收藏夹名称不可使用括号");
                }

            }else{
                ToastUtils.show(this, "收藏夹名称至少为二个字");
            }
        }else { //信息编辑

            // Only the nickname needs at least 2 trimmed characters; other titles accept any text,
            // including empty.
            if(getIntent().getStringExtra("title").equals("昵称")){
                if (mUserContent.getText().toString().trim().length()>1) {
                    // The event's action is the title itself, so listeners match on the same
                    // string the caller passed in.
                    String action = getIntent().getStringExtra("title");
                    ActionEvent event = new ActionEvent(action);
                    event.setData(mUserContent.getText().toString().trim());
                    EventBus.getDefault().post(event);
                    finish();
                }else{
                    ToastUtils.show(this, "昵称至少为二个字");
                }
            }else {
                String action = getIntent().getStringExtra("title");
                ActionEvent event = new ActionEvent(action);
                event.setData(mUserContent.getText().toString().trim());
                EventBus.getDefault().post(event);
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so that only the dialog's OK closes the screen. OK
        // also posts "information_back" for other listeners.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            TipFragmentDialog dialog =
                    TipFragmentDialog.getInstance("提示", "确定放弃本次修改么?");
            dialog.show(getSupportFragmentManager(), "information_back");
            dialog.setOnOkButtonClickListener(new TipFragmentDialog.OkButtonClickListener() {
                @Override
                public void onOkButtonClick(View view) {
                    finish();
                    EventBus.getDefault().post(new ActionEvent("information_back"));
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Any "information_back" ActionEvent delivered here finishes this screen, including one
        // posted after the dialog's OK.
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            if ("information_back".equals(action)) {
                finish();
            }
        }
    }

    private void initRequester() {
        // On success it posts "method_folder_rename" with the trimmed new name, shows a success
        // toast and closes the screen.
        mFolderRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ActionEvent event = new ActionEvent("method_folder_rename");
                event.setData(mUserContent.getText().toString().trim());
                EventBus.getDefault().post(event);
                ToastUtils.show(EditContentActivity.this, "重命名成功");
                EditContentActivity.this.finish();
            }
        };
    }

}
