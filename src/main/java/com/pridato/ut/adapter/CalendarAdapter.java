/*
 * Displays TeaManageDetailsItem events in a CustomXRecyclerView and wires up the buttons on each
 * row. The BaseFragment passed in supplies mActivity, which is used for context, loading dialogs,
 * and the scan and invite launches. The fragment itself starts the attendee-list, info and edit
 * screens, so results for request codes 9, 10 and 12 come back to it. convert hands each item to
 * TeaManageHolder.bind, which fills the row, rebuilds up to five applicant heads, and chooses
 * which buttons are visible from the registration count. Delete and close are posted with
 * OkHttpUtils after a two-button dialog; when "ret" is "0", the item is removed from getData() and
 * the list is redrawn.
 */
package com.pridato.ut.adapter;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.xlibrary.weixinPic.utils.ToastUtil;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.pridato.ut.R;
import com.pridato.ut.activity.CaptureActivity;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.activity.TwoLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.TeaManageDetailsItem;
import com.pridato.ut.databinding.UserTeaManageSoonItemBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.RecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarAdapter extends RecyclerAdapter<TeaManageDetailsItem, XBaseViewHolder> {

    /**
     * This is the fragment that hosts the list. Its mActivity is the context for inflation and
     * dialogs, and it is the launcher for the scan and invite screens.
     */
    BaseFragment mFragment;
    /**
     * One intent is shared by all the click handlers. Each handler assigns a fresh Intent before
     * adding extras, so extras from an earlier click never leak into a later launch.
     */
    Intent mIntent;

    public CalendarAdapter(BaseFragment fragment, CustomXRecyclerView recyclerView) {
        super(fragment.mActivity, recyclerView);

        this.mFragment = fragment;
        mIntent = new Intent(mFragment.mActivity, ThreeLevelActivity.class);
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the fragment's activity with no parent view.
        View view = View.inflate(mFragment.mActivity, R.layout.user_tea_manage_soon_item, null);
        return new TeaManageHolder(view);
    }

    @Override
    protected void convert(XBaseViewHolder holder, TeaManageDetailsItem item) {
        // This cast holds because onCreateDefViewHolder creates only TeaManageHolder instances.
        TeaManageHolder teaManageHolder = (TeaManageHolder) holder;
        teaManageHolder.bind(item);
    }

    /**
     * 邀请发消息
     */
    private void inviteMessage(String openid, String content) {
        //创建一条文本消息，content为消息文字内容，openid为对方用户的id
        EMMessage message = EMMessage.createTxtSendMessage(content, openid);
        message.setAttribute("MesaageTpey", "1");//0或1   0:普通联系人消息  1:赶场人的消息
        message.setAttribute("even_id", true);
        // The attributes are set before sendMessage so that they go out with the message.
        EMClient.getInstance().chatManager().sendMessage(message);
        //扩展消息
        message.getStringAttribute("attribute1", null);
        message.getBooleanAttribute("attribute2", false);
    }


    /**
     * This is a non-static inner class so that it can reach mFragment, mIntent, getData and
     * notifyDataSetChanged on the enclosing adapter.
     */
    class TeaManageHolder extends XBaseViewHolder {
        private UserTeaManageSoonItemBinding mBinding;

        public TeaManageHolder(View view) {
            super(view);
            mBinding = DataBindingUtil.bind(view);
        }

        /**
         * Starts CaptureActivity through the activity with the event id and request code 1, so the
         * result goes to the activity, not the fragment. It is the same launch the scan button
         * makes.
         */
        public void toCapture(final TeaManageDetailsItem item){
            Intent intent = new Intent();
            intent.putExtra("Event_id", item.getEvent_id());
            intent.setClass(mFragment.mActivity, CaptureActivity.class);
            mFragment.mActivity.startActivityForResult(intent, 1);
        }

        public void bind(final TeaManageDetailsItem item) {
            mBinding.tvTitle.setText(item.getTitle());
            BitmapUtil.display(mBinding.svTeaDatingPhoto, item.getPosters());
            // compareTime receives the start and end times, and its text is shown as returned.
            mBinding.tvDifferTime.setText(UnixUtils.compareTime
                    (item.getStart_time(),item.getEnd_time()));
            // For example, 3 registered out of 10 places shows "报名 | 3/10人".
            mBinding.tvApplyNumber.setText("报名 | "+item.getReg_number()+"/"+item.getPeople_number()+"人");
            // The "\n" splits the button label across two lines.
            mBinding.btnSoonApplyOff.setText("申请\n取消");

            // Each bind sets a new listener, so a recycled row always acts on the item it
            // currently shows.
            mBinding.btnScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("Event_id", item.getEvent_id());
                    intent.setClass(mFragment.mActivity, CaptureActivity.class);
                    mFragment.mActivity.startActivityForResult(intent, 1);
                }
            });

            //判断是不是集合中的最后一项
            if (item == getData().get(getItemCount() - 1)) {
                mBinding.soonCuttingLine.setVisibility(View.GONE);
            } else {
                mBinding.soonCuttingLine.setVisibility(View.VISIBLE);
            }

            // When the applicant list is null, the container keeps its previous children and
            // visibility from whatever row last used this holder.
            if (item.getApply_avatar() != null) {
                if (item.getApply_avatar().size() > 0) {
                    mBinding.headContainer.setVisibility(View.VISIBLE);
                    mBinding.ivArrowRight.setVisibility(View.VISIBLE);
                } else {
                    mBinding.headContainer.setVisibility(View.GONE);
                    mBinding.ivArrowRight.setVisibility(View.GONE);
                }
                // One RoundingParams and one 45dp-square LayoutParams with a 10dp left margin are
                // shared by every head added in the loop below.
                RoundingParams roundingParams = RoundingParams.fromCornersRadius(180);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2Px(45), UIUtils.dip2Px(45));
                layoutParams.setMargins(UIUtils.dip2Px(10), 0, 0, 0);
                mBinding.headContainer.removeAllViews();//先移除上次添加的view
                for (int i = 0; i < item.getApply_avatar().size(); i++) {//在动态的添加头像
                    // Caps the number of heads at five. For example, eight avatars add heads for
                    // indices 0 to 4 only.
                    if (i >= 5) {
                        break;
                    }
                    SimpleDraweeView svHead = new SimpleDraweeView(UIUtils.getContext());
                    svHead.getHierarchy().setRoundingParams(roundingParams);
                    svHead.setLayoutParams(layoutParams);
                    BitmapUtil.display(svHead, item.getApply_avatar().get(i));
                    mBinding.headContainer.addView(svHead);
                }
            }

            //跳转报名人列表
            mBinding.toTeaFriendList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the attendee-list fragment with type 0. It is started from the
                    // fragment with request code 9, so onActivityResult fires on the fragment.
                    mIntent = new Intent(mFragment.mActivity, ThreeLevelActivity.class);
                    mIntent.putExtra("event_id", item.getEvent_id());
                    mIntent.putExtra("type", 0);
                    mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_APPLY_TEA_FRIEND);
                    mFragment.startActivityForResult(mIntent, 9);
                }
            });

            mBinding.photoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the photo area opens the event info fragment with teaDatingType 1,
                    // under request code 10 on the fragment.
                    mIntent = new Intent(mFragment.mActivity, ThreeLevelActivity.class);
                    mIntent.putExtra("event_id", item.getEvent_id());
                    mIntent.putExtra("teaDatingType", 1);
                    mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                    mFragment.startActivityForResult(mIntent, 10);
                }
            });

            //修改
            mBinding.btnSoonEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the edit fragment for this event. It is started from the fragment with
                    // request code 12 so the fragment can react to the edit result.
                    mIntent = new Intent(mFragment.mActivity, ThreeLevelActivity.class);
                    mIntent.putExtra("event_id", item.getEvent_id());
                    mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_EDIT_TEA_DATING_INFO);
                    mFragment.startActivityForResult
                            (mIntent, 12);
                }
            });

            //允许父容器拦截触摸事件
            mBinding.headContainer.getParent().requestDisallowInterceptTouchEvent(false);
            /**
             * 删除
             */
            mBinding.btnSoonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // determineTask is overridden to hold the delete request. When it runs is
                    // decided by DialogUtils, after newTwoBtnDialog below shows the prompt.
                    DialogUtils dialogUtils = new DialogUtils() {
                        @Override
                        public void determineTask() {
                            // The loading dialog opened here is closed on every path: directly in
                            // onError, and in the finally block of onResponse.
                            mFragment.mActivity.showLoadingDialog();
                            OkHttpUtils.post().url("https://api.sample-host.example/event/delete")
                                    .headers(BaseApplication.getHeaders())
                                    .addParams("event_id", String.valueOf(item.getEvent_id()))
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            mFragment.mActivity.hideLoadingDialog();
                                            ToastUtil.show(mFragment.getContext(), "删除失败");
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            try {
                                                JSONObject object = new JSONObject(response);
                                                //成功返回0
                                                if (object.getString("ret").equals("0")) {
                                                    // The item is removed by identity, then
                                                    // notifyDataSetChanged rebinds every row. This also
                                                    // lets the last-row divider move to the new final
                                                    // item.
                                                    getData().remove(item);
                                                    notifyDataSetChanged();
                                                } else {
                                                    ToastUtil.show(mFragment.getContext(), "删除失败");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                ToastUtil.show(mFragment.getContext(), "删除失败");
                                            } finally {
                                                mFragment.mActivity.hideLoadingDialog();
                                            }
                                        }
                                    });
                        }
                    };
                    dialogUtils.newTwoBtnDialog(mFragment.getActivity(), "确定要取消吗?");
                }
            });

            //取消申请
            mBinding.btnSoonApplyOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils dialogUtils = new DialogUtils() {
                        @Override
                        public void determineTask() {
                            mFragment.mActivity.showLoadingDialog();
                            // Follows the same flow as delete, but posts to the close endpoint and
                            // shows a success toast before removing the item.
                            OkHttpUtils.post().url("https://api.sample-host.example/event/close")
                                    .headers(BaseApplication.getHeaders())
                                    .addParams("event_id", String.valueOf(item.getEvent_id()))
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            mFragment.mActivity.hideLoadingDialog();
                                            ToastUtil.show(mFragment.getContext(), "申请取消失败");
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            try {
                                                JSONObject object = new JSONObject(response);
                                                //成功返回0
                                                if (object.getString("ret").equals("0")) {
                                                    ToastUtil.show(mFragment.getContext(), "申请成功");
                                                    // On success the row leaves this list just as it
                                                    // does for a delete.
                                                    getData().remove(item);
                                                    notifyDataSetChanged();
                                                } else {
                                                    ToastUtil.show(mFragment.getContext(), "申请取消失败");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                ToastUtil.show(mFragment.getContext(), "申请取消失败");
                                            } finally {
                                                mFragment.mActivity.hideLoadingDialog();
                                            }
                                        }
                                    });
                        }
                    };
                    dialogUtils.newTwoBtnDialog(mFragment.getActivity(), "确定要申请取消吗?");
                }
            });

            //判断 报名人数和参与人数 是否相等  true不显示 false相反
            if (item.getPeople_number().equals(item.getReg_number())) {
                mBinding.btnSoonInvite.setVisibility(View.GONE);
                mBinding.btnSoonInvite.setOnClickListener(null);
            } else {
                mBinding.btnSoonInvite.setVisibility(View.VISIBLE);
                mBinding.btnSoonInvite.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The event id is passed under the "even_id" key. The launch goes through
                        // the activity with request code 25, so the result returns to the
                        // activity.
                        Intent intent = new Intent(mFragment.mActivity, TwoLevelActivity.class);
                        intent.putExtra("even_id", item.getEvent_id());
                        intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_USER_INVITE_MY_TEA_FRIEND);
                        mFragment.mActivity.startActivityForResult(intent, 25);
                    }
                });
            }

            //判断是否有报名人数
            if (Integer.valueOf(item.getReg_number()) > 0) {
                mBinding.btnSoonDelete.setVisibility(View.GONE);
                mBinding.btnSoonApplyOff.setVisibility(View.VISIBLE);
                mBinding.btnSoonEdit.setVisibility(View.GONE);
            } else {
                mBinding.btnSoonDelete.setVisibility(View.VISIBLE);
                mBinding.btnSoonApplyOff.setVisibility(View.GONE);
                mBinding.btnSoonEdit.setVisibility(View.VISIBLE);
            }

        }
    }
}
