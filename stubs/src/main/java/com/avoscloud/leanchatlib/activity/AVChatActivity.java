// Stand-in for LeanChat lib's AVChatActivity (com.avoscloud.leanchatlib.activity): the one-to-one chat screen
// with the user in the Constants.MEMBER_ID extra, on the in-memory LeanCloud IM. Its views are built in code.
package com.avoscloud.leanchatlib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageHandler;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.utils.Constants;
import com.avoscloud.leanchatlib.utils.ThirdPartUserUtils;
import com.avoscloud.leanchatlib.utils.Utils;

public class AVChatActivity extends Activity {

    private ListView mListView;
    private EditText mInputEdit;
    private ArrayAdapter<AVIMMessage> mAdapter;
    private AVIMConversation mConversation;
    private String mSelfId;

    private final AVIMMessageHandler mMessageHandler = new AVIMMessageHandler() {
        @Override
        public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
            if (mConversation != null && client.getClientId().equals(mSelfId)
                    && conversation.getConversationId().equals(mConversation.getConversationId())) {
                addMessage(message);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = new ListView(this);
        mInputEdit = new EditText(this);
        mInputEdit.setHint("请输入消息");
        Button sendButton = new Button(this);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        LinearLayout inputLayout = new LinearLayout(this);
        inputLayout.addView(mInputEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputLayout.addView(sendButton);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(inputLayout);
        setContentView(layout);

        // Each row reads "name: text", the name coming from the app's user provider.
        mAdapter = new ArrayAdapter<AVIMMessage>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                AVIMMessage message = getItem(position);
                view.setText(ThirdPartUserUtils.getInstance().getUserName(message.getFrom()) + ": "
                        + Utils.getMessageeShorthand(AVChatActivity.this, message));
                return view;
            }
        };
        mListView.setAdapter(mAdapter);

        mSelfId = ChatManager.getInstance().getSelfId();
        AVIMMessageManager.registerMessageHandler(AVIMMessage.class, mMessageHandler);
        ChatManager.getInstance().fetchConversationWithUserId(getIntent().getStringExtra(Constants.MEMBER_ID),
                (conversation, e) -> {
                    if (e != null || isFinishing()) {
                        return;
                    }
                    mConversation = conversation;
                    setTitle(ConversationHelper.nameOfConversation(conversation));
                    // Only the last 100 messages are loaded here, with no way to page back to
                    // older ones as the lib's screen does.
                    conversation.queryMessages(100, (messages, error) -> {
                        if (error == null) {
                            mAdapter.addAll(messages);
                            mListView.setSelection(mAdapter.getCount() - 1);
                        }
                    });
                });
    }

    @Override
    protected void onDestroy() {
        AVIMMessageManager.unregisterMessageHandler(AVIMMessage.class, mMessageHandler);
        super.onDestroy();
    }

    private void send() {
        String text = mInputEdit.getText().toString();
        if (mConversation == null || TextUtils.isEmpty(text)) {
            return;
        }
        final AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        mConversation.sendMessage(message, e -> {
            if (e == null) {
                mInputEdit.setText("");
                addMessage(message);
            } else {
                Toast.makeText(AVChatActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void addMessage(AVIMMessage message) {
        mAdapter.add(message);
        mListView.setSelection(mAdapter.getCount() - 1);
    }
}
