/*
 * Shows a grid of picked media and, while the count is below selectMax, one trailing add tile.
 * getItemCount and isShowAddItem decide where that tile sits, and onBindViewHolder draws either
 * the add icon or a media item with a delete area. Taps on the tile and on delete go to the
 * constructor's onAddPicClickListener, while whole-row taps go to OnItemClickListener. None of the
 * setters refreshes the grid.
 */
package com.pridato.ut.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.pridato.ut.R;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * These are the view-type codes from getItemViewType. The add tile is TYPE_CAMERA and each
     * media item is TYPE_PICTURE.
     */
    public final int TYPE_CAMERA = 1;
    public final int TYPE_PICTURE = 2;
    protected OnItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    private Context mContext;
    /**
     * When this is above zero, image paths load as URLs, otherwise as local files. Only setListUrl
     * changes it.
     */
    private int mNetwork = 0;

    /**
     * This is the item limit. Once the list reaches it, the add tile is no longer counted or
     * shown.
     */
    private int selectMax = 9;

    /**
     * 刪除
     */
    private onAddPicClickListener mOnAddPicClickListener;


    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Replaces the list reference and keeps the current network flag. The adapter is not notified
     * here, so the caller must refresh the grid.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setListUrl(List<LocalMedia> list, int network) {
        this.list = list;
        this.mNetwork = network;
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * One slot is added for the add tile while the list is below selectMax. For example, with
     * selectMax 9, three items give 4 rows and nine items give 9.
     */
    @Override
    public int getItemCount() {
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
        }
    }

    /**
     * The row listener is attached only if mItemClickListener was set before this holder was
     * created. getAdapterPosition is read at tap time, so the reported position follows later
     * moves.
     */
    @Override
    public GridImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        final GridImageAdapter.ViewHolder viewHolder = new GridImageAdapter.ViewHolder(view);
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(viewHolder.getAdapterPosition(), v);
                }
            });
        }
        return viewHolder;
    }

    /**
     * 设置点击事件
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * True only for position list.size(), the slot just past the last item. With an empty list
     * that is position 0, which is then the add tile alone.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        //未达到上限时，最后一项显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            // For the add tile, tapping the image reports type 0, and the delete area is made
            // invisible but still takes up its space.
            viewHolder.mImg.setImageResource(R.mipmap.tianjiazhaopian);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mOnAddPicClickListener.onAddPicClick(0, viewHolder.getAdapterPosition());
                }
            });
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            // For a media item, the delete area is shown and reports type 1 with the item's
            // current position.
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnAddPicClickListener.onAddPicClick(1, viewHolder.getAdapterPosition());
                }
            });
            LocalMedia media = list.get(position);
            int mimeType = media.getType();
            String path = media.getPath();
            // 1: image, 2: video
            switch (mimeType) {
                case 1:
                    if (media.isCompressed()) {
                        // Logs the compressed file size in whole kilobytes, for example 2560 bytes
                        // gives 2k.
                        Log.i("compress image result", new File(media.getCompressPath()).length() / 1024 + "k");
                    }
                    if (mNetwork > 0) {
                        GlideLoaderHelper.getInstance().loadUrlImage(mContext, path, viewHolder.mImg);
                    } else {
                        GlideLoaderHelper.getInstance().loadLocalImage(mContext, path, viewHolder.mImg);
                    }
                    break;
                case 2:
                    // Videos load straight through Glide, with a half-size thumbnail request
                    // alongside the full load.
                    Glide.with(mContext)
                            .load(path)
                            .thumbnail(0.5f)
                            .into(viewHolder.mImg);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 删除
     */
    public interface onAddPicClickListener {
        /**
         * type is 0 for a tap on the add tile and 1 for a tap on an item's delete area.
         */
        void onAddPicClick(int type, int position);
    }
}
