package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.net.HttpApi;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One picture per entry in layout_image_item, for the image grids of the detail and edit
 * screens. Subclasses only say where an entry keeps its image name. refresh notifies by itself.
 */
public abstract class ImageGridAdapter<T> extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<T> list;

    public ImageGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the list by reference and redraws. A null list gives no cells.
     */
    public void refresh(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The server's image name of this entry.
     */
    protected abstract String getUrl(T item);

    @Override
    public int getCount() {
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
        ImageView imageView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_image_item, null);
            imageView = convertView.findViewById(R.id.iv_image);
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }
        Picasso.with(context).load(HttpApi.ImageUrl + getUrl(list.get(position)) + HttpApi.SHUI_YIN)
                .placeholder(R.mipmap.home_img_nr).into(imageView);
        return convertView;
    }
}
