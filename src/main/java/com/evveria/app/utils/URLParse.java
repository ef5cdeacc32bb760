package com.evveria.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evveria.app.activity.CircleDetailedActivity;
import com.evveria.app.activity.EventActivity;
import com.evveria.app.activity.LogoActivity;
import com.evveria.app.activity.MainActivity;
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.activity.NoticesActivity;
import com.evveria.app.activity.PodcastsDetailedActivity;
import com.evveria.app.activity.TopicActivity;
import com.evveria.app.activity.WebActivity;
import com.evveria.app.api.model.Label;
import com.evveria.app.intent.IntentGenerator;

import java.net.MalformedURLException;
import java.net.URL;

public class URLParse {

	/**
	 * A null url throws NullPointerException at the first startsWith; photo is only used for web
	 * links.
	 */
	public static Intent getIntent(Context mContext, String url, String photo,
			Label label) {
		Intent i = null;
		// Any http or https link opens in WebActivity with the url, the photo as cover and an
		// empty title.
		if (url.startsWith("http://")) {
			i = IntentGenerator.generateIntent(mContext, WebActivity.class);
			i.putExtra("url", url);
			i.putExtra("cover", photo);
			i.putExtra("title", "");
		} else if (url.startsWith("https://")) {
			i = IntentGenerator.generateIntent(mContext, WebActivity.class);
			i.putExtra("url", url);
			i.putExtra("cover", photo);
			i.putExtra("title", "");
		} else if (url.startsWith("evveria://strategies/")) {
			i = IntentGenerator.generateIntent(mContext, MethodActivity.class);
			i.putExtra("strategy_id",
					url.substring("evveria://strategies/".length()));
		} else if (url.startsWith("evveria://strategy/")) {
			i = IntentGenerator.generateIntent(mContext, MethodActivity.class);
			i.putExtra("strategy_id",
					url.substring("evveria://strategy/".length()));
		} else if (url.startsWith("evveria://topics/")) {
			i = IntentGenerator.generateIntent(mContext, TopicActivity.class);
			i.putExtra("topic_id", url.substring("evveria://topics/".length()));
		} else if (url.startsWith("evveria://topic/")) {
			i = IntentGenerator.generateIntent(mContext, TopicActivity.class);
			i.putExtra("topic_id", url.substring("evveria://topic/".length()));
		} else if (url.startsWith("evveria://events/")) {
			i = IntentGenerator.generateIntent(mContext, EventActivity.class);
			i.putExtra("event_id", url.substring("evveria://events/".length()));
		} else if (url.startsWith("evveria://event/")) {
			i = IntentGenerator.generateIntent(mContext, EventActivity.class);
			i.putExtra("event_id", url.substring("evveria://event/".length()));
		} else if (url.startsWith("evveria://podcasts/")) {
			i = IntentGenerator.generateIntent(mContext,
					PodcastsDetailedActivity.class);
			i.putExtra("podcast_id",
					url.substring("evveria://podcasts/".length()));
		} else if (url.startsWith("evveria://podcast/")) {
			i = IntentGenerator.generateIntent(mContext,
					PodcastsDetailedActivity.class);
			i.putExtra("podcast_id",
					url.substring("evveria://podcast/".length()));
		} else if (url.startsWith("evveria://circles/")) {
			i = IntentGenerator.generateIntent(mContext,
					CircleDetailedActivity.class);
			i.putExtra("circle_id", url.substring("evveria://circles/".length()));
		} else if (url.startsWith("evveria://circle/")) {
			i = IntentGenerator.generateIntent(mContext,
					CircleDetailedActivity.class);
			i.putExtra("circle_id", url.substring("evveria://circle/".length()));
		}
		// Null when no prefix matches, so callers must check it before starting an activity.
		return i;
	}

	/**
	 * context must be a LogoActivity or the cast throws ClassCastException; it is finished after
	 * the link is handled, whether or not a screen was started.
	 */
	public static void UrlStartActivity(Context context, Uri uri, boolean isNot) {
		String url = uri.toString();
		URLParse.parseUrl(context, url);
		((LogoActivity) context).finish();
	}
	
    /**
     * Shortest entry point; goes through the three-argument overload to the full one.
     */
    public static void parseUrl(Context context, String url) {
        parseUrl(context, url, "");
    }
    
