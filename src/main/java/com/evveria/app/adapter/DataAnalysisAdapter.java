/*
 * Drives a RecyclerView statistics screen built from a flat list of DataAnalysis rows, each tagged
 * with one of seven view-type constants. Callers fill the page by calling the add methods in
 * display order; each appends one row and refreshes the whole list, and clear empties it.
 * getItemViewType reports a row's stored type, and onCreateViewHolder inflates the matching layout
 * and holder for it. onBindViewHolder then switches on the same type to cast the holder and call
 * its bind with the row. Every holder is an inner class that receives this adapter as its click
 * listener and calls ButterKnife.bind on its view.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.model.Analyse;
import com.evveria.app.api.model.CommunionsGrowth;
import com.evveria.app.api.model.Data;
import com.evveria.app.api.model.FansGrowth;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.IPieElement;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.PieChart;
import com.evveria.app.utils.PieChartColor;
import com.evveria.app.utils.TimeUtils;
import com.evveria.app.widget.LineGraphView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the item-click callback itself so that the adapter can be handed to the holders as
 * their listener.
 */
public class DataAnalysisAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {
    private static final String TAG = DataAnalysisAdapter.class.getSimpleName();
    /**
     * Backing list in display order; getItemCount, getItemViewType and onBindViewHolder all index
     * it by adapter position, so a position must be below its size.
     */
    private final List<DataAnalysis> mDatas = new ArrayList<>();
    /**
     * View-type ids 0 to 6. The same constant picks the layout in onCreateViewHolder and the cast
     * in onBindViewHolder, so the two switches and each add method must use matching values.
     */
    private final int DETAILS = 0;
    private final int BROKENLINE = 1;
    private final int ITEMTITLE = 2;
    private final int ANNULAR = 3;
    private final int MAXREAD = 4;
    private final int EMPTY = 5;
    private final int DIVIDER = 6;
    private Context mContext;
    /**
     * Set to this adapter in the constructor and passed to every holder's BaseViewHolder
     * constructor.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * The context is reused by every inflate call and dp conversion in onCreateViewHolder and is
     * passed to each holder's bind.
     */
    public DataAnalysisAdapter(Context context,OnRecyclerViewItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = this;
    }

    /**
     * View.inflate is given no parent, so the layout root's own size attributes are dropped. Each
     * case therefore sets RecyclerView.LayoutParams by hand: full width and either wrap-content
     * height or a fixed dp height.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case DETAILS:
                v = View.inflate(mContext, R.layout.layout_data_analysis_ranking, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new DataAnalysisRanking(v);
                break;
            case BROKENLINE:
                v = View.inflate(mContext, R.layout.layout_broken_line_statistics, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new BorkenLineStatistics(v);
                break;
            case ITEMTITLE:
                v = View.inflate(mContext, R.layout.layout_item_data_title, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new ItemTitle(v);
                break;
            case ANNULAR:
                v = View.inflate(mContext, R.layout.layout_user_data_pie_item, null);
                // Unlike the wrap-content rows, the pie row and the divider row get fixed heights,
                // so their layouts cannot grow with their content.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext, 233)));
                viewHolder = new PieCharViewHolder(v);
                break;
            case MAXREAD:
                v = View.inflate(mContext, R.layout.layout_user_data_read_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new MaxReadViewHolder(v);
                break;
            case EMPTY:
                v = View.inflate(mContext, R.layout.layout_user_data_empty, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new EmptyViewHolder(v);
                break;
            case DIVIDER:
                v = View.inflate(mContext, R.layout.layout_divider5_split, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext, 5)));
                viewHolder = new DividerViewHolder(v);
                break;
        }
        return viewHolder;
    }

    /**
     * Switches on the row's stored type rather than on the holder's class. Because getItemViewType
     * returns that same type, RecyclerView only hands over a holder created for it, which keeps
     * each cast valid.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        DataAnalysis dataHolder = mDatas.get(position);
        int itemViewType = dataHolder.getType();
        switch (itemViewType) {
            case DETAILS:
                DataAnalysisRanking dataAnalysisRanking = (DataAnalysisRanking) holder;
                dataAnalysisRanking.bind(mContext, dataHolder, position);
                break;
            case BROKENLINE:
                BorkenLineStatistics borkenLineStatistics = (BorkenLineStatistics) holder;
                borkenLineStatistics.bind(mContext, dataHolder, position);
                break;
            case ITEMTITLE:
                ItemTitle itemTitle = (ItemTitle) holder;
                itemTitle.bind(mContext, dataHolder, position);
                break;
            case ANNULAR:
                PieCharViewHolder pieCharViewHolder = (PieCharViewHolder) holder;
                pieCharViewHolder.bind(mContext, dataHolder, position);
                break;
            case MAXREAD:
                MaxReadViewHolder maxReadViewHolder = (MaxReadViewHolder) holder;
                maxReadViewHolder.bind(mContext, dataHolder, position);
                break;
            case EMPTY:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.bind(mContext, dataHolder, position);
                break;
            case DIVIDER:
                DividerViewHolder dividerViewHolder = (DividerViewHolder) holder;
                dividerViewHolder.bind(mContext, dataHolder, position);
                break;
        }

    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * RecyclerView uses this value both to choose onCreateViewHolder's branch and to pool holders,
     * so rows of one type recycle only one holder kind.
     */
    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    @Override
    public void onItemClick(View view, int position) {

    }


