/*
 * Shows auction listings on two swipeable pages, and both pages draw from the one shared list
 * ApplicationContext.jingpaiList. Two tab layouts above the pager switch pages and restyle
 * themselves, and the pager's page-change listener applies the same styling when the user swipes.
 * Text typed into the search field is posted to the server, and the reply refills the shared list.
 * A broadcast receiver, registered in onCreate and removed in onDestroy, refreshes both lists or
 * shows the result of a bid. Tapping a row opens the detail screen with that item's fields.
 */
package com.obbetor.lovehouseagent.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetor.lovehouseagent.ApplicationContext;
import com.obbetor.lovehouseagent.FindBaseActivity;
import com.obbetor.lovehouseagent.R;
import com.obbetor.lovehouseagent.adpter.AreaAuctionAdapter;
import com.obbetor.lovehouseagent.bean.FindLouPan;
import com.obbetor.lovehouseagent.network.HttpNetWork;
import com.obbetor.lovehouseagent.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BiddingActivity extends FindBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Holds the index of the page the pager last reported as selected; it starts at 0, the area
     * page.
     */
    private int currentType = 0;

    // 接收广播
    private MyReceiver myReceiver = null;
    /**
     * Both adapters wrap the same list object, so a change to ApplicationContext.jingpaiList shows
     * on both pages once each adapter is notified.
     */
    private AreaAuctionAdapter areaAuctionAdapter1 = null;
    private AreaAuctionAdapter areaAuctionAdapter2 = null;

    /**
     * Each list view comes from its own inflated copy of the same layout, which is why both are
     * looked up by the id houseList.
     */
    private ListView areaListView = null;
    private ListView priceListView = null;

    private ViewPager houseViewPager = null;

    /**
     * Clicking the left half selects page 0 and clicking the right half selects page 1; the text
     * views inside them are recoloured to match.
     */
    private LinearLayout letfLayout = null;
    private LinearLayout rightLayout = null;

    private EditText et_paipai_search_text;// 搜索
    private ImageView iv_paipai_search_btn;// 搜索开启
    private ImageView iv_paipai_search_btn_start;// 搜索停止

    private TextView leftTextView = null;
    private TextView rightTextView = null;

    private ImageView back = null;
    private TextView jingpaiTextView = null;
    private LinearLayout header_etd_srearch_layout;
    private LinearLayout header_etd_srearch_layout_two;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.house_auction_layout);

        // initView must run before initReceiver, because MyReceiver calls notifyDataSetChanged on
        // both adapters, which initView creates.
        initView();
        initReceiver();
        HttpNetWork.auctionFind(this);
    }

    private void initReceiver() {
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obbetor.lovehouseagent");
        // Only broadcasts from senders holding ApplicationContext.BROADCAST_PERMISSION are
        // delivered, and the action string doubles as the extra key read in onReceive.
        registerReceiver(myReceiver, filter, ApplicationContext.BROADCAST_PERMISSION, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must stay paired with the registration in onCreate, since unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        unregisterReceiver(myReceiver);
    }

    private void initView() {
        // 流程
        jingpaiTextView = (TextView) findViewById(R.id.header_step_sell_text);
        jingpaiTextView.setOnClickListener(BiddingActivity.this);
        houseViewPager = (ViewPager) findViewById(R.id.auction_fragment_viewpage);

        letfLayout = (LinearLayout) findViewById(R.id.auction_area_linear);
        letfLayout.setOnClickListener(this);
        rightLayout = (LinearLayout) findViewById(R.id.auction_price_linear);
        rightLayout.setOnClickListener(this);

        leftTextView = (TextView) findViewById(R.id.auction_area_frame_text);
        rightTextView = (TextView) findViewById(R.id.auction_price_frame_text);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        // 将要分页显示的View装入数组中
        LayoutInflater mInflater = LayoutInflater.from(this);
        // The views are inflated without a parent; the pager attaches them itself in
        // instantiateItem.
        View view1 = mInflater.inflate(R.layout.activity_vi, null);
        View view2 = mInflater.inflate(R.layout.activity_vi, null);

        // 每个页面的view数据
        ArrayList<View> views = new ArrayList<View>();
        views.add(view1);
        views.add(view2);

        areaListView = (ListView) view1.findViewById(R.id.houseList);
        areaListView.setDividerHeight(20);
        areaListView.setOnItemClickListener(this);

        priceListView = (ListView) view2.findViewById(R.id.houseList);
        priceListView.setDividerHeight(20);
        priceListView.setOnItemClickListener(this);

        iv_paipai_search_btn = (ImageView) findViewById(R.id.iv_paipai_search_btn);
        iv_paipai_search_btn.setOnClickListener(BiddingActivity.this);

        iv_paipai_search_btn_start = (ImageView) findViewById(R.id.iv_paipai_search_btn_start);
        iv_paipai_search_btn_start.setOnClickListener(BiddingActivity.this);

        et_paipai_search_text = (EditText) findViewById(R.id.et_paipai_search_text);

        header_etd_srearch_layout = (LinearLayout) findViewById(R.id.header_etd_srearch_layout);
        header_etd_srearch_layout_two = (LinearLayout) findViewById(R.id.header_etd_srearch_layout_two);

        houseViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // 实现一个PagerAdapter，以便实现滑动分页效果
        PagerAdapter mPagerAdapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page view itself as the key, so an identity check is
                // enough here.
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                // The list holds exactly two views, so the pager has two pages: index 0 for area
                // and index 1 for price.
                return views.size();
            }

            // The view stays in the list after removal, so a later instantiateItem re-adds the
            // same view along with its ListView and adapter.
            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(views.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(views.get(position));
                return views.get(position);
            }

        };
        houseViewPager.setAdapter(mPagerAdapter);
        areaAuctionAdapter1 = new AreaAuctionAdapter(BiddingActivity.this,
                ApplicationContext.jingpaiList);

        areaListView.setAdapter(areaAuctionAdapter1);

        areaAuctionAdapter2 = new AreaAuctionAdapter(BiddingActivity.this,
                ApplicationContext.jingpaiList);
        priceListView.setAdapter(areaAuctionAdapter2);

        et_paipai_search_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty field sends no request, so clearing the search keeps the last results
                // on screen. Every edit that leaves text behind sends a new POST.
                if (s.length() != 0) {
                    auctionFind(et_paipai_search_text.getText().toString());

                }

            }
        });

    }

    /**
     * Wraps the given text in a JSON object under the key "city" and posts it as a UTF-8
     * text/plain body. The reply is handled asynchronously in the callback below.
     */
    private void auctionFind(String area) {
        FinalHttp fh = new FinalHttp();
        JSONObject object = new JSONObject();
        try {
            object.put("city", area);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(object.toString(), "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        fh.post("https://www.service.example/index.php/client/auctionFind", stringEntity,
                "text/plain", new AjaxCallBack<Object>() {
                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        // On failure only a fixed toast is shown, and the shared list and both
                        // pages stay unchanged.
                        ToastUtils.showMessage(BiddingActivity.this, "网络异常");
                    }

                    @Override
                    public void onSuccess(Object t) {

                        // The shared list is emptied once the reply's "list" array is read. A
                        // reply without it leaves both pages as they were.
                        try {
                            JSONObject object = new JSONObject(t.toString());
                            JSONArray list = object.getJSONArray("list");
                            ApplicationContext.jingpaiList.clear();
                            // This check runs after the list is read and cleared. A reply carrying
                            // both "err" and "list" shows the message and still loads the items. A
                            // reply with "err" but no "list" throws at getJSONArray, before this
                            // point, and shows no toast.
                            if (object.has("err")) {
                                ToastUtils.showMessage(BiddingActivity.this, new JSONObject(t.toString()).getString("err"));
                            }
                            // Each array element is turned into a FindLouPan by createFromJson and
                            // appended to the cleared list, keeping the server's order.
                            for (int i = 0; i < list.length(); i++) {
                                FindLouPan myGroupList = FindLouPan.createFromJson(list
                                        .getJSONObject(i));
                                ApplicationContext.jingpaiList.add(myGroupList);
                            }
                            // Only the first page gets a new adapter here. The second page's
                            // adapter holds the same list object and is notified of the new items.
                            areaAuctionAdapter1 = new AreaAuctionAdapter(BiddingActivity.this,
                                    ApplicationContext.jingpaiList);
                            areaListView.setAdapter(areaAuctionAdapter1);
                            areaAuctionAdapter2.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        super.onSuccess(t);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;

            case R.id.header_step_sell_text:
                // 流程
                startActivity(new Intent(BiddingActivity.this,
                        FlowContentActivity.class));
                break;

            // The two header layouts swap visibility, so after either click exactly one of them is
            // shown.
            case R.id.iv_paipai_search_btn:// 搜索开启

                header_etd_srearch_layout_two.setVisibility(View.VISIBLE);
                header_etd_srearch_layout.setVisibility(View.GONE);
                break;

            case R.id.iv_paipai_search_btn_start:// 搜索停止
                header_etd_srearch_layout.setVisibility(View.VISIBLE);
                header_etd_srearch_layout_two.setVisibility(View.GONE);

                break;

            case R.id.auction_area_linear:
                letfLayout.setBackgroundResource(R.drawable.rec_red_half_left);
                rightLayout.setBackgroundResource(R.drawable.rec_whitel_half_right);
                leftTextView.setTextColor(getResources().getColor(R.color.white));
                rightTextView.setTextColor(getResources().getColor(R.color.huihei));
                // When the pager is on another page, this also fires onPageSelected(0), which
                // applies the same colours a second time.
                houseViewPager.setCurrentItem(0);
                break;

            case R.id.auction_price_linear:
                // When the pager is on page 0, setCurrentItem(1) below also fires
                // onPageSelected(1), which calls HttpNetWork.auctionFind again, so one tap makes
                // two calls. When page 1 is already showing, only this call runs.
                HttpNetWork.auctionFind(this);
                letfLayout.setBackgroundResource(R.drawable.rec_white_half_left);
                rightLayout.setBackgroundResource(R.drawable.rec_red_half_right);
                leftTextView.setTextColor(getResources().getColor(R.color.huihei));
                rightTextView.setTextColor(getResources().getColor(R.color.white));
                houseViewPager.setCurrentItem(1);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both list views show the same shared list, so position picks the same item whichever
        // page was tapped.
        Intent intent = new Intent(this, BiddingDetailActivity.class);
        intent.putExtra("name", ApplicationContext.jingpaiList.get(position).name);
        intent.putExtra("id", ApplicationContext.jingpaiList.get(position).id);
        intent.putExtra("description", ApplicationContext.jingpaiList.get(position).description);
        intent.putExtra("surrounding", ApplicationContext.jingpaiList.get(position).surrounding);
        intent.putExtra("traffic", ApplicationContext.jingpaiList.get(position).traffic);
        intent.putExtra("imgUrl", ApplicationContext.jingpaiList.get(position).imgUrl);
        intent.putExtra("renovation", ApplicationContext.jingpaiList.get(position).renovation);
        // Passes the whole item under "find" alongside the separate fields. This overload of
        // putExtra requires FindLouPan to be Serializable or Parcelable.
        intent.putExtra("find", ApplicationContext.jingpaiList.get(position));

        intent.putExtra("prize", ApplicationContext.jingpaiList.get(position).prize);
        intent.putExtra("sellingPoint", ApplicationContext.jingpaiList.get(position).sellingPoint);
        intent.putExtra("customer", ApplicationContext.jingpaiList.get(position).customer);
        intent.putExtra("startPrice", ApplicationContext.jingpaiList.get(position).startPrice);
        intent.putExtra("assessmentPrice",
                ApplicationContext.jingpaiList.get(position).assessmentPrice);
        intent.putExtra("createTime", ApplicationContext.jingpaiList.get(position).createTime);
        startActivity(intent);
    }

    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The type is read under the same string as the action; a broadcast without this extra
            // reads as 0.
            int type = intent.getIntExtra("com.obbetor.lovehouseagent", 0);
            switch (type) {
                case ApplicationContext.JINGPAI:
                    // Both adapters are notified because they share the list but are attached to
                    // different ListViews.
                    areaAuctionAdapter1.notifyDataSetChanged();
                    areaAuctionAdapter2.notifyDataSetChanged();
                    break;
                case ApplicationContext.AddMYJINGPAI:
                    // The exact text "ok" shows the fixed success toast. Any other stored text is
                    // shown to the user as the message itself.
                    // Only while this screen is in front: a bid comes from BiddingDetailActivity,
                    // which shows the same toast itself.
                    if (hasWindowFocus())
                    if ("ok".equals(ApplicationContext.addJingPai)) {
                        Toast.makeText(BiddingActivity.this, "竞拍成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BiddingActivity.this, ApplicationContext.addJingPai,
                                Toast.LENGTH_SHORT).show();
                    }
                    // hasWindowFocus guards only the toast choice above; the break runs in every
                    // case.
                    break;
                default:
                    break;

            }
        }

    }

    /**
     * Of its three callbacks, only onPageSelected does anything. It fires both on swipes and on
     * the setCurrentItem calls in onClick.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // These colour changes mirror the tab clicks in onClick, so swiping and tapping leave
            // the tabs looking the same.
            switch (position) {
                case 0:
                    letfLayout.setBackgroundResource(R.drawable.rec_red_half_left);
                    rightLayout.setBackgroundResource(R.drawable.rec_whitel_half_right);
                    leftTextView.setTextColor(getResources().getColor(R.color.white));
                    rightTextView.setTextColor(getResources().getColor(R.color.huihei));
                    break;

                case 1:
                    // Each time page 1 becomes selected, HttpNetWork.auctionFind is called again,
                    // whether by swipe or by tap.
                    HttpNetWork.auctionFind(BiddingActivity.this);
                    letfLayout.setBackgroundResource(R.drawable.rec_white_half_left);
                    rightLayout.setBackgroundResource(R.drawable.rec_red_half_right);
                    leftTextView.setTextColor(getResources().getColor(R.color.huihei));
                    rightTextView.setTextColor(getResources().getColor(R.color.white));
                    break;

                default:
                    break;
            }

            // Recorded after the styling, for either page index.
            currentType = position;
        }

    }
}
