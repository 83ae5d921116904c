/*
 * RecyclerView adapter for a picture-picker grid. It shows the caller's LocalMedia list and, while
 * fewer than selectMax pictures are present, one extra trailing cell that calls the add listener.
 * Each picture cell loads its compressed file if one exists, and otherwise the original path, from
 * local storage through Picasso. The delete mark removes the picture from the shared list and
 * redraws, so the caller's list shrinks as well. Taps on a picture go to the optional item
 * listener with the picture's current position.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.velrelix.bairongshop.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * Picked pictures of a publish form, each with a delete mark, followed by an add cell while fewer
 * than the maximum are picked. Removing a picture removes it from the caller's list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<LocalMedia> list;
    /**
     * Defaults to 9. With 9 pictures the count is 9 and there is no add cell; with 3 pictures the
     * count is 4, and position 3 is the add cell.
     */
    private int selectMax = 9;
    /**
     * Called without a null check when the add cell is tapped, so the constructor needs a non-null
     * listener.
     */
    private onAddPicClickListener addPicClickListener;
    private OnItemClickListener itemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference; the caller notifies.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null list counts as empty, so the grid then shows only the add cell.
     */
    private int size() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add cell while below the maximum, e.g. size 0 gives count 1.
        return size() < selectMax ? size() + 1 : size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_grid_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Position equal to size can only occur while size is below selectMax, because at the
        // maximum the count equals size.
        if (position == size()) {
            holder.iv_image.setImageResource(R.mipmap.nav_icon_add);
            holder.tv_delete.setVisibility(View.GONE);
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick();
                }
            });
            // Returning here leaves the add cell without the delete and item-tap handlers that are
            // bound below.
            return;
        }
        LocalMedia media = list.get(position);
        // An empty or null compressed path falls back to the original path.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        Picasso.with(context).load(new File(path)).placeholder(R.mipmap.home_img_nr).into(holder.iv_image);
        holder.tv_delete.setVisibility(View.VISIBLE);
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because earlier deletions shift later items.
                // NO_POSITION, which occurs during layout changes, is ignored, and the size check
                // keeps the add cell from being removed.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < size()) {
                    list.remove(index);
                    // A full redraw is used because a removal shifts every later position and can
                    // bring the add cell back.
                    notifyDataSetChanged();
                }
            }
        });
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at tap time, so it matches the list after any
                    // deletions.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_delete;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
