/*
 * Lists topics for the user to pick from in a RecyclerView. addTopic wraps each Labels in a type-0
 * SelectTopicDataHolder and clear empties the list, and both refresh every row. Each row is a
 * MoreViewHolder that shows the title between # marks and remembers its Labels. Tapping a row
 * posts a "label_select" event carrying that Labels and then closes the hosting
 * SelectTopicActivity.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.activity.SelectTopicActivity;
import com.evveria.app.api.model.Labels;
import com.evveria.app.event.ActionEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectTopicAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    private final List<SelectTopicDataHolder> mDatas = new ArrayList<>();
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public SelectTopicAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        mContext = context;
        this.mOnItemClickListener = this;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType reports the data holder's type, and addTopic only adds type 0, so this
        // case builds every holder.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View view = View.inflate(mContext, R.layout.layout_select_topic_item, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                viewHolder = new MoreViewHolder(view);
                break;
            default:
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Position must be below getItemCount; only type 0 rows are bound.
        SelectTopicDataHolder selectTopicDataHolder = mDatas.get(position);
        int type = selectTopicDataHolder.getType();
        switch (type) {
            case 0:
                MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
                moreViewHolder.bind(mContext, selectTopicDataHolder, position);
                break;
        }
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        // The type stored in each data holder drives which holder onCreateViewHolder builds.
        return mDatas.get(position).getType();
    }

    /**
     * 添加话题
     *
     * @param labels {@link com.evveria.app.api.model.Labels}
     */
    public void addTopic(Labels labels) {
        // Type 0 is the only type the adapter can create and bind.
        SelectTopicDataHolder selectTopicDataHolder = new SelectTopicDataHolder(0);
        selectTopicDataHolder.setLabels(labels);
        mDatas.add(selectTopicDataHolder);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public class MoreViewHolder extends BaseViewHolder {

        @Bind(R.id.topic_text)
        TextView mTopicText;

        Labels label;
        public MoreViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, SelectTopicDataHolder selectTopicDataHolder, int position) {
            // The row position goes to updateTopicViewParams before the text is set.
            updateTopicViewParams(context, position);
            Labels labels = selectTopicDataHolder.getLabels();
            // A title such as travel shows as #travel#.
            this.mTopicText.setText("#" + labels.getTitle() + "#");
            // Kept so the click handler sends the topic this row was last bound to, even after the
            // holder is recycled.
            this.label = labels;
        }

        @OnClick(R.id.topic_text)
        public void onTopicText(View view) {
            // Posts the chosen topic first, then finishes the activity; mContext must be a
            // SelectTopicActivity or the cast throws.
            ActionEvent actionEvent = new ActionEvent("label_select");
            actionEvent.setData(label);
            EventBus.getDefault().post(actionEvent);
            ((SelectTopicActivity)mContext).finish();
        }
    }

    /**
     * Pairs the row type for BaseDataHolder with the Labels the row shows; labels is public, so
     * code can also set it without the setter.
     */
    public class SelectTopicDataHolder extends BaseDataHolder {

        public SelectTopicDataHolder(int type) {
            super(type);
        }

        public Labels labels;

        public Labels getLabels() {
            return labels;
        }

        public void setLabels(Labels labels) {
            this.labels = labels;
        }
    }
}
