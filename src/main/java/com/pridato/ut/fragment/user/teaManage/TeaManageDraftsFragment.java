/*
 * Shows the user's draft events as a paged list, and lets each draft be opened for publishing or
 * deleted on the server. loadData fetches the first page and replaces mDetails. loadMoreData
 * appends further pages, sending mIndex as the pos offset. While a page is being fetched, a null
 * entry appended to mDetails stands in for a loading row, and removeLoadingItem takes it off
 * again. Both loads stop the list's refresh or load-more indicator when they finish, whatever the
 * outcome.
 */
package com.pridato.ut.fragment.user.teaManage;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.android.xlibrary.weixinPic.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridato.ut.R;
import com.pridato.ut.activity.FourLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BasePagerFragment;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserTeaDatingItemDraftsBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.RecyclerViewFactory;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.RecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TeaManageDraftsFragment extends BasePagerFragment implements View.OnClickListener {

	private View view;
	private FragmentSecondaryBarBinding mDetailsBinding;
	private CustomXRecyclerView rvContent;
	private TeaDatingAdapter mTeaFriendAdapter;
	/**
	 * Offset sent as pos for the next page. loadData resets it to 20, each successful extra page
	 * raises it by 20, and each delete lowers it by 1; for example, after the first page and one
	 * more it is 40, and deleting one draft makes it 39.
	 */
	private int mIndex=20;
	/**
	 * Null until the first successful load; initData and the error branches use that to tell a
	 * first load from a refresh.
	 */
	private List<TeaDatingDetailBean> mDetails;

	@Override
	public void initData() {
		// Fetches only when nothing has loaded yet, so calling initData again keeps the current
		// list.
		if (mDetails == null) {
			loadData();
		}
	}

	@Override
	public View initSuccessView() {
		// The view is built once and cached; later calls return the same view without rebuilding
		// the list or attaching the listeners again.
		if (view == null) {
			view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
			mDetailsBinding = DataBindingUtil.bind(view);

			// The extra title bar view is made visible only on API 19 and 20, that is KitKat up to
			// but not including Lollipop.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
					mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
				}
			}
			mDetailsBinding.tvBarTitle.setText("草稿箱");
			mDetailsBinding.btnTitleBack.setOnClickListener(this);

			rvContent = RecyclerViewFactory.createVerticalXRecyclerView(mActivity);
			mTeaFriendAdapter = new TeaDatingAdapter(mActivity, rvContent);
			rvContent.setAdapter(mTeaFriendAdapter);
			mDetailsBinding.fragmentContainer.addView(rvContent);

			// The listeners are attached only after rvContent and the adapter exist, since
			// refreshAndLoadData uses both.
			refreshAndLoadData();
		}
		return view;
	}

	public void refreshAndLoadData(){
		// Pull-to-refresh reloads the first page. The recycler's own load-more only reports that
		// nothing more is coming, because paging is driven by the adapter's listener below.
		rvContent.setLoadingListener(new CustomXRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				loadData();
			}

			@Override
			public void onLoadMore() {
				rvContent.noMoreLoading();
			}
		});
		mTeaFriendAdapter.setOnMoreDataLoadListener(new RecyclerAdapter.LoadMoreDataListener() {
			@Override
			public void onLoadMoreData() {
				// The null entry is the placeholder loading row; it must be added before
				// loadMoreData runs, because loadMoreData snapshots this list and later removes
				// its last element.
				mDetails.add(null);
				mTeaFriendAdapter.notifyDataSetChanged();

				loadMoreData();
			}
		});
	}

	private void loadData() {
		// Resets to the offset after a first page of 20, since this request sends no pos and so
		// returns the first page.
		mIndex=20;
		OkHttpUtils.get().url("https://api.teahouse.example/event/drafts?")
				.headers(BaseApplication.getHeaders())
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				// A failed refresh keeps the list already shown; the error screen appears only
				// when nothing has ever loaded.
				if(mDetails==null){
					mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
				}
				if(rvContent != null) rvContent.refreshComplete();
			}

			@Override
			public void onResponse(String response, int id) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);

					if (jsonObject.getString("ret").equals("0")) {
						JSONObject data = new JSONObject(jsonObject.getString("data"));
						Gson gson = new Gson();
						mDetails = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingDetailBean>>() {}.getType());
								mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
								if (mTeaFriendAdapter != null) {
									mTeaFriendAdapter.setData(mDetails);
									mTeaFriendAdapter.notifyDataSetChanged();
									// A page shorter than 20 is taken as the last one, so further
									// load-more is turned off; a full page enables it again.
									if(mDetails.size()<20) {
										mTeaFriendAdapter.setNoLoadMore();
									}else {
										mTeaFriendAdapter.setLoaded();
									}
								}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally {
					// This runs in finally so the refresh indicator stops, and a first load with
					// no list shows the error screen, even when ret is not "0" or the JSON fails
					// to parse.
					if(mDetails==null){
						mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
					}
					if (rvContent != null) {
						rvContent.refreshComplete();
					}
				}
			}
		});

	}

	private void loadMoreData() {
		// Snapshot of the list that got the placeholder; if a refresh replaces mDetails before the
		// reply arrives, the two no longer match and the reply is dropped.
		final List<TeaDatingDetailBean> pendingData = mDetails;
		OkHttpUtils.get().url("https://api.teahouse.example/event/drafts?")
				.headers(BaseApplication.getHeaders())
				.addParams("pos",mIndex+"")
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				if(mDetails==null){
					mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
				}
				removeLoadingItem(pendingData);
				if(rvContent!=null){
					rvContent.loadMoreComplete();
				}
			}

			@Override
			public void onResponse(String response, int id) {
				JSONObject jsonObject;
				try {
					// Returning here still runs the finally block, which stops the load-more
					// indicator; removeLoadingItem does nothing in that case because the lists
					// differ.
					if (pendingData != mDetails) {
						return;
					}
					jsonObject = new JSONObject(response);

					if (jsonObject.getString("ret").equals("0")) {
						JSONObject data = new JSONObject(jsonObject.getString("data"));
						Gson gson = new Gson();
						List<TeaDatingDetailBean> mDetails2 = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingDetailBean>>() {}.getType());

						if (mTeaFriendAdapter != null) {
							// Drops the null placeholder added in onLoadMoreData before the new
							// page is appended.
							mDetails.remove(mDetails.size()-1);
							mTeaFriendAdapter.notifyDataSetChanged();
							mDetails.addAll(mDetails2);
							mTeaFriendAdapter.notifyDataSetChanged();

							mTeaFriendAdapter.setLoaded();
						}
						if(mDetails2.size()<20){
							mTeaFriendAdapter.setNoLoadMore();
						}else{
							mTeaFriendAdapter.setLoaded();
						}
						// The offset advances only when the server answers with ret "0", so a
						// failed page is requested again at the same pos.
						mIndex=mIndex+20;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally {
					removeLoadingItem(pendingData);
					if(rvContent!=null){
						rvContent.loadMoreComplete();
					}
				}
			}
		});
	}

	/**
	 * Removes the placeholder only if requestData is still the current list and its last entry is
	 * null. A list replaced by a refresh, or one whose placeholder is already gone, is left alone.
	 */
	private void removeLoadingItem(List<TeaDatingDetailBean> requestData) {
		if (requestData == mDetails && mDetails != null && !mDetails.isEmpty() && mDetails.get(mDetails.size()-1) == null) {
			mDetails.remove(mDetails.size()-1);
			mTeaFriendAdapter.notifyDataSetChanged();
			mTeaFriendAdapter.setLoaded();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_title_back:
				getActivity().finish();
				break;
		}
	}

	/**
	 * Binds each draft to a row that shows its avatar, title, time range, price and poster, with
	 * actions to open it or delete it.
	 */
	class TeaDatingAdapter extends RecyclerAdapter<TeaDatingDetailBean, XBaseViewHolder> {

		private Intent intent;

		public TeaDatingAdapter(Context context, CustomXRecyclerView mRecyclerView) {
			super(context, mRecyclerView);
		}

		@Override
		protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
			return new TeaDatingHolder(View.inflate(mActivity, R.layout.user_tea_dating_item_drafts, null));
		}

		@Override
		protected void convert(XBaseViewHolder holder, final TeaDatingDetailBean item) {
			TeaDatingHolder teaDatingHolder= (TeaDatingHolder) holder;
			teaDatingHolder.bind(item);
		}

		class TeaDatingHolder extends XBaseViewHolder {
			public TeaDatingHolder(View itemView) {
				super(itemView);
				mItemBinding = DataBindingUtil.bind(itemView);
			}

			private UserTeaDatingItemDraftsBinding mItemBinding;

			public void bind(final TeaDatingDetailBean item) {
				BitmapUtil.displayRoundImage(mItemBinding.svUserHead, item.getAvatar(), mItemBinding.headView);
				mItemBinding.tvTeaDatingTitle.setText(item.getTitle());
				mItemBinding.tvTeaDatingTime.setText(UnixUtils.compareTime(item.getStart_time(),item.getEnd_time()));
				mItemBinding.tvPrice.setText(item.getCost());
				BitmapUtil.display(mItemBinding.svTeaDatingPhoto, item.getPosters());
				mItemBinding.supremoContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 传当前id到事件详情
						intent = new Intent(mActivity, FourLevelActivity.class);
						intent.putExtra("event_id",item.getEvent_id());
						intent.putExtra("fragment_index", FourLevelActivity.FRAGMENT_TEA_MANAGE_DRAFTS_RELEASE);
						// Opens the draft on FourLevelActivity's publishing page with its event
						// id, using request code 5.
						mActivity.startActivityForResult(intent,5);
					}
				});
				mItemBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// determineTask holds the delete request handed to the two-button dialog
						// created below.
						DialogUtils dialogUtils = new DialogUtils() {
							@Override
							public void determineTask() {
								// The loading dialog is hidden on every outcome, in onError and in
								// the finally block of onResponse.
								mActivity.showLoadingDialog();
								OkHttpUtils.post().url("https://api.teahouse.example/event/delete")
										.headers(BaseApplication.getHeaders())
										.addParams("event_id",item.getEvent_id() + "")
										.build()
										.execute(new StringCallback() {
											@Override
											public void onError(Call call, Exception e, int id) {
												mActivity.hideLoadingDialog();
												ToastUtil.show(mActivity, "删除失败");
											}

											@Override
											public void onResponse(String response, int id) {
												try {
													JSONObject jsonObject = new JSONObject(response);

													if (jsonObject.getString("ret").equals("0")) {
														// On success the item leaves the adapter's data and
														// mIndex drops by one, so the next page offset
														// allows for the removed draft.
														getData().remove(item);
														mIndex--;
														notifyDataSetChanged();
													} else {
														ToastUtil.show(mActivity, "删除失败");
													}
												} catch (JSONException e) {
													e.printStackTrace();
													ToastUtil.show(mActivity, "删除失败");
												} finally {
													mActivity.hideLoadingDialog();
												}
											}
										}
								);
							}
						};
						dialogUtils.newTwoBtnDialog(mActivity, "确定要删除吗?");
					}
				});
			}

		}
	}
}
