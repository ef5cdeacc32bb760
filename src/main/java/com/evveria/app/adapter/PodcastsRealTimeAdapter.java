/*
 * Shows a live podcast feed as RecyclerView rows of six kinds, picked by each item's int type: a
 * zero-height placeholder (0), text (1), voice clip (2), image (3), link preview (4) and video
 * (5). Items enter through addData, which also keeps voice message URLs in a playlist.
 * setPlayingUrl marks which voice row animates, and tapping a voice row only posts a
 * "play_control" event on EventBus, so playback happens elsewhere. Voice lengths, link previews
 * and video thumbnails are fetched by AsyncTasks off the main thread. Lengths are cached in map
 * and thumbnails in memoryCache, both keyed by the message URL. Each non-placeholder row shows a
 * nickname that setIcon badges when it matches the host or lecturer name.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.activity.VideoPlayActivity;
import com.evveria.app.activity.WebActivity;
import com.evveria.app.api.model.PodcastsItem;
import com.evveria.app.dialog.DialogPagerFragment;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ImageMemoryCache;
import com.evveria.app.utils.ImageUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * The row list and the playlist change only through addData and clear. Each change calls
 * notifyDataSetChanged, so every visible row is rebound afterwards.
 */
public class PodcastsRealTimeAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Holds one entry per row, in display order. The entry's type decides both getItemViewType and
     * which holder onBindViewHolder casts to.
     */
    private final List<DataHolder> mDatas = new ArrayList<>();
    /**
     * Holds only voice message URLs, in the order they were added, so its indices do not match row
     * positions. For example, with rows text, voice, voice, the two clips sit at indices 0 and 1
     * here but at positions 1 and 2 in mDatas.
     */
    private final List<String> mMusicList = new ArrayList<>();
    /**
     * Holds the message URL of the voice clip now playing. ViewHolder2 animates the row whose
     * message equals it, and null matches no row.
     */
    private String mPlayingUrl;

    /**
     * Maps each voice URL to its length in whole seconds as text. A hit lets ViewHolder2 skip
     * reading the media again when a row is rebound.
     */
    HashMap<String, String> map = new HashMap<String, String>();
    /**
     * Caches video thumbnails by video URL. loadVideoBitmap reads it and BitmapWorkerTask fills
     * it.
     */
    ImageMemoryCache memoryCache = new ImageMemoryCache();

    /**
     * setIcon compares each row's nickname with these names to choose a lecturer or host badge.
     */
    private String mHost, mLecturer;

    public PodcastsRealTimeAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener, String host, String lecturer) {
        mContext = context;
        mOnItemClickListener = this;

        mHost = host;
        mLecturer = lecturer;
    }

    /**
     * Inflates the layout for viewType and wraps it in the matching holder. The types are those
     * getItemViewType returns, taken from PodcastsItem.getIntType, so only 0 to 5 produce a
     * holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case 0:
                v = View.inflate(mContext, R.layout.layout_padcasts_item_empty, null);
                // A height of 0 keeps type-0 rows in the list while they take no space on screen.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
                viewHolder = new ViewHolder0(v);
                break;
            case 1:
                v = View.inflate(mContext, R.layout.layout_padcasts_item0, null);
                // Inflating with a null parent drops the layout root's own size, so width and
                // height are set here by hand.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new ViewHolder1(v);
                break;
            case 2:
                v = View.inflate(mContext, R.layout.layout_padcasts_item1, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new ViewHolder2(v);
                break;
            case 3:
                v = View.inflate(mContext, R.layout.layout_padcasts_item2, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new ViewHolder3(v);
                break;
            case 4:
                v = View.inflate(mContext, R.layout.layout_padcasts_item3, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new ViewHolder4(v);
                break;
            case 5:
                v = View.inflate(mContext, R.layout.layout_padcasts_item4, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new ViewHolder5(v);
                break;
        }
        return viewHolder;
    }

    /**
     * Reads the type from the same DataHolder that getItemViewType used, so the cast matches the
     * holder onCreateViewHolder built for that type.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        DataHolder dataHolder = mDatas.get(position);
        int itemViewType = dataHolder.getType();

        switch (itemViewType) {
            case 0:
                ViewHolder0 view0ViewHolder = (ViewHolder0) holder;
                view0ViewHolder.bind(mContext, dataHolder, position);
                break;
            case 1:
                ViewHolder1 view1ViewHolder = (ViewHolder1) holder;
                view1ViewHolder.bind(mContext, dataHolder, position);
                break;
            case 2:
                ViewHolder2 view2ViewHolder = (ViewHolder2) holder;
                view2ViewHolder.bind(mContext, dataHolder, position);
                break;
            case 3:
                ViewHolder3 view3ViewHolder = (ViewHolder3) holder;
                view3ViewHolder.bind(mContext, dataHolder, position);
                break;
            case 4:
                ViewHolder4 view4ViewHolder = (ViewHolder4) holder;
                view4ViewHolder.bind(mContext, dataHolder, position);
                break;
            case 5:
                ViewHolder5 view5ViewHolder = (ViewHolder5) holder;
                view5ViewHolder.bind(mContext, dataHolder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Wraps the item in a DataHolder of its int type and appends it. A "voice" item's message, its
     * audio URL, is also added to the playlist. The full refresh rebinds every visible link row,
     * and ViewHolder4 starts a fresh page download on each bind.
     */
    public void addData(PodcastsItem item) {
        DataHolder data = new DataHolder(item.getIntType());
        data.setItem(item);
        mDatas.add(data);
        if ("voice".equals(item.getType())) {
            mMusicList.add(item.getMessage());
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the rows and the playlist together so they stay consistent. mPlayingUrl, map and
     * memoryCache keep their contents.
     */
    public void clear(){
        mDatas.clear();
        mMusicList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so callers see later addData and clear
     * calls.
     */
    public List<String> getMusicList() {
        return mMusicList;
    }

    /**
     * Rebinding all rows lets ViewHolder2 start the animation on the new URL's row and switch the
     * previous row back to the still icon.
     */
    public void setPlayingUrl(String url){
        mPlayingUrl = url;
        notifyDataSetChanged();
    }

    /**
     * Pairs a row's view type, held by BaseDataHolder, with the feed item that the holders read.
     */
    public class DataHolder extends BaseDataHolder {
        private PodcastsItem item;

        public DataHolder(int type) {
            super(type);
        }

        public PodcastsItem getItem() {
            return item;
        }

        public void setItem(PodcastsItem item) {
            this.item = item;
        }
    }

    /**
     * Holder for the zero-height placeholder. It binds no data and shows nothing.
     */
    public class ViewHolder0 extends BaseViewHolder {
        public ViewHolder0(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, DataHolder dataHolder, int position) {

        }
    }

    public class ViewHolder1 extends BaseViewHolder {
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.nick_name)
        TextView mNickName;
        @Bind(R.id.time)
        TextView mTime;
        @Bind(R.id.content)
        TextView mContent;

        public ViewHolder1(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Fills the text row with the nickname and its role badge, the time, a circular avatar,
         * and the message as body text.
         */
        public void bind(Context context, DataHolder dataHolder, int position) {
            PodcastsItem pi = dataHolder.getItem();
            mNickName.setText(pi.getNickname());
            // setIcon checks this position tag before it changes the badge, and every holder sets
            // it the same way.
            mNickName.setTag(position);
            setIcon(mNickName, position);
            mTime.setText(pi.getTime());
            ImageUtils.setImageByUrl(mIcon, pi.getAvatar());
            ImageUtils.setRoundAsCircle(mIcon);
            mContent.setText(pi.getMessage());
        }
    }


    public class ViewHolder2 extends BaseViewHolder {
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.nick_name)
        TextView mNickName;
        @Bind(R.id.time)
        TextView mTime;
        @Bind(R.id.player)
        ImageView mPlayer;
        @Bind(R.id.no_icon)
        ImageView mNoIcon;
        @Bind(R.id.when_long)
        TextView mWhenLong;


        public ViewHolder2(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * After the common header, stores the clip URL on the player, shows the clip length and
         * animates the player only for the clip now playing.
         */
        public void bind(Context context, DataHolder dataHolder, int position) {
            PodcastsItem pi = dataHolder.getItem();
            mNickName.setText(pi.getNickname());
            mNickName.setTag(position);
            setIcon(mNickName, position);

            mTime.setText(pi.getTime());
            ImageUtils.setImageByUrl(mIcon, pi.getAvatar());
            ImageUtils.setRoundAsCircle(mIcon);
            // onPlayer reads the URL back from this tag. VoiceWorkerTask compares its own URL with
            // this tag to tell whether the row has been rebound.
            mPlayer.setTag(pi.getMessage());


            if (map != null) {
                // A cached length is shown at once. Otherwise a task reads the media's duration in
                // the background and fills mWhenLong later.
                String time = map.get(pi.getMessage());
                if (time != null) {
                    // A double quote is appended as the seconds mark, so "65" shows as 65".
                    mWhenLong.setText(time + "\"");

                } else {
                    VoiceWorkerTask task = new VoiceWorkerTask(mWhenLong);
                    task.execute(pi.getMessage());
                }
            } else {
                VoiceWorkerTask task = new VoiceWorkerTask(mWhenLong);
                task.execute(pi.getMessage());

            }
            AnimationDrawable frameAnim = new AnimationDrawable();

            // While this row's URL equals mPlayingUrl, three frames of 333 ms each loop about once
            // per second. All other rows show the third frame as a still icon.
            if (pi.getMessage().equals(mPlayingUrl)) {
                frameAnim.addFrame(mContext.getResources().getDrawable(R.drawable.icon_podcast_voice1), 333);
                frameAnim.addFrame(mContext.getResources().getDrawable(R.drawable.icon_podcast_voice2), 333);
                frameAnim.addFrame(mContext.getResources().getDrawable(R.drawable.icon_podcast_voice3), 333);
                frameAnim.setOneShot(false);

                mPlayer.setImageDrawable(frameAnim);

                if (frameAnim != null && !frameAnim.isRunning()) {
                    frameAnim.start();

                }
            }else {
                if (frameAnim != null && frameAnim.isRunning()) {
                    frameAnim.stop();
                }
                mPlayer.setImageResource(R.drawable.icon_podcast_voice3);
            }

        }

        /**
         * Posts a "play_control" event carrying the row's voice URL. The adapter plays nothing
         * itself; subscribers to that event on the default EventBus handle it.
         */
        @OnClick(R.id.player)
        public void onPlayer(View view) {
            String url = (String) view.getTag();
            ActionEvent event = new ActionEvent("play_control");
            event.setData(url);
            EventBus.getDefault().post(event);
        }


        /**
         * Reads one voice URL's duration off the main thread, caches it as whole seconds in map,
         * and shows it if the row still holds that URL. As an inner class of the holder, it writes
         * through the holder's mPlayer and mWhenLong fields.
         */
        class VoiceWorkerTask extends AsyncTask<String, Void, String> implements MediaPlayer.OnCompletionListener {

            private String url;
            private final WeakReference<TextView> TimeReference;

            public VoiceWorkerTask(TextView tv) {
                TimeReference = new WeakReference<>(tv);
            }

            /**
             * getDuration returns milliseconds as text, and parsing turns that into whole seconds
             * before caching. An empty or non-numeric duration makes parseInt throw. The task then
             * returns null without caching, so the next bind of that URL tries again.
             */
            @Override
            protected String doInBackground(String... params) {
                url = params[0];
                String voiceItem = getDuration(url);
                String s = null;

                try {
                    int longtime = Integer.parseInt(voiceItem);
                    // Integer division drops the fraction, so 65432 ms gives "65" and anything
                    // under 1000 ms gives "0".
                    s = longtime / 1000 + "";
                    map.put(url, s);

                } catch (Exception e) {

                    return s;
                }

                return s;
            }

            /**
             * Writes only when the holder's player tag still equals this task's URL. A row rebound
             * to another clip has a different tag and is left alone.
             */
            @Override
            protected void onPostExecute(String timeLong) {

                String s = timeLong;
                if (isCancelled()) {
                    s = null;
                }
                if (!url.equals(mPlayer.getTag())) {
                    return;
                }

                if (TimeReference != null) {

                    if (s != null) {
                        // The text is written to the holder's current field, which still shows
                        // this URL.
                        mWhenLong.setText(s + "\"");
                        mWhenLong.setVisibility(View.VISIBLE);
                    }
                }
                // A null result, from a failed read or a cancelled task, hides the length but
                // keeps its space, since an INVISIBLE view is still laid out.
                if (s == null) {
                    mWhenLong.setVisibility(View.INVISIBLE);
                }


            }

            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        }
    }

    /**
     * Puts the lecturer or host badge to the left of the nickname, or clears it, based on the name
     * already set as text. Each bind stores the position as the tag just before calling, so for
     * those calls the check passes. Lecturer is tested first, so a name equal to both gets the
     * lecturer badge.
     */
    public void setIcon(TextView tv, int position) {
        String name = tv.getText().toString();

        if ((int) tv.getTag() == position) {

            if (name.equals(mLecturer)) {
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_podcast_real_lecturer, 0, 0, 0);
            } else if (name.equals(mHost)) {
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_podcast_real_host, 0, 0, 0);
            } else {
                // Clearing matters because a recycled row may still carry the badge from the
                // nickname it showed before.
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

        }
    }

    public class ViewHolder3 extends BaseViewHolder {
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.nick_name)
        TextView mNickName;
        @Bind(R.id.time)
        TextView mTime;
        @Bind(R.id.image)
        SimpleDraweeView mImage;

        public ViewHolder3(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Fills the header and loads the message, an image URL, into mImage. The item goes on the
         * tag so onImage knows which image to enlarge.
         */
        public void bind(Context context, DataHolder dataHolder, int position) {
            PodcastsItem pi = dataHolder.getItem();
            mNickName.setText(pi.getNickname());
            mNickName.setTag(position);
            setIcon(mNickName, position);
            mTime.setText(pi.getTime());
            ImageUtils.setImageByUrl(mIcon, pi.getAvatar());
            ImageUtils.setRoundAsCircle(mIcon);
            ImageUtils.setImageByUrl(mImage, pi.getMessage());
            mImage.setTag(pi);
        }

        @OnClick(R.id.image)
        public void onImage(View view) {
            showImage((PodcastsItem) view.getTag(), 0);
        }

        /**
         * Opens a pager dialog on a one-element array holding this item's image, starting at
         * index. Because of the cast, the adapter's context must be a FragmentActivity, or a tap
         * throws ClassCastException.
         */
        public void showImage(PodcastsItem podcastsItem, int index) {
            String[] images = new String[1];
            images[0] = podcastsItem.getMessage();
            DialogPagerFragment dialog = DialogPagerFragment.getInstance(images, index);
            FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
            dialog.show(fm, "images");
        }
    }

    public class ViewHolder4 extends BaseViewHolder {
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.nick_name)
        TextView mNickName;
        @Bind(R.id.time)
        TextView mTime;
        @Bind(R.id.link_content)
        TextView mLinkContent;
        @Bind(R.id.link_title)
        TextView mLinkTitle;
        @Bind(R.id.link_image)
        SimpleDraweeView mLinkImage;
        @Bind(R.id.success)
        LinearLayout mSuccess;
        @Bind(R.id.fail)
        LinearLayout mFail;
        @Bind(R.id.content)
        TextView mContent;

        DownloadHtmlTask mTask;

        public ViewHolder4(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Fills the header and the message text, which is the link URL. It also tags both result
         * layouts with the item for onClick.
         */
        public void bind(Context context, DataHolder dataHolder, int position) {
            PodcastsItem pi = dataHolder.getItem();
            mNickName.setText(pi.getNickname());
            mNickName.setTag(position);
            setIcon(mNickName, position);
            mTime.setText(pi.getTime());
            ImageUtils.setImageByUrl(mIcon, pi.getAvatar());
            ImageUtils.setRoundAsCircle(mIcon);
            mContent.setText(pi.getMessage());
            mSuccess.setTag(pi);
            mFail.setTag(pi);

            // Every bind downloads and parses the linked page again. An earlier task is
            // cancelled first, so it cannot write into this recycled row.
            if (mTask != null) {
                mTask.cancel(true);
            }
            mTask = new DownloadHtmlTask();
            mTask.execute(pi.getMessage());
        }

        /**
         * Both the preview and the fail layout open the link URL in WebActivity, so the page can
         * still be reached when its preview failed.
         */
        @Override
        @OnClick({R.id.success, R.id.fail})
        public void onClick(View view) {
            PodcastsItem pi = (PodcastsItem) view.getTag();
            Intent intent = IntentGenerator.generateIntent(mContext, WebActivity.class);
            intent.putExtra("title", "直播");
            intent.putExtra("url", pi.getMessage());
            mContext.startActivity(intent);
        }

        /**
         * Downloads the linked page with Jsoup and fills the preview's image, title and text from
         * it. It then shows either the preview or the fail layout.
         */
        class DownloadHtmlTask extends AsyncTask<String, Integer, Document> {


            /**
             * Any error while fetching or parsing gives null, which onPostExecute treats the same
             * as a page it could not read.
             */
            @Override
            protected Document doInBackground(String... params) {
                Document document = null;
                try {
                    document = Jsoup.connect(params[0]).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return document;
            }

            @Override
            protected void onPostExecute(Document doc) {
                super.onPostExecute(doc);
                if (doc != null) {
                    try {

                        // Each selector matches elements whose class attribute equals that exact
                        // value, and only the first match is used. If nothing matches, get(0)
                        // throws and the catch shows the fail layout.
                        Elements elements1 = doc.select("[class=_2DwC]");

                        String imageurl = elements1.get(0).select("img").attr("src");

                        ImageUtils.setImageByUrl(mLinkImage, imageurl);
                        Elements elements = doc.select("[class=_2LCK]");
                        Elements link_title1 = elements.select("p");
                        String title = link_title1.get(0).text();
                        mLinkTitle.setText(title);

                        Elements elements2 = doc.select("[class=_1g8R]");
                        Elements link_content1 = elements2.select("div").select("p");
                        String content = link_content1.get(0).text();
                        mLinkContent.setText(content);

                        // The preview also counts as failed when any of its three parts is empty.
                        // Texts already set stay in the views that are now hidden.
                        if (TextUtils.isEmpty(imageurl) || TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                            mSuccess.setVisibility(View.GONE);
                            mFail.setVisibility(View.VISIBLE);
                        } else {
                            mSuccess.setVisibility(View.VISIBLE);
                            mFail.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        mSuccess.setVisibility(View.GONE);
                        mFail.setVisibility(View.VISIBLE);
                    }


                } else {
                    mSuccess.setVisibility(View.GONE);
                    mFail.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public class ViewHolder5 extends BaseViewHolder {
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.nick_name)
        TextView mNickName;
        @Bind(R.id.time)
        TextView mTime;
        @Bind(R.id.video)
        SimpleDraweeView mVideo;

        public ViewHolder5(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Fills the header and tags the video view with the item, which onVideo and
         * BitmapWorkerTask's check both read. It then shows a thumbnail of the message, a video
         * URL.
         */
        public void bind(Context context, DataHolder dataHolder, int position) {
            PodcastsItem pi = dataHolder.getItem();
            mNickName.setText(pi.getNickname());
            mNickName.setTag(position);
            setIcon(mNickName, position);

            mTime.setText(pi.getTime());
            ImageUtils.setImageByUrl(mIcon, pi.getAvatar());
            ImageUtils.setRoundAsCircle(mIcon);
            mVideo.setTag(pi);

            loadVideoBitmap(pi.getMessage(), mVideo);
        }

        /**
         * Opens VideoPlayActivity with the item's video URL as "video_path".
         */
        @OnClick(R.id.video)
        public void onVideo(View view) {
            PodcastsItem pi = (PodcastsItem) view.getTag();
            Intent intent = IntentGenerator.generateIntent(mContext, VideoPlayActivity.class);
            intent.putExtra("video_path", pi.getMessage());
            mContext.startActivity(intent);
        }

        /**
         * A cached thumbnail is shown at once. On a miss, forceDownload reads the frame in the
         * background.
         */
        public void loadVideoBitmap(String url, SimpleDraweeView imageView) {
            final Bitmap bitmap = memoryCache.getBitmapFromCache(url);
            if (bitmap == null) {
                forceDownload(url, imageView);
            } else {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(bitmap);
            }


        }

        /**
         * A null URL clears the image instead of starting a task.
         */
        private void forceDownload(String url, SimpleDraweeView imageView) {
            if (url == null) {
                imageView.setImageDrawable(null);
                return;
            }
            BitmapWorkerTask task = new BitmapWorkerTask(imageView);
            task.execute(url);
        }

        /**
         * Builds one video's thumbnail off the main thread and caches it. It shows the thumbnail
         * only on a view that still exists and is still tagged with that video.
         */
        class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
            private final WeakReference<SimpleDraweeView> imageViewReference;
            private String url;

            public BitmapWorkerTask(SimpleDraweeView imageView) {
                imageViewReference = new WeakReference<>(imageView);
            }

            @Override
            protected Bitmap doInBackground(String... params) {
                url = params[0];
                return getVideoThumbnail(url);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (isCancelled()) {
                    bitmap = null;
                }

                // Caching happens before the view check, so even when the row has been rebound,
                // the next bind of this URL finds the thumbnail.
                memoryCache.addBitmapToCache(url, bitmap);
                if (imageViewReference != null && bitmap != null) {
                    final SimpleDraweeView imageView = imageViewReference.get();
                    // The weak reference may have been cleared by now, or the row rebound to
                    // another item.
                    if (imageView != null && imageView.getTag() instanceof PodcastsItem
                            && url.equals(((PodcastsItem) imageView.getTag()).getMessage())) {
                        imageView.setImageBitmap(bitmap);
                    }
                }

            }
        }
    }

    /**
     * Reads a frame from the video and returns it as a thumbnail, or null if no frame can be read.
     * It runs on BitmapWorkerTask's background thread. The retriever is released in finally on
     * every path, but only IllegalArgumentException is caught, so other exceptions from the
     * retriever reach the caller.
     */
    public Bitmap getVideoThumbnail(String videoUrl) {

        Bitmap b = null;

        FFmpegMediaMetadataRetriever fmmr = new FFmpegMediaMetadataRetriever();
        try {
            fmmr.setDataSource(videoUrl);

            b = fmmr.getFrameAtTime();
            // The first frame only confirms that the video can be decoded. When it exists, a later
            // frame replaces it.
            if (b != null) {

                // 4 * 1000 * 1000 microseconds is 4 seconds, and OPTION_CLOSEST_SYNC takes the key
                // frame nearest that time. If this frame is null, the first frame is returned
                // unscaled.
                Bitmap bm = fmmr.getFrameAtTime(4 * 1000 * 1000,
                        FFmpegMediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                if (bm != null) {
                    if (!b.isRecycled()) {
                        b.recycle();
                        b = null;
                    }

                    // Scales and centre-crops to 516 by 380 pixels. OPTIONS_RECYCLE_INPUT lets
                    // extractThumbnail recycle bm once it has scaled it.
                    b = ThumbnailUtils.extractThumbnail(bm, 516, 380, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                    if (!bm.isRecycled()) {
                        bm.recycle();
                    }
                }
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            fmmr.release();
        }

        return b;
    }

    /**
     * Returns the media's duration as the retriever's millisecond string, for example "65432". An
     * IllegalArgumentException from setDataSource leaves the empty default. It opens the URL, so
     * VoiceWorkerTask calls it from a background thread.
     */
    public String getDuration(String mp3Url) {

        String b = "";

        FFmpegMediaMetadataRetriever fmmr = new FFmpegMediaMetadataRetriever();
        try {
            fmmr.setDataSource(mp3Url);

            b = fmmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION);

        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            fmmr.release();
        }

        return b;
    }

}