    /**
     * One row of the list; its type, given to BaseDataHolder, fixes which of the fields below are
     * read. DETAILS uses percent, the two growth objects, sharedGrowth and dayType; BROKENLINE
     * uses fansGrowth; ANNULAR uses communionsGrowth and dayType; MAXREAD uses analyse; ITEMTITLE
     * uses itemType, itemTitle and count; EMPTY and DIVIDER use none. Unused fields keep Java
     * defaults: 0, false or null.
     */
    public class DataAnalysis extends BaseDataHolder {
        /**
         * Reporting period in days as the holders read it: 1, 7 or 30 for the ranking row, and 7
         * versus any other value for the pie row.
         */
        private int dayType;
        private Analyse analyse;
        private int count;
        /**
         * Whole-number percentage, shown with a % sign and used to choose the praise message; for
         * example 50 is shown as "50%".
         */
        private int percent;
        private int sharedGrowth;
        private FansGrowth fansGrowth;
        private CommunionsGrowth communionsGrowth;
        /**
         * When true, the title row also shows the count and its piece label; when false, both are
         * hidden.
         */
        private boolean itemType;
        private String itemTitle;

        public DataAnalysis(int type) {
            super(type);
        }

        public int getDayType() {
            return dayType;
        }

        public void setDayType(int dayType) {
            this.dayType = dayType;
        }

        public Analyse getAnalyse() {
            return analyse;
        }

        public void setAnalyse(Analyse analyse) {
            this.analyse = analyse;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getSharedGrowth() {
            return sharedGrowth;
        }

        public void setSharedGrowth(int sharedGrowth) {
            this.sharedGrowth = sharedGrowth;
        }

        public FansGrowth getFansGrowth() {
            return fansGrowth;
        }

        public void setFansGrowth(FansGrowth fansGrowth) {
            this.fansGrowth = fansGrowth;
        }

        public CommunionsGrowth getCommunionsGrowth() {
            return communionsGrowth;
        }

        public void setCommunionsGrowth(CommunionsGrowth communionsGrowth) {
            this.communionsGrowth = communionsGrowth;
        }

        public boolean isItemType() {
            return itemType;
        }

        public void setItemType(boolean itemType) {
            this.itemType = itemType;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }
    }

