/*
 * Feeds a RecyclerView with a membership screen: a header row showing the current user's
 * experience value, coin count and grade progress, followed by rows for individual reward records.
 * Callers add data through addHeaderMember and addRecord. These wrap it in a MembershipDataHolder
 * whose type (0 for header, 1 for record) drives getItemViewType, onCreateViewHolder and
 * onBindViewHolder alike. HeaderViewHolder maps the experience value to one of three icon tiers
 * and a 0–100 bar built from five 20-point steps. MemberViewHolder turns a Check record into a
 * title, reward text and time, and every list change calls notifyDataSetChanged so the whole list
 * rebinds.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;
import com.evveria.app.activity.WebActivity;
import com.evveria.app.api.model.Check;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ExperienceUtils;
import com.evveria.app.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MembershipGradeAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final String TAG = MembershipGradeAdapter.class.getSimpleName();

    /**
     * The adapter position is the index into this list; a header, once added, sits at index 0.
     */
    private final List<MembershipDataHolder> mDatas = new ArrayList<>();

    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * mContext is what both holders use for inflation, colors, drawables and launching activities.
     */
    public MembershipGradeAdapter(Context context, OnRecyclerViewItemClickListener listener) {
        this.mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v;
        // viewType is the stored holder type returned by getItemViewType; the add methods here
        // only ever create types 0 and 1.
        switch (viewType) {
            case 0:
                v = View.inflate(mContext, R.layout.fragment_member_header, null);
                // Inflating with a null parent drops the layout root's own layout params, so full
                // width and wrapped height are set here explicitly.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams
                        .MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new HeaderViewHolder(v);
                break;
            case 1:
                v = View.inflate(mContext, R.layout.layout_member_record, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams
                        .MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new MemberViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        MembershipDataHolder dataHolder = mDatas.get(position);
        int itemViewType = dataHolder.getType();
        // The type is read from the data, not the holder; the cast holds because getItemViewType
        // returned the same value when this holder was created.
        switch (itemViewType) {
            case 0:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.bind(mContext, dataHolder, position);
                break;
            case 1:
                MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
                memberViewHolder.bind(mContext, dataHolder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        MembershipDataHolder dataHolder = mDatas.get(position);
        int viewType = dataHolder.getType();
        return viewType;
    }

    /**
     * Appends one record row (type 1) after everything already in the list.
     */
    public void addRecord(Check records) {
        MembershipDataHolder data = new MembershipDataHolder(1);
        data.setRecords(records);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Inserts the header (type 0) at index 0 so it sits above records added earlier; each call
     * inserts another header rather than replacing an existing one.
     */
    public void addHeaderMember(int coins, int values) {
        MembershipDataHolder data = new MembershipDataHolder(0);
        data.setCoins(coins);
        data.setValues(values);
        mDatas.add(0, data);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }


    public class HeaderViewHolder extends BaseViewHolder {
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.label)
        ImageView mLabel;
        @Bind(R.id.experience_value)
        TextView mExperienceValue;
        @Bind(R.id.currency)
        TextView mCurrency;
        @Bind(R.id.progress)
        ProgressBar mProgress;
        @Bind(R.id.icon1)
        ImageView mIcon1;
        @Bind(R.id.icon2)
        ImageView mIcon2;
        @Bind(R.id.icon3)
        ImageView mIcon3;
        @Bind(R.id.icon4)
        ImageView mIcon4;
        @Bind(R.id.icon5)
        ImageView mIcon5;
        @Bind(R.id.content)
        TextView mContent;
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.title_bg)
        LinearLayout mTitleBg;

        public HeaderViewHolder(View itemView) {
            super(itemView, null);
            ButterKnife.bind(this, itemView);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        /**
         * The signed-in user is read from the application on every bind, so the avatar and ribbon
         * follow the current user, while coins and experience value come from dataHolder.
         */
        public void bind(Context context, MembershipDataHolder dataHolder, int position) {
            final User user = YZApplication.getInstance().getCurrentUser();
            user.loadAvatar(mIcon);

            mTitle.setText("获取记录");
            mTitle.setTextColor(mContext.getResources().getColor(R.color.black6));

            int max = dataHolder.getValues();
            // Every tier helper returns 0–100, with 20 points per grade, so the bar's max is fixed
            // at 100 whatever the value.
            mProgress.setMax(100);
            mExperienceValue.setText(dataHolder.getValues() + "");

            mCurrency.setText(dataHolder.getCoins() + "");

            int value = dataHolder.getValues();
            mContent.setText(ExperienceUtils.getPromotionTips(value));
            // The tiers are: 250 and below uses heart icons, 251–10000 diamond, and 10001–500000
            // crown; e.g. 750 takes the diamond branch. Above 500000 only the bar drawable and a
            // full bar are set.
            if (value <= 250) {
                mProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_color));
                mIcon1.setImageResource(R.drawable.icon_grade_heart1);
                mIcon2.setImageResource(R.drawable.icon_grade_heart2);
                mIcon3.setImageResource(R.drawable.icon_grade_heart3);
                mIcon4.setImageResource(R.drawable.icon_grade_heart4);
                mIcon5.setImageResource(R.drawable.icon_grade_heart5);
                mProgress.setProgress(getHeartProgress(value));
            } else if (value <= 10000) {
                mProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_blue_color));
                mIcon1.setImageResource(R.drawable.icon_grade_diamond1);
                mIcon2.setImageResource(R.drawable.icon_grade_diamond2);
                mIcon3.setImageResource(R.drawable.icon_grade_diamond3);
                mIcon4.setImageResource(R.drawable.icon_grade_diamond4);
                mIcon5.setImageResource(R.drawable.icon_grade_diamond5);
                mProgress.setProgress(getDiamondProgress(value));
            } else if (value <= 500000) {
                mProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_yellow_color));
                mIcon1.setImageResource(R.drawable.icon_grade_crown1);
                mIcon2.setImageResource(R.drawable.icon_grade_crown2);
                mIcon3.setImageResource(R.drawable.icon_grade_crown3);
                mIcon4.setImageResource(R.drawable.icon_grade_crown4);
                mIcon5.setImageResource(R.drawable.icon_grade_crown5);
                mProgress.setProgress(getCrownProgress(value));
            } else {
                mProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_color));
                mProgress.setProgress(100);
            }

            mCurrency.setText(dataHolder.getCoins() + "");
            mExperienceValue.setText(value + "");
            // isTalent picks which ribbon image mLabel shows.
            if (user.isTalent()) {
                mLabel.setImageResource(R.drawable.icon_user_master_riband);
            } else {
                mLabel.setImageResource(R.drawable.icon_user_new_user_riband);
            }
        }

        /**
         * Opens WebActivity, passing a title and the experience page address under the extras keys
         * "title" and "url".
         */
        @OnClick(R.id.experience)
        public void onExperience(View view) {
            mContext.startActivity(IntentGenerator.generateIntent(mContext, WebActivity.class)
                    .putExtra("title","经验值")
                    .putExtra("url","http://membership.example/integration")
            );
        }

        @OnClick(R.id.yuan_currency)
        public void onCurrency(View view) {
            // Same launch as onExperience, with the coin page's title and address.
            mContext.startActivity(IntentGenerator.generateIntent(mContext, WebActivity.class)
                    .putExtra("title","元子币")
                    .putExtra("url","http://membership.example/coin")
            );
        }

        /**
         * Splits 0–250 into five grades ending at 10, 40, 90, 150 and 250, each adding 20 points.
         * E.g. value 25: 20 + getPercentage(15, 30) = 20 + 10 = 30. Values above 250 give 0, but
         * bind only calls this for 250 or less.
         */
        public int getHeartProgress(int value) {
            int percentage = 0;
            if (value <= 10) {
                percentage =  getPercentage(value + 0, 10);
            } else if (value <= 40) {
                percentage =  20 + getPercentage(value - 10, 30);
            } else if (value <= 90) {
                percentage = 40 + getPercentage(value - 40, 50);
            } else if (value <= 150) {
                percentage = 60 + getPercentage(value - 90, 60);
            } else if (value <= 250) {
                percentage = 80 + getPercentage(value - 150, 100);
            }
            return percentage;
        }

        /**
         * Used for 251–10000, with grades ending at 500, 1000, 2000, 5000 and 10000; the first
         * step is measured from 250. E.g. 750: 20 + getPercentage(250, 500) = 30.
         */
        public int getDiamondProgress(int value) {
            int percentage = 0;
            if (value <= 500) {
                percentage =  getPercentage(value - 250, 250);
            } else if (value <= 1000) {
                percentage = 20 + getPercentage(value - 500, 500);
            } else if (value <= 2000) {
                percentage = 40 + getPercentage(value - 1000, 1000);
            } else if (value <= 5000) {
                percentage = 60 + getPercentage(value - 2000, 3000);
            } else if (value <= 10000) {
                percentage = 80 + getPercentage(value - 5000, 5000);
            }
            return percentage;
        }

        /**
         * Grades end at 20000, 50000, 100000, 200000 and 500000, with the first measured from
         * 10000. E.g. 35000: 20 + getPercentage(15000, 30000) = 30. Anything above 500000 returns
         * a full 100.
         */
        public int getCrownProgress(int value) {
            int percentage = 0;
            if (value <= 20000) {
                percentage =  getPercentage(value - 10000, 10000);
            } else if (value <= 50000) {
                percentage = 20 + getPercentage(value - 20000, 30000);
            } else if (value <= 100000) {
                percentage = 40 + getPercentage(value - 50000, 50000);
            } else if (value <= 200000) {
                percentage = 60 + getPercentage(value - 100000, 100000);
            } else if (value <= 500000) {
                percentage = 80 + getPercentage(value - 200000, 300000);
            } else {
                percentage = 100;
            }
            return percentage;
        }

        // Scales progress within one grade step onto that step's 20% share of the bar.
        public  int getPercentage(int top, int down) {
            // Converting to float keeps the ratio from being truncated by integer division first
            // (15/30 as ints would be 0). The final cast still truncates, e.g. getPercentage(1, 3)
            // = 6.67 becomes 6, so the bar rounds down within a step.
            float a = (float)top;
            float b = (float)down;
            float value = a / b * 20;
            return (int)value;
        }
    }

    public class MemberViewHolder extends BaseViewHolder {
        @Bind(R.id.time)
        RelativeTimeTextView mTime;
        @Bind(R.id.type_name)
        TextView mTypeName;
        @Bind(R.id.content)
        TextView mContent;

        public MemberViewHolder(View itemView) {
            // Like the header, no click listener is passed; the binder only fills the three
            // fields.
            super(itemView, null);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Branches on the record type: 1 is a daily check-in titled by its day count, while 2 and
         * 3 are titled with getType's label for the shared content type. Any other type sets no
         * text.
         */
        public void bind(Context context, MembershipDataHolder dataHolder, int position) {
            Check records = dataHolder.getRecords();
            if (records.getType() == 1) {
                if (dataHolder.getRecords().getDays() == 1) {
                    // A single day uses fixed text; longer runs format the day count into the
                    // title.
                    mTypeName.setText("签到第 1 天");
                } else {
                    mTypeName.setText(String.format("连续签到 %1$d 天", dataHolder.getRecords().getDays()));
                }
                String contentValue = "";
                // The coin and experience parts are each left out when zero, so a record with both
                // zero shows empty content. When both are present, e.g. coin 5 and exp 10, the
                // coin part's trailing space and the experience part's two leading spaces separate
                // them.
                if (dataHolder.getRecords().getCoin() == 0) {
                    contentValue += "";
                } else {
                    contentValue += String.format("元子币 +%1$d ", dataHolder.getRecords().getCoin());
                }
                if (dataHolder.getRecords().getExp() == 0) {
                    contentValue += "";
                } else {
                    contentValue += String.format("  经验值 +%1$d", dataHolder.getRecords().getExp());
                }
                mContent.setText(contentValue);
                mTime.setText(dataHolder.getRecords().getCreatedAtTime());
            } else if (records.getType() == 2) {
                mTypeName.setText(String.format("分享育儿%1$s", getType(records.getSharedField().getContentType())));
                String contentValue = "";
                if (dataHolder.getRecords().getCoin() == 0) {
                    contentValue += "";
                } else {
                    contentValue += String.format("元子币 +%1$d ", dataHolder.getRecords().getCoin());
                }
                if (dataHolder.getRecords().getExp() == 0) {
                    contentValue += "";
                } else {
                    contentValue += String.format("  经验值 +%1$d", dataHolder.getRecords().getExp());
                }
                mContent.setText(contentValue);
                mTime.setText(dataHolder.getRecords().getCreatedAtTime());
            } else if (records.getType() == 3) {
                // A read record may lack a shared field. contentType then stays 0, which getType
                // maps to an empty label, leaving only the fixed title prefix.
                int contentType = 0;
                if (records.getSharedField() != null) {
                    contentType = records.getSharedField().getContentType();
                }
                mTypeName.setText(String.format("阅读育儿%1$s", getType(contentType)));
                String contentValue = "";
                if (dataHolder.getRecords().getCoin() == 0) {
                    contentValue += "";
                } else {
                    contentValue += String.format("元子币 +%1$d ", dataHolder.getRecords().getCoin());
                }
                if (dataHolder.getRecords().getExp() == 0) {
                    contentValue += "";
                } else {
                    contentValue += String.format("  经验值 +%1$d", dataHolder.getRecords().getExp());
                }
                mContent.setText(contentValue);
                mTime.setText(dataHolder.getRecords().getCreatedAtTime());
            }
        }

        /**
         * Maps content types 1–5 to their labels; any other value, including 0, yields an empty
         * string.
         */
        public String getType(int value) {
            String type = "";
            if (value == 1) {
                type = "妙招";
            } else if (value == 2) {
                type = "活动";
            } else if (value == 3) {
                type = "帖子";
            } else if (value == 4) {
                type = "微课";
            } else if (value == 5) {
                type = "话题";
            }
            return type;
        }
    }

    /**
     * Carries one row's data; the type passed to BaseDataHolder becomes the view type. Header rows
     * use coins and values, record rows use records, and the fields a row does not use keep their
     * defaults of null or 0.
     */
    public class MembershipDataHolder extends BaseDataHolder {

        public Check records;
        public int coins;
        public int values;

        public MembershipDataHolder(int type) {
            super(type);
        }

        public Check getRecords() {
            return records;
        }

        public void setRecords(Check records) {
            this.records = records;
        }

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public int getValues() {
            return values;
        }

        public void setValues(int values) {
            this.values = values;
        }
    }
}
