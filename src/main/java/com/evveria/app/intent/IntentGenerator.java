/*
 * Static helpers that build Intents for screens in the app: a plain activity launch, and a user
 * page that routes to UserCenterActivity when the id is the logged-in user's and to OwnerActivity
 * otherwise. Others configure the multi-image picker, place a direct phone call, and read the
 * picker's chosen paths back.
 */
package com.evveria.app.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evveria.app.activity.OwnerActivity;
import com.evveria.app.activity.UserCenterActivity;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;

import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class IntentGenerator {

    public static Intent generateIntent(Context context, Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        return intent;
    }
    
    public static Intent generateOwnerIntent(Context context, String user_id){
    	User user = YZApplication.getInstance().getCurrentUser();
    	// With nobody logged in, uid is empty, so any non-empty user_id opens OwnerActivity;
    	// user_id itself must be non-null because equals is called on it.
    	String uid = user == null ? "" : user.getUserId();
    	Class<? extends Activity> cls = user_id.equals(uid) ? UserCenterActivity.class : OwnerActivity.class;
    	
    	return new Intent(context, cls).putExtra("user_id", user_id);
    }

    public static Intent generateMultiImageSelectorIntent(Context context, boolean showCamera, int maxSelectCount, boolean singleModel) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        // 最大图片选择数量
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxSelectCount);
        // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, singleModel ? MultiImageSelectorActivity.MODE_SINGLE : MultiImageSelectorActivity.MODE_MULTI);

        return intent;
    }
    
    public static Intent callPhone(String phone_number) {
    	// ACTION_CALL places the call without the dialer asking for confirmation, which needs the
    	// CALL_PHONE permission.
    	Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phone_number));
        
        return intent;
    }

    public static List<String> parseMultiImageSelectorData(Intent data){
        // Returns null when the result Intent carries no paths extra.
        List<String> path = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
        return path;
    }
    /**
     * @param userMaster  作为 "user_master" 附加到 Intent 中
     */
    public static Intent getOwnerIntent(Context context, String user_id, boolean userMaster){
        User user = YZApplication.getInstance().getCurrentUser();
        String uid = user == null ? "" : user.getUserId();
        // Same routing as generateOwnerIntent, plus the user_master flag.
        Class<? extends Activity> cls = user_id.equals(uid) ? UserCenterActivity.class : OwnerActivity.class;
        return new Intent(context, cls).putExtra("user_id", user_id).putExtra("user_master", userMaster);
    }
}
