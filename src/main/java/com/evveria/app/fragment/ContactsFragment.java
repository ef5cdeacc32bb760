/*
 * Lists the user's contacts with pull-to-refresh and load-more through a SwipeToLoadLayout.
 * refresh sets mPage to 0 and loadPage asks for page mPage + 1. The list requester's success
 * callback clears the list on the first page, stops the spinners, then adds contacts and advances
 * mPage, or shows an empty placeholder. Action events either make a contact the default with a PUT
 * or delete it after a confirmation dialog, and either success reloads the list from the start.
 * Requesters are created in onAttach and canceled in onDestroyView.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.adapter.ContactsAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Contact;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.ContactsResponse;
import com.evveria.app.api.response.Response;
import com.evveria.app.dialog.TipFragmentDialog;
import com.evveria.app.event.ActionEvent;

import java.util.List;

public class ContactsFragment extends BaseFragment
        implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = ContactsFragment.class.getSimpleName();

    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target) RecyclerView mRecyclerView;

    private ContactsAdapter mAdapter;
    private AppRequester<ContactsResponse> mContactsRequester;
    private AppRequester<Response> mContactRequester;
    /**
     * Number of non-empty pages loaded since the last refresh. Requests ask for mPage + 1.
     */
    private int mPage = 0;

    public static ContactsFragment newInstance() {
        ContactsFragment fragment = new ContactsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        mAdapter = new ContactsAdapter(context, null);
        initRequester();
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                                 Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_load_view, container, false);
        ButterKnife.bind(this, view);
        initRecyclerViewAsListView(mRecyclerView, false, null);
        // Lets the RecyclerView skip re-measuring itself when items change.
        mRecyclerView.setHasFixedSize(true);
        return view;
    }

    @Nullable @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Dragging stops whichever indicator matches the current state. Coming to rest at the
        // bottom switches the layout into load-more.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // With no page loaded yet, the active indicator is the refresh one. Otherwise
                    // it is the load-more one.
                    if (mPage == 0)
                        mSwipeToLoadLayout.setRefreshing(false);
                    else {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When the list cannot scroll further down (direction 1), it counts as being
                    // at the bottom.
                    boolean isBottom = !ViewCompat.canScrollVertically(recyclerView, 1);
                    if (isBottom) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        // Loads the first page as soon as the view and listeners are ready.
        refresh();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Cancels list and contact requests so a late reply does not touch views that are already
        // unbound.
        mContactsRequester.cancelAll();
        mContactRequester.cancelAll();
        ButterKnife.unbind(this);
    }

    @Override public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            final ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            if (action.equals("contact_new")) {// 新增联系人
                refresh();
            } else if (action.equals("contact_default")) {// 设置为默认联系人
                Contact contact = (Contact) actionEvent.getData();
                String contactId = contact.getContactId();
                // Contacts that are already default are skipped. Otherwise the flag is set on the
                // local object and the whole contact is sent as JSON in a PUT.
                if (!contact.getIsDefault()) {
                    contact.setIsDefault(true);
                    mContactRequester.put(String.format(Constants.CONTACTS_CONTACT_URL, contactId),
                            JSON.toJSONString(contact));
                }
            } else if (action.equals("contact_delete")) {// 删除联系人
                // Nothing is deleted until the user presses OK. The contact is read from the
                // captured event at that moment.
                TipFragmentDialog dialog = TipFragmentDialog.getInstance("提示", "确定删除这个联系人吗?");
                dialog.show(getFragmentManager(), "contact_delete");
                dialog.setOnOkButtonClickListener(new TipFragmentDialog.OkButtonClickListener() {
                    @Override public void onOkButtonClick(View view) {
                        Contact contact = (Contact) actionEvent.getData();
                        String contactId = contact.getContactId();
                        mContactRequester.delete(String.format(Constants.CONTACTS_CONTACT_URL,
                                contactId));
                    }
                });
            }
        }
    }

    private void initRequester() {
        mContactsRequester = new AppRequester<ContactsResponse>(mBaseActivity,
                ContactsResponse.class) {
            @Override public void onSuccess(ContactsResponse response) {
                super.onSuccess(response);
                List<Contact> contacts = response.getContacts();

                int size = ListUtils.getSize(contacts);

                // A first-page reply clears the list and stops both spinners. A later page only
                // stops load-more.
                if (mPage == 0) {
                    mAdapter.clear();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // mPage only advances on a non-empty reply, so an empty later page leaves the next
                // request at the same page number.
                if (size > 0) {
                    mPage++;
                    for (int i = 0; i < size; ++i) {
                        mAdapter.addContact(contacts.get(i));
                    }
                } else {
                    // setEmpty only acts on a first-page reply. An empty later page leaves the
                    // list as it is.
                    setEmpty();
                }
            }
        };
        mContactRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override public void onSuccess(Response response) {
                super.onSuccess(response);
                // A successful PUT or DELETE reloads the list from page 1, so it reflects the new
                // default flag or the removal.
                refresh();
            }
        };
    }

    public void refresh() {
        mPage = 0;
        loadPage();
    }

    private void loadPage() {
        mContactsRequester.get(Constants.CONTACTS_URL, mPage + 1);
    }

    /**
     * Asks for the next page without resetting mPage, so the reply adds to the list.
     */
    @Override public void onLoadMore() {
        loadPage();
    }

    @Override public void onRefresh() {
        // The reload starts 1.5 seconds after the pull; the runnable does nothing if the view
        // goes away first.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override public void run() {
                if (mSwipeToLoadLayout != null) {
                    refresh();
                }
            }
        }, 1500);
    }

    /**
     * The empty state is shown as a placeholder item inside the adapter, not as a separate view,
     * and only when no page has been loaded.
     */
    public void setEmpty() {
        if (mPage == 0) {
            mAdapter.clear();
            mAdapter.addEmpty(R.drawable.empty_contact, getString(R.string.contact_empty_title));
        }
    }
}
