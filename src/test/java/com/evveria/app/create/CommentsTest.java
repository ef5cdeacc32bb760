/*
 * Tests the comment list and the comment composer against the backend that Host.start brings up.
 * setUp seeds one comment on strategy s1 from a second phone account, then signs in the default
 * account. This gives the list a comment by someone else to praise, report and answer. Results are
 * checked on screen and in the backend, through mServer for stored lists and call for API reads.
 */
package com.evveria.app.create;

import static com.evveria.app.Host.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.CommentActivity;
import com.evveria.app.activity.CommentsActivity;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.app.YZApplication;
import com.evveria.server.BackendServer;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Comments on a strategy: the list, praise, report, a reply, and the composer's rules. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /**
     * Backend from Host.start; read directly for the stored comments and reports.
     */
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = Host.start();
        // Another user's comment on the strategy, then the app's user signs in.
        Host.signIn("13800000002");
        Host.call("POST", "strategies/s1/comments", YZApplication.getInstance().getAuthorization(), "{\"comment\":\"很好用\"}");
        Host.signIn(Host.PHONE);
    }

    /**
     * Newest entry of a server list; throws on an empty list.
     */
    private static JSONObject last(List<JSONObject> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void listPraiseReportAndReply() throws Exception {
        Intent intent = new Intent().putExtra("strategy_id", "s1").putExtra("tag", "strategy");
        CommentsActivity list = Host.open(CommentsActivity.class, intent);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        // Counts bound child views, so the wait ends once the one seeded comment is drawn.
        Host.idleUntil(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("很好用", ((TextView) row.findViewById(R.id.content)).getText().toString());

        click(row.findViewById(R.id.praise_button));
        assertEquals("已点赞", ShadowToast.getTextOfLatestToast());
        // The toast shows at once, but the stored praiseCount is polled because the request
        // finishes later.
        Host.idleUntil(() -> call("strategies/s1/comments").getJSONArray("comments").getJSONObject(0).getIntValue("praiseCount") == 1);

        click(rows.getChildAt(0).findViewById(R.id.post_report));
        // The server keeps a single report; the second tap is refused on the client with a toast.
        Host.idleUntil(() -> mServer.list("reports").size() == 1);
        assertEquals("comments", mServer.list("reports").get(0).getString("kind"));
        click(rows.getChildAt(0).findViewById(R.id.post_report));
        assertEquals("您已举报过该评论", ShadowToast.getTextOfLatestToast());

        click(rows.getChildAt(0).findViewById(R.id.reply_button));
        CommentActivity reply = Host.open(CommentActivity.class, Host.next(list));
        EditText input = (EditText) reply.findViewById(R.id.input_edit);
        // The reply composer starts prefilled with an @ mention of the comment's author and a
        // trailing space.
        assertEquals("@阿布爸爸 ", input.getText().toString());
        input.append("谢谢");
        click(reply.findViewById(R.id.save));
        Host.idleUntil(reply::isFinishing);
        JSONObject stored = last(mServer.list("comments"));
        assertEquals("谢谢", stored.getString("content"));
        // The reply points at the seeded comment, the first one stored, through targetCommentId.
        assertEquals(mServer.list("comments").get(0).getString("commentId"), stored.getString("targetCommentId"));
        Host.idleUntil(() -> rows.getChildCount() == 2);
    }

    /**
     * Wraps checked exceptions in AssertionError so it can be called inside idleUntil lambdas.
     */
    static JSONObject call(String path) {
        try {
            return JSON.parseObject(Host.call("GET", path, YZApplication.getInstance().getAuthorization(), null));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The composer keeps 200 characters, sends nothing for a blank text, posts an event's comment. */
    @Test
    public void composerLimitAndEventComment() throws Exception {
        // Setup comes through the messager under "parameter"; "e1" ends up stored as the comment's
        // eventId.
        YZApplication.getInstance().getMessager().put("parameter", new CommentParameter(2, 2, "e1"));
        CommentActivity c = Host.open(CommentActivity.class, new Intent());
        EditText input = (EditText) c.findViewById(R.id.input_edit);
        View save = c.findViewById(R.id.save);
        input.setText("   ");
        // Spaces alone count as blank, so save stays off.
        assertTrue(!save.isClickable());
        // 250 characters set at once are cut to 200 with a toast, and those 200 are what gets
        // stored.
        input.setText(new String(new char[250]).replace('\0', '好'));
        assertEquals(200, input.getText().length());
        assertEquals("超出评论最大字数限制", ShadowToast.getTextOfLatestToast());
        click(save);
        Host.idleUntil(c::isFinishing);
        JSONObject stored = last(mServer.list("comments"));
        assertEquals("e1", stored.getString("eventId"));
        assertEquals(200, stored.getString("content").length());
    }
}