    public static void parseUrl(Context context, String url, String photo) {
        parseUrl(context, url, false, "");
    }

    public static void parseUrl(Context context, String url, boolean isNot, String right) {
        if (url.startsWith("http://")) {
            try {
                URL _url = new URL(url);
                String host = _url.getHost();
                //分享链接转为iyuanzi://地址，跳转到'圈子、攻略、话题、活动、微课'详细页
                if (host.equals("share.app.example")) {
                    url = "evveria:/" + _url.getPath();
                    url = url.replace("/view", "");
                    evveria(context, url, isNot);
                }
            } catch (MalformedURLException e) {
                // A malformed url is only logged, and nothing is started.
                e.printStackTrace();
            }
        } else if (url.startsWith("https://")) {
            try {
                URL _url = new URL(url);
                String host = _url.getHost();
                //分享链接转为iyuanzi://地址，跳转到'圈子、攻略、话题、活动、微课'详细页
                if (host.equals("share.app.example")) {
                    url = "evveria:/" + _url.getPath();
                    url = url.replace("/view", "");
                    evveria(context, url, isNot);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("evveria://")) {
            evveria(context, url, isNot);
        }
    }
    
    public static void evveria(Context context, String url, boolean isNot) {
        if (url.startsWith("evveria://strategies/")) {
            Intent i = IntentGenerator.generateIntent(context, MethodActivity.class);
            i.putExtra("strategy_id", url.substring("evveria://strategies/".length()));
            context.startActivity(i);
        } else if (url.startsWith("evveria://strategy/")) {
            Intent i = IntentGenerator.generateIntent(context, MethodActivity.class);
            i.putExtra("strategy_id", url.substring("evveria://strategy/".length()));
            context.startActivity(i);
        } else if (url.startsWith("evveria://topics/")) {
            Intent i = IntentGenerator.generateIntent(context, TopicActivity.class);
            i.putExtra("topic_id", url.substring("evveria://topics/".length()));
            context.startActivity(i);
        } else if (url.startsWith("evveria://topic/")) {
            Intent i = IntentGenerator.generateIntent(context, TopicActivity.class);
            i.putExtra("topic_id", url.substring("evveria://topic/".length()));
            context.startActivity(i);
        } else if (url.startsWith("evveria://events/")) {
            Intent i = IntentGenerator.generateIntent(context, EventActivity.class);
            i.putExtra("event_id", url.substring("evveria://events/".length()));
            context.startActivity(i);
        } else if (url.startsWith("evveria://event/")) {
            Intent i = IntentGenerator.generateIntent(context, EventActivity.class);
            i.putExtra("event_id", url.substring("evveria://event/".length()));
            context.startActivity(i);
        } else if (url.startsWith("evveria://podcasts/")) {
            Intent i = IntentGenerator.generateIntent(context, PodcastsDetailedActivity.class);
            i.putExtra("podcast_id", url.substring("evveria://podcasts/".length()));
            context.startActivity(i);
        } else if (url.startsWith("evveria://podcast/")) {
            Intent i = IntentGenerator.generateIntent(context, PodcastsDetailedActivity.class);
            i.putExtra("podcast_id", url.substring("evveria://podcast/".length()));
            context.startActivity(i);
        } else if (url.startsWith("evveria://circles/")) {
            Intent i = IntentGenerator.generateIntent(context, CircleDetailedActivity.class);
            i.putExtra("circle_id", url.substring("evveria://circles/".length()));
            context.startActivity(i);
        } else if (url.startsWith("evveria://circle/")) {
            Intent i = IntentGenerator.generateIntent(context, CircleDetailedActivity.class);
            i.putExtra("circle_id", url.substring("evveria://circle/".length()));
            context.startActivity(i);
        } else {
            // Unmatched urls, including rewritten share links whose path fits no route, open
            // NoticesActivity when isNot is true and MainActivity otherwise.
            if (isNot) {
                Intent in = IntentGenerator.generateIntent(context, NoticesActivity.class);
                context.startActivity(in);
            } else {
                Intent in = IntentGenerator.generateIntent(context, MainActivity.class);
                context.startActivity(in);
            }
        }
    }
}
