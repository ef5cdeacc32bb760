/*
 * Lets the user enter a list of tools, each a row with a name and an amount, for the Strategy
 * passed in through the application messager under "addMethod". On submit it writes the list back
 * onto that Strategy and opens CreateStepActivity. Rows are added by onAddToolClick and removed by
 * onClick on a row's delete button. mWatchers holds one name/number watcher pair per row, in the
 * same order as mEditsLayout's children, and checkEdits uses it to make submit clickable only when
 * every row is filled. mCount and mExistence track the number of rows, which is capped at
 * fourteen.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.model.Tool;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.widget.GroupWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateToolActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = CreateToolActivity.class.getSimpleName();

    @Bind(R.id.right_button)
    TextView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;

    @Bind(R.id.step1)
    View mStep1Layout;
    @Bind(R.id.step2)
    View mStep2Layout;
    @Bind(R.id.step3)
    View mStep3Layout;
    @Bind(R.id.step4)
    View mStep4Layout;
    @Bind(R.id.step5)
    View mStep5Layout;
    @Bind(R.id.step6)
    View mStep6Layout;
    @Bind(R.id.step7)
    View mStep7Layout;

    @Bind(R.id.material_edits_layout)
    LinearLayout mEditsLayout;
    @Bind(R.id.add_material_button)
    TextView mAddMaterialButton;

    @Bind(R.id.submit_button)
    TextView mSubmitButton;

    Strategy mAddMethod;
    View mToolLayout;
    /**
     * One more than the number of rows: the first add in onCreate raises it to 2, and each later
     * add or delete moves it by one.
     */
    private int mCount = 1;        //当前的工具数量
    /**
     * One slot per possible row; after onCreate the first N entries are true while N rows exist,
     * and the rest are false.
     */
    boolean[] mExistence = {true, false, false, false, false, false,
            false, false, false, false, false, false, false, false};
    /**
     * Index i holds the "name" and "number" watchers for the row at child position i, so every
     * removal must use the same index as the matching view removal.
     */
    final ArrayList<HashMap<String, GroupWatcher>> mWatchers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_method_tool);
        // Binding comes before initView and the first add, since both use the bound views. It also
        // comes before checkEdits, whose setClickable(false) would be undone if a click listener
        // were attached afterward.
        ButterKnife.bind(this);
        initView();
        // Starts the screen with one row; that row gets tag 0, so its delete button is hidden and
        // it can't be removed.
        onAddToolClick(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View v) {
        onBackPressed();
    }

    @OnClick(R.id.submit_button)
    public void onBaseNextClick(View v) {
        // 依次读取该View中的数据
        int size = mEditsLayout.getChildCount();
        List<Tool> materials = new ArrayList<>();
        // Reads the rows in layout order, so the tool list matches the on-screen order; the values
        // are only trimmed here.
        for (int i = 0; i < size; i++) {
            View view = mEditsLayout.getChildAt(i);
            EditText nameEdit = ((EditText) view.findViewById(R.id.et_name_delete));
            EditText numberEdit = ((EditText) view.findViewById(R.id.et_number_delete));

            Tool tool = new Tool();
            tool.setTitle(nameEdit.getText().toString().trim());
            tool.setAmount(numberEdit.getText().toString().trim());
            materials.add(tool);
        }
        //更新添加方法对象的工具
        mAddMethod.setTools(materials);
        // Stores the updated strategy back under the same key initView read it from, then opens
        // CreateStepActivity.
        YZApplication.getInstance().getMessager().put("addMethod", mAddMethod);
        startActivity(IntentGenerator.generateIntent(this, CreateStepActivity.class));
    }

    @OnClick(R.id.add_material_button)
    public void onAddToolClick(View view) {
        mToolLayout = generateEditLayout();
        mEditsLayout.addView(mToolLayout);
        // Marks the new row's slot as used; with mCount = 3 (two rows), the new row fills slot 2.
        mExistence[mCount - 1] = true;
        // Re-evaluates the submit button with the new row's watchers included.
        checkEdits();
        mCount++;
        // After the fourteenth row, mCount reaches 15 and the add button is hidden, so
        // mExistence's fourteen slots are never indexed past the end; a deletion shows the button
        // again.
        if(mCount == 15){
            mAddMaterialButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the slot number set in generateEditLayout and renumbered after each deletion,
        // so it follows the row's current position in the layout.
        int viewIndex = (int) v.getTag();
        int index = getIndex(viewIndex);
        mEditsLayout.removeViewAt(index);
        mWatchers.remove(index);
        // Rows after the removed one shift down by one, so their delete tags are renumbered to
        // match their new positions.
        for (int i = index; i < mEditsLayout.getChildCount(); i++) {
            mEditsLayout.getChildAt(i).findViewById(R.id.delete_button).setTag(i);
        }
        // The remaining rows fill slots 0 to count-1, so this clears the slot just past them; for
        // example, deleting one of three rows clears slot 2.
        mExistence[mEditsLayout.getChildCount()] = false;
        mCount--;
        checkEdits();
        // There are now fewer than fourteen rows again, so adding is allowed.
        mAddMaterialButton.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a slot number to a child position by subtracting the unused slots below it; for
     * example, with slots 0 and 1 used and slot 2 unused, slot 3 maps to 2. Because rows always
     * fill the lowest slots, a current row's tag comes back unchanged.
     */
    public int getIndex(int index) {
        int delete = 0;
        for (int i = 0; i < index; i++) {
            if (!mExistence[i]) {
                delete++;
            }
        }
        return index - delete;
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof String) {
            String action = (String) event;
            // A "check_edit" string event re-runs the submit check outside of adds and deletes.
            if (action.equals("check_edit")) {
                checkEdits();
            }
        } else if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            // Closes this screen once an ActionEvent reports "create_strategy".
            if (actionEvent.getAction().equals("create_strategy")) {
                finish();
            }
        }
    }


    /*****************************
     * private methods
     ******************************/

    /**
     * 初始化View的信息
     */
    private void initView() {
        // Expects "addMethod" in the messager to hold a Strategy; a null entry fails at getVideo
        // below.
        mSubmitButton.setText("下一步");
        //获取添加方法对象
        mAddMethod = (Strategy) YZApplication.getInstance().getMessager().get("addMethod");
        // 填写了视频，选择工具为第四步
        if (TextUtils.isEmpty(mAddMethod.getVideo())) {
            // Without a video, the tool step is the third one: markers 1-3 are shown, 4-6 keep
            // their space invisibly and 7 is removed from the layout. With a video it is the
            // fourth step, and all seven markers keep their space.
            mTitleText.setText("第三步 (选择工具)");
            mStep1Layout.setVisibility(View.VISIBLE);
            mStep2Layout.setVisibility(View.VISIBLE);
            mStep3Layout.setVisibility(View.VISIBLE);
            mStep4Layout.setVisibility(View.INVISIBLE);
            mStep5Layout.setVisibility(View.INVISIBLE);
            mStep6Layout.setVisibility(View.INVISIBLE);
            mStep7Layout.setVisibility(View.GONE);
        } else {
            mTitleText.setText("第四步 (选择工具)");
            mStep1Layout.setVisibility(View.VISIBLE);
            mStep2Layout.setVisibility(View.VISIBLE);
            mStep3Layout.setVisibility(View.VISIBLE);
            mStep4Layout.setVisibility(View.VISIBLE);
            mStep5Layout.setVisibility(View.INVISIBLE);
            mStep6Layout.setVisibility(View.INVISIBLE);
            mStep7Layout.setVisibility(View.INVISIBLE);
        }
        // Asks for the soft keyboard to be shown when the window gets focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mRightButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 生成一行可删除的编辑布局
     */
    private View generateEditLayout() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPxInt(this, 50));
        lp.topMargin = DisplayUtils.dpToPxInt(this, 5);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_materials_delete, null);
        view.setLayoutParams(lp);
        View deleteButton = view.findViewById(R.id.delete_button);

        // Read before the caller adds the view, so the tag equals the position this row will take.
        int index = mEditsLayout.getChildCount();

        deleteButton.setTag(index);
        // Only a row created in an empty layout hides its button, which keeps the first row in
        // place.
        deleteButton.setVisibility(index == 0 ? View.INVISIBLE : View.VISIBLE);
        deleteButton.setOnClickListener(this);
        EditText nameEdit = (EditText) view.findViewById(R.id.et_name_delete);
        EditText numberEdit = (EditText) view.findViewById(R.id.et_number_delete);
        GroupWatcher nameWatcher = new GroupWatcher(nameEdit);
        GroupWatcher numberWatcher = new GroupWatcher(numberEdit);
        HashMap<String, GroupWatcher> groupWatcher = new HashMap<>();
        groupWatcher.put("name", nameWatcher);
        groupWatcher.put("number", numberWatcher);
        mWatchers.add(groupWatcher);
        return view;
    }

    /**
     * 检测所有的edit数据是否填写完整
     */
    private void checkEdits() {
        // With no rows, the loop is skipped and submit stays enabled; any row with either field
        // not reported as edited disables it.
        int size = mWatchers.size();
        boolean edited = true;
        for (int i = 0; i < size; i++) {
            HashMap<String, GroupWatcher> watchers = mWatchers.get(i);
            if (!watchers.get("name").ismEdited() || !watchers.get("number").ismEdited()) {
                edited = false;
                break;
            } else {
                edited = true;
            }
        }
        if (edited) {
            mSubmitButton.setBackgroundResource(R.drawable.button_bg);
            mSubmitButton.setClickable(true);
        } else {
            mSubmitButton.setBackgroundResource(R.drawable.button_bg_unable);
            mSubmitButton.setClickable(false);
        }
    }
}
