/*
 * Shows a list of contacts, or an empty-state placeholder, from a list of typed holders.
 * getItemViewType reports each holder's type, and onCreateViewHolder and onBindViewHolder use it
 * to pick the layout and the holder to fill. Each contact row tags its edit, default and delete
 * views with its Contact. The holder's onClick reads that tag back and either opens the edit
 * screen or posts an EventBus ActionEvent. Row clicks themselves are routed to this adapter and
 * ignored.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.activity.AddContactActivity;
import com.evveria.app.api.model.Contact;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {
    private static final String TAG = ContactsAdapter.class.getSimpleName();

    /**
     * Backing list for every row. getDatas hands out this same list.
     */
    private final List<ContactDataHolder> mDatas = new ArrayList<ContactDataHolder>();
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * The holders are given this adapter as their click listener, so whole-row clicks go to the
     * empty onItemClick.
     */
    public ContactsAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v = null;
        switch (viewType) {
            case ContactDataHolder.ITEM_CONTACTS:
                v = View.inflate(mContext, R.layout.layout_contact_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new ContactViewHolder(v);
                break;
            case ContactDataHolder.ITEM_EMPTY:
                v = View.inflate(mContext, R.layout.layout_empty, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(v);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ContactDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case ContactDataHolder.ITEM_CONTACTS: {
                ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
                contactViewHolder.bind(mContext, datHolder, position);
                break;
            }
            case ContactDataHolder.ITEM_EMPTY: {
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.bind(mContext, datHolder, position);
                break;
            }
            default:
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


    public class ContactViewHolder extends BaseViewHolder {
        @Bind(R.id.contact_name)
        TextView mContactName;
        @Bind(R.id.contact_phone)
        TextView mContactPhone;
        @Bind(R.id.contact_defualt)
        TextView mContactDefualt;
        @Bind(R.id.contact_edit)
        TextView mContactEdit;
        @Bind(R.id.contact_delete)
        TextView mContactDelete;

        ContactViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * The left drawable shows whether this is the default contact. All three action views are
         * tagged with the Contact so onClick can recover it from the tapped view alone.
         */
        public void bind(Context context, ContactDataHolder dataHolder, int position) {
            Contact contact = dataHolder.getContact();
            mContactName.setText(contact.getName());
            mContactPhone.setText(contact.getPhone());
            mContactDefualt.setCompoundDrawablesWithIntrinsicBounds(contact.isDefault?R.drawable.icon_order_pay_selected:R.drawable.icon_order_pay_unselected,0,0,0);
            mContactDefualt.setTag(contact);
            mContactEdit.setTag(contact);
            mContactDelete.setTag(contact);
        }

        @OnClick({R.id.contact_edit, R.id.contact_defualt, R.id.contact_delete})
        @Override
        public void onClick(View view) {
            ActionEvent actionEvent = new ActionEvent("");
            final Contact contact = (Contact) view.getTag();
            actionEvent.setData(contact);
            switch (view.getId()){
                case R.id.contact_edit:
                    YZApplication.getInstance().getMessager().put("contact",contact);
                    Intent intent = IntentGenerator.generateIntent(mContext,AddContactActivity.class);
                    intent.putExtra("contact_tag","contact_change");
                    mContext.startActivity(intent);
                    break;
                case R.id.contact_defualt:
                    actionEvent.setAction("contact_default");
                    EventBus.getDefault().post(actionEvent);
                    break;
                case R.id.contact_delete:
                    actionEvent.setAction("contact_delete");
                    EventBus.getDefault().post(actionEvent);
                    break;
            }
        }
    }


    public class EmptyViewHolder extends BaseViewHolder {

        @Bind(R.id.empty_icon)
        ImageView mEmptyIcon;
        @Bind(R.id.empty_title)
        TextView mEmptyTitle;
        @Bind(R.id.empty_text)
        TextView mEmptyText;
        @Bind(R.id.empty_view)
        LinearLayout mEmptyView;

        EmptyViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Shows the placeholder with the stored drawable and message, and always hides the
         * secondary text.
         */
        public void bind(Context context, ContactDataHolder dataHolder, int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }

    }

    /**
     * The holder is added before its contact is set. This works because the list keeps the same
     * object, and the redraw happens after both steps.
     */
    public void addContact(Contact contact) {
        ContactDataHolder data = new ContactDataHolder(ContactDataHolder.ITEM_CONTACTS);
        mDatas.add(data);
        data.setContact(contact);
        notifyDataSetChanged();
    }

    public void addEmpty(int image, String empty) {
        ContactDataHolder data = new ContactDataHolder(ContactDataHolder.ITEM_EMPTY);
        data.setImage(image);
        data.setEmpty(empty);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy. Callers that change it must refresh the adapter
     * themselves.
     */
    public List<ContactDataHolder> getDatas() {
        return mDatas;
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }


    /**
     * One list entry. ITEM_CONTACTS entries use contact, and ITEM_EMPTY entries use Image and
     * empty.
     */
    public class ContactDataHolder extends BaseDataHolder {

        /**
         * These values only need to differ, because they are used as both holder types and view
         * types.
         */
        public static final int ITEM_CONTACTS = 0x00;
        public static final int ITEM_EMPTY = 0x01;

        public int Image;
        public Contact contact;
        public String empty;

        public ContactDataHolder(int type) {
            super(type);
        }

        public Contact getContact() {
            return contact;
        }

        public void setContact(Contact contact) {
            this.contact = contact;
        }

        public int getImage() {
            return Image;
        }

        public void setImage(int image) {
            Image = image;
        }

        public String getEmpty() {
            return empty;
        }

        public void setEmpty(String empty) {
            this.empty = empty;
        }
    }
}
