/*
 * Shows one historical event in detail. onCreate reads the "e_id" extra set by HistoryAdapter and
 * requests that event; on success the first returned record is stored in bean, and fillData puts
 * its title and HTML content on screen, adding an auto-playing picture banner when the record
 * reports pictures.
 */
package com.w.jrjnh;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.w.jrjnh.app.App;
import com.w.jrjnh.app.BaseActivity;
import com.youth.banner.Banner;
import com.zl.net_lib.net.net.NetCallBack;
import com.zl.net_lib.net.net.Request;
import com.zl.net_lib.net.net.RequestCall;

public class HistoryDetailActivity extends BaseActivity {
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.webView)
    TextView webView;
    private HistoryDetailBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_history_details);
        ButterKnife.bind(this);

        String eId = getIntent().getStringExtra("e_id");

        getDetails(eId);
    }

    private void getDetails(String eId) {
        Request.creat()
                .put("appCode", App.AppCode)
                .put("eId", eId)
                .path("https://api.topthink.com/today/detail")
                .get2(new NetCallBack<HistoryDetailEntity>() {
                    @Override
                    public void onSuccess(RequestCall requestCall, HistoryDetailEntity historyDetailEntity, int errCode, String errMsg) {
                        try {
                            // Only the first record is used; an empty or null data list throws
                            // here and the catch just prints the trace, leaving the views as
                            // inflated.
                            bean = historyDetailEntity.getData().get(0);
                            if (bean != null){
                                fillData();
                            }
                        }catch (Exception exception){
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(RequestCall requestCall, Exception exception) {

                    }
                });
    }

    private void fillData() {
        headerTitle.setText(bean.getTitle());
        // Html.fromHtml turns the content's HTML tags into styled text, so a TextView is enough to
        // render it.
        webView.setText(Html.fromHtml(bean.getContent()));

        // picNo gates the banner: zero or less leaves it without an adapter, so only records with
        // pictures set one up.
        if (bean.getPicNo() > 0) {
            initBanner();
        }
    }

    private void initBanner() {
        // Each banner page loads one PicUrl's address into its image with Glide, with the request
        // tied to _activity.
        MyBannerAdapter bannerAdapter = new MyBannerAdapter<HistoryDetailBean.PicUrl>(bean.getPicUrl()) {
            @Override
            public void onBindView(BannerTbHolder holder, HistoryDetailBean.PicUrl data, int position, int size) {
                Glide.with(_activity)
                        .load(data.getUrl())
                        .into(holder.image);
            }
        };

        banner.setAdapter(bannerAdapter, false)
                .addBannerLifecycleObserver(_activity)//添加生命周期观察者
                .isAutoLoop(true)
                .setOnBannerListener((data, position) -> {

                });
    }
}
