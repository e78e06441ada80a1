/*
 * Lists a user's upcoming tea events in a CustomXRecyclerView for a BasePagerFragment.
 * onCreateDefViewHolder inflates user_tea_manage_soon_item into a TeaManageHolder, and convert
 * hands each TeaManageDetailsItem to its bind. bind fills title, poster, time span and sign-up
 * count, shows up to five applicant avatars, chooses the action buttons from the sign-up count,
 * and wires clicks that open screens for a result with request codes 1, 9, 10, 12 or 25 or post a
 * close request to the server. A close that returns ret "0" removes the item from the adapter's
 * list and redraws every row. Each handler captures the item bound at the time, so a click acts on
 * that item.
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
import com.pridato.ut.base.BasePagerFragment;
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

public class SoonStartAdapter extends RecyclerAdapter<TeaManageDetailsItem, XBaseViewHolder> {
    /**
     * Gives the adapter its context and the host for dialogs and toasts; request codes 9, 10 and
     * 12 start from it, so their results reach the fragment.
     */
    BasePagerFragment mFragment;
    /**
     * Shared by all holders, not kept per row; it holds only the intent of the most recent of
     * those clicks.
     */
    Intent mIntent;

    public SoonStartAdapter(BasePagerFragment fragment, CustomXRecyclerView recyclerView) {
        // fragment.mActivity must already be set, since it becomes the adapter's context and the
        // first intent's target.
        super(fragment.mActivity, recyclerView);
        this.mFragment = fragment;
        // The friend-list, photo and edit buttons each replace this intent with a new one before
        // adding their extras.
        mIntent = new Intent(mFragment.mActivity, ThreeLevelActivity.class);
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity and no parent, so the row view is returned unattached.
        View view = View.inflate(mFragment.mActivity, R.layout.user_tea_manage_soon_item, null);
        return new SoonStartAdapter.TeaManageHolder(view);
    }

    @Override
    protected void convert(XBaseViewHolder holder, TeaManageDetailsItem item) {
        // The cast needs a holder made by onCreateDefViewHolder.
        SoonStartAdapter.TeaManageHolder vh = (SoonStartAdapter.TeaManageHolder) holder;
        vh.bind(item);
    }

    /**
     * Inner rather than static, so its handlers reach mFragment, mIntent and the adapter's getData
     * and notifyDataSetChanged.
     */
    class TeaManageHolder extends XBaseViewHolder {
        private UserTeaManageSoonItemBinding mBinding;

        public TeaManageHolder(View itemView) {
            super(itemView);
            // Requires user_tea_manage_soon_item to be a data binding layout; mBinding then serves
            // every bind of this holder.
            mBinding = DataBindingUtil.bind(itemView);
        }

        /**
         * Does the same as the scan button: starts CaptureActivity with the event id under
         * "Event_id" and request code 1 from the activity, so the result goes to the activity, not
         * the fragment; its local mIntent hides the adapter field.
         */
        public void toCapture(TeaManageDetailsItem item) {
            Intent mIntent = new Intent();
            mIntent.putExtra("Event_id", item.getEvent_id());
            mIntent.setClass(mFragment.mActivity, CaptureActivity.class);
            mFragment.mActivity.startActivityForResult(mIntent, 1);
        }

        /**
         * Runs for each item shown in this holder, so every view state and listener is set afresh
         * and none carries over from the holder's previous item.
         */
        public void bind(final TeaManageDetailsItem item) {
            mBinding.tvTitle.setText(item.getTitle());
            BitmapUtil.display(mBinding.svTeaDatingPhoto, item.getPosters());
            mBinding.tvDifferTime.setText(UnixUtils.compareTime(item.getStart_time(), item.getEnd_time()));
            // With reg 3 and capacity 10 this reads "报名 | 3/10人".
            mBinding.tvApplyNumber.setText("报名" + " | " + item.getReg_number() + "/" + item.getPeople_number() + "人");
            mBinding.btnSoonApplyOff.setText("申请\n取消");

            mBinding.btnScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到扫码界面
                    Intent mIntent = new Intent();
                    mIntent.putExtra("Event_id", item.getEvent_id());
                    mIntent.setClass(mFragment.mActivity, CaptureActivity.class);
                    mFragment.mActivity.startActivityForResult(mIntent, 1);
                }
            });

            //隐藏最后一条数据的分隔线
            if (item == getData().get(getItemCount() - 1)) {
                // True only when item is that very object, by reference, at the last position;
                // both branches set visibility because a recycled holder keeps its previous state.
                mBinding.soonCuttingLine.setVisibility(View.GONE);
            } else {
                mBinding.soonCuttingLine.setVisibility(View.VISIBLE);
            }
            //判断是否有报名者，有则显示报名者头像，否则隐藏
            if (item.getApply_avatar().size() > 0) {
                // getApply_avatar() must be non-null; the arrow follows the avatar row.
                mBinding.headContainer.setVisibility(View.VISIBLE);
                mBinding.ivArrowRight.setVisibility(View.VISIBLE);
            } else {
                mBinding.headContainer.setVisibility(View.GONE);
                mBinding.ivArrowRight.setVisibility(View.GONE);
            }

            mBinding.toTeaFriendList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(mFragment.mActivity, ThreeLevelActivity.class);
                    mIntent.putExtra("event_id", item.getEvent_id());
                    mIntent.putExtra("type", 0);
                    mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_APPLY_TEA_FRIEND);
                    // Started from the fragment with request code 9, so the result returns to the
                    // fragment.
                    mFragment.startActivityForResult(mIntent, 9);
                }
            });
            mBinding.photoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(mFragment.mActivity, ThreeLevelActivity.class);
                    mIntent.putExtra("event_id", item.getEvent_id());
                    mIntent.putExtra("teaDatingType", 1);
                    mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                    // Request code 10, also returned to the fragment.
                    mFragment.startActivityForResult(mIntent, 10);
                }
            });
            mBinding.btnSoonEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts from a new intent, so extras put by the friend-list and photo buttons
                    // do not reach the edit screen. Those buttons also start from a new intent.
                    mIntent = new Intent(mFragment.mActivity, ThreeLevelActivity.class);
                    mIntent.putExtra("event_id", item.getEvent_id());
                    mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_EDIT_TEA_DATING_INFO);
                    // Request code 12, returned to the fragment.
                    mFragment.startActivityForResult(mIntent, 12);
                }
            });
            // Calling this on headContainer's parent with false clears that parent's no-intercept
            // flag and passes it up to its ancestors, so they may still intercept touches such as
            // scrolls.
            mBinding.headContainer.getParent().requestDisallowInterceptTouchEvent(false);
            mBinding.btnSoonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // determineTask holds the close request handed to DialogUtils; newTwoBtnDialog
                    // below shows the confirmation prompt.
                    DialogUtils dialogUtils = new DialogUtils() {
                        @Override
                        public void determineTask() {
                            // Every path below hides this again: onError directly and onResponse
                            // in its finally block, including on a parse failure.
                            mFragment.mActivity.showLoadingDialog();
                            // Posts event_id as text with the app-wide headers from
                            // BaseApplication.getHeaders().
                            OkHttpUtils.post().url("https://api.teahouse.example/event/close")
                                    .headers(BaseApplication.getHeaders())
                                    .addParams("event_id", String.valueOf(item.getEvent_id()))
                                    .build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    mFragment.mActivity.hideLoadingDialog();
                                    ToastUtil.show(mFragment.getContext(), "删除失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        // Android's JSONObject.getString turns a numeric 0 into
                                        // "0", so either form counts as success; a missing "ret"
                                        // throws JSONException and ends in the catch.
                                        if (jsonObject.getString("ret").equals("0")) {
                                            // remove matches by equals; redrawing every row also
                                            // lets the new last row hide its divider.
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
            // Sends the same close request to the same URL as the delete button; it differs only
            // in prompt, failure toast and a success toast.
            mBinding.btnSoonApplyOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*调用取消接口*/
                    DialogUtils dialogUtils = new DialogUtils() {
                        @Override
                        public void determineTask() {
                            mFragment.mActivity.showLoadingDialog();
                            OkHttpUtils.post().url("https://api.teahouse.example/event/close")
                                    .headers(BaseApplication.getHeaders())
                                    .addParams("event_id", String.valueOf(item.getEvent_id()))
                                    .build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    mFragment.mActivity.hideLoadingDialog();
                                    ToastUtil.show(mFragment.getContext(), "申请取消失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        if (jsonObject.getString("ret").equals("0")) {
                                            ToastUtil.show(mFragment.getContext(), "申请成功");

                                            getData().remove(item);
                                            // As with delete, the item leaves the list only when
                                            // ret is "0".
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
            // At capacity, e.g. 10 of 10, invite is hidden and its listener cleared, so the
            // recycled button keeps no handler bound to an earlier item.
            if (item.getPeople_number().equals(item.getReg_number())) {
                mBinding.btnSoonInvite.setVisibility(View.GONE);
                mBinding.btnSoonInvite.setOnClickListener(null);
            } else {
                mBinding.btnSoonInvite.setVisibility(View.VISIBLE);
                mBinding.btnSoonInvite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mFragment.mActivity, TwoLevelActivity.class);
                        intent.putExtra("even_id", item.getEvent_id());
                        intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_USER_INVITE_MY_TEA_FRIEND);
                        // Request code 25 from the activity, so the result goes to the activity
                        // rather than the fragment.
                        mFragment.mActivity.startActivityForResult(intent, 25);
                    }
                });
            }

            // Once anyone has signed up, e.g. reg 2, apply-off replaces delete and edit; at 0
            // delete and edit show instead.
            if (Integer.valueOf(item.getReg_number()) > 0) {
                mBinding.btnSoonDelete.setVisibility(View.GONE);
                mBinding.btnSoonApplyOff.setVisibility(View.VISIBLE);
                mBinding.btnSoonEdit.setVisibility(View.GONE);
            } else {
                mBinding.btnSoonDelete.setVisibility(View.VISIBLE);
                mBinding.btnSoonApplyOff.setVisibility(View.GONE);
                mBinding.btnSoonEdit.setVisibility(View.VISIBLE);
            }
            //头像
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(180.0f);
            // One rounding object and one 45 by 45 dp params object, with a 10 dp left margin, are
            // shared by every avatar view made below.
            LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(UIUtils.dip2Px(45), UIUtils.dip2Px(45));
            LayoutParams.setMargins(UIUtils.dip2Px(10), 0, 0, 0);
            // Clearing first keeps avatars from a recycled row's earlier item from piling up.
            mBinding.headContainer.removeAllViews();
            //最多显示前5个报名者头像
            for (int i = 0; i < item.getApply_avatar().size(); i++) {
                // With seven avatars, i runs 0 to 6 but only 0 to 4 become views.
                if (i < 5) {
                    // Each avatar view is built on the context from UIUtils.getContext(), not the
                    // activity.
                    SimpleDraweeView svHead = new SimpleDraweeView(UIUtils.getContext());
                    svHead.getHierarchy().setRoundingParams(roundingParams);
                    svHead.setLayoutParams(LayoutParams);
                    BitmapUtil.display(svHead, item.getApply_avatar().get(i));
                    mBinding.headContainer.addView(svHead);
                }
            }
        }
    }

    /**
     * Builds a Hyphenate text message with desc as body addressed to masteUid, tags it with two
     * attributes, and sends it through EMClient's chat manager.
     */
    private void inviteMessage(String masteUid, String desc) {
        EMMessage message = EMMessage.createTxtSendMessage(desc, masteUid);
        message.setAttribute("MesaageTpey", "1");
        message.setAttribute("even_id", true);
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
        message.getStringAttribute("attribute1", null);
        message.getBooleanAttribute("attribute2", false);
    }


}
