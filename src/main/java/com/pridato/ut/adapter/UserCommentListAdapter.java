/*
 * Shows comment rows with the author's rounded avatar, author name and content, taken from
 * TeaFriendDetailBean.CommentListBean entries. onCreateDefViewHolder inflates the comment item
 * layout into a CommentHolder that finds all three views once. convert casts the holder back and
 * fills those views on each bind.
 */
package com.pridato.ut.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridato.ut.R;
import com.pridato.ut.bean.TeaFriendDetailBean;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.view.xRecyclerView.XBaseRecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;

import java.util.List;

/**
 * 用户收到的评价：评价人头像、名字和评价内容
 */
public class UserCommentListAdapter extends XBaseRecyclerAdapter<TeaFriendDetailBean.CommentListBean, XBaseViewHolder> {

    public UserCommentListAdapter(Context context, List<TeaFriendDetailBean.CommentListBean> datas) {
        super(context, datas);
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(inflateItemView(R.layout.item_user_comment, parent));
    }

    @Override
    protected void convert(XBaseViewHolder holder, TeaFriendDetailBean.CommentListBean item) {
        // The cast relies on onCreateDefViewHolder having created a CommentHolder for this row.
        CommentHolder commentHolder = (CommentHolder) holder;
        BitmapUtil.displayRoundImage(commentHolder.mAvatar, item.getAvatar());
        // The name shown comes from getAuthor_name, the comment's author.
        commentHolder.mName.setText(item.getAuthor_name());
        commentHolder.mContent.setText(item.getContent());
    }

    /**
     * A static holder whose three view ids are resolved once in the constructor and reused on
     * every rebind.
     */
    static class CommentHolder extends XBaseViewHolder {
        SimpleDraweeView mAvatar;
        TextView mName;
        TextView mContent;

        CommentHolder(View view) {
            super(view);
            mAvatar = (SimpleDraweeView) view.findViewById(R.id.sv_comment_avatar);
            mName = (TextView) view.findViewById(R.id.tv_comment_name);
            mContent = (TextView) view.findViewById(R.id.tv_comment_content);
        }
    }
}