    /**
     * Call before rebuilding, so that rows from an earlier sequence of add calls do not remain
     * above the new ones.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * type is stored as dayType, the period that selects the ranking row's titles. fansGrowth and
     * communionsGrowth must be non-null because bind reads their counts unconditionally.
     */
    public void addDetails(int percent, FansGrowth fansGrowth, CommunionsGrowth communionsGrowth, int sharedGrowth, int type) {
        DataAnalysis dataAnalysis = new DataAnalysis(DETAILS);
        dataAnalysis.setPercent(percent);
        dataAnalysis.setFansGrowth(fansGrowth);
        dataAnalysis.setCommunionsGrowth(communionsGrowth);
        dataAnalysis.setSharedGrowth(sharedGrowth);
        dataAnalysis.setDayType(type);
        // Every add method appends at the end and calls notifyDataSetChanged. Adding n rows
        // therefore redraws the list n times, and the order of calls is the display order.
        mDatas.add(dataAnalysis);
        notifyDataSetChanged();
    }

    /**
     * fansGrowth must hold a non-null data list, since the line row iterates it in bind.
     */
    public void addBrokenLine(FansGrowth fansGrowth) {
        DataAnalysis dataAnalysis = new DataAnalysis(BROKENLINE);
        dataAnalysis.setFansGrowth(fansGrowth);
        mDatas.add(dataAnalysis);
        notifyDataSetChanged();
    }

    /**
     * type decides which of the two pie charts is shown: 7 selects the seven-day chart, and any
     * other value selects the thirty-day one.
     */
    public void addPieChar(CommunionsGrowth communionsGrowth, int type) {
        DataAnalysis dataAnalysis = new DataAnalysis(ANNULAR);
        dataAnalysis.setCommunionsGrowth(communionsGrowth);
        dataAnalysis.setDayType(type);
        mDatas.add(dataAnalysis);
        notifyDataSetChanged();
    }

    /**
     * analyse must be non-null; its title decides whether the row shows a single entry with a
     * picture or an image strip.
     */
    public void addMaxRead(Analyse analyse) {
        DataAnalysis dataAnalysis = new DataAnalysis(MAXREAD);
        dataAnalysis.setAnalyse(analyse);
        mDatas.add(dataAnalysis);
        notifyDataSetChanged();
    }

    public void addEmpty() {
        DataAnalysis dataAnalysis = new DataAnalysis(EMPTY);
        mDatas.add(dataAnalysis);
        notifyDataSetChanged();
    }

    public void addDivider() {
        DataAnalysis dataAnalysis = new DataAnalysis(DIVIDER);
        mDatas.add(dataAnalysis);
        notifyDataSetChanged();
    }

    /**
     * str becomes the heading, type toggles the count display, and count is shown only when type
     * is true.
     */
    public void addItemTitle(String str, boolean type, int count) {
        DataAnalysis dataAnalysis = new DataAnalysis(ITEMTITLE);
        dataAnalysis.setItemType(type);
        dataAnalysis.setItemTitle(str);
        dataAnalysis.setCount(count);
        mDatas.add(dataAnalysis);
        notifyDataSetChanged();
    }

    /**
     * Row showing a percentage, a praise message chosen from it and three counts, with titles
     * chosen by the period.
     */
    public class DataAnalysisRanking extends BaseViewHolder {
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.percentage)
        TextView mPercentage;
        @Bind(R.id.praise_text)
        TextView mPraiseText;
        @Bind(R.id.fans_title)
        TextView mFansTitle;
        @Bind(R.id.fans_count)
        TextView mFansCount;
        @Bind(R.id.share_title)
        TextView mShareTitle;
        @Bind(R.id.share_count)
        TextView mShareCount;
        @Bind(R.id.forward_title)
        TextView mForwardTitel;
        @Bind(R.id.forward_count)
        TextView mForwardCount;


