/*
 * Shows a list of tea friends and lets the user follow or unfollow each one. Each row binds name,
 * work, hobbies, gender icon, a rounded avatar, and one of three follow states, and it records
 * whether a tap should follow or unfollow. A tap on the follow area sends a GET to the add or the
 * delete endpoint for that open_id. When the server answers ret "0", the whole list is fetched
 * again from mListUrl at position 0 and handed to setData, so the row's icon changes only after
 * that reload. Request errors are ignored, and the server's msg is shown as a toast whatever the
 * ret.
 */
package com.pridato.ut.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.RoundingParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridato.ut.R;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.bean.TeaFriendBean;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.UserTeaFriendItemBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.view.xRecyclerView.XBaseRecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TeaFriendAdapter extends XBaseRecyclerAdapter<TeaFriendBean, XBaseViewHolder> {
    /**
     * The list URL given at construction is used again to reload the first page after a follow
     * change.
     */
    private String mListUrl = "";

    public TeaFriendAdapter(Activity context, List<TeaFriendBean> data, String url) {
        super(context, data);
        mListUrl = url;
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(UIUtils.getContext(), R.layout.user_tea_friend_item, null);
        return new ViewHolder(view);
    }

    @Override
    protected void convert(XBaseViewHolder holder, TeaFriendBean item) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Rows are marked not recyclable, so each holder keeps the item, the isConcern flag and
        // the click listener it was bound with.
        holder.setIsRecyclable(false);
        viewHolder.bind(item, mContext);
    }

    class ViewHolder extends XBaseViewHolder {
        private UserTeaFriendItemBinding mItemBinding;
        /**
         * true means a tap sends a follow request and false means an unfollow request; bind sets
         * it from the item's follow fields before any tap.
         */
        private boolean isConcern = true;

        public ViewHolder(View view) {
            super(view);
            mItemBinding = DataBindingUtil.bind(view);
        }

        public void bind(final TeaFriendBean item, final Context mContext) {
            mItemBinding.tvUserName.setText(item.getName());
            mItemBinding.tvUserWork.setText(item.getWork_name());
            mItemBinding.tvUserHobbies.setText(item.getHobbies());
            // Gender "0" shows the woman icon and any other non-null value shows the man icon; a
            // null gender leaves the image view as it was.
            if (item.getGender() != null) {
                if (item.getGender().equals("0")) {
                    mItemBinding.ivUserSex.setImageDrawable(ContextCompat.getDrawable(
                            UIUtils.getContext(), R.drawable.icon_woman));
                } else {
                    mItemBinding.ivUserSex.setImageDrawable(ContextCompat.getDrawable(
                            UIUtils.getContext(), R.drawable.icon_man));
                }
            }
            // A 180 corner radius rounds the avatar's corners heavily.
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(180f);
            mItemBinding.svUserHead.getHierarchy().setRoundingParams(roundingParams);
            BitmapUtil.display(mItemBinding.svUserHead, item.getAvatar());

            final String open_id = item.getOpen_id();
            // Cases are checked in order: follow 0 means not followed (add icon, isConcern true);
            // otherwise followEachOther 0 means a one-way follow; otherwise mutual. For example,
            // follow=1 and followEachOther=1 gives the mutual icon with isConcern false.
            if (item.getFollow() == 0) {
                isConcern = true;
                mItemBinding.ivFollow.setImageResource(R.mipmap.add_follow);
                mItemBinding.tvFollow.setText("加关注");
            } else if (item.getFollowEachOther() == 0) {
                isConcern = false;
                mItemBinding.ivFollow.setImageResource(R.mipmap.had_follow);
                mItemBinding.tvFollow.setText("已关注");
            } else {
                isConcern = false;
                mItemBinding.ivFollow.setImageResource(R.mipmap.each_other);
                mItemBinding.tvFollow.setText("互相关注");
            }
            mItemBinding.followLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url;
                    // isConcern is read when the tap happens, so it reflects the last bind of this
                    // holder.
                    if (isConcern) {
                        url = "https://api.example/user/follow/add/" + open_id;
                    } else {
                        url = "https://api.example/user/follow/del/" + open_id;
                    }
                    OkHttpUtils.get()
                            .url(url)
                            .headers(BaseApplication.getHeaders())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // ret is compared as the string "0", and msg is toasted on
                                    // both branches; if either key is missing, JSONException is
                                    // printed and no toast appears.
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        if (jsonObject.getString("ret").equals("0")) {
                                            // The row is not updated locally; the refetched list
                                            // supplies the new follow state.
                                            getData();
                                            ToastUtil.toast2_bottom(mContext, jsonObject.getString("msg"));
                                        } else {
                                            ToastUtil.toast2_bottom(mContext, jsonObject.getString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            });

        }

        private void getData() {
            String url = mListUrl;
            // pos=0 asks for the list from its start, so any later pages loaded before are
            // replaced by this first page.
            OkHttpUtils.get()
                    .url(url)
                    .headers(BaseApplication.getHeaders())
                    .addParams("pos", String.valueOf(0))
                    .build()
                    .execute(new OkHttpCallBack.PostTaskCallBack(mContext, "") {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(JsonBaseBean baseBean, int id) {
                            // Only ret 0 is handled: data.list is read as a JSON array and parsed
                            // by Gson, with a TypeToken carrying the generic List type.
                            if (baseBean.getRet() == 0) {
                                Gson gson = new Gson();
                                List<TeaFriendBean> friendData = gson.fromJson(
                                        baseBean.getJsonData().optJSONObject("data")
                                                .optJSONArray("list").toString(),
                                        new TypeToken<List<TeaFriendBean>>() {
                                        }.getType());
                                // The outer adapter's setData gets the fresh list, because this
                                // code runs inside the inner holder class.
                                TeaFriendAdapter.this.setData(friendData);
                            }
                        }
                    });
        }
    }

}
