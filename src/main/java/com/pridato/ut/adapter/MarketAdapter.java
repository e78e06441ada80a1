/*
 * Turns a list of FairBean rows into a market screen, where each row's getType() picks both its
 * holder class and its branch in convert. A type 2 row becomes an image banner built from the
 * "ads" JSON array in the bean's jsondata. Types 3 to 7 each become a titled section whose "check
 * more" button and nested two-column product grid read item0 to item4 of the bean's data. convert
 * casts the holder to the class onCreateDefViewHolder built for the same type value, so those two
 * switches must stay in step. Clicks launch ActicityDetails through an Activity, with a
 * fragment_index extra and a request code.
 */
package com.pridato.ut.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.base.BaseRecyclerAdapter;
import com.pridato.ut.base.BaseViewHolder;
import com.pridato.ut.bean.FairBean;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.NoSrcollRecView;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.view.bgabanner.BGABanner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MarketAdapter extends BaseRecyclerAdapter<FairBean, BaseViewHolder> {

    /**
     * Each MarketAdapter keeps its own Activity, shared with its HomeMain1Holder. Banner and
     * category clicks launch from the Activity passed to this adapter. The
     * constructor casts the Context, so it must be an Activity or a ClassCastException is thrown.
     */
    private Activity context;

    //item 类型
    private static final int TYPE_1 = 1;
    /**
     * TYPE_2 is the banner row, and TYPE_3 to TYPE_7 map in order to item0 to item4 of FairBean's
     * data; for example, a bean with type 5 is drawn by Fair2Holder from item2.
     */
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    private static final int TYPE_4 = 4;
    private static final int TYPE_5 = 5;
    private static final int TYPE_6 = 6;
    private static final int TYPE_7 = 7;

    public MarketAdapter(Context context, List<FairBean> data) {
        super(context, data);
        // The cast runs once here, so a Context that is not an Activity fails when the adapter is
        // created rather than at the first click.
        this.context = (Activity) context;
    }

    @Override
    public int getEmptyViewCount() {
        return super.getEmptyViewCount();
    }

    /**
     * The view type comes straight from the bean at this position, so a bean's type decides both
     * which holder onCreateDefViewHolder builds and which branch convert takes for it.
     */
    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // Types 3 to 7 inflate the same fair_item3 layout but get separate holder classes, because
        // each class's bind reads a different member (item0 to item4) of the bean. HomeMain1Holder
        // is an inner class and reaches the Activity through the adapter, while the other holders
        // are handed it here.
        switch (viewType) {
            case TYPE_2:
                viewHolder = new HomeMain1Holder(inflateItemView(R.layout.fragment_home_main_1_1, parent));
                break;
            case TYPE_3:
                viewHolder = new Fair0Holder(inflateItemView(R.layout.fair_item3, parent), context);
                break;
            case TYPE_4:
                viewHolder = new Fair1Holder(inflateItemView(R.layout.fair_item3, parent), context);
                break;
            case TYPE_5:
                viewHolder = new Fair2Holder(inflateItemView(R.layout.fair_item3, parent), context);
                break;
            case TYPE_6:
                viewHolder = new Fair3Holder(inflateItemView(R.layout.fair_item3, parent), context);
                break;
            case TYPE_7:
                viewHolder = new Fair4Holder(inflateItemView(R.layout.fair_item3, parent), context);
                break;
        }
        return viewHolder;
    }

    @Override
    protected void convert(BaseViewHolder holder, final FairBean item) {

        // The branch is picked from item.getType(), not from the holder's class. Each cast below
        // relies on onCreateDefViewHolder having built that holder for the same type value; a bean
        // whose type differs from the one used at creation would throw ClassCastException.
        switch (item.getType()) {
            case TYPE_2: {
                final HomeMain1Holder titleHolder = (HomeMain1Holder) holder;
                // The banner's images and its click routing are both set up in
                // HomeMain1Holder.bind.
                titleHolder.bind(item);
                break;
            }
            // Type 3 draws item0. Unlike types 4 to 7, it does not touch iv_hot, so that icon
            // keeps the visibility the layout gives it.
            case TYPE_3: {
                ((TextView) holder.findViewById(R.id.fair_title)).setText(item.getData().getItem0().getName());
                final Fair0Holder fair0 = (Fair0Holder) holder;
                // Fair0Holder.bind rebuilds the nested grid from item0's products on every bind of
                // this row.
                fair0.bind(item);
                // The listener captures the final item, so a click uses the bean bound at that
                // moment; rebinding a recycled holder replaces it with a listener for the new
                // bean.
                holder.findViewById(R.id.btnCheckMore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Intent targets ActicityDetails but is started from the adapter's
                        // Activity, so the result comes back to that Activity's onActivityResult.
                        Intent intent = new Intent(UIUtils.getContext(), ActicityDetails.class);
                        intent.putExtra("category_id", item.getData().getItem0().getCategory_id());
                        intent.putExtra("category_name", item.getData().getItem0().getName());
                        // These keys and values must stay in step with what ActicityDetails reads
                        // from the Intent: category id, category name and the
                        // FRAGMENT_HOTMOREFRAGMENT selector.
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_HOTMOREFRAGMENT);

                        // Request code 121 is shared by the "check more" buttons of all five
                        // sections, so the result handler cannot tell from the code alone which
                        // section was opened.
                        context.startActivityForResult(intent, 121);
                    }
                });
                // Hides the fair_item_2 block when item0 has no products and shows it otherwise.
                // The else branch matters because holders are recycled: a block hidden for an
                // empty list must be made visible again when the holder is rebound with products.
                if (item.getData().getItem0().getList().size() == 0) {
                    holder.findViewById(R.id.fair_item_2).setVisibility(View.GONE);
                } else {
                    holder.findViewById(R.id.fair_item_2).setVisibility(View.VISIBLE);
                }
                break;
            }

            // Types 4 to 7 repeat the type 3 steps for item1 to item4, adding the iv_hot change
            // and setting the button listener before binding the grid; the order of these steps
            // does not change the result.
            case TYPE_4: {
                ((TextView) holder.findViewById(R.id.fair_title)).setText(item.getData().getItem1().getName());
                // INVISIBLE, unlike GONE, keeps the icon's space in the layout, so the views
                // around it keep their positions.
                holder.findViewById(R.id.iv_hot).setVisibility(View.INVISIBLE);
                holder.findViewById(R.id.btnCheckMore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(UIUtils.getContext(), ActicityDetails.class);
                        intent.putExtra("category_id", item.getData().getItem1().getCategory_id());
                        // The category name sent here is the same item1 name shown as this
                        // section's title.
                        intent.putExtra("category_name", item.getData().getItem1().getName());
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_HOTMOREFRAGMENT);
                        context.startActivityForResult(intent, 121);
                    }
                });
                final Fair1Holder fair1 = (Fair1Holder) holder;
                fair1.bind(item);
                // As in type 3, both branches are needed so that after each bind the block's
                // visibility matches item1's current list.
                if (item.getData().getItem1().getList().size() == 0) {
                    holder.findViewById(R.id.fair_item_2).setVisibility(View.GONE);
                } else {
                    holder.findViewById(R.id.fair_item_2).setVisibility(View.VISIBLE);
                }
                break;
            }
            // Type 5 draws item2 with the same steps as type 4.
            case TYPE_5: {
                ((TextView) holder.findViewById(R.id.fair_title)).setText(item.getData().getItem2().getName());
                holder.findViewById(R.id.iv_hot).setVisibility(View.INVISIBLE);
                holder.findViewById(R.id.btnCheckMore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(UIUtils.getContext(), ActicityDetails.class);
                        // category_id and category_name come from item2, so a tap on this
                        // section's button opens this section's own category.
                        intent.putExtra("category_id", item.getData().getItem2().getCategory_id());
                        intent.putExtra("category_name", item.getData().getItem2().getName());
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_HOTMOREFRAGMENT);
                        context.startActivityForResult(intent, 121);
                    }
                });
                final Fair2Holder fair2 = (Fair2Holder) holder;
                // Fair2Holder.bind rebuilds the grid from item2's products.
                fair2.bind(item);
                // An empty item2 list collapses fair_item_2 with GONE, removing its space, rather
                // than hiding it in place.
                if (item.getData().getItem2().getList().size() == 0) {
                    holder.findViewById(R.id.fair_item_2).setVisibility(View.GONE);
                } else {
                    holder.findViewById(R.id.fair_item_2).setVisibility(View.VISIBLE);
                }
                break;
            }

            // Type 6 draws item3. Its title, extras, grid and empty check all read item3, so
            // changing which member this section shows means editing each of those reads together.
            case TYPE_6: {
                ((TextView) holder.findViewById(R.id.fair_title)).setText(item.getData().getItem3().getName());
                holder.findViewById(R.id.iv_hot).setVisibility(View.INVISIBLE);
                holder.findViewById(R.id.btnCheckMore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(UIUtils.getContext(), ActicityDetails.class);
                        intent.putExtra("category_id", item.getData().getItem3().getCategory_id());
                        intent.putExtra("category_name", item.getData().getItem3().getName());
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_HOTMOREFRAGMENT);
                        // Like the other sections, the result returns to the adapter's Activity
                        // under request code 121.
                        context.startActivityForResult(intent, 121);
                    }
                });
                final Fair3Holder fair3 = (Fair3Holder) holder;
                fair3.bind(item);
                if (item.getData().getItem3().getList().size() == 0) {
                    holder.findViewById(R.id.fair_item_2).setVisibility(View.GONE);
                } else {
                    holder.findViewById(R.id.fair_item_2).setVisibility(View.VISIBLE);
                }
                break;
            }
            // Type 7 draws item4, the last of the five product sections.
            case TYPE_7: {
                ((TextView) holder.findViewById(R.id.fair_title)).setText(item.getData().getItem4().getName());
                holder.findViewById(R.id.iv_hot).setVisibility(View.INVISIBLE);
                holder.findViewById(R.id.btnCheckMore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(UIUtils.getContext(), ActicityDetails.class);
                        intent.putExtra("category_id", item.getData().getItem4().getCategory_id());
                        intent.putExtra("category_name", item.getData().getItem4().getName());
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_HOTMOREFRAGMENT);
                        context.startActivityForResult(intent, 121);
                    }
                });
                final Fair4Holder fair4 = (Fair4Holder) holder;
                fair4.bind(item);
                // Visibility is recomputed from item4's list on each bind because the holder may
                // have last shown a different bean.
                if (item.getData().getItem4().getList().size() == 0) {
                    holder.findViewById(R.id.fair_item_2).setVisibility(View.GONE);
                } else {
                    holder.findViewById(R.id.fair_item_2).setVisibility(View.VISIBLE);
                }
                break;
            }

        }
    }

    /**
     * An inner holder for the type 2 banner row. It reaches the
     * Activity through MarketAdapter.this.context. The banner interfaces it implements have empty
     * bodies. Clicks are handled by the listener set in bind.
     */
    class HomeMain1Holder extends BaseViewHolder implements BGABanner.OnItemClickListener, BGABanner.Adapter {
        /**
         * Banner view looked up once in the constructor and reused by each bind.
         */
        private BGABanner bannerPhotoPlayer;

        public HomeMain1Holder(View view) {
            super(view);
            bannerPhotoPlayer = (BGABanner) findViewById(R.id.banner_photo_player);

        }

        /**
         * Reads the "ads" array from the bean's jsondata and feeds the banner with parallel lists:
         * poster URLs as the images and the ad JSON objects as the models that click handling gets
         * back.
         */
        public void bind(final FairBean item) {
            ArrayList<JSONObject> ads = new ArrayList<>();
            ArrayList<String> urlList = new ArrayList<>();
            ArrayList<String> imageDescList = new ArrayList<>();
            // Each pass appends one entry to urlList, imageDescList and ads, so index i in each
            // list refers to the same ad. For an array of two ads, urlList holds both ad_poster
            // values and ads holds both objects, in array order. The array is fetched from
            // jsondata again on each access.
            for (int i = 0; i < item.getJsondata().optJSONArray("ads").length(); i++) {
                urlList.add(item.getJsondata().optJSONArray("ads").optJSONObject(i).optString("ad_poster"));
                imageDescList.add(item.getJsondata().optJSONArray("ads").optJSONObject(i).optString("ad_title"));
                ads.add(item.getJsondata().optJSONArray("ads").optJSONObject(i));
            }

            // The URLs and their matching JSONObjects go in together in the same order, which lets
            // the click listener treat its model argument as an ad object.
            bannerPhotoPlayer.setData(urlList, ads);

            // The listener routes by the model the banner hands back, not by the bean passed to
            // bind.
            bannerPhotoPlayer.setOnItemClickListener(new BGABanner.OnItemClickListener() {
                @Override
                public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {

                    // Logs the tapped position; the routing below does not use it.
                    LogUtils.sf("position:" + position);

                    // The cast relies on the models given to setData being the ad JSONObjects
                    // collected above.
                    JSONObject ads = (JSONObject) model;

                    // ad_type "1" and "2" both open ActicityDetails with FRAGMENT_ADFAIRFRAGMENT
                    // plus ad_id and ad_poster, and differ in request code (10 versus 1). Any
                    // other ad_type, say "3", matches neither branch and the tap does nothing.
                    if (ads.optString("ad_type").equals("1")) {

                        Intent intent = new Intent(UIUtils.getContext(), ActicityDetails.class);
                        intent.putExtra("ad_id", ads.optString("ad_id"));
                        // Prefixing "" keeps these extras typed as String, so the receiving side
                        // reads them with getStringExtra.
                        intent.putExtra("ad_poster", "" + ads.optString("ad_poster"));

                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_ADFAIRFRAGMENT);
                        // Request code 10 lets the Activity's onActivityResult tell an ad with
                        // ad_type "1" apart from other launches in this adapter, which use 1 and
                        // 121.
                        MarketAdapter.this.context.startActivityForResult(intent, 10);
                    } else if (ads.optString("ad_type").equals("2")) {


                        Intent intent = new Intent(UIUtils.getContext(), ActicityDetails.class);
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_ADFAIRFRAGMENT);
                        intent.putExtra("ad_id", "" + ads.optString("ad_id"));
                        intent.putExtra("ad_poster", "" + ads.optString("ad_poster"));
                        // Request code 1 is also the one the product tiles use, so results from an
                        // ad with ad_type "2" and from a product tile arrive with the same code.
                        MarketAdapter.this.context.startActivityForResult(intent, 1);
                    }
                }
            });


        }


        @Override
        public void fillBannerItem(BGABanner banner, View view, Object model, int position) {

        }

        @Override
        public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {

        }
    }

    /**
     * Holder for a type 3 section. It holds a nested NoSrcollRecView grid of item0's products and
     * its own Activity reference, which tile clicks launch from.
     */
    class Fair0Holder extends BaseViewHolder {
        private NoSrcollRecView bannerPhotoPlayer;
        private Activity context;

        public Fair0Holder(View view, Context Context) {
            super(view);
            // The Context is cast to Activity so tile clicks can call startActivityForResult; a
            // non-Activity Context fails here.
            context = (Activity) Context;
            bannerPhotoPlayer = (NoSrcollRecView) findViewById(R.id.rec);

        }

        /**
         * Each bind installs a fresh two-column GridLayoutManager and a new Fair0Adapter over
         * copies of item0's products, so a recycled holder shows the current bean's products. For
         * example, 5 products lay out as rows of 2, 2 and 1.
         */
        public void bind(final FairBean item) {

            // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own
            // size, so it can skip re-measuring itself when items change.
            bannerPhotoPlayer.setHasFixedSize(true);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            bannerPhotoPlayer.setLayoutManager(layoutManager);
            List<FairBean.DataBean.Item0Bean.ListBean> data = new ArrayList<>();
            for (int i = 0; i < item.getData().getItem0().getList().size(); i++) {
                // Each product is copied into a new ListBean carrying five fields: name, price,
                // number, thumb and id. Any other field of the source is not carried into the
                // grid.
                FairBean.DataBean.Item0Bean.ListBean item0 = new FairBean.DataBean.Item0Bean.ListBean();
                item0.setPro_name(item.getData().getItem0().getList().get(i).getPro_name());
                item0.setPro_price(item.getData().getItem0().getList().get(i).getPro_price());
                item0.setNumber(item.getData().getItem0().getList().get(i).getNumber());
                item0.setPro_thumb(item.getData().getItem0().getList().get(i).getPro_thumb());
                item0.setPro_id(item.getData().getItem0().getList().get(i).getPro_id());
                data.add(item0);

            }

            Fair0Adapter mAdapter = new Fair0Adapter(context, data);

            bannerPhotoPlayer.setAdapter(mAdapter);


        }

        /**
         * Adapter for the product tiles of one type 3 section; every tile comes from the
         * fair_item33 layout.
         */
        class Fair0Adapter extends BaseRecyclerAdapter<FairBean.DataBean.Item0Bean.ListBean, BaseViewHolder> {
            private static final int TYPE_1 = 1;

            public Fair0Adapter(Context context, List<FairBean.DataBean.Item0Bean.ListBean> data) {
                super(context, data);
            }

            @Override
            public int getEmptyViewCount() {
                return super.getEmptyViewCount();
            }

            @Override
            protected int getDefItemViewType(int position) {
                // Returns the outer adapter's TYPE_3 for every position, giving this grid a single
                // view type; onCreateDefViewHolder does not look at the value.
                return TYPE_3;
            }

            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                // The parent is passed to Fair0ItemHolder but not stored by it.
                return new Fair0ItemHolder(inflateItemView(R.layout.fair_item33, parent), parent);
            }

            @Override
            protected void convert(BaseViewHolder holder, final FairBean.DataBean.Item0Bean.ListBean item) {

                // Tile views are looked up on each convert rather than cached in the holder.
                SimpleDraweeView iv_fair = (SimpleDraweeView) holder.findViewById(R.id.iv_fair);
                TextView tv_title = (TextView) holder.findViewById(R.id.tv_title);
                TextView tv_price = (TextView) holder.findViewById(R.id.tv_price);
                TextView tv_hitory = (TextView) holder.findViewById(R.id.tv_hitory);
                tv_title.setText(item.getPro_name());
                // The yen sign here is followed by a space, unlike the other four tile adapters,
                // so a price of 12.5 shows as "￥ 12.5".
                tv_price.setText("￥ " + item.getPro_price());
                // The sold-count label appends number, and the trailing + "" makes the whole
                // expression a String for setText.
                tv_hitory.setText("已售:" + item.getNumber() + "");
                BitmapUtil.display(iv_fair, item.getPro_thumb());
                // Tapping a tile opens ActicityDetails with FRAGMENT_MARKET and the product's id
                // and thumb as String extras, launched from the holder's Activity with request
                // code 1.
                holder.findViewById(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Fair0Holder.this.context, ActicityDetails.class);
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MARKET);
                        intent.putExtra("pro_id", "" + item.getPro_id());
                        intent.putExtra("pro_thumb", "" + item.getPro_thumb());
                        Fair0Holder.this.context.startActivityForResult(intent, 1);
                    }
                });
            }

            /**
             * Tiles are filled in convert, so this holder keeps no view references of its own.
             */
            class Fair0ItemHolder extends BaseViewHolder {
                public Fair0ItemHolder(View view, ViewGroup parent) {
                    super(view);
                }

                public void bind(final FairBean.DataBean.Item0Bean.ListBean item) {
                }
            }
        }
    }


    /**
     * Holder for a type 4 section, built like Fair0Holder but reading item1.
     */
    public class Fair1Holder extends BaseViewHolder {
        private NoSrcollRecView bannerPhotoPlayer;
        private Activity context;

        public Fair1Holder(View view, Context Context) {
            super(view);
            context = (Activity) Context;
            bannerPhotoPlayer = (NoSrcollRecView) findViewById(R.id.rec);

        }

        /**
         * Rebuilds the two-column grid from copies of item1's products on each bind. An empty list
         * yields an empty grid, and convert then hides fair_item_2.
         */
        public void bind(final FairBean item) {

            bannerPhotoPlayer.setHasFixedSize(true);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            bannerPhotoPlayer.setLayoutManager(layoutManager);
            List<FairBean.DataBean.Item1Bean.ListBean> data = new ArrayList<>();
            for (int i = 0; i < item.getData().getItem1().getList().size(); i++) {
                FairBean.DataBean.Item1Bean.ListBean item1 = new FairBean.DataBean.Item1Bean.ListBean();
                item1.setPro_name(item.getData().getItem1().getList().get(i).getPro_name());
                item1.setPro_price(item.getData().getItem1().getList().get(i).getPro_price());
                item1.setNumber(item.getData().getItem1().getList().get(i).getNumber());
                item1.setPro_thumb(item.getData().getItem1().getList().get(i).getPro_thumb());
                item1.setPro_id(item.getData().getItem1().getList().get(i).getPro_id());
                data.add(item1);

            }

            Fair1Adapter mAdapter = new Fair1Adapter(context, data);

            bannerPhotoPlayer.setAdapter(mAdapter);


        }

        /**
         * Tile adapter for item1's products. Its view type is the outer TYPE_4, the same value
         * Fair2Adapter, Fair3Adapter and Fair4Adapter return.
         */
        public class Fair1Adapter extends BaseRecyclerAdapter<FairBean.DataBean.Item1Bean.ListBean, BaseViewHolder> {
            private static final int TYPE_1 = 1;

            public Fair1Adapter(Context context, List<FairBean.DataBean.Item1Bean.ListBean> data) {
                super(context, data);
            }

            @Override
            public int getEmptyViewCount() {
                return super.getEmptyViewCount();
            }

            @Override
            protected int getDefItemViewType(int position) {
                return TYPE_4;
            }

            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                return new Fair1ItemHolder(inflateItemView(R.layout.fair_item33, parent), parent);
            }

            @Override
            protected void convert(BaseViewHolder holder, final FairBean.DataBean.Item1Bean.ListBean item) {
                SimpleDraweeView iv_fair = (SimpleDraweeView) holder.findViewById(R.id.iv_fair);
                TextView tv_title = (TextView) holder.findViewById(R.id.tv_title);
                TextView tv_price = (TextView) holder.findViewById(R.id.tv_price);
                TextView tv_hitory = (TextView) holder.findViewById(R.id.tv_hitory);
                tv_title.setText(item.getPro_name());
                // The price follows the yen sign with no space, so a price of 12.5 shows as
                // "￥12.5".
                tv_price.setText("￥" + item.getPro_price() + "");
                tv_hitory.setText("已售:" + item.getNumber() + "");
                BitmapUtil.display(iv_fair, item.getPro_thumb());
                holder.findViewById(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Launches from Fair1Holder's own Activity with request code 1, as the
                        // other tile adapters do.
                        Intent intent = new Intent(Fair1Holder.this.context, ActicityDetails.class);
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MARKET);
                        intent.putExtra("pro_id", "" + item.getPro_id());
                        intent.putExtra("pro_thumb", "" + item.getPro_thumb());
                        Fair1Holder.this.context.startActivityForResult(intent, 1);
                    }
                });

            }

            class Fair1ItemHolder extends BaseViewHolder {
                public Fair1ItemHolder(View view, ViewGroup parent) {
                    super(view);
                }

                public void bind(final FairBean.DataBean.Item1Bean.ListBean item) {
                }
            }
        }
    }

    /**
     * Holder for a type 5 section, filled from item2 in the same way as the other section holders.
     */
    public class Fair2Holder extends BaseViewHolder {
        private NoSrcollRecView bannerPhotoPlayer;
        private Activity context;

        public Fair2Holder(View view, Context Context) {
            super(view);
            context = (Activity) Context;
            bannerPhotoPlayer = (NoSrcollRecView) findViewById(R.id.rec);

        }

        /**
         * Copies item2's products into fresh ListBeans and hands them to a new Fair2Adapter on a
         * two-column grid.
         */
        public void bind(final FairBean item) {

            bannerPhotoPlayer.setHasFixedSize(true);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            bannerPhotoPlayer.setLayoutManager(layoutManager);
            List<FairBean.DataBean.Item2Bean.ListBean> data = new ArrayList<>();
            for (int i = 0; i < item.getData().getItem2().getList().size(); i++) {
                FairBean.DataBean.Item2Bean.ListBean item2 = new FairBean.DataBean.Item2Bean.ListBean();
                item2.setPro_name(item.getData().getItem2().getList().get(i).getPro_name());
                item2.setPro_price(item.getData().getItem2().getList().get(i).getPro_price());
                item2.setNumber(item.getData().getItem2().getList().get(i).getNumber());
                item2.setPro_thumb(item.getData().getItem2().getList().get(i).getPro_thumb());
                item2.setPro_id(item.getData().getItem2().getList().get(i).getPro_id());
                data.add(item2);

            }

            Fair2Adapter mAdapter = new Fair2Adapter(context, data);

            bannerPhotoPlayer.setAdapter(mAdapter);


        }

        public class Fair2Adapter extends BaseRecyclerAdapter<FairBean.DataBean.Item2Bean.ListBean, BaseViewHolder> {
            private static final int TYPE_1 = 1;

            public Fair2Adapter(Context context, List<FairBean.DataBean.Item2Bean.ListBean> data) {
                super(context, data);
            }

            @Override
            public int getEmptyViewCount() {
                return super.getEmptyViewCount();
            }

            @Override
            protected int getDefItemViewType(int position) {
                return TYPE_4;
            }

            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                return new Fair2ItemHolder(inflateItemView(R.layout.fair_item33, parent), parent);
            }

            @Override
            protected void convert(BaseViewHolder holder, final FairBean.DataBean.Item2Bean.ListBean item) {
                SimpleDraweeView iv_fair = (SimpleDraweeView) holder.findViewById(R.id.iv_fair);
                TextView tv_title = (TextView) holder.findViewById(R.id.tv_title);
                TextView tv_price = (TextView) holder.findViewById(R.id.tv_price);
                TextView tv_hitory = (TextView) holder.findViewById(R.id.tv_hitory);
                tv_title.setText(item.getPro_name());
                tv_price.setText("￥" + item.getPro_price() + "");
                tv_hitory.setText("已售:" + item.getNumber() + "");
                BitmapUtil.display(iv_fair, item.getPro_thumb());
                holder.findViewById(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tile taps open FRAGMENT_MARKET for this product's pro_id and pro_thumb.
                        Intent intent = new Intent(Fair2Holder.this.context, ActicityDetails.class);
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MARKET);
                        intent.putExtra("pro_id", "" + item.getPro_id());
                        intent.putExtra("pro_thumb", "" + item.getPro_thumb());
                        Fair2Holder.this.context.startActivityForResult(intent, 1);
                    }
                });

            }

            class Fair2ItemHolder extends BaseViewHolder {
                public Fair2ItemHolder(View view, ViewGroup parent) {
                    super(view);
                }

                public void bind(final FairBean.DataBean.Item2Bean.ListBean item) {
                }
            }
        }
    }

    /**
     * Holder for a type 6 section, filled from item3.
     */
    public class Fair3Holder extends BaseViewHolder {
        private NoSrcollRecView bannerPhotoPlayer;
        private Activity context;

        public Fair3Holder(View view, Context Context) {
            super(view);
            context = (Activity) Context;
            bannerPhotoPlayer = (NoSrcollRecView) findViewById(R.id.rec);

        }

        /**
         * The grid is rebuilt the same way as in the other section holders, reading item3's list;
         * the loop copies name, price, number, thumb and id for each product.
         */
        public void bind(final FairBean item) {

            bannerPhotoPlayer.setHasFixedSize(true);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            bannerPhotoPlayer.setLayoutManager(layoutManager);
            List<FairBean.DataBean.Item3Bean.ListBean> data = new ArrayList<>();
            for (int i = 0; i < item.getData().getItem3().getList().size(); i++) {
                FairBean.DataBean.Item3Bean.ListBean item3 = new FairBean.DataBean.Item3Bean.ListBean();
                item3.setPro_name(item.getData().getItem3().getList().get(i).getPro_name());
                item3.setPro_price(item.getData().getItem3().getList().get(i).getPro_price());
                item3.setNumber(item.getData().getItem3().getList().get(i).getNumber());
                item3.setPro_thumb(item.getData().getItem3().getList().get(i).getPro_thumb());
                item3.setPro_id(item.getData().getItem3().getList().get(i).getPro_id());
                data.add(item3);

            }

            Fair3Adapter mAdapter = new Fair3Adapter(context, data);

            bannerPhotoPlayer.setAdapter(mAdapter);


        }

        public class Fair3Adapter extends BaseRecyclerAdapter<FairBean.DataBean.Item3Bean.ListBean, BaseViewHolder> {
            private static final int TYPE_1 = 1;

            public Fair3Adapter(Context context, List<FairBean.DataBean.Item3Bean.ListBean> data) {
                super(context, data);
            }

            @Override
            public int getEmptyViewCount() {
                return super.getEmptyViewCount();
            }

            @Override
            protected int getDefItemViewType(int position) {
                return TYPE_4;
            }

            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                return new Fair3ItemHolder(inflateItemView(R.layout.fair_item33, parent), parent);
            }

            @Override
            protected void convert(BaseViewHolder holder, final FairBean.DataBean.Item3Bean.ListBean item) {
                SimpleDraweeView iv_fair = (SimpleDraweeView) holder.findViewById(R.id.iv_fair);
                TextView tv_title = (TextView) holder.findViewById(R.id.tv_title);
                TextView tv_price = (TextView) holder.findViewById(R.id.tv_price);
                TextView tv_hitory = (TextView) holder.findViewById(R.id.tv_hitory);
                tv_title.setText(item.getPro_name());
                tv_price.setText("￥" + item.getPro_price() + "");
                tv_hitory.setText("已售:" + item.getNumber() + "");
                BitmapUtil.display(iv_fair, item.getPro_thumb());
                holder.findViewById(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Fair3Holder.this.context, ActicityDetails.class);
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MARKET);
                        intent.putExtra("pro_id", "" + item.getPro_id());
                        intent.putExtra("pro_thumb", "" + item.getPro_thumb());
                        Fair3Holder.this.context.startActivityForResult(intent, 1);
                    }
                });

            }

            class Fair3ItemHolder extends BaseViewHolder {
                public Fair3ItemHolder(View view, ViewGroup parent) {
                    super(view);
                }

                public void bind(final FairBean.DataBean.Item3Bean.ListBean item) {
                }
            }
        }
    }

    /**
     * Holder for a type 7 section, filled from item4.
     */
    public class Fair4Holder extends BaseViewHolder {
        private NoSrcollRecView bannerPhotoPlayer;
        private Activity context;

        public Fair4Holder(View view, Context Context) {
            super(view);
            context = (Activity) Context;
            bannerPhotoPlayer = (NoSrcollRecView) findViewById(R.id.rec);

        }

        /**
         * Builds item4's grid; with 3 products, the two-column layout gives rows of 2 and 1.
         */
        public void bind(final FairBean item) {

            bannerPhotoPlayer.setHasFixedSize(true);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            bannerPhotoPlayer.setLayoutManager(layoutManager);
            List<FairBean.DataBean.Item4Bean.ListBean> data = new ArrayList<>();
            for (int i = 0; i < item.getData().getItem4().getList().size(); i++) {
                FairBean.DataBean.Item4Bean.ListBean item4 = new FairBean.DataBean.Item4Bean.ListBean();
                item4.setPro_name(item.getData().getItem4().getList().get(i).getPro_name());
                item4.setPro_price(item.getData().getItem4().getList().get(i).getPro_price());
                item4.setNumber(item.getData().getItem4().getList().get(i).getNumber());
                item4.setPro_thumb(item.getData().getItem4().getList().get(i).getPro_thumb());
                item4.setPro_id(item.getData().getItem4().getList().get(i).getPro_id());
                data.add(item4);

            }

            Fair4Adapter mAdapter = new Fair4Adapter(context, data);

            bannerPhotoPlayer.setAdapter(mAdapter);


        }

        public class Fair4Adapter extends BaseRecyclerAdapter<FairBean.DataBean.Item4Bean.ListBean, BaseViewHolder> {
            private static final int TYPE_1 = 1;

            public Fair4Adapter(Context context, List<FairBean.DataBean.Item4Bean.ListBean> data) {
                super(context, data);
            }

            @Override
            public int getEmptyViewCount() {
                return super.getEmptyViewCount();
            }

            @Override
            protected int getDefItemViewType(int position) {
                return TYPE_4;
            }

            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                return new Fair4ItemHolder(inflateItemView(R.layout.fair_item33, parent), parent);
            }

            @Override
            protected void convert(BaseViewHolder holder, final FairBean.DataBean.Item4Bean.ListBean item) {
                SimpleDraweeView iv_fair = (SimpleDraweeView) holder.findViewById(R.id.iv_fair);
                TextView tv_title = (TextView) holder.findViewById(R.id.tv_title);
                TextView tv_price = (TextView) holder.findViewById(R.id.tv_price);
                TextView tv_hitory = (TextView) holder.findViewById(R.id.tv_hitory);
                tv_title.setText(item.getPro_name());
                tv_price.setText("￥" + item.getPro_price() + "");
                tv_hitory.setText("已售:" + item.getNumber() + "");
                // The thumbnail shown here is the same pro_thumb value sent as an extra when the
                // tile is tapped.
                BitmapUtil.display(iv_fair, item.getPro_thumb());

                holder.findViewById(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Fair4Holder.this.context, ActicityDetails.class);
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MARKET);
                        intent.putExtra("pro_id", "" + item.getPro_id());
                        intent.putExtra("pro_thumb", "" + item.getPro_thumb());
                        Fair4Holder.this.context.startActivityForResult(intent, 1);
                    }
                });
            }

            class Fair4ItemHolder extends BaseViewHolder {
                public Fair4ItemHolder(View view, ViewGroup parent) {
                    super(view);
                }

                public void bind(final FairBean.DataBean.Item4Bean.ListBean item) {
                }
            }
        }
    }

    /**
     * Builds one full-size SimpleDraweeView per URL, in list order, each loading its image through
     * BitmapUtil.display. Three URLs give three views, and an empty list gives an empty result.
     */
    private List<View> getViews(ArrayList<String> urlList) {
        List<View> views = new ArrayList<>();

        for (int i = 0; i < urlList.size(); i++) {
            // Views are created from UIUtils.getContext() rather than from the adapter's Activity.
            SimpleDraweeView svHead = new SimpleDraweeView(UIUtils.getContext());
            svHead.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            BitmapUtil.display(svHead, urlList.get(i));
            views.add(svHead);

        }

        return views;
    }

}