        DataAnalysisRanking(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, DataAnalysis dataHolder, int position) {
            int percent = dataHolder.getPercent();
            mPercentage.setText(percent + "%");
            // Only 1, 7 and 30 set the titles; any other dayType leaves whatever text the recycled
            // view last held, or the layout default.
            switch (dataHolder.getDayType()) {
                case 1:
                    mTitle.setText("恭喜您，您今天的分享击败了");
                    mFansTitle.setText("今天增长粉丝");
                    mShareTitle.setText("今天增长分享内容");
                    mForwardTitel.setText("今天被转发");
                    break;
                case 7:
                    mTitle.setText("恭喜您，您本周的分享击败了");
                    mFansTitle.setText("7天增长粉丝");
                    mShareTitle.setText("7天增长分享内容");
                    mForwardTitel.setText("7天被转发");
                    break;
                case 30:
                    mTitle.setText("恭喜您，您本月的分享击败了");
                    mFansTitle.setText("30天增长粉丝");
                    mShareTitle.setText("30天增长分享内容");
                    mForwardTitel.setText("30天被转发");
                    break;
            }
            // The thresholds are checked in order, giving five bands: below 5, 5 to 34, 35 to 79,
            // 80 to 94, and 95 or more, including anything above 100. For example, percent 50
            // fails the first two tests and lands in the 35 to 79 band, and a negative value falls
            // in the first band.
            if (percent < 5) {
                mPraiseText.setText("别灰心！千里之行始于足下，加油！您的分享很棒的！");
            } else if (percent >= 5 && percent < 35) {
                mPraiseText.setText("累计人气是需要时间的，慢慢来！您的分享很棒的！");
            } else if (percent >= 35 && percent < 80) {
                mPraiseText.setText("不错哦！您的分享有不少人喜欢呢！");
            } else if (percent >= 80 && percent < 95) {
                mPraiseText.setText("哇！看来您很受大家欢迎呢！");
            } else {
                mPraiseText.setText("恭喜您！您已是超人气达人了！");
            }
            Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            mPercentage.setTypeface(font);
            mTitle.setTypeface(font);
            mFansCount.setTypeface(font);
            mShareCount.setTypeface(font);
            mForwardCount.setTypeface(font);
            // Each count is shown with a space and a unit word after it; for example, a fans count
            // of 12 becomes "12 人". Both growth objects must be non-null here.
            mFansCount.setText(dataHolder.getFansGrowth().getCount() + " 人");
            mShareCount.setText(dataHolder.getCommunionsGrowth().getCount() + " 篇");
            mForwardCount.setText(dataHolder.getSharedGrowth() + " 次");
        }
    }

    /**
     * Row drawing a line graph of counts over dates taken from fansGrowth.
     */
    public class BorkenLineStatistics extends BaseViewHolder {
        @Bind(R.id.line_graph)
        LineGraphView mLineGraph;

        BorkenLineStatistics(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, DataAnalysis dataHolder, int position) {

            // Builds two parallel lists for the graph. The x labels are reformatted from each
            // entry's date stamp through TimeUtils.TIME_FORMAT into TimeUtils.SIMPLE_DATE_MONTH,
            // and the y values are converted from each entry's number.
            FansGrowth fansGrowth = dataHolder.getFansGrowth();
            List<Data> datas = fansGrowth.getData();
            List<String> time = new ArrayList<>();
            List<Integer> count = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                // Any exception from conversion or date parsing is printed and the loop continues
                // with the next entry, so one malformed entry does not stop the graph from being
                // set.
                try {
                    count.add(Integer.valueOf(datas.get(i).getNumber()));
                    Log.i("TAGGG", datas.get(i).getDateStamp());
                    Date date = TimeUtils.TIME_FORMAT.parse(datas.get(i).getDateStamp());
                    time.add(TimeUtils.SIMPLE_DATE_MONTH.format(date));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // setInfo receives the lists in the data's own order; an empty data list gives it two
            // empty lists.
            mLineGraph.setInfo(time, count);
        }

    }

    /**
     * Section heading row with an optional count beside it.
     */
    public class ItemTitle extends BaseViewHolder {
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.piece)
        TextView mPiece;
        @Bind(R.id.count)
        TextView mCount;

