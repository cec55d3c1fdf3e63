/*
 * Lists historical events for one calendar day. init wires a RecyclerView to a HistoryAdapter that
 * shares the fragment's list, then fetches today's events; tapping rili opens a date picker whose
 * choice triggers a new fetch. Each successful response replaces the shared list's contents in
 * place and tells the adapter to redraw.
 */
package com.w.jrjnh;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.w.jrjnh.app.App;
import com.w.jrjnh.app.BaseFragment;
import com.zl.net_lib.net.net.NetCallBack;
import com.zl.net_lib.net.net.Request;
import com.zl.net_lib.net.net.RequestCall;

import java.util.ArrayList;
import java.util.List;

public class FragmentHistory extends BaseFragment {
    @BindView(R.id.rili)
    ImageView rili;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private List<HistoryBean> list;
    private HistoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fg_history, container,false);
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    private void init() {
        // The adapter keeps this same list instance, so later responses must change its contents
        // rather than assign a new list.
        list = new ArrayList<>();

        adapter = new HistoryAdapter(getActivity(), list);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Today's events load right away, so the list is filled before any date is picked.
        getData(Utils.getDate(System.currentTimeMillis()));
    }

    private void getData(String date) {
        // Sends appCode and date as request values with get2; the callback receives the response
        // parsed as HistoryEntity.
        Request.creat()
                .put("appCode", App.AppCode)
                .put("date", date)
                .path("https://api.topthink.com/today/event")
                .get2(new NetCallBack<HistoryEntity>() {
                    @Override
                    public void onSuccess(RequestCall requestCall, HistoryEntity historyEntity, int errCode, String errMsg) {
                        // Clearing first keeps only the chosen day's events; notifyDataSetChanged
                        // then rebinds every row from the refilled list.
                        list.clear();
                        list.addAll(historyEntity.getData());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(RequestCall requestCall, Exception exception) {

                    }
                });
    }

    @OnClick(R.id.rili)
    public void onClick() {
        // This constructor starts the picker at the current date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext());
        datePickerDialog.show();
        // Setting the listener after show still works, because it is only called when the user
        // confirms a date.
        datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so one is added to match the "M/d" form from
                // Utils.getDate; e.g. month 0, day 5 gives "1/5". The year is not sent.
                getData(String.format("%d/%d", month + 1, dayOfMonth));
            }
        });
    }
}
