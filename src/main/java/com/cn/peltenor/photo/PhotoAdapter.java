/*
 * Shows the caller's photo paths in a RecyclerView, each cell loaded with Glide, and adds one more
 * cell showing an "add" image while fewer than MAX paths are held. The item count and view type
 * are read from the shared list on each call, so the caller's notify calls after changing the list
 * are what refresh the cells.
 */
package com.cn.peltenor.photo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cn.peltenor.R;

import java.util.ArrayList;

/**
 * Chosen photos followed by an "add" cell while fewer than MAX are chosen.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    public final static int TYPE_ADD = 1;
    public final static int TYPE_PHOTO = 2;
    public final static int MAX = 3;

    private Context context;
    /**
     * The caller's list, shared and refilled in place by it.
     */
    private ArrayList<String> photoPaths;

    public PhotoAdapter(Context context, ArrayList<String> photoPaths) {
        this.context = context;
        // The list is kept by reference, so the item count follows the caller's later changes.
        this.photoPaths = photoPaths;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same layout; the type only decides what onBindViewHolder puts
        // into the image.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.photo.setImageResource(R.drawable.mine_photo_add);
        } else {
            // Photo cells load the path at the same position, cropped to fill the image.
            Glide.with(context).load(photoPaths.get(position)).centerCrop().into(holder.photo);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 2 paths give 3 items, the last being the add cell; 3 paths give 3 items and no
        // add cell.
        return photoPaths.size() < MAX ? photoPaths.size() + 1 : photoPaths.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the slot right after the last path; at MAX paths that slot does not
        // exist.
        return position == photoPaths.size() && position != MAX ? TYPE_ADD : TYPE_PHOTO;
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;

        PhotoViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.photo_item_img);
        }
    }
}