        ItemTitle(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, DataAnalysis dataHolder, int position) {
            mTitle.setText(dataHolder.getItemTitle());
            Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            mTitle.setTypeface(font);
            mCount.setTypeface(font);
            // Both views are switched on every bind because a recycled holder may carry the
            // opposite state from an earlier row. For example, count 12 with itemType true shows
            // "12"; with itemType false the count stays GONE and takes no space.
            if (dataHolder.itemType) {
                mPiece.setVisibility(View.VISIBLE);
                mCount.setVisibility(View.VISIBLE);
                mCount.setText(dataHolder.getCount() + "");
            } else {
                mPiece.setVisibility(View.GONE);
                mCount.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Row showing the strategies and articles counts as a pie in one of two chart views, chosen by
     * dayType.
     */
    public class PieCharViewHolder extends BaseViewHolder {
        @Bind(R.id.pie_chart7)
        PieChart mPieChart7;
        @Bind(R.id.pie_chart30)
        PieChart mPieChart30;

        PieCharViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, DataAnalysis dataHolder, int position) {
            CommunionsGrowth communionsGrowth = dataHolder.getCommunionsGrowth();
            int type = dataHolder.getDayType();
            // communionsGrowth and its data must be non-null; only the strategies and articles
            // counts feed the chart.
            Data data = communionsGrowth.getData();
            data.getPodcastsCount();
            int strategiesCount = data.getStrategiesCount();
            int aritclesCount = data.getAritclesCount();
            List<IPieElement> dataSet = new ArrayList<>();
            // Only 7 selects mPieChart7; 1, 30 or any other value shows mPieChart30. One chart is
            // always set GONE, so a recycled holder never shows both.
            if (type == 7) {
                mPieChart7.setVisibility(View.VISIBLE);
                mPieChart30.setVisibility(View.GONE);
                // Zero counts are left out so the chart gets no empty slice. For example,
                // strategies 3 and articles 0 give a one-element set, and two zero counts pass an
                // empty list to setData.
                if (strategiesCount != 0) {
                    PieChartColor entity = new PieChartColor(strategiesCount, "#24c789", "妙招");
                    dataSet.add(entity);
                }
                if (aritclesCount != 0) {
                    PieChartColor entity = new PieChartColor(aritclesCount, "#fe7f85", "帖子");
                    dataSet.add(entity);
                }
                mPieChart7.setData(dataSet);
            } else {
                mPieChart7.setVisibility(View.GONE);
                mPieChart30.setVisibility(View.VISIBLE);
                if (strategiesCount != 0) {
                    PieChartColor entity = new PieChartColor(strategiesCount, "#24c789", "妙招");
                    dataSet.add(entity);
                }
                if (aritclesCount != 0) {
                    PieChartColor entity = new PieChartColor(aritclesCount, "#fe7f85", "帖子");
                    dataSet.add(entity);
                }
                mPieChart30.setData(dataSet);
            }
        }
    }

    /**
     * Row showing a max title and max count. When the analyse has a title, it adds a single entry
     * with one picture; otherwise it adds a strip of up to four thumbnails.
     */
    public class MaxReadViewHolder extends BaseViewHolder {
        @Bind(R.id.content_max)
        TextView mContentMax;
        @Bind(R.id.number_max)
        TextView mNumberMax;
        @Bind(R.id.image)
        SimpleDraweeView mImage;
        @Bind(R.id.introduce)
        TextView mIntroduce;
        @Bind(R.id.global_jump)
        LinearLayout mGlobalJump;
        @Bind(R.id.image1)
        SimpleDraweeView mImage1;
        @Bind(R.id.image2)
        SimpleDraweeView mImage2;
        @Bind(R.id.image3)
        SimpleDraweeView mImage3;
        @Bind(R.id.image4)
        SimpleDraweeView mImage4;
        @Bind(R.id.image5)
        ImageView mImage5;
        @Bind(R.id.notice_image)
        LinearLayout mNoticeImage;
        @Bind(R.id.split_line)
        View mSplitLine;

        /**
         * Shared focus point, reset to (0,0), the top-left corner in Fresco's relative
         * coordinates, before it is applied to each thumbnail.
         */
        private PointF mFocusPoint = new PointF();
        /**
         * The four thumbnail views in order, filled from mImage1 to mImage4 at the start of each
         * bind so that setImage can index them.
         */
        private SimpleDraweeView[] mImages = new SimpleDraweeView[4];

        MaxReadViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(final Context context, DataAnalysis dataHolder, int position) {
            Analyse analyse = dataHolder.getAnalyse();
            mContentMax.setText(analyse.getMaxTitle());
            mNumberMax.setText(analyse.getMaxCount());
            mImages[0] = mImage1;
            mImages[1] = mImage2;
            mImages[2] = mImage3;
            mImages[3] = mImage4;
            // Each thumbnail is forced square and cropped around the top-left focus point, so wide
            // or tall pictures keep their top-left region visible.
            for (int i = 0; i < mImages.length; i++) {
                mImages[i].setAspectRatio(1.0F);
                mFocusPoint.set(0, 0);
                mImages[i].getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                mImages[i].getHierarchy().setActualImageFocusPoint(mFocusPoint);
            }
            // A non-empty title selects the single-entry layout and hides the strip; a null or
            // empty title selects the strip through setImage. The two branches set opposite
            // visibilities, so a recycled row shows only one of them.
            if (!TextUtils.isEmpty(analyse.getTitle())) {
                mGlobalJump.setVisibility(View.VISIBLE);
                mNoticeImage.setVisibility(View.GONE);
                mIntroduce.setText(analyse.getTitle());
                // Only the first URL is used here; with no images, the big picture is set GONE.
                if (ListUtils.getSize(analyse.getImages()) > 0) {
                    mImage.setVisibility(View.VISIBLE);
                    ImageUtils.setImageByUrl(mImage, analyse.getImages().get(0));
                    mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                } else {
                    mImage.setVisibility(View.GONE);
                }
                mGlobalJump.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                mGlobalJump.setVisibility(View.GONE);
                mNoticeImage.setVisibility(View.VISIBLE);
                setImage(analyse.getImages());
            }
        }

        /**
         * Loads up to four URLs into the thumbnails and shows mImage5 only when more than four
         * exist. For example, 2 URLs load slots 0 and 1 and make slots 2, 3 and mImage5 INVISIBLE.
         * 6 URLs fill all four slots and make mImage5 visible, and URLs after index 3 are never
         * loaded. INVISIBLE keeps unused slots' space so the strip keeps its spacing, while an
         * empty list hides the whole strip with GONE.
         */
        private void setImage(List<String> images) {
            int size = ListUtils.getSize(images);
            if (size > 0) {
                mNoticeImage.setVisibility(View.VISIBLE);
                if (size > 4) {
                    mImage5.setVisibility(View.VISIBLE);
                } else {
                    mImage5.setVisibility(View.INVISIBLE);
                }
                for (int i = 0; i < mImages.length; i++) {
                    if (i < size) {
                        ImageUtils.setImageByUrl(mImages[i], images.get(i));
                        mImages[i].setVisibility(View.VISIBLE);
                        mImages[i].getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                    } else {
                        mImages[i].setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                mNoticeImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row with nothing to bind: the layout alone is its content, and the empty bind lets
     * onBindViewHolder treat every type alike.
     */
    public class EmptyViewHolder extends BaseViewHolder {

        EmptyViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, DataAnalysis dataHolder, int position) {

        }
    }

    /**
     * Like the empty row, a fixed-height spacer with no data to bind.
     */
    public class DividerViewHolder extends BaseViewHolder {

        DividerViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, DataAnalysis dataHolder, int position) {

        }
    }

}
