/*
 * Shows a list of places near the user's position and lets them search for others by keyword.
 * onCreate binds the views, creates the POI and suggestion searches, and starts location through a
 * permission check that leads to initMap. The first non-null fix records coordinates, city and
 * district, starts a nearby POI search, and stops the location client. Nearby results are cached
 * in poiInfos and shown in the adapter. Typing text requests suggestions in the located city,
 * which replace the list. Clearing the text rebuilds the list from the cache.
 */
package com.evveria.app.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.evveria.app.R;
import com.evveria.app.adapter.ItemDivider;
import com.evveria.app.adapter.LocationAdapter;

import java.util.List;

    /**
     * Listens for both nearby-POI and suggestion results, and both callbacks refill the same
     * adapter, so whichever result arrives last decides what the list shows.
     */
    public class LocationActivity extends BaseActivity implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.search_text)
    EditText mSearchText;
    @Bind(R.id.clear)
    ImageView mClear;
    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;

    /**
     * Created in onCreate, but only configured and started once location permission is known to be
     * granted.
     */
    public LocationClient mLocationClient ;
    public MyLocationListener mListener = new MyLocationListener();	//定位监听

    /**
     * Written on each fix by MyLocationListener; together with mLatitude it gives the centre of
     * the nearby search.
     */
    private double mLongitude;
    private double mLatitude;
    private String mProvince;
    private String mCity;
    /**
     * Starts as the "district" intent extra and is replaced by the located district on the first
     * fix.
     */
    private String mDistrict;
    /**
     * Request code that onRequestPermissionsResult matches to know the reply belongs to the
     * coarse-location request.
     */
    private static final int BAIDU_READ_PHONE_STATE =1000;//定位权限请求
    LocationAdapter mAdapter;

    private PoiSearch mPoiSearch = null;//poi搜索
    private SuggestionSearch mSuggestionSearch = null;
    /**
     * Raw results of the last non-empty nearby search, kept so that clearing the search box can
     * restore them without a new query; null until such a search succeeds.
     */
    private List<PoiInfo> poiInfos ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // Binding must come before any use of mSearchText or mRecycleView below, because they are
        // null until bound.
        ButterKnife.bind(this);
        mDistrict=getIntent().getStringExtra("district");

        initRecyclerViewAsListView(mRecycleView,false,null);
        mRecycleView.setHasFixedSize(true);
        // The adapter starts with no data; rows arrive later through address calls in the result
        // callbacks.
        mAdapter=new LocationAdapter(this,null);
        mRecycleView.setAdapter(mAdapter);

        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mSuggestionSearch=SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        mLocationClient = new LocationClient(this);     //声明LocationClient类
        mLocationClient.registerLocationListener( mListener );    //注册监听函数
        // initView runs before startLocation, so the text listener is in place whether or not a
        // fix ever arrives.
        initView();
        startLocation();
    }

    public void initView(){
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty box means the query was cleared. The list is rebuilt from the cached
                // nearby results, or left empty if no nearby search has filled the cache yet.
                if (charSequence.length()<=0){
                    mAdapter.clear();
                    if (poiInfos == null) {
                        return;
                    }
                    for (int j = 0; j <poiInfos.size() ; j++) {
                        // Each library POI is copied into the app's own PoiInfo model, the type
                        // the adapter takes; onGetPoiResult copies the same five fields.
                        com.evveria.app.api.model.PoiInfo poiInfo=new com.evveria.app.api.model.PoiInfo();
                        poiInfo.setName(poiInfos.get(j).name);
                        poiInfo.setCity(poiInfos.get(j).city);
                        poiInfo.setLocation(poiInfos.get(j).location);
                        poiInfo.setUid(poiInfos.get(j).uid);
                        poiInfo.setAddress(poiInfos.get(j).address);
                        mAdapter.address(poiInfo);
                    }
                }else {
                    // The city filter is the located city; before the first fix it is empty.
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                            .keyword(charSequence.toString()).city(mCity != null ? mCity : ""));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    /**
     * Sets up a vertical linear list with an optional divider and scroll listener; onCreate passes
     * false and null, so neither is added here.
     */
    public void initRecyclerViewAsListView(RecyclerView recyclerView, boolean hasDivider, RecyclerView.OnScrollListener loadMoreListener) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        if (hasDivider) {
            recyclerView.addItemDecoration(new ItemDivider(this, R.drawable.item_divider));
        }
        if (loadMoreListener != null) {
            recyclerView.addOnScrollListener(loadMoreListener);
        }
    }


    @OnClick(R.id.close_button)
    public void onClose(View v) {
        onBackPressed();
    }

    /**
     * Coarse location is enough to start. If it is not yet granted, permission is requested and
     * initMap waits for onRequestPermissionsResult instead of running now.
     */
    private void startLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    BAIDU_READ_PHONE_STATE);
        } else {
            initMap();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                //获取到了定位权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initMap();
                }
                break;
            default:
                break;
        }
    }

     private void initMap(){
         LocationClientOption option = new LocationClientOption();
         option.setOpenGps(true);    //是否打开GPS
         option.setCoorType("bd09ll"); //设置返回值的坐标类型。  BD09
         // Requests repeat every 1000 ms until the listener stops the client, which happens as
         // soon as a non-null location arrives.
         option.setScanSpan(1000);   //设置发起定位请求的间隔时间 ms
         option.setIsNeedAddress(true);  //返回的定位结果包含地址信息
         option.setIsNeedLocationDescribe(true);   //返回的定位结果包含位置语义化信息
         option.setIsNeedLocationPoiList(true);   //返回的定位结果包含POI信息
         mLocationClient.setLocOption(option);
         mLocationClient.start();    //调用此方法开始定位
     }

     // 定位，继承BDLocationListener 实现定位回调
         public class MyLocationListener implements BDLocationListener {
             /**
              * Each non-null fix records coordinates and place names, starts the nearby search
              * from them, then stops the client. A null location is ignored, and the periodic
              * requests continue.
              */
             @Override
             public void onReceiveLocation(BDLocation location) {
                 if (location != null){
                     mLongitude = location.getLongitude();
                     mLatitude = location.getLatitude();
                     mProvince = location.getProvince();
                     mCity=location.getCity();
                     mDistrict=location.getDistrict();
                     // The search reads mLatitude and mLongitude, so the assignments above must
                     // come first.
                     searchNeayBy();
                     mLocationClient.stop();
                 }
             }

             @Override
             public void onConnectHotSpotMessage(String s, int i) {

             }
         }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A not-found result returns early and keeps whatever the list holds. Other error codes
        // fall through and are skipped by the NO_ERROR check below.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result != null && result.getAllPoi() != null) {
                // An empty result keeps the current list and the earlier cache rather than
                // clearing them.
                if (result.getAllPoi().size() > 0) {
                    // Cached before the adapter is refilled, so a later empty query can rebuild
                    // this same list.
                    poiInfos=result.getAllPoi();
                    mAdapter.clear();
                    for (int i = 0; i <result.getAllPoi().size() ; i++) {
                        com.evveria.app.api.model.PoiInfo poiInfo=new com.evveria.app.api.model.PoiInfo();
                        poiInfo.setName(result.getAllPoi().get(i).name);
                        poiInfo.setCity(result.getAllPoi().get(i).city);
                        poiInfo.setLocation(result.getAllPoi().get(i).location);
                        poiInfo.setUid(result.getAllPoi().get(i).uid);
                        poiInfo.setAddress(result.getAllPoi().get(i).address);
                        mAdapter.address(poiInfo);
                    }
                }
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    private void searchNeayBy(){
        // A fresh PoiSearch is created and given this activity as its listener on every call,
        // replacing the instance made in onCreate.
        mPoiSearch=PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        PoiNearbySearchOption poiNearbySearchOption=new PoiNearbySearchOption();
        poiNearbySearchOption.keyword("小区");
        poiNearbySearchOption.location(new LatLng(mLatitude,mLongitude));
        // Example: a fix at latitude 31.2 and longitude 121.4 searches for the fixed keyword
        // within 300 metres of that point, returning at most 20 results per page.
        poiNearbySearchOption.radius(300);
        poiNearbySearchOption.pageCapacity(20);
        mPoiSearch.searchNearby(poiNearbySearchOption);
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        List<SuggestionResult.SuggestionInfo> list=suggestionResult.getAllSuggestions();
        // The list is cleared before the null check, so a response with no suggestions leaves it
        // empty rather than showing older rows.
        mAdapter.clear();
        if (list == null) {
            return;
        }
        for (int i = 0; i <list.size() ; i++) {
            com.evveria.app.api.model.PoiInfo poiInfo=new com.evveria.app.api.model.PoiInfo();
            poiInfo.setName(list.get(i).key);
            poiInfo.setCity(list.get(i).city);
            poiInfo.setLocation(list.get(i).pt);
            poiInfo.setUid(list.get(i).uid);
            // City, district and key are joined with no separator; for example, city "A", district
            // "B" and key "C" give the address "ABC".
            poiInfo.setAddress(list.get(i).city+list.get(i).district+list.get(i).key);
            mAdapter.address(poiInfo);
        }
    }
}
