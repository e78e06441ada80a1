/*
 * Lists the user's own tea events and lets each row check in, edit, copy, close or open its event,
 * depending on the item's status, flags and end time. The constructor starts a location lookup
 * whose callback stores latitude, longitude and address in fields, and submitSignUp reads those
 * fields later when a check-in is confirmed. convert hands each item to TeaManageHolder.bind. bind
 * picks which of the sign, operate and copy layouts is visible and wires listeners that open
 * dialogs, start activities or post to the server. A successful close request removes the item
 * from getData() and refreshes the whole list.
 */
package com.pridato.ut.adapter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.pridato.ut.R;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.bean.TeaManageDetailsItem;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.ItemUserTeaManageBinding;
import com.pridato.ut.ui.teas.TeaTemplateDetailActivity;
import com.pridato.ut.ui.teas.publish.EditTeaPublishActivity;
import com.pridato.ut.ui.teas.publish.EditTemplatePublishActivity;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.LbsMapLocation;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.LoadingDialog;
import com.pridato.ut.view.RecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TeaManageAdapter extends RecyclerAdapter<TeaManageDetailsItem,XBaseViewHolder> {

    /**
     * The activity used to show dialogs and toasts and to start every screen this adapter opens.
     */
    Activity mActivity;
    /**
     * Shared by all click handlers. Each handler replaces it with a new Intent before starting an
     * activity, so the value set in the constructor is never launched.
     */
    Intent mIntent;
    /**
     * Filled by the location callback along with the coordinates; stays empty until a fix arrives.
     */
    String address = "";
    private LbsMapLocation mLbsMapLocation;
    /**
     * Null until getMyPositionOK runs; submitSignUp refuses to send while either is null.
     */
    private  String longitude,latitude;  //用户当前坐标，提交给签到接口
    /**
     * One dialog shared by the delete and apply-off requests. It is shown before each request and
     * dismissed on error, success and parse failure alike.
     */
    private LoadingDialog loadingDialog ;
    /**
     * The location lookup starts here, when the adapter is created, so the coordinates may already
     * be stored by the time a check-in is confirmed.
     */
    public TeaManageAdapter(Activity activity, CustomXRecyclerView recyclerView) {
        super(activity, recyclerView);
        mActivity =activity;
        loadingDialog = new LoadingDialog(mActivity);
        mIntent =new Intent(mActivity, ThreeLevelActivity.class);
        getLatitudeAndLongitude();
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets the RecyclerView's layout
        // params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_tea_manage, parent, false);
        return new TeaManageHolder(view);
    }

    @Override
    protected void convert(XBaseViewHolder holder, TeaManageDetailsItem item) {
        TeaManageHolder teaManageHolder = (TeaManageHolder)holder;
        // Rows are not recycled because bind sets visibility and button text only in some
        // branches, so a reused holder could keep another item's layout.
        holder.setIsRecyclable(false);
        teaManageHolder.bind(item);
    }

    class TeaManageHolder extends XBaseViewHolder {
        private ItemUserTeaManageBinding mBinding;
        public TeaManageHolder( View view) {
            super(view);
            // The generated binding for item_user_tea_manage; bind reaches every view through it.
            mBinding = DataBindingUtil.bind(view);
        }


        /**
         * Chooses one of several layouts per item. Status "2" with canCheck shows the check-in
         * button. Status "2" with canUpdate shows edit, delete and apply-off. Any other status "2"
         * item shows a disabled "已签到" button, but only when checked is "1". Status "3" or "4"
         * shows the ended marker and the copy button. The end-time check at the end can override
         * all of these.
         */
        public void bind(TeaManageDetailsItem item){
            mBinding.tvTitle.setText(item.getTitle());

            BitmapUtil.display(mBinding.svTeaDatingPhoto,item.getPosters());
            mBinding.tvDifferTime.setText(UnixUtils.timestamp2StringMD(item.getStart_time()));
            mBinding.tvAddress.setText(item.getAddress());

            // 是否可以签到
            if(item.getStatus().equals("2")){
                if(item.isCanCheck()){   //可以签到时显示签到layout

                    mBinding.signLayout.setVisibility(View.VISIBLE);
                    mBinding.operateLayout.setVisibility(View.GONE);
                    mBinding.btnSignUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The check-in request goes out from determineTask of this DialogUtils
                            // subclass, not directly from the click.
                            DialogUtils dialogUtils= new DialogUtils() {
                                @Override
                                public void determineTask() {

                                    // The button is disabled while the request is pending and
                                    // switches to checked-in once the server accepts it.
                                    mBinding.btnSignUp.setEnabled(false);
                                    // The binding is passed along so the request callback can
                                    // relabel or re-enable this row's button.
                                    submitSignUp(item.getEvent_id(), mBinding);
                                }
                            };
                            dialogUtils.newOntBtnDialog(mActivity,"您确定到达茶约的地点了嘛?","确定签到");

                        }
                    });



                }else{

                    // 是否可以确认修改
                    if(item.isCanUpdate()){
                        mBinding.signLayout.setVisibility(View.GONE);
                        mBinding.operateLayout.setVisibility(View.VISIBLE);

                        mBinding.btnSoonEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // A templet_id of 0 opens EditTeaPublishActivity and any other
                                // value opens EditTemplatePublishActivity; both receive the
                                // event_id and published "1".
                                if(item.getTemplet_id()==0){
                                    mIntent = new Intent(mActivity, EditTeaPublishActivity.class);
                                    mIntent.putExtra("event_id", item.getEvent_id());
                                    mIntent.putExtra("published","1");
                                    mActivity.startActivity(mIntent);
                                }else{
                                    mIntent = new Intent(mActivity, EditTemplatePublishActivity.class);
                                    mIntent.putExtra("event_id", item.getEvent_id());
                                    mIntent.putExtra("published","1");
                                    mActivity.startActivity(mIntent);
                                }

                            }
                        });


                        mBinding.btnSoonDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils dialogUtils= new DialogUtils() {
                                    @Override
                                    public void determineTask() {
                                        // Dismissed in onError or in the finally block of
                                        // onResponse, so the dialog closes on every outcome.
                                        loadingDialog.show();
                                        //请求接口
                                        PostFormBuilder builder = OkHttpUtils.post()
                                                .url("https://api.teaapp.example/event/close")
                                                .headers(BaseApplication.getHeaders())
                                                .addParams("event_id",String.valueOf(item.getEvent_id()));
                                        builder.build().execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                loadingDialog.dismiss();
                                                ToastUtil.toast2_bottom(mActivity, "删除失败");
                                            }
                                            @Override
                                            public void onResponse(String response, int id) {


                                                try {
                                                    JSONObject josnObject =new JSONObject(response);
                                                    // Only ret "0" removes the row. Any other ret leaves
                                                    // the list as it is and shows "删除失败". A missing
                                                    // ret key throws JSONException, which is caught
                                                    // below.
                                                    if(josnObject.getString("ret").equals("0")){
                                                        // Removes the item by equality rather than by
                                                        // position. notifyDataSetChanged then rebinds every
                                                        // row, since no adapter position is tracked here.
                                                        getData().remove(item);
                                                        notifyDataSetChanged();

                                                    } else {
                                                        ToastUtil.toast2_bottom(mActivity, "删除失败");
                                                    }



                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    ToastUtil.toast2_bottom(mActivity, "删除失败");
                                                }finally {
                                                    loadingDialog.dismiss();
                                                }

                                            }
                                        });


                                    }

                                };
                                dialogUtils.newTwoBtnDialog(mActivity,"确定要删除吗?");
                            }


                        });

                        mBinding.btnSoonApplyOff.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils dialogUtils= new DialogUtils() {
                                    @Override
                                    public void determineTask() {


                                        // Same close request as delete. Only the toasts differ,
                                        // and success also shows "申请成功" through a different
                                        // ToastUtil class.
                                        loadingDialog.show();
                                        //请求接口
                                        PostFormBuilder builder = OkHttpUtils.post()
                                                .url("https://api.teaapp.example/event/close")
                                                .headers(BaseApplication.getHeaders())
                                                .addParams("event_id",String.valueOf(item.getEvent_id()));
                                        builder.build().execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                loadingDialog.dismiss();
                                                ToastUtil.toast2_bottom(mActivity, "申请取消失败");
                                            }
                                            @Override
                                            public void onResponse(String response, int id) {

                                                try {
                                                    JSONObject josnObject =new JSONObject(response);
                                                    if(josnObject.getString("ret").equals("0")){
                                                        com.android.xlibrary.weixinPic.utils.ToastUtil.show(mActivity,"申请成功");
                                                        getData().remove(item);
                                                        notifyDataSetChanged();

                                                    } else {
                                                        ToastUtil.toast2_bottom(mActivity, "申请取消失败");
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    ToastUtil.toast2_bottom(mActivity, "申请取消失败");
                                                }finally {
                                                    loadingDialog.dismiss();
                                                }

                                            }
                                        });


                                    }

                                };
                                dialogUtils.newTwoBtnDialog(mActivity,"确定要申请取消吗?");
                            }


                        });


                    }else{
                        //已经签到过的
                        if(item.getChecked().equals("1")){
                            // Reached for a status "2" item that can neither check in nor be
                            // updated. If checked is not "1", no visibility is set here at all.
                            mBinding.signLayout.setVisibility(View.VISIBLE);
                            mBinding.operateLayout.setVisibility(View.GONE);
                            mBinding.btnSignUp.setText("已签到");
                            mBinding.btnSignUp.setEnabled(false);
                        }

                    }



                }



            }else if(item.getStatus().equals("3")||item.getStatus().equals("4")){
                // Status "3" or "4" hides the operate and sign layouts and shows the ended marker
                // and the copy button.
                mBinding.ivJieSu.setVisibility(View.VISIBLE);

                mBinding.operateLayout.setVisibility(View.GONE);

                mBinding.copyLayout.setVisibility(View.VISIBLE);

                mBinding.signLayout.setVisibility(View.GONE);

                mBinding.btnCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {



                        // Copy opens the same editors as edit, chosen by templet_id, with the same
                        // extras.
                        if(item.getTemplet_id()==0){
                            mIntent = new Intent(mActivity, EditTeaPublishActivity.class);
                            mIntent.putExtra("event_id", item.getEvent_id());
                            mIntent.putExtra("published","1");
                            mActivity.startActivity(mIntent);
                        }else{
                            mIntent = new Intent(mActivity, EditTemplatePublishActivity.class);
                            mIntent.putExtra("event_id", item.getEvent_id());
                            mIntent.putExtra("published","1");
                            mActivity.startActivity(mIntent);
                        }


                    }
                });

            }
            // Current time in whole seconds, the unit this comparison assumes for end_time.
            long mCTime = System.currentTimeMillis()/1000;
            // Long.parseLong throws NumberFormatException if end_time is not a decimal number, so
            // every item must carry one.
            long mETime = Long.parseLong(item.getEnd_time());



                // Runs after the status branches, so it wins. For example, with now at 1000 and
                // end_time "999", a status "2" item loses its sign and operate layouts and shows
                // copy. Equal times count as not expired, and the ended marker is not shown by
                // this check.
                if(mCTime>mETime){ //活动过期
                    mBinding.operateLayout.setVisibility(View.GONE);

                    mBinding.signLayout.setVisibility(View.GONE);
                    mBinding.copyLayout.setVisibility(View.VISIBLE);

                }



            // Tapping the poster area opens details. A templet_id of 0 starts ThreeLevelActivity
            // with fragment_index FRAGMENT_TEA_DATING_INFO for a result, using request code 10.
            // Any other value starts TeaTemplateDetailActivity without a result.
            mBinding.photoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(item.getTemplet_id()==0){
                        mIntent = new Intent(mActivity, ThreeLevelActivity.class);
                        mIntent.putExtra("teaDatingType", 1);
                        mIntent.putExtra("event_id", item.getEvent_id());
                        mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                        mActivity.startActivityForResult(mIntent, 10);
                    }else{
                        mIntent = new Intent(mActivity, TeaTemplateDetailActivity.class);
                        mIntent.putExtra("event_id", item.getEvent_id());
                        mIntent.putExtra("teaDatingType", 1);
                        mIntent.putExtra("teaBaoMingType", 1);
                        mActivity.startActivity(mIntent);
                    }

                }
            });

        }
    }




        /**
         * Registers a callback with LbsMapLocation whose fields submitSignUp reads later. A
         * failure only shows a toast, so a failure before any fix leaves the coordinates null and
         * check-in is refused.
         */
        private void getLatitudeAndLongitude(){
            mLbsMapLocation = new LbsMapLocation(mActivity);
            mLbsMapLocation.initLocation();
            mLbsMapLocation.onLocationEnd(new LbsMapLocation.onLocationEnd() {
                @Override
                public void getMyPositionOK(double Latitude, double Longitude, String adress, AMapLocation amapLocation) {


                    // Stored as strings because they are sent as form parameters.
                    longitude = String.valueOf(Longitude);
                    latitude = String.valueOf(Latitude);
                    address = adress;

                }

                @Override
                public void getMyPositionFailed(String Result) {

                    ToastUtil.toast2_bottom(mActivity, "定位失败");




                }
            });
        }


        /**
         * Sends whatever coordinates are stored when it is called. If no fix has arrived yet, it
         * reports the missing location instead.
         */
        private void submitSignUp(String event_id, final ItemUserTeaManageBinding binding){
            // Re-enables the button that determineTask disabled, so the check-in can be tried
            // again once a fix arrives.
            if(longitude==null||latitude==null){
                ToastUtil.toast2_bottom(mActivity, "未获取到位置，签到失败");
                binding.btnSignUp.setEnabled(true);
                return;
            }
            PostFormBuilder builder = OkHttpUtils.post()
                    .url("https://api.teaapp.example/event/check")
                    .headers(BaseApplication.getHeaders())
                    .addParams("event_id",event_id)
                    .addParams("longitude",longitude)
                    .addParams("latitude",latitude);
            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.toast2_bottom(mActivity, "网络异常，签到失败");
                    binding.btnSignUp.setEnabled(true);
                }
                @Override
                public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // On ret "0" the string "签到成功" is posted on the default EventBus for
                            // its subscribers. The button stays disabled, and its text changes to
                            // "已签到".
                            if(jsonObject.getString("ret").equals("0")){
                                EventBus.getDefault().post("签到成功");
                                ToastUtil.toast2_bottom(mActivity, "签到成功");
                                binding.btnSignUp.setText("已签到");

                            }else{
                                // A rejected check-in shows the server's msg as is. The button
                                // is enabled again so the check-in can be retried.
                                ToastUtil.toast2_bottom(mActivity, jsonObject.getString("msg"));
                                binding.btnSignUp.setEnabled(true);
                            }
                        } catch (JSONException e) {
                            // A response that is not JSON, or lacks ret (or msg on the failure
                            // branch), re-enables the button without any toast.
                            e.printStackTrace();
                            binding.btnSignUp.setEnabled(true);
                        }


                }
            });
        }



}
