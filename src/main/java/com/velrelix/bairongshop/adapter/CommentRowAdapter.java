/*
 * Base ListView adapter for comment-style rows. A subclass supplies the list through setList and
 * implements four getters that pull the image name, user name, time and text from an item; getView
 * binds these into one row layout. The avatar is loaded with Picasso from a fixed host prefix plus
 * the image name, cropped by CircleTransform, and a placeholder shows until it arrives. setData
 * appends into the same list object that was handed to setList, so setList must be called first.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One comment per row: the writer's avatar and name, the time and the text. Subclasses say which
 * fields of an entry fill them.
 */
public abstract class CommentRowAdapter<T> extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the caller by reference, and null until setList runs.
     */
    private List<T> list;

    public CommentRowAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference without notifying.
     */
    protected void setList(List<T> list) {
        this.list = list;
    }

    /**
     * Appends a further page to the list given before and redraws.
     */
    public void setData(List<T> list) {
        // Throws NullPointerException if setList has not run; the appended items also appear in
        // the caller's list, because it is the same object.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    protected abstract String getImg(T item);

    protected abstract String getName(T item);

    protected abstract String getTime(T item);

    protected abstract String getText(T item);

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_comment_item, null);
            holder.iv_avail = convertView.findViewById(R.id.iv_avail);
            holder.tv_username = convertView.findViewById(R.id.tv_username);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            // The holder is kept in the row's tag, so a recycled row reuses its looked-up views.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T item = list.get(position);
        // Each bind starts a new load into the same ImageView, and Picasso cancels any earlier
        // request for that target, so a recycled row does not receive a stale avatar.
        Picasso.with(context).load("https://images.shop.example/" + getImg(item))
                .transform(new CircleTransform()).placeholder(R.mipmap.wddp_img_mrtx).into(holder.iv_avail);
        holder.tv_username.setText(getName(item));
        holder.tv_time.setText(getTime(item));
        holder.tv_content.setText(getText(item));
        return convertView;
    }

    class ViewHolder {
        ImageView iv_avail;
        TextView tv_username;
        TextView tv_time;
        TextView tv_content;
    }
}
